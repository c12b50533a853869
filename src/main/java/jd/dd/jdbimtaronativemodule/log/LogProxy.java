/*
 * Routes every logging call in the module through one static LogStrategy, so logs go wherever the
 * installed strategy sends them. Each static method passes its tag, message and throwable
 * unchanged to the strategy method of the same name. Until setStrategy receives a non-null
 * strategy, all calls are dropped, enable returns false and getTrackInfo returns null.
 */
package jd.dd.jdbimtaronativemodule.log;

/** 为方便拓展,提供一个简单的log支持,通过策略模式控制日志打印 */
public class LogProxy {
    /**
     * Shared by every caller in the process; null means logging is off.
     */
    private static LogStrategy logStrategy;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private LogProxy() {}

    /**
     * Replaces any earlier strategy; passing null turns all forwarding off again.
     */
    public static void setStrategy(LogStrategy strategy) {
        logStrategy = strategy;
    }

    //以下方法，直接提供inner的logStrategy使用
    public static void v(String tag, String msg) {
        if (logStrategy != null) {
            logStrategy.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logStrategy != null) {
            logStrategy.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logStrategy != null) {
            logStrategy.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logStrategy != null) {
            logStrategy.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logStrategy != null) {
            logStrategy.d(tag, msg);
        }
    }

    /**
     * These throwable-only overloads pass the exception to the strategy without a message.
     */
    public static void v(String tag, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.v(tag, tr);
        }
    }

    public static void i(String tag, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.i(tag, tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.w(tag, tr);
        }
    }

    public static void e(String tag, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.e(tag, tr);
        }
    }

    public static void d(String tag, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.d(tag, tr);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.v(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.e(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logStrategy != null) {
            logStrategy.d(tag, msg, tr);
        }
    }

    /**
     * True only when a strategy is installed and it reports itself enabled; with no strategy this
     * returns false instead of throwing.
     */
    public static boolean enable() {
        return logStrategy != null && logStrategy.enable();
    }

    /**
     * Formats the throwable's stack trace through the strategy; returns null when no strategy is
     * installed, so callers must handle a null string.
     */
    public static String getTrackInfo(Throwable e) {
        return logStrategy != null ? logStrategy.getStackTraceString(e) : null;
    }
}
