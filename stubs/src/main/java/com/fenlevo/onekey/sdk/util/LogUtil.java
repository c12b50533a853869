package com.fenlevo.onekey.sdk.util;

import android.util.Log;

/**
 * Stand-in for the carrier one-key sign-in SDK's log switch and writer (not served): only the members
 * its telecom helper calls. Lines go to logcat while enableLog is on.
 */
public class LogUtil {
    public static boolean enableLog = true;

    public static void LogI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
