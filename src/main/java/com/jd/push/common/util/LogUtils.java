package com.jd.push.common.util;

import android.util.Log;

/**
 * The push SDK's log: one instance, each level written to the system log under the caller's tag.
 * A message with arguments is formatted first (String.format).
 */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();
    /** The app's hook for the SDK's log; when set, each line goes to it as well. */
    public static ILog iLog;

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    private static void hook(int level, String tag, String msg) {
        if (iLog != null) {
            iLog.log(level, tag, msg);
        }
    }

    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        hook(Log.VERBOSE, tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        hook(Log.DEBUG, tag, msg);
    }

    public void d(String tag, String format, Object... args) {
        d(tag, format(format, args));
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        hook(Log.INFO, tag, msg);
    }

    public void i(String tag, String format, Object... args) {
        i(tag, format(format, args));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        hook(Log.ERROR, tag, msg);
    }

    public void e(String tag, Throwable tr) {
        e(tag, Log.getStackTraceString(tr));
    }

    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return String.valueOf(format);
        }
    }

    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        hook(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public void e(String tag, String format, Object... args) {
        String msg;
        try {
            msg = String.format(format, args);
        } catch (Exception e) {
            msg = String.valueOf(format);
        }
        Log.e(tag, msg);
        hook(Log.ERROR, tag, msg);
    }
}
