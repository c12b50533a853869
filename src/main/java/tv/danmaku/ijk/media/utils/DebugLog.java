package tv.danmaku.ijk.media.utils;

import android.util.Log;

/**
 * The player SDK's debug log, to the Android log while enabled.
 */
public final class DebugLog {

    public static volatile boolean ENABLE = true;

    private DebugLog() {
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
