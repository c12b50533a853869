package com.weltetia.app.mall.bundle.jdrhsdk.util;

public class Logger2 {
    public static boolean debugEnabled;

    // No-op in this build
    public static void logInfo(String tagName, String detail) {
    }

    // No-op in this build
    public static void logError(String tagName, String detail) {
    }
}
