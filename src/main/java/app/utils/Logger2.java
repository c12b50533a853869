/*
 * Logging entry points with empty bodies, so every call returns without doing anything.
 */
package app.utils;

/**
 * 日志工具类
 */
public class Logger2 {

    private static int logLevel;

    private static int maxLogLength = 2000;

    public static void logInfo(String msg) {
    }

    public static void logWithTag(String tag, String msg) {
    }

    public static void logThrowable(Throwable e) {
    }

    public static void logError(String msg) {
    }

}
