package com.weltetia.sdk.perfmonitor;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.weltetia.sdk.perfmonitor.monitor.BatteryMonitor;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import performance.jd.jdreportperformance.JDReportInterface;

/**
 * 页面性能监控: 记录页面接口请求的开始与返回, 页面渲染完成时上报一条 请求/返回/渲染 耗时(带最近的电量)
 */
public class PerfMonitor {

    private static final String TAG = "PerfMonitor";

    private static final PerfMonitor INSTANCE = new PerfMonitor();

    private static boolean sLog;

    private Application application;

    private final ConcurrentHashMap<String, long[]> pages = new ConcurrentHashMap<>();

    /** 最近一次电量广播 */
    private volatile JSONObject battery;

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public static void setLoggle(boolean log) {
        sLog = log;
    }

    public synchronized void install(Application application, boolean dpcIsReady) {
        if (this.application == null && application != null) {
            this.application = application;
            BatteryMonitor.getInstance().setListener(new BatteryMonitor.BatteryListener() {
                @Override
                public void onBatteryChanged(JSONObject data) {
                    battery = data;
                }
            });
            BatteryMonitor.getInstance().register(application);
            if (sLog) {
                Log.d(TAG, "installed, dpcIsReady=" + dpcIsReady);
            }
        }
    }

    public boolean isInstalled() {
        return application != null;
    }

    /** 页面的接口请求开始 */
    public void onRequest(String page, String api) {
        pages.put(page, new long[]{SystemClock.elapsedRealtime(), 0});
    }

    /** 页面的接口返回 */
    public void onResponse(String page, String api) {
        long[] times = pages.get(page);
        if (times != null && times[1] == 0) {
            times[1] = SystemClock.elapsedRealtime();
        }
    }

    /** 页面用返回的数据渲染完成: 上报一次后清除该页面的记录 */
    public void onRender(Context context, String page) {
        long[] times = pages.remove(page);
        if (times == null || context == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long responded = times[1] == 0 ? now : times[1];
        HashMap<String, String> data = new HashMap<>();
        data.put("typeId", "25");
        data.put("chId", "3");
        data.put("page", page);
        data.put("requestTime", String.valueOf(responded - times[0]));
        data.put("renderTime", String.valueOf(now - responded));
        JSONObject lastBattery = battery;
        if (lastBattery != null) {
            data.put("batteryLevel", lastBattery.optString("level"));
        }
        if (sLog) {
            Log.d(TAG, "page perf " + data);
        }
        JDReportInterface.sendData(context, data);
    }
}
