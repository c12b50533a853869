/*
 * Logging helpers gated by a public static debug flag that is off by default.
 */
package com.jd.android.sdk.oaid.util;

public final class OaidLog {

    /**
     * Public and mutable, so it can be switched at runtime; logInfo and logError read it on each
     * call.
     */
    public static boolean debug = false;

    public static void logInfo(String tag, String message) {
        if (debug) {
            new StringBuilder("OAIDSDK—").append(tag);
        }
    }

    public static void logError(String tag, String info, Throwable e) {
        if (debug) {
            new StringBuilder("OAIDSDK—").append(tag);
        }
    }

    public static void logMessage(String message) {
    }

    public static void logException(String message, Throwable throwable) {
    }

}
