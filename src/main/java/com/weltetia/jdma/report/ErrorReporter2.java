package com.weltetia.jdma.report;

import android.util.Log;

/**
 * 埋点sdk自身异常的记录; enabled 打开时输出
 */
public class ErrorReporter2 {

    public static volatile boolean enabled;

    private static final ErrorReporter2 INSTANCE = new ErrorReporter2();

    public static ErrorReporter2 getInstance() {
        return INSTANCE;
    }

    public void report(String function, String message) {
        if (enabled) {
            Log.w("JDMA_Error", function + ": " + message);
        }
    }
}
