/*
 * Static logging front end: only debug reaches Logger2 at debug level, and warn and error both log
 * at warning level. verbose, info and their aliases fine and notice discard the message.
 */
package logging2;

import logging.Logger2;

/**
 * 日志打印类
 *
 * @deprecated
 */
@Deprecated
public class LogFacade {
    private static final String TAG = "LogUtils";

    /**
     * Discards the message, as do fine and the two-argument verbose.
     */
    public static void verbose(String msg) {

    }

    public static void verbose(String tag, String msg) {

    }

    public static void debug(String msg) {
        Logger2.logDebug(msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    /** The same as {@link #verbose(String, String)}. */
    public static void fine(String tag, String msg) {
        verbose(tag, msg);
    }

    /** The same as {@link #info(String, String)}. */
    public static void notice(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {

    }

    public static void warn(String tag, String msg) {
        Logger2.logWarn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.logWarn(tag, msg);
    }
}
