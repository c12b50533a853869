/*
 * Implements Logger2 with bodies that write nothing anywhere. The two-argument methods are empty.
 * Each Throwable overload only builds a local string from the throwable and the message, and warn
 * and error also build one string per stack frame. LogConfig.Builder returns this class when no
 * logger was set, and LogUtils2 starts with one before init.
 */
package com.jd.sdk.libbase.log;

public class DefaultLogger implements Logger2 {


    @Override
    public void verbose(String tag, String msg) {
    }

    @Override
    public void verbose(String tag, String msg, Throwable tr) {
        // Throwable.toString gives the class name and its message, so an IOException with message
        // "x" and msg "m" yields "java.io.IOException: x:  [m]".
        String format = tr.toString() + ":  [" + msg + "]";
    }

    @Override
    public void debug(String tag, String msg) {
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        String format = tr.toString() + ":  [" + msg + "]";
    }

    @Override
    public void info(String tag, String msg) {

    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        String format = tr.toString() + ":  ["
                + msg + "]";
    }

    @Override
    public void warn(String tag, String msg) {

    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        String format = tr.toString() + ":  ["
                + msg + "]";
        for (StackTraceElement trace : tr.getStackTrace()) {
            String sub = "        at\t " + trace.toString();
        }
    }

    @Override
    public void error(String tag, String msg) {

    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        String format = tr.toString() + ":  ["
                + msg + "]";
        for (StackTraceElement trace : tr.getStackTrace()) {
            String sub = "        at\t " + trace.toString();
        }
    }
}
