package jd.dd.waiter.util;

import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * The chat SDK's log: writes to logcat under the caller's tag.
 */
public class LogUtils {

    public static final String LOG = "DD";

    private static final String DEFAULT_TAG = "DD";

    /**
     * A host's log: once set (DDHelper.enableDDLog), the tagged and untagged lines go to it instead of logcat.
     */
    public interface LoggerInterface {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        void d(String msg);

        void e(String msg);

        void i(String msg);

        void v(String msg);

        void w(String msg);

        void log(String msg);

        void upLogs(String msg);

        void writeNow();

        String getAPPFileDir();

        String getSDFileDir();
    }

    public static LoggerInterface loggerInterface;

    /** The SDK logs on its own again (to logcat): no host log. */
    public static void init() {
        loggerInterface = null;
    }

    public static void v(String msg) { if (loggerInterface != null) { loggerInterface.v(msg); return; } Log.v(DEFAULT_TAG, String.valueOf(msg)); }

    public static void v(String tag, String msg) { if (loggerInterface != null) { loggerInterface.v(tag, msg); return; } Log.v(tag, String.valueOf(msg)); }

    public static void d(String msg) { if (loggerInterface != null) { loggerInterface.d(msg); return; } Log.d(DEFAULT_TAG, String.valueOf(msg)); }

    public static void d(String tag, String msg) { if (loggerInterface != null) { loggerInterface.d(tag, msg); return; } Log.d(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg, Throwable tr) { Log.d(tag, String.valueOf(msg), tr); }

    public static void i(String msg) { if (loggerInterface != null) { loggerInterface.i(msg); return; } Log.i(DEFAULT_TAG, String.valueOf(msg)); }

    public static void i(String tag, String msg) { if (loggerInterface != null) { loggerInterface.i(tag, msg); return; } Log.i(tag, String.valueOf(msg)); }

    public static void w(String msg) { if (loggerInterface != null) { loggerInterface.w(msg); return; } Log.w(DEFAULT_TAG, String.valueOf(msg)); }

    public static void w(String tag, String msg) { if (loggerInterface != null) { loggerInterface.w(tag, msg); return; } Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable tr) { Log.w(tag, String.valueOf(msg), tr); }

    public static void e(String msg) { if (loggerInterface != null) { loggerInterface.e(msg); return; } Log.e(DEFAULT_TAG, String.valueOf(msg)); }

    public static void e(String tag, String msg) { if (loggerInterface != null) { loggerInterface.e(tag, msg); return; } Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, String.valueOf(msg), tr); }

    public static void e(String tag, Throwable tr) { Log.e(tag, String.valueOf(tr), tr); }

    public static void log(String msg) { if (loggerInterface != null) { loggerInterface.log(msg); return; } Log.i(DEFAULT_TAG, String.valueOf(msg)); }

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

    /** The most days of log that one upload takes. */
    private static final int MAX_UPLOAD_DAYS = 7;

    private static String sLogDir;

    /**
     * Where the log files of the tag would lie (dir/tag/log). Lines go to logcat only here, so
     * printToFile changes nothing.
     */
    public static void setNeedPrintToFile(String tag, String dir, boolean printToFile) {
        sLogDir = dir + File.separator + tag + File.separator + "log";
    }

    /** The log files' folder on the shared storage; "" before setNeedPrintToFile. */
    public static String getSDFileDir() {
        return sLogDir == null ? "" : sLogDir;
    }

    /** The log files' folder in the app's own storage: the same one here. */
    public static String getAPPFileDir() {
        return getSDFileDir();
    }

    /** Writes out what the log holds back; lines go to logcat at once, so nothing is held. */
    public static void writeNow() {
    }

    /** The days of log to upload: 1 to 7. */
    public static int getUploadLimit(int days) {
        return Math.max(1, Math.min(days, MAX_UPLOAD_DAYS));
    }

    /** Marks the log of a day (yyyy-MM-dd) for upload: logcat keeps no days, so it is only noted. */
    public static void upLogs(String date) {
        Log.i(LOG, "log upload asked for " + date);
    }
}
