package com.weltetia.app.mall.bundle.jdrhsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The risk SDK's shared handler: results of its network calls reach callers on the main thread.
 */
public class HandlerUtil {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
