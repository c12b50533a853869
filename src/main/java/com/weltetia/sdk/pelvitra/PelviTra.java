package com.weltetia.sdk.pelvitra;

import android.util.Log;

import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.wireless.libs.jdexsdk.util.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃与捕获异常的上报入口: 异常整理成一条异常数据, 经 {@link JDExReportInterface} 发出
 */
public class PelviTra {

    private static final String TAG = "PelviTra";

    private static volatile String sUserId = "";

    public static void updateUserId(String userId) {
        sUserId = userId == null ? "" : userId;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void postCaughtException(Throwable throwable) {
        post(throwable, "caught", null);
    }

    public static void postFlutterException(Throwable throwable, String moduleName, String moduleVersion,
                                            Map<String, String> extraInfo) {
        HashMap<String, String> extra = new HashMap<>();
        if (extraInfo != null) {
            extra.putAll(extraInfo);
        }
        extra.put("moduleName", moduleName == null ? "" : moduleName);
        extra.put("moduleVersion", moduleVersion == null ? "" : moduleVersion);
        post(throwable, "flutter", extra);
    }

    /**
     * 测试用: 在新线程上抛出一个未捕获异常, 由进程的崩溃处理接手
     */
    public static void testNativeCrash() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                throw new RuntimeException("PelviTra test crash");
            }
        }, "PelviTra-test").start();
    }

    private static void post(Throwable throwable, String type, Map<String, String> extra) {
        if (throwable == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        if (extra != null) {
            data.putAll(extra);
        }
        data.put("errType", type);
        data.put("errMsg", String.valueOf(throwable.getMessage()));
        data.put("exception", Log.getStackTraceString(throwable));
        data.put("userId", sUserId);
        data.put("occurTime", String.valueOf(System.currentTimeMillis()));
        JDExReportInterface.sendData(AppContextHolder.getContext(), null, data);
    }
}
