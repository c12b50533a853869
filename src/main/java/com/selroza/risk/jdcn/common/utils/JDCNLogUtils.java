package com.selroza.risk.jdcn.common.utils;

import android.util.Log;

/**
 * The verification SDK's log.
 */
public class JDCNLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
