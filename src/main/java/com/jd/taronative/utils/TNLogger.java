/*
 * Provides the package's logging entry points and a debug-only hard failure, reading the debug
 * flag from TaroNative.INSTANCE. The log methods pass their arguments to joinArgs.
 */
package com.jd.taronative.utils;

import com.jd.taronative.api.TaroNative;

public class TNLogger {

    private static final String TAG = "TNLog";

    /**
     * A null array or an empty array gives "". Each other element is appended with a trailing
     * space, and a null element is replaced by " ->null ". For example, ("a", null, 3) gives "a
     * ->null 3 ". Calling debug(tag, null) passes null as the whole array, so it returns "".
     */
    private static String joinArgs(Object... args) {
        if (args == null) {
            return "";
        }
        if (args.length < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(Object arg : args) {
            if (arg == null) {
                sb.append(" ->null ");
            } else {
                sb.append(arg.toString());
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Throws only while isDebug() is true. In other builds the call does nothing and execution
     * continues.
     */
    public static void failIfDebug(String message) {
        if (isDebug()) {
            throw new RuntimeException(message);
        }
    }

    private static boolean isDebug() {
        return TaroNative.INSTANCE.isDebug();
    }

    public static void debug(String tag, Object ...args) {
        joinArgs(args);
    }

    public static void error(String tag, Object ...args) {
        joinArgs(args);
    }

    public static void warn(String tag, Object ...args) {
        joinArgs(args);
    }

    public static void verbose(Object ...args) {
        joinArgs(args);
    }
    public static void trace(Object ...args) {
        joinArgs(args);
    }

    public static void info(String tag, Object ...args) {
        joinArgs(args);
    }

    public static void log(Object ...args) {
        joinArgs(args);
    }
}
