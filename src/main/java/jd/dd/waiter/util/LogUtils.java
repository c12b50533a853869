package jd.dd.waiter.util;

import android.os.Looper;
import android.util.Log;

/**
 * The chat SDK's log: writes to logcat under the caller's tag.
 */
public class LogUtils {

    public static final String LOG = "DD";

    private static final String DEFAULT_TAG = "DD";

    public static void v(String msg) { Log.v(DEFAULT_TAG, String.valueOf(msg)); }

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(String msg) { Log.d(DEFAULT_TAG, String.valueOf(msg)); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg, Throwable tr) { Log.d(tag, String.valueOf(msg), tr); }

    public static void i(String msg) { Log.i(DEFAULT_TAG, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String msg) { Log.w(DEFAULT_TAG, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable tr) { Log.w(tag, String.valueOf(msg), tr); }

    public static void e(String msg) { Log.e(DEFAULT_TAG, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, String.valueOf(msg), tr); }

    public static void log(String msg) { Log.i(DEFAULT_TAG, String.valueOf(msg)); }

    public static void log(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void printAll(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void failed(String tag, String msg, Throwable tr) { Log.e(tag, msg + " failed", tr); }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Logs a warning when work that must stay off the main thread runs on it. */
    public static void threadCheck(String tag, String name) {
        if (isInMainThread()) {
            Log.w(tag, name + " runs on the main thread");
        }
    }
}
