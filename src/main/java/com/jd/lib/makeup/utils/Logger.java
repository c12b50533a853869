package com.jd.lib.makeup.utils;

import android.util.Log;

/** The make-up engine's log, under one tag. */
public class Logger {
    private static final String TAG = "JdArMakeup";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
