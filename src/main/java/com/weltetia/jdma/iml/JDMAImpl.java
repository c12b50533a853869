package com.weltetia.jdma.iml;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.jdma.JDMAConfig;
import com.weltetia.jdma.config.AppEnvironment;
import com.weltetia.jdma.minterface.BaseEvent;
import com.weltetia.jdma.minterface.JDMABaseInfo;
import com.weltetia.jdma.minterface.PvInterfaceParam;
import com.weltetia.jdma.strategy.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 埋点的实现: 事件加上公共字段(站点, 版本, 设备, 会话), 在 {@link JDMARecordThread} 上 POST 到上报地址(完整地址, 或域名时为 https://域名/log/sdk)
 */
public class JDMAImpl {

    private static final String TAG = "JDMA";

    public static volatile JDMAConfig sMaInitCommonInfo;

    public static volatile boolean showLog;

    public static volatile String currentPvId = "";
    public static volatile String currentPvIdWithoutFrame = "";
    public static volatile String currentPvSpm = "";
    public static volatile long currentPvStartTime;
    public static volatile String commonCurrentPvId = "";
    public static volatile String commonCurrentPvName = "";

    static final String SESSION_ID = UUID.randomUUID().toString();
    static final long SESSION_START = System.currentTimeMillis();
    private static final AtomicLong SEQ = new AtomicLong();

    public static void start(Context context, JDMAConfig config) {
        sMaInitCommonInfo = config;
        AppEnvironment.baseInfo = config.getJDMABaseInfo();
        AppEnvironment.version = config.appVersionName;
        AppEnvironment.initialized = true;
        // The site's event-id config (strategy/ConfigManager) is fetched for this site and version.
        ConfigManager.getInstance().init(context, config.siteId, config.appVersionName, null);
    }

    public static String getSessionInfo() {
        try {
            return new JSONObject().put("session_id", SESSION_ID).put("session_start", SESSION_START)
                    .put("seq", SEQ.get()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 记录一条事件; 未启动时丢弃, 返回是否已交给发送线程
     */
    public static boolean send(Context context, final String type, BaseEvent event) {
        final JDMAConfig config = sMaInitCommonInfo;
        if (config == null || event == null) {
            return false;
        }
        if (event instanceof PvInterfaceParam) {
            currentPvId = event.page_id;
            currentPvIdWithoutFrame = event.page_id;
            commonCurrentPvId = event.page_id;
            commonCurrentPvName = event.page_name;
            currentPvStartTime = System.currentTimeMillis();
        }
        AppEnvironment.lastEventTime = System.currentTimeMillis();
        final JSONObject body;
        try {
            body = event.toJson();
            body.put("type", type);
            body.put("seq", SEQ.incrementAndGet());
            body.put("time", System.currentTimeMillis());
            body.put("session_id", SESSION_ID);
            body.put("site_id", config.siteId);
            body.put("app_device", config.appDevice);
            body.put("app_version", config.appVersionName);
            body.put("app_build", config.appBuildId);
            body.put("channel", config.channel);
            body.put("uid", config.uid);
            if (TextUtils.isEmpty(event.pin)) {
                body.put("pin", config.getPin());
            }
            JDMABaseInfo info = config.getJDMABaseInfo();
            if (info != null) {
                body.put("os_version", info.getOsVersionName());
                body.put("screen", info.getScreenSize());
                body.put("model", info.getDeviceModel());
                body.put("brand", info.getDeviceBrand());
            }
        } catch (Exception e) {
            return false;
        }
        if (showLog) {
            Log.d(TAG, type + " " + body);
        }
        JDMARecordThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                post(config.reportDomain, body);
            }
        });
        return true;
    }

    static String reportUrl(String domain) {
        String apiHost = System.getProperty("jm.api.host");
        if (!TextUtils.isEmpty(apiHost)) {
            // The app's server setting (the same one its API calls use) takes the reports too.
            return (apiHost.endsWith("/") ? apiHost : apiHost + "/") + "api?api=jdma.log.report";
        }
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            return domain;
        }
        return "https://" + (domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain) + "/log/sdk";
    }

    private static void post(String domain, JSONObject event) {
        String url = reportUrl(domain);
        if (url == null) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(new JSONArray().put(event).toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (showLog) {
                Log.d(TAG, "report " + url + " -> " + code);
            }
        } catch (Exception e) {
            if (showLog) {
                Log.d(TAG, "report " + url + " failed: " + e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
