package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.text.TextUtils;

public class Logger2 {
    /**
     * 0 turns logging off; any positive value enables it.
     */
    private static int logLevel = 0;

    public static boolean isEnabled() {
        return logLevel > 0;
    }

    /**
     * Returns early when logging is off or the tag or message is empty.
     */
    public static void logInfo(String tag, String message) {
        if (logLevel == 0 || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        // the message is not written anywhere in this build
    }

    public static void setLogLevel(int logLevel) {
        Logger2.logLevel = logLevel;
    }

    public static void logWarn(String tag, String message) {
        if (logLevel == 0 || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        // the message is not written anywhere in this build
    }
}
