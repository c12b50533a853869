package com.selroza.risk.jdcn.common.utils;

import android.util.Log;

/**
 * The verification SDK's log.
 */
public class JDCNLogUtils {

    /** Whether debug lines of the face checks' log (tag VerifyFace) are written */
    public static boolean isDebug() {
        return Log.isLoggable("VerifyFace", Log.DEBUG);
    }

    /** The SDK's own debug switch; this log follows the log level of its tags instead, so it changes nothing. */
    public static void closeDebug() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
