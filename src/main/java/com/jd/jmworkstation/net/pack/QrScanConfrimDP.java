/*
 * Reports that a QR code was scanned (method jm.qrlogin.scan), sending the code info together with
 * a shop name and an assist id from AppUtils, signed with the app secret passed in. packParams
 * fixes the timestamp and Base64 param and only then asks getSign for the signature, which is
 * built from those stored fields. From the reply Map, parseResponseDetailData takes state as an
 * integer and platform as a string, exposed through getState and getPlatform.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScanConfrimDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    private String appKey;
    private String appSecret;
    private String appToken;
    String method = "jm.qrlogin.scan";
    /**
     * Base64 body; set in packParams before getSign reads it.
     */
    private String param;
    /**
     * Filled only from the reply; the request itself sends the literal android as its platform.
     */
    private String platform;
    private String qrCodeInfo;
    private String shopName;
    /**
     * 0 until a reply with state is parsed.
     */
    private int state;

    public QrScanConfrimDP(int operateID, String appToken, String appKey, String appSecret,
            String shopName, String qrCodeInfo) {
        super(operateID);
        this.appToken = appToken;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.qrCodeInfo = qrCodeInfo;
        this.shopName = shopName;
    }

    /**
     * The JSON holds qrCodeInfo, name (the shop name) and assistId; on a JSONException the param
     * becomes an empty string.
     */
    private String getParamJson() {
        JSONObject json = new JSONObject();
        String str;
        try {
            json.put("qrCodeInfo", this.qrCodeInfo);
            json.put("name", this.shopName);
            json
                    .put("assistId", AppUtils.getAssistId());
            str = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.error("QrScanConfrimDP", e.toString());
            str = "";
        }
        return str;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public void parseDetailData(String response) {
    }

    /**
     * Null until a reply containing platform has been parsed.
     */
    public String getPlatform() {
        return this.platform;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        // Order matters: getSign below reads timestamp and param, so both must be set first.
        this.timestamp = getTimestamp();
        this.param = getParamJson();
        try {
            buffer.append("360buy_param_json").append("=")
                    .append(URLEncoder.encode(this.param, "utf-8"));
            buffer.append("&").append("app_key").append("=")
                    .append(this.appKey);
            buffer.append("&").append("access_token").append("=")
                    .append(this.appToken);
            buffer.append("&").append("method").append("=")
                    .append(this.method);
            buffer.append("&").append("platform").append("=")
                    .append("android");
            buffer.append("&").append("sign").append("=")
                    .append(getSign());
            // Only the param and timestamp are URL-encoded in the query; the signature used their
            // raw values.
            buffer.append("&").append("timestamp").append("=")
                    .append(URLEncoder.encode(this.timestamp, "utf-8"));
            buffer.append("&").append("v").append("=")
                    .append(getApiVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            Logger.debug("QrScanConfrimDP", "data=" + data.toString());
            // Replies other than a Map leave state and platform unchanged.
            if ((data instanceof Map)) {
                JSONObject json = JsonConverter
                        .mapToJson((Map<?, ?>) data);
                try {
                    if (json.has("state")) {
                        this.state = Integer.parseInt(json.getString("state"));
                    }
                    // platform is read whenever present, whether or not the reply also carried
                    // state.
                    if (json.has("platform")) {
                        this.platform = json.getString("platform");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getSign() {
        // Same key set as the other QR requests; TreeMap hands the keys to SignUtil in sorted
        // order.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", this.param);
        map.put("app_key", this.appKey);
        map.put("access_token", this.appToken);
        map.put("method", this.method);
        map.put("platform", "android");
        map.put("timestamp", this.timestamp);
        map.put("v", getApiVersion());
        return (String) SignUtil.sign(map, this.appSecret).get(
                "sign_key");
    }
}
