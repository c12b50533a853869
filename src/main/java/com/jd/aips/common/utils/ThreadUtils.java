package com.jd.aips.common.utils;

import android.os.Looper;

/**
 * The SDK's threads.
 */
public final class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void quitLooper(Looper looper) {
        looper.quitSafely();
    }
}
