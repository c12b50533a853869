package com.jd.aips.tools.log;

import android.util.Log;

/**
 * The identity SDK's log (tag aips): a message, formatted with its arguments when it has any.
 */
public final class Logger {
    private static final String TAG = "aips";

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void w(Throwable t, String message, Object... args) {
        Log.w(TAG, format(message, args), t);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
