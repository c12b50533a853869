/*
 * Sends the report request: ReportPayload builds the body, this class encodes it, and sendRequest
 * adds a jrpts signature header when Umid is enabled. A v3 reply with code 418 asks for a retry,
 * which waits RETRY_DELAY_MS and resends the stored body. handleResponse maps several v3 reply
 * shapes to onStart and sends other code 200 replies to onSuccess.
 */
package com.jd.security.jdguard.eva.net.module;

import android.text.TextUtils;
import android.util.Pair;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.eva.Umid;
import com.jd.security.jdguard.eva.net.NetRequests;
import com.jd.security.jdguard.eva.net.common.NetUtil2;
import com.jd.security.jdguard.utils.ByteUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportRequest extends BaseRequest2 implements NetRequests.BodyBuilder {

    /**
     * 上报请求
     *
     * @param json      请求负载
     * @param needRetry 是否需要重试
     * @param delay     延时
     * @param listener  请求结果监听
     */
    public ReportRequest(JSONObject json, boolean needRetry, long delay, NetRequests.ResultListener listener) {
        // The payload keeps a reference back to this request, so ReportPayload.buildBody can call
        // the encoding buildBody below.
        RequestParams2 payload = new ReportPayload();
        payload.payload = json;
        payload.retry = needRetry;
        payload.delay = delay;
        payload.listener = listener;
        payload.owner = this;
        this.params = payload;
    }

    @Override
    public String buildBody(JSONObject json) throws Throwable {
        return RequestUtils.encodeBody(json);
    }

    @Override
    public String sendRequest(String body) throws Throwable {
        this.requestBody = body;
        String rawPath = this.params.host.endsWith("/") ? this.params.host : (this.params.host + "/");
        String path = this.params.path.startsWith("/") ? this.params.path.substring(1) : this.params.path;
        String url = rawPath + path;
        // Umid.isEnabled is checked again here, separately from the check that chose the body
        // version.
        if (Umid.isEnabled(false)) {
            final long timestamp = System.currentTimeMillis();
            // The signed content is the body and the session token joined by "&", e.g. body B and
            // token T give "B&T".
            String content = ByteUtils.defaultString(body, "") + "&" + AppContextProvider.getSessionToken();
            String jrpts = AppContextProvider.sign(content.getBytes(), timestamp, 0);

            Map<String, String> headers = new HashMap<>();
            headers.put("jrpts", jrpts);
            return NetUtil2.postWithHeaders(url, body, headers);
        } else {
            return NetUtil2.post(url, body);
        }
    }

    @Override
    public boolean shouldRetry(String rsp) {
        try {
            JSONObject json = new JSONObject(rsp);
            int code = json.optInt("code");
            // A retry needs both code 418 and a v3 body; unparseable replies raise an exception
            // that is ignored, so they return false.
            if (ApiConstants.RETRY_CODE == code && ((ReportPayload) this.params).isV3()) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public String prepareRetry() throws Throwable {
        // Blocks the calling thread before resending requestBody; sendRequest stores that body, so
        // it must have run before this.
        Thread.sleep(ApiConstants.RETRY_DELAY_MS);
        return sendRequest(this.requestBody);
    }

    @Override
    public void handleResponse(String respBody) {
        NetRequests.ResultListener listener = params.listener;
        try {
            JSONObject json = new JSONObject(respBody);
            int code = json.optInt("code");
            if (code == 200) {
                JSONObject data = json.optJSONObject("data");
                if (data != null && data.has("launchid")) {
                    // An all-zero launchid with msg "waiting" fires onStart, as in the config
                    // request.
                    if (TextUtils.equals("00000000-0000-0000-0000-000000000000", data.optString("launchid")) && TextUtils.equals("waiting", json.optString("msg", ""))) {
                        listener.onStart();
                        return;
                    }
                }
            }
            // For v3 bodies, code 700 is also treated as a start signal.
            if (code == 700 && ((ReportPayload) this.params).isV3()) {
                listener.onStart();
                return;
            }
            // A v3 code 200 reply whose data has any launchid also fires onStart, so v3 replies
            // reach onSuccess only when data lacks launchid.
            if (code == 200) {
                JSONObject data = json.optJSONObject("data");
                if (data != null && data.has("launchid") && ((ReportPayload) this.params).isV3()) {
                    listener.onStart();
                    return;
                }
            }
            if (200 == json.optInt("code")) {
                listener.onSuccess(json.optJSONObject("data"));
            } else {
                listener.onFailed(String.format("[Netty] response failed: code(%s) msg(%s)", json.optInt("code"), json.optString("msg")));
            }
        } catch (Throwable e) {
            listener.onFailed("[Netty] internal error: " + e.getMessage());
        }
    }

    /**
     * A null array keeps the keys already set; buildReportBody adds these pairs after the common
     * fields, so they replace matching keys, although 12 and 16 are written again afterwards.
     */
    public ReportRequest withExtraKeys(Pair<String, Object>[] kvs) {
        if (null != kvs) {
            this.params.extraKeys = kvs;
        }
        return this;
    }

    /**
     * params stays null here, and sendRequest and handleResponse both read it, so params must be
     * set before either is used.
     */
    public ReportRequest() {
    }
}
