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
        // The method that logs is the frame after i(); the frames before i() differ between VMs
        // (Android's trace starts with VMStack.getThreadStackTrace, the JVM's with getStackTrace).
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int n = 0; n < trace.length - 1; n++) {
            if (JDPayLog.class.getName().equals(trace[n].getClassName()) && "i".equals(trace[n].getMethodName())) {
                return trace[n + 1].getClassName() + "." + trace[n + 1].getMethodName();
            }
        }
        return "";
    }
}
