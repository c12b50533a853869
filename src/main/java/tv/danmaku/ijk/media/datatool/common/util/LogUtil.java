/*
 * Logging gate: debug() sets a static flag, and every level method (v, d, i, w, e), in both its
 * one- and two-argument forms, checks that flag. When the flag is set, the method only builds a
 * tag from TAG and the given name, then discards it. The message argument is never read, so these
 * methods write nothing.
 */
package tv.danmaku.ijk.media.datatool.common.util;

public final class LogUtil {
    private static boolean isDebug = false;

    public static void debug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void v(String message) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void v(String tag, String message) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void d(String message) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void d(String tag, String message) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void i(String message) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void i(String tag, String message) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void w(String message) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void w(String tag, String message) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void e(String message) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void e(String tag, String message) {
        if (isDebug) {
            getTag(tag);
        }
    }

    /**
     * Joins TAG and the given name with a colon, so an empty name gives "MEDIAJDMASDK:". A null
     * name would make concat throw a NullPointerException.
     */
    private static String getTag(String namer) {
        return JDMAConstant.TAG.concat(":").concat(namer);
    }
}
