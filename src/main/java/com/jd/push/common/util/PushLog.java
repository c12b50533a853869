package com.jd.push.common.util;

/**
 * The push SDK's short log calls (no tag of the caller's own): they go to the push SDK's log
 * (LogUtils) under the tag "JDPush".
 */
public class PushLog {
    private static final String TAG = "JDPush";

    public static void d(String msg) {
        LogUtils.getInstance().d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.getInstance().d(tag, msg);
    }

    public static void i(String msg) {
        LogUtils.getInstance().i(TAG, msg);
    }

    public static void e(String msg) {
        LogUtils.getInstance().e(TAG, msg);
    }

    public static void e(Throwable tr) {
        LogUtils.getInstance().e(TAG, String.valueOf(tr), tr);
    }

    public static void e(String msg, Throwable tr) {
        LogUtils.getInstance().e(TAG, msg, tr);
    }

    public static void i(String tag, String msg) {
        LogUtils.getInstance().i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.getInstance().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.getInstance().e(tag, msg, tr);
    }
}
