package com.weltetia.wireless.libs.jddtsdk.log;

import android.util.Log;

import com.weltetia.sdk.dialingtest.JdDTSdk;

/**
 * Debug log of the dialing tests; writes only while the SDK was started with its log switch on.
 */
public class Logger2 {

    public static void d(String tag, String msg) {
        if (JdDTSdk.isLog()) {
            Log.d(tag, msg);
        }
    }
}
