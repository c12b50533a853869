package com.jd.jmworkstation.utils;

import android.util.Log;

/**
 * The older app's log helper (absent from the tree, written with the members its classes call).
 */
public final class LogUtils {
    private static final String TAG = "jmworkstation";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }
}
