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
}
