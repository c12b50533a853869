package com.weltetia.lib.operation.e;

import android.util.Log;

/**
 * 日志开关与输出
 */
public class LogConfig {

    public static final String TAG = "JdOMSdk";

    public static boolean debug = false;

    public static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
