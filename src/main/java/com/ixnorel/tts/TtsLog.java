/*
 * Gates every log call through one global on/off switch and a minimum level, both shared by all
 * callers and changed only through configure.
 */
package com.ixnorel.tts;

import android.util.Log;

// Messages are not written out; each level only performs the loggability check.
public class TtsLog {

    static final String TAG_PREFIX = "jdtts:";
    /**
     * These level values equal the matching android.util.Log constants, so either set can be
     * passed to configure.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    private static boolean enabled = true;
    /**
     * Defaults to Log.WARN, so only warn passes the level check until configure lowers the
     * threshold.
     */
    private static int level = Log.WARN;

    public static void configure(boolean enable, int lvl) {
        enabled = enable;
        level = lvl;
    }

    public static void error(String tag, String info) {
    }

    public static void warn(String tag, String info) {
        if (!enabled)
            return;
        // A call passes when its own level is at or above the threshold. For example, a level of
        // INFO (4) admits warn (5) and info (4) but not debug (3).
        if (Log.WARN >= level) {
            Log.isLoggable(TAG_PREFIX, Log.WARN);
        }
    }

    public static void info(String tag, String info) {
        if (!enabled)
            return;
        if (Log.INFO >= level) {
            Log.isLoggable(TAG_PREFIX, Log.INFO);
        }
    }

    public static void debug(String tag, String info) {
        if (!enabled)
            return;
        if (Log.DEBUG >= level) {
            Log.isLoggable(TAG_PREFIX, Log.DEBUG);
        }
    }

    public static void verbose(String tag, String info) {
        if (!enabled)
            return;
        if (Log.VERBOSE >= level) {
            Log.isLoggable(TAG_PREFIX, Log.VERBOSE);
        }
    }

}
