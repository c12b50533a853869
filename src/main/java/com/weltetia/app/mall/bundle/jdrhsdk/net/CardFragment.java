package com.weltetia.app.mall.bundle.jdrhsdk.net;

import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The risk SDK's network layer: each risk call is posted as JSON to the risk service
 * (POST riskhandle/&lt;call&gt; on the server that the setting jm.api.host names) on a worker
 * thread, and its answer {code, msg, data} is handed to the callback as a RiskResult; a code
 * other than 0, or no answer, reaches onFail.
 */
public class CardFragment {
    private static final CardFragment INSTANCE = new CardFragment();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static CardFragment getInstance() {
        return INSTANCE;
    }

    public void sendCheck(RiskRequest request, RiskCallback<RiskResult> callback) {
        post("check", toJson(request), callback);
    }

    public void sendRequest(RiskRequest request, RiskCallback<RiskResult> callback) {
        post("request", toJson(request), callback);
    }

    public void checkSample(RiskRequest request, RiskCallback<RiskResult> callback) {
        post("checkSample", toJson(request), callback);
    }

    public void report(int reportType, String appId, String ext, String eId, String token) {
        JSONObject body = new JSONObject();
        try {
            body.put("reportType", reportType).put("appId", appId).put("ext", ext).put("eid", eId).put("token", token);
        } catch (Exception ignored) {
        }
        post("report", body, null);
    }

    private static JSONObject toJson(RiskRequest request) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", request.getType()).put("endType", request.getEndType())
                    .put("sessionId", request.getSessionId()).put("clientId", request.getClientId())
                    .put("extInfo", request.getExtInfo()).put("deviceId", request.getDeviceId())
                    .put("version", request.getVersion()).put("appId", request.getAppId())
                    .put("sceneId", request.getSceneId()).put("platform", request.getPlatform())
                    .put("source", request.getSource()).put("token", request.getToken());
        } catch (Exception ignored) {
        }
        return body;
    }

    private void post(final String call, final JSONObject body, final RiskCallback<RiskResult> callback) {
        final String host = System.getProperty("jm.api.host");
        if (host == null || host.isEmpty()) {
            fail(callback, -1002, "no risk service set");
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            (host.endsWith("/") ? host : host + "/") + "riskhandle/" + call).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream read = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            read.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    JSONObject answer = new JSONObject(new String(read.toByteArray(), StandardCharsets.UTF_8));
                    RiskResult result = new RiskResult();
                    result.setCode(answer.optInt("code", -1));
                    result.setMsg(answer.optString("msg"));
                    result.setData(answer.optString("data"));
                    if (callback == null) {
                        return;
                    }
                    if (result.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        fail(callback, result.getCode(), result.getMsg());
                    }
                } catch (Exception e) {
                    fail(callback, -1003, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void fail(RiskCallback<RiskResult> callback, int code, String msg) {
        if (callback != null) {
            callback.onFail(new JDRiskHandleError(code, msg));
        }
    }
}
