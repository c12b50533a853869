/*
 * Logging entry points for the monitor, with one static method per level. Each method ignores its
 * tag, message and throwable and only queries DeviceInfo2.isDebug.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.util;

/**
 * 性能监控日志类，仅检查调试开关，不输出日志
 */
public class PerfLog {
    /**
     * 日志开关
     * true：表示打开
     * false：表示关闭
     */
    public static boolean enabled = DeviceInfo2.debug;

    public static void verbose(String tag, String msg) {
        DeviceInfo2.isDebug();
    }

    public static void debug(String tag, String msg) {
        DeviceInfo2.isDebug();
    }

    public static void info(String tag, String msg) {
        DeviceInfo2.isDebug();
    }

    public static void warn(String tag, String msg) {
        DeviceInfo2.isDebug();
    }

    public static void error(String tag, String msg, Throwable t) {
        DeviceInfo2.isDebug();
    }
}
