/*
 * Stand-in for the Meizu push SDK (not served): the push switch status that the vendor's service
 * reports, with whether notice messages are switched on.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private boolean switchNotificationMessage;

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }
}
