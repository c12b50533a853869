package com.branorio.sdk.log;

import android.util.Log;

/**
 * The payment SDK's log, written to the Android log under JPLog.
 */
public class JPLog {

    private static final String TAG = "JPLog";

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
