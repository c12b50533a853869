package com.meltatix.net.tcp.core;

import io.netty.util.internal.logging.AbstractInternalLogger;

import logging.Logger2;

/**
 * Netty's internal log, written to the app's log (Logger2) under the given tag; "{}" placeholders
 * are filled in order.
 */
public class NettyLogger extends AbstractInternalLogger {
    private final String tag;

    public NettyLogger(String tag) {
        super(tag);
        this.tag = tag;
    }

    private static String format(String msg, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = msg.indexOf("{}", from);
            if (at < 0) break;
            out.append(msg, from, at).append(arg);
            from = at + 2;
        }
        return out.append(msg.substring(from)).toString();
    }

    private static Throwable cause(Object... args) {
        return args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
    }

    @Override public boolean isTraceEnabled() { return Logger2.isEnabled(); }
    @Override public void trace(String msg) { Logger2.logVerbose(tag, msg); }
    @Override public void trace(String format, Object arg) { trace(format, new Object[]{arg}); }
    @Override public void trace(String format, Object a, Object b) { trace(format, new Object[]{a, b}); }
    @Override public void trace(String format, Object... args) { Logger2.logVerbose(tag, format(format, args), cause(args)); }
    @Override public void trace(String msg, Throwable t) { Logger2.logVerbose(tag, msg, t); }

    @Override public boolean isDebugEnabled() { return Logger2.isEnabled(); }
    @Override public void debug(String msg) { Logger2.logDebug(tag, msg); }
    @Override public void debug(String format, Object arg) { debug(format, new Object[]{arg}); }
    @Override public void debug(String format, Object a, Object b) { debug(format, new Object[]{a, b}); }
    @Override public void debug(String format, Object... args) { Logger2.logDebug(tag, format(format, args), cause(args)); }
    @Override public void debug(String msg, Throwable t) { Logger2.logDebug(tag, msg, t); }

    @Override public boolean isInfoEnabled() { return Logger2.isEnabled(); }
    @Override public void info(String msg) { Logger2.logInfo(tag, msg); }
    @Override public void info(String format, Object arg) { info(format, new Object[]{arg}); }
    @Override public void info(String format, Object a, Object b) { info(format, new Object[]{a, b}); }
    @Override public void info(String format, Object... args) { Logger2.logInfo(tag, format(format, args), cause(args)); }
    @Override public void info(String msg, Throwable t) { Logger2.logInfo(tag, msg, t); }

    @Override public boolean isWarnEnabled() { return true; }
    @Override public void warn(String msg) { Logger2.logWarn(tag, msg); }
    @Override public void warn(String format, Object arg) { warn(format, new Object[]{arg}); }
    @Override public void warn(String format, Object a, Object b) { warn(format, new Object[]{a, b}); }
    @Override public void warn(String format, Object... args) { Logger2.logWarn(tag, format(format, args), cause(args)); }
    @Override public void warn(String msg, Throwable t) { Logger2.logWarn(tag, msg, t); }

    @Override public boolean isErrorEnabled() { return true; }
    @Override public void error(String msg) { Logger2.logError(tag, msg); }
    @Override public void error(String format, Object arg) { error(format, new Object[]{arg}); }
    @Override public void error(String format, Object a, Object b) { error(format, new Object[]{a, b}); }
    @Override public void error(String format, Object... args) { Logger2.logError(tag, format(format, args), cause(args)); }
    @Override public void error(String msg, Throwable t) { Logger2.logError(tag, msg, t); }
}
