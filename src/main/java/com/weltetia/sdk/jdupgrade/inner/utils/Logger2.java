package com.weltetia.sdk.jdupgrade.inner.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志处理自定义类
 */
public class Logger2 {
    private static final String TAG = "Upgrade-";
    public static boolean debugEnabled = false;

    /**
     * 异常堆栈转为字符串
     */
    private static String stackTraceToString(Throwable throwable) {
        // Returns "" for null; any failure while printing yields an "[Logger]:" message instead of
        // throwing.
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printer = new PrintWriter(writer);
            throwable.printStackTrace(printer);
            return writer.getBuffer().toString();
        } catch (Throwable e) {
            return "[Logger]: " + e.getMessage();
        }
    }

    /**
     * Info log entry; only handled in debug mode, nothing is printed.
     */
    public static void logInfo(String tag, String message) {
        // The builder is discarded and message is ignored, so nothing is output even in debug
        // mode.
        if (debugEnabled) {
            new StringBuilder().append(TAG).append(tag);
        }
    }

    /**
     * Warning log entry; only handled in debug mode, nothing is printed.
     */
    public static void logWarn(String tag, String message) {

        if (debugEnabled) {
            new StringBuilder().append(TAG).append(tag);
        }
    }

    /**
     * Verbose log entry; only handled in debug mode, nothing is printed.
     */
    public static void logVerbose(String tag, String message) {
        if (debugEnabled) {
            new StringBuilder().append(TAG).append(tag);
        }
    }

    /**
     * Error log entry; only handled in debug mode, nothing is printed.
     */
    public static void logError(String tag, Throwable e) {
        if (debugEnabled) {
            new StringBuilder().append(TAG).append(tag);
            stackTraceToString(e);
        }
    }

    /**
     * 是否可以打印调试信息
     */
    public static void setDebug(boolean debug) {
        // A public static field, so it can also be set directly without this method.
        debugEnabled = debug;
    }
}
