/*
 * Filters each message by an enabled flag, a non-null printer and a minimum level, then forwards
 * it to a Printer2 with a composed tag. Without an explicit printer, logcat is used. The tag is
 * the base tag, optionally followed by "-" and either the per-call tag or the suffix. Every setter
 * except setPrinter returns this for chaining.
 */
package com.weltetia.lib.lightlog;

import android.text.TextUtils;
import android.util.Log;

/**
 * 轻量化Logger封装
 */
public class LightLogger extends BaseLogger {

    private Printer2 printer;

    /**
     * A message passes when its priority is at least this value. VERBOSE is the lowest Android
     * priority, so by default everything passes; setLevel(Log.WARN) drops verbose, debug and info.
     */
    private int level = Log.VERBOSE;

    private boolean enabled;
    private String tag = "LightLog";
    private String suffix = "";

    public LightLogger() {
        this(true);
    }

    public LightLogger(Printer2 printer) {
        this(true, printer);
    }

    public LightLogger(boolean enabled) {
        this(enabled, new LogcatPrinter());
    }

    /**
     * Only this constructor goes through setTag, so a null tag becomes "". The other constructors
     * keep "LightLog".
     */
    public LightLogger(boolean enabled, String tag) {
        this.enabled = enabled;
        this.printer = new LogcatPrinter();
        setTag(tag);
    }

    public LightLogger(boolean enabled, Printer2 printer) {
        this.enabled = enabled;
        this.printer = printer;
    }

    /**
     * Example with base tag "LightLog": call tag "net" gives "LightLog-net"; a null call tag with
     * suffix "ui" gives "LightLog-ui"; both empty gives "LightLog". A per-call tag replaces the
     * suffix rather than adding to it.
     */
    private String buildTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return String.format("%s-%s", this.tag, tag);
        }
        if (!TextUtils.isEmpty(suffix)) {
            return String.format("%s-%s", this.tag, suffix);
        }
        return this.tag;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }

    public boolean isAssertEnabled() {
        // These checks mirror the filter in println. With level set to Log.INFO, isDebugEnabled is
        // false because DEBUG (3) is below INFO (4).
        return isLoggable() && Log.ASSERT >= level;
    }

    public boolean isDebugEnabled() {
        return isLoggable() && Log.DEBUG >= level;
    }

    public boolean isErrorEnabled() {
        return isLoggable() && Log.ERROR >= level;
    }


    public boolean isInfoEnabled() {
        return isLoggable() && Log.INFO >= level;
    }

    @Override
    public boolean isLoggable() {
        // A null printer, set through a constructor or setPrinter(null), turns every call into a
        // no-op instead of throwing.
        return enabled && printer != null;
    }

    public boolean isVerboseEnabled() {
        return isLoggable() && Log.VERBOSE >= level;
    }


    public boolean isWarnEnabled() {
        return isLoggable() && Log.WARN >= level;
    }

    public LightLogger setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public LightLogger setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public LightLogger setTag(String tag) {
        this.tag = tag == null ? "" : tag;
        return this;
    }

    public void setPrinter(Printer2 printer) {
        this.printer = printer;
    }

    public LightLogger setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public void logWithThrowable(int level, String tag, String msg, Throwable ex) {
        if (isLoggable() && level >= this.level) {
            // A ThrowablePrinter receives the raw Throwable. Any other printer gets the stack
            // trace appended as text, as in BaseLogger.
            if (printer instanceof ThrowablePrinter) {
                //noinspection ConstantConditions
                ((ThrowablePrinter) printer).logWithThrowable(level, buildTag(tag), msg, ex);
            } else {
                printer.println(level, buildTag(tag), msg + "\n" + Log.getStackTraceString(ex));
            }
        }
    }

    @Override
    public void println(int level, String tag, String msg) {
        if (isLoggable() && level >= this.level) {
            // An empty or null message is replaced by a single space, so the printer never
            // receives null or empty text.
            printer.println(level, buildTag(tag), TextUtils.isEmpty(msg) ? " " : msg);
        }
    }
}
