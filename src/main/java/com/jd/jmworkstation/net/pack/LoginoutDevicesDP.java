/*
 * Sends jm.qrlogin.deldevices to take the devices named by assistIds offline, signed with the app
 * secret, and records the state value from the reply. packParams stores the timestamp and the
 * Base64 JSON param before calling getSign, which signs those two fields together with the other
 * request fields, so that order must be kept. getState exposes the reply's state once
 * parseResponseDetailData has run.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码登陆设备管理 — 设备下线
 * 
 * @description 扫码登陆设备管理 — 设备下线
 */
public class LoginoutDevicesDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    /**
     * Base64 parameter text shared between packParams and getSign. It is null until packParams
     * runs.
     */
    private String param;
    /**
     * Sent as a single JSON string value, however many ids it lists; no splitting happens here.
     */
    private String assistIds;
    private String state;
    String method = "jm.qrlogin.deldevices";
    private String appToken;
    private String appKey;
    private String appSecret;

    public LoginoutDevicesDP(int taskId, String token, String app_key, String app_secret,
            String assistIds) {
        super(taskId);
        this.appToken = token;
        this.appKey = app_key;
        this.appSecret = app_secret;
        this.assistIds = assistIds;
    }

    /**
     * Builds {"assistIds": ...} and Base64-encodes it. A JSONException is logged and yields an
     * empty result.
     */
    private String getParamJson() {
        String result = "";
        JSONObject json = new JSONObject();
        try {
            json.put("assistIds", assistIds);
            result = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.e("LoginoutDevicesDP", e.toString());
        }
        return result;
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#packParams()
     */
    @Override
    public String packParams() {
        StringBuffer requestString = new StringBuffer();
        timestamp = getTimestamp();
        param = getParamJson();
        try {
            requestString.append("360buy_param_json=").append(URLEncoder.encode(param, "utf-8"));
            requestString.append("&app_key=").append(appKey);
            requestString.append("&access_token=").append(appToken);
            requestString.append("&method=").append(method);
            requestString.append("&platform=").append("android");
            // getSign reads param and timestamp, both of which are set just above in this same
            // call.
            requestString.append("&sign=").append(getSign());
            requestString.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            requestString.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString.toString();
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseDetailData(java.lang.String)
     */
    @Override
    public void parseDetailData(String data) {
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getSign()
     */
    @Override
    public String getSign() {
        // TreeMap sorting gives the signed order 360buy_param_json, access_token, app_key, method,
        // platform, timestamp, v, independent of the put order.
        Map<String, String> paramsMap = new TreeMap<String, String>();

        paramsMap.put("360buy_param_json", param);
        paramsMap.put("app_key", appKey);
        paramsMap.put("access_token", appToken);
        paramsMap.put("method", method);
        paramsMap.put("platform", "android");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("v", getApiVersion());
        return (String) SignUtil.sign(paramsMap, appSecret).get("sign_key");
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getApiVersion()
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseResponseDetailData(java.lang.Object)
     */
    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            Logger.d("LoginoutDevicesDP", "data=" + data.toString());
            // Only a map-shaped reply is read. It is converted to a JSONObject so that its "state"
            // key can be looked up.
            if (data instanceof Map) {
                JSONObject json = JsonConverter.toJsonObject((Map<?, ?>) data);
                try {
                    // If the reply has no "state" key, state keeps its earlier value, which is
                    // null on a fresh package.
                    if (json.has("state")) {
                        state = json.getString("state");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getState() {
        // Returns null until a reply carrying a state has been parsed.
        return state;
    }

}
