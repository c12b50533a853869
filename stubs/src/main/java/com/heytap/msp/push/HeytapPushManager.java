/*
 * Stand-in for the OPPO (Heytap) push SDK (not served by any registry). Push is supported when the
 * Heytap push service app (com.heytap.mcs, whose version the OPPO channel reports) is installed;
 * none is on this machine. register() answers the callback (both of its forms) with a failure:
 * CODE_NOT_SUPPORTED without that app, CODE_NOT_CONNECTED with it (its service cannot be reached
 * from here). clearNotifications() has nothing to clear.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** The code register answers when the device has no Heytap push service. */
    public static final int CODE_NOT_SUPPORTED = -2;
    /** The code register answers when the push service is installed but does not answer. */
    public static final int CODE_NOT_CONNECTED = -1;
    static final String SERVICE_PACKAGE = "com.heytap.mcs";

    public static void init(Context ctx, boolean debug) {
    }

    public static boolean isSupportPush(Context ctx) {
        try {
            ctx.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback == null) {
            return;
        }
        boolean supported = isSupportPush(ctx);
        int code = supported ? CODE_NOT_CONNECTED : CODE_NOT_SUPPORTED;
        String message = supported ? "push service did not answer" : "push service not supported on this device";
        callback.onRegister(code, message);
        callback.onRegister(code, message, ctx.getPackageName(), "");
    }

    public static void clearNotifications() {
    }
}
