package com.weltetia.sdk.dialingtest;

import android.content.Context;

import com.weltetia.sdk.dialingtest.common.ma.IReporterFactory;

/**
 * 网络诊断sdk入口: 保存上下文, 日志开关和接入方的上报通道
 */
public class JdDTSdk {

    private static Context sContext;
    private static boolean sLog;
    private static IReporterFactory sReporter;

    public static synchronized void init(Context context, boolean log, IReporterFactory reporter) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        sLog = log;
        sReporter = reporter;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isLog() {
        return sLog;
    }

    public static IReporterFactory getReporter() {
        return sReporter;
    }
}
