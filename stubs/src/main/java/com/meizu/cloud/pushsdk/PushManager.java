/*
 * Stand-in for the Meizu push SDK's client (not served by any registry). The Flyme push service
 * cannot be reached here, so register answers the app's receiver (MzPushMessageReceiver, by its
 * REGISTER.FEEDBACK broadcast) with a failed status (CODE_SERVICE_UNAVAILABLE, no push id); no
 * notification is ever posted, so there is none to clear.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public class PushManager {
    public static final String CODE_SERVICE_UNAVAILABLE = "503";

    public static void register(Context context, String appId, String appKey) {
        RegisterStatus status = new RegisterStatus();
        status.setCode(CODE_SERVICE_UNAVAILABLE);
        status.setMessage("push service not reachable");
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS)
                .setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_STATUS, status));
    }

    public static void clearNotification(Context context) {
    }
}
