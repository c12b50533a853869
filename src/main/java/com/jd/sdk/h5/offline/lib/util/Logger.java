package com.jd.sdk.h5.offline.lib.util;

import android.util.Log;

/**
 * The offline-package engine's log; {@link #enabled} follows the config's debug flag.
 */
public final class Logger {

    private static final String TAG = "Bentley";

    public static boolean enabled;

    private Logger() {
    }

    public static void verbose(String msg) {
        if (enabled) Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(TAG, tag + msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(TAG, tag + msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, msg);
    }
}
