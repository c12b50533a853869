/*
 * Gates SDK diagnostics on one process-wide flag, which is false until debug(true) is called;
 * every level method checks it first. Tags get the SDK prefix, and printLong walks long messages
 * in slices of LOG_MAX_LENGTH characters.
 */
package com.weltetia.jdma.common.utils;

public final class LogUtil {
    private static boolean isDebug = false;
    private static final String LOG_TAG = "JDMASDK";
    private static int LOG_MAX_LENGTH = 4000;

    /**
     * For example getTag("net") returns "JDMASDK:net"; the one-argument overloads pass an empty
     * tag, giving "JDMASDK:".
     */
    private static String getTag(String logTag) {
        return LOG_TAG.concat(":").concat(logTag);
    }

    public static void debug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void i(String tag) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void w(String tag) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void d(String tag) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void e(String tag) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            getTag(tag);
        }
    }

    public static void v(String tag) {
        if (isDebug) {
            getTag("");
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            getTag(tag);
        }
    }

    /**
     * With debug on, a null msg throws NullPointerException at msg.length(); with debug off msg is
     * never touched.
     */
    public static void printLong(String tag, String msg) {
        if (isDebug) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;
            // Example with 9000 characters: slices [0,4000) and [4000,8000) are taken, then 9000
            // is not above 12000, so the last slice is [8000,9000) and the loop stops. At most 100
            // slices are taken, so text past 400000 characters is never reached.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }
}
