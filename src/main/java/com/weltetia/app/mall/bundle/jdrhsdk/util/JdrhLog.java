package com.weltetia.app.mall.bundle.jdrhsdk.util;

import android.util.Log;

import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager;

/**
 * 风控处理sdk的日志, 由 {@link JDRiskHandleManager#setDebugLog} 打开
 */
public class JdrhLog {

    public static void log(String tag, String message) {
        if (JDRiskHandleManager.getInstance().isDebugLog()) {
            Log.d(tag, message == null ? "" : message);
        }
    }
}
