package com.branorio.lib.util;

import android.util.Log;

/**
 * The payment SDK's trace log: each line names the method that wrote it, written to the Android
 * log under JDPayLog.
 */
public class JDPayLog {

    private static final String TAG = "JDPayLog";

    public static void i(String message) {
        Log.i(TAG, caller() + " " + message);
    }

    private static String caller() {
        // [0] getStackTrace, [1] caller(), [2] i(), [3] the method that logs.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 4) {
            return "";
        }
        return trace[3].getClassName() + "." + trace[3].getMethodName();
    }
}
