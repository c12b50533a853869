package com.jd.silk.utils;

import android.os.Handler;
import android.os.Looper;

/** The renderer's main thread: whether this is it, and work posted to it. */
public final class UiThreadHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadHandler() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
