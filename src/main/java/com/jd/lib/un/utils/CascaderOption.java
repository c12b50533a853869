package com.jd.lib.un.utils;

import android.util.Log;

/**
 * The unification library's log: errors always go to the system log, debug lines only while
 * {@link #isDebug} is set.
 */
public class CascaderOption {
    public static boolean isDebug = false;

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
