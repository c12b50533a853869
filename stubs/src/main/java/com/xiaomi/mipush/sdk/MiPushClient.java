/*
 * Stand-in for the Xiaomi push SDK's client (not served by any registry). Xiaomi push runs through
 * the system's push service (package com.xiaomi.xmsf) on Xiaomi devices: shouldUseMIUIPush answers
 * whether that is so. The service itself cannot be reached here, so registerPush answers the app's
 * receiver (PushMessageReceiver, by its COMMAND_RESULT broadcast) with a failed "register" command
 * (ERROR_SERVICE_UNAVAILABLE); no notification is ever posted, so there is none to clear.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collections;

public class MiPushClient {
    public static final String SERVICE_PACKAGE = "com.xiaomi.xmsf";
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    public static boolean shouldUseMIUIPush(Context context) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("register push, app " + appId);
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setResultCode(ERROR_SERVICE_UNAVAILABLE);
        result.setReason("push service not reachable");
        result.setCommandArguments(Collections.<String>emptyList());
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }

    public static void clearNotification(Context context) {
    }
}
