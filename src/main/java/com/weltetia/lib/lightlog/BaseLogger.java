/*
 * Gives level-named logging shortcuts (verbose, debug, info, warn, error, assert). Each one passes
 * an Android Log priority and an optional tag to println, where a null tag means no per-call tag.
 * Variants that take a Throwable go through logWithThrowable. By default that method appends the
 * stack trace text after a newline. Formatted variants check isLoggable first, so String.format is
 * skipped while logging is off. A concrete subclass must supply isLoggable and println.
 */
package com.weltetia.lib.lightlog;

import android.util.Log;

/**
 * Logger基础封装
 */
public abstract class BaseLogger implements ThrowablePrinter, ButtonColorOverride {

    /**
     * Catches any Throwable from String.format, such as a bad pattern or mismatched arguments, and
     * returns a description instead, so a logging call never throws from formatting. For example,
     * format("%d", "x") returns "error during format string [%d], error: " followed by the
     * IllegalFormatConversionException text.
     */
    private static String format(String msg, Object... objects) {
        try {
            return String.format(msg, objects);
        } catch (Throwable e) {
            return "error during format string [" + msg + "], error: " + e;
        }
    }

    public void verboseThrowable(String msg, Throwable ex) {
        logWithThrowable(Log.VERBOSE, null, msg, ex);
    }

    public void warn(String msg) {
        println(Log.WARN, null, msg);
    }

    public void warnTag(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public void warnTagThrowable(String tag, String msg, Throwable ex) {
        logWithThrowable(Log.WARN, tag, msg, ex);
    }

    public void warnThrowable(String msg, Throwable ex) {
        logWithThrowable(Log.WARN, null, msg, ex);
    }

    @Override
    public void logWithThrowable(int level, String tag, String msg, Throwable ex) {
        // Log.getStackTraceString returns an empty string for a null Throwable, so a null ex still
        // logs msg followed by a bare newline.
        println(level, tag, msg + "\n" + Log.getStackTraceString(ex));
    }

    public void assertMessage(String msg) {
        println(Log.ASSERT, null, msg);
    }

    public void assertTag(String tag, String msg) {
        println(Log.ASSERT, tag, msg);
    }

    public void debug(String msg) {
        println(Log.DEBUG, null, msg);
    }

    public void debugTag(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public void debugTagThrowable(String tag, String msg, Throwable ex) {
        logWithThrowable(Log.DEBUG, tag, msg, ex);
    }

    public void debugThrowable(String msg, Throwable ex) {
        logWithThrowable(Log.DEBUG, null, msg, ex);
    }

    public void error(String msg) {
        println(Log.ERROR, null, msg);
    }

    public void errorTag(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public void errorTagThrowable(String tag, String msg, Throwable ex) {
        logWithThrowable(Log.ERROR, tag, msg, ex);
    }

    public void errorThrowable(String msg, Throwable ex) {
        logWithThrowable(Log.ERROR, null, msg, ex);
    }

    public void errorWithThrowable(Throwable ex) {
        // The empty message makes the output start with a newline, followed by the stack trace.
        logWithThrowable(Log.ERROR, null, "", ex);
    }

    public void debugFormatted(String msg, Object... objects) {
        // This guard only avoids the cost of formatting. Level filtering is still left to println,
        // as in the unformatted methods.
        if (isLoggable()) {
            println(Log.DEBUG, null, format(msg, objects));
        }
    }

    public void errorFormatted(String msg, Object... objects) {
        if (isLoggable()) {
            println(Log.ERROR, null, format(msg, objects));
        }
    }

    public void infoFormatted(String msg, Object... objects) {
        if (isLoggable()) {
            println(Log.INFO, null, format(msg, objects));
        }
    }

    public void verboseFormatted(String msg, Object... objects) {
        if (isLoggable()) {
            println(Log.VERBOSE, null, format(msg, objects));
        }
    }

    public void warnFormatted(String msg, Object... objects) {
        if (isLoggable()) {
            println(Log.WARN, null, format(msg, objects));
        }
    }

    public void info(String msg) {
        println(Log.INFO, null, msg);
    }

    public void infoTag(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public void infoTagThrowable(String tag, String msg, Throwable ex) {
        logWithThrowable(Log.INFO, tag, msg, ex);
    }

    public void infoThrowable(String msg, Throwable ex) {
        logWithThrowable(Log.INFO, null, msg, ex);
    }

    /**
     * Package-private and abstract. LightLogger widens it to public.
     */
    abstract boolean isLoggable();

    public void verbose(String msg) {
        println(Log.VERBOSE, null, msg);
    }

    public void verboseTag(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public void verboseTagThrowable(String tag, String msg, Throwable ex) {
        logWithThrowable(Log.VERBOSE, tag, msg, ex);
    }

}
