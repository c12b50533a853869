package com.meltatix.protocol.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.RequestPacket;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.meltatix.security.Md5Utils2;
import com.meltatix.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import codes.ErrorCodes;
import logging2.LogFacade;
import okhttp3.Response;

public abstract class HttpPacket extends RequestPacket<Map<String, String>, HttpParamProvider, HttpCallback> {

    /**
     * Placeholder credentials used by the single-token constructor; requests built with these
     * values carry them as the app key and signing secret.
     */
    protected static final String APP_KEY = "YOUR_APP_KEY";
    protected static final String APP_SECRET = "YOUR_APP_SECRET";
    protected String token;

    public String appKey;
    public String secret;

    public String respCode;
    public boolean success = false;
    public String r_zh_desc;
    public String gw_code;
    public String respType;

    @Override
    public final Map<String, String> getReq() {
        return super.getReq();
    }

    @Override
    public Map<String, String> buildReqParams() {
        // The sign is computed over the finished parameter map, so every other entry must be in
        // place before this call and none may be added afterwards.
        Map<String, String> params = makeParams();
        params.put("sign", getSign(params));
        return params;
    }

    private Map<String, String> makeParams() {
        // The timestamp comes from the provider, so paramProvider must be set before building; a
        // null provider throws here.
        String timestamp = paramProvider.getTimestamp();
        Map<String, String> params = new HashMap<>();
        // Request body is the subclass's JSON, Base64-encoded; an empty JSON gives an empty
        // string, not an encoding of nothing.
        params.put("360buy_param_json", makeBase64Param());
        params.put("access_token", this.token);
        params.put("app_key", this.appKey);
        params.put("method", getMethod());
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        return params;
    }

    /**
     * Delegates to the signing utility with this packet's secret and returns its "sign_key" entry.
     */
    protected final String getSign(Map<String, String> params) {
        return (String) Md5Utils2.signParams(params, this.secret).get("sign_key");
    }

    public HttpPacket() {
    }

    public HttpPacket(int cmd) {
        this.cmd = cmd;
    }

    public HttpPacket(String accessToken) {
        this(accessToken, APP_KEY, APP_SECRET);
    }

    public HttpPacket(String accessToken, String appKey, String appSecret) {
        this.appKey = appKey;
        this.secret = appSecret;
        this.token = accessToken;
    }

    protected String makeBase64Param() {
        final String param = createRequestParams();
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        return new String(Base64Util.encode(param.getBytes()));
    }

    public byte[] getData() {
        return null;
    }

    public String createRequestParams() {
        return "";
    }

    public String getUploadFilePath() {
        return null;
    }

    public String getUploadName() {
        return null;
    }

    /**
     * Fills success, respCode, r_zh_desc and gw_code from a gateway reply, then always copies
     * r_zh_desc into resp.message, which stays null on success or on a parse failure.
     */
    public final void parseResponse(String json, final HttpResponse2 resp) {
        try {
            LogFacade.debug("MeltaTixModule","resp.id = " + resp.msgId + " and HttpPacket-->(" + name + ")parseResponse respBody = " + json);
            // Anything that is not valid JSON goes to parseResult unchanged, and success stays as
            // it was.
            if (CommonUtils.isValidJson(json)) {
                JSONObject result = JSON.parseObject(json);
                respCode = result.getString("code");
                // A missing or empty code leaves every field untouched and success unchanged.
                if (!TextUtils.isEmpty(respCode)) {
                    if (respCode.equalsIgnoreCase("0")) {
                        success = true;
                        respType = result.getString("type");
                        parseResult(result.getString("result"));
                    } else {
                        success = false;
                        // A non-zero code without "error_response" throws here and is caught below
                        // with success false.
                        JSONObject errorResponse = result.getJSONObject("error_response");
                        r_zh_desc = errorResponse.getString("r_zh_desc");
                        if (r_zh_desc == null) {
                            r_zh_desc = errorResponse.getString("en_desc");
                        }
                        gw_code = errorResponse.getString("gw_code");
                        // The gateway code is always appended, e.g. "Not found" with gw_code "5"
                        // becomes "Not found[5]".
                        if (TextUtils.isEmpty(r_zh_desc)) {
                            r_zh_desc = "服务器开小差，请稍候重试[" + gw_code + "]";
                        } else {
                            r_zh_desc = r_zh_desc + "[" + gw_code + "]";
                        }
                        // this gateway code is reported as response code 1002
                        if (!TextUtils.isEmpty(gw_code) && ErrorCodes.GW_CODE_MAPPED_TO_1002.equalsIgnoreCase(gw_code)) {
                            this.respCode = "1002";
                        }
                    }
                }
            } else {
                parseResult(json);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        resp.message = r_zh_desc;
    }

    /**
     * Hook for subclasses; receives the "result" field, or the whole body when it is not JSON.
     */
    public void parseResult(String json) {

    }

    public void parseResponse(Response response, HttpResponse2 httpResponse) throws IOException {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return paramProvider.buildUrl(cmd);
    }

    /**
     * Replaces the credentials used for the next call to buildReqParams.
     */
    public void setVerifyInfo(String accessToken, String appKey, String secret) {
        this.token = accessToken;
        this.appKey = appKey;
        this.secret = secret;
    }

    public String getApiVersion() {
        return "5.0";
    }

    public String getMethod() {
        return "";
    }
}
