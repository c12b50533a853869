package com.weltetia.wireless.libs.jdperformancesdk.fixedpool;

import android.os.Build;

import com.weltetia.wireless.libs.jdperformancesdk.common.CallbackRegistry;
import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.common.UrlConfig;
import com.weltetia.wireless.libs.jdperformancesdk.init.InitInformationHolder;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.LaunchIdHolder;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.StrategyManager;
import com.weltetia.wireless.libs.jdperformancesdk.util.RuleFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 上报数据: 带上基础信息, POST 到上报地址; 规则拉取失败时下次提交前再拉一次
 */
public class ReportController {

    private static final ReportController INSTANCE = new ReportController();

    private volatile boolean ruleFetched;

    public static ReportController getInstance() {
        return INSTANCE;
    }

    /**
     * 数据对应的规则还未拉到时, 提交前先更新规则
     */
    public static boolean needUpdateUploadModule(Map<String, String> data) {
        return !INSTANCE.ruleFetched
                && StrategyManager.getInstance().getStrategy(data.get("typeId"), data.get("chId")) == null;
    }

    public boolean submit(Map<String, String> data) {
        try {
            JSONObject body = commonInfo();
            body.put("data", new JSONArray().put(new JSONObject(data)));
            return post(UrlConfig.getReportUrl(), body.toString()) != null;
        } catch (Exception e) {
            Logger2.logWarn("Report", "submit failed: " + e);
            return false;
        }
    }

    public boolean submitWithModuleUpdate(Map<String, String> data) {
        if (RuleFetcher.fetchRule()) {
            onRuleFetchSucceeded();
        } else {
            onRuleFetchFailed();
        }
        return submit(data);
    }

    public void onRuleFetchSucceeded() {
        ruleFetched = true;
    }

    public void onRuleFetchFailed() {
        ruleFetched = false;
    }

    public static JSONObject commonInfo() throws JSONException {
        JSONObject info = new JSONObject();
        performance.jd.jdreportperformance.minterface.InitInformation init =
                InitInformationHolder.getInstance().getInitInformation();
        if (init != null) {
            info.put("appId", init.appId).put("appKey", init.appKey).put("appVersion", init.appVersion)
                    .put("build", init.build).put("guid", init.guid).put("env", init.env)
                    .put("screen", init.screenInfo).put("manufacture", init.deviceManufacture);
        }
        info.put("bizCode", UrlConfig.getBizCode()).put("launchId", LaunchIdHolder.getLaunchId())
                .put("pin", CallbackRegistry.getAccountId()).put("osVersion", Build.VERSION.RELEASE)
                .put("model", Build.MODEL);
        return info;
    }

    /**
     * 返回响应正文; 非2xx或网络错误时为 null
     */
    public static String post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            Logger2.logWarn("Report", "post " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
