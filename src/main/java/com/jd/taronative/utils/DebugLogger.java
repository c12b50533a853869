package com.jd.taronative.utils;

import android.util.Log;

/**
 * The engine's debug log: each call joins its arguments (a throwable with its stack) into one line of the log
 * under the tag "TNDebug".
 */
public class DebugLogger {

    private static final String TAG = "TNDebug";

    public static void trace(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg)).append(' ');
            }
        }
        Log.d(TAG, sb.toString());
    }

    public static void verbose(Object... args) {
        trace(args);
    }

    public static void v(Object... args) {
        trace(args);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    /** A state the engine should never reach: thrown while the engine runs in debug mode, logged otherwise. */
    public static void failIfDebug(String message) {
        if (com.jd.taronative.api.TaroNative.INSTANCE.isDebug()) {
            throw new IllegalStateException(message);
        }
        Log.e(TAG, String.valueOf(message));
    }
}
