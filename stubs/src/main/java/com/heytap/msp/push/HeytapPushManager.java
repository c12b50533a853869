/*
 * Stand-in for the OPPO (Heytap) push SDK (not served by any registry). The vendor's push service
 * is not on this machine: isSupportPush() answers false, register() answers the callback with
 * CODE_NOT_SUPPORTED, clearNotifications() has nothing to clear.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** The code register answers when the device has no Heytap push service. */
    public static final int CODE_NOT_SUPPORTED = -2;

    public static void init(Context ctx, boolean debug) {
    }

    public static boolean isSupportPush(Context ctx) {
        return false;
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(CODE_NOT_SUPPORTED, "push service not supported on this device");
        }
    }

    public static void clearNotifications() {
    }
}
