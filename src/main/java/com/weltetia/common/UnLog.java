package com.weltetia.common;

import android.util.Log;

/**
 * 统一组件的日志; D 为调试日志开关
 */
public class UnLog {

    public static boolean D = false;

    public static void d(String tag, String message) {
        if (D) {
            Log.d(tag, message == null ? "" : message);
        }
    }
}
