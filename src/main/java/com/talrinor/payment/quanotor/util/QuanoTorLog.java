package com.talrinor.payment.quanotor.util;

import android.util.Log;

/**
 * The payment part's log. Messages below LOG_LEVEL (an android.util.Log priority, which the
 * server's settings may change) are left out.
 */
public final class QuanoTorLog {

    public static final String TAG = "QuanoTor";
    public static final String JDPAY_EXCEPTION = "JDPAY_EXCEPTION";

    public static int LOG_LEVEL = Log.DEBUG;

    private QuanoTorLog() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (priority >= LOG_LEVEL) {
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
