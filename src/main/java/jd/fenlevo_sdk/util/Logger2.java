package jd.fenlevo_sdk.util;

import android.util.Log;

import jd.fenlevo_sdk.BuildConfig2;

/**
 * The sign-in SDK's debug log: written only while isDebug is on.
 */
public class Logger2 {
    private static final String TAG = "FenleVo";

    public static boolean isDebug = BuildConfig2.DEBUG;

    public static void debug(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }

    public static void b(String message) {
        debug(TAG, message);
    }
}
