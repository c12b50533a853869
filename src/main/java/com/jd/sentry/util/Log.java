package com.jd.sentry.util;

/**
 * The SDK's log: LOGSWITCH turns all of it on or off, the LOGSWICTH_* flags each category
 * (callers test them before logging). Lines go to android.util.Log under one tag.
 */
public class Log {
    private static final String TAG = "Sentry";

    public static boolean LOGSWITCH = false;
    public static boolean LOGSWICTH_ACTIVITY = false;
    public static boolean LOGSWICTH_START_UP = false;
    public static boolean LOGSWICTH_WEBVIEW = false;
    public static boolean LOGSWICTH_NETWORK = false;
    public static boolean LOGSWICTH_BLOCK = false;
    public static boolean LOGSWICTH_SOCKET = false;
    public static boolean LOGSWICTH_REPORT_STRATEGY = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        e("", t);
    }

    public static void e(String msg, Throwable t) {
        if (LOGSWITCH) android.util.Log.e(TAG, String.valueOf(msg), t);
    }
}
