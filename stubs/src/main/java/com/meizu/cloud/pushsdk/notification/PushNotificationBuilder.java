/*
 * Stand-in for the Meizu (Flyme) push SDK's notification builder (not served by any registry): the
 * vendor's service shows the notices itself; a receiver may adjust the builder before it does.
 */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
