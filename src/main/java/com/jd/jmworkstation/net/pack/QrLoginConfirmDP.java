/*
 * Sends the confirm step of a QR-code login (method jm.qrlogin.login) and reads back an integer
 * state. packParams stamps the timestamp and builds the Base64 param before calling getSign, which
 * signs those stored values with the app secret given to the constructor; getSign called earlier
 * would see null fields. The reply arrives as a Map in parseResponseDetailData, which copies its
 * state entry into the field that getState returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QrLoginConfirmDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    private String appKey;
    private String appSecret;
    private String appToken;
    String method = "jm.qrlogin.login";
    /**
     * Base64 of a JSON object holding qrCodeInfo; set by packParams, read by getSign.
     */
    private String param;
    private String qrCodeInfo;
    /**
     * Stays 0 when no reply, a non-Map reply or a reply without state arrives.
     */
    private int state;

    public QrLoginConfirmDP(int operateID, String appToken, String appKey, String appSecret, String qrCodeInfo) {
        super(operateID);
        this.appToken = appToken;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.qrCodeInfo = qrCodeInfo;
    }

    /**
     * On a JSONException the param falls back to an empty string, which is then sent and signed.
     */
    private String getParamJson() {
        JSONObject json = new JSONObject();
        String str;
        try {
            json.put("qrCodeInfo", this.qrCodeInfo);
            str = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.error("QrLoginConfirmDP", e.toString());
            str = "";
        }
        return str;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        // Timestamp and param are stored before the sign step so getSign signs exactly what is
        // appended.
        this.timestamp = getTimestamp();
        this.param = getParamJson();
        try {
            buffer.append("360buy_param_json").append("=")
                    .append(URLEncoder.encode(this.param, "utf-8"));
            // The query lists app_key before access_token; the signature is unaffected, since
            // getSign's TreeMap orders keys itself.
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
    public void parseDetailData(String response) {
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            Logger.debug("QrLoginConfirmDP", "data=" + data.toString());
            // Only Map replies are read; anything else leaves state unchanged.
            if ((data instanceof Map)) {
                JSONObject json = JsonConverter
                        .mapToJson((Map<?, ?>) data);
                try {
                    if (json.has("state")) {
                        // state is taken as a string and parsed, so a reply value "1" becomes 1.
                        this.state = Integer.parseInt(json.getString("state"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getSign() {
        // Keys iterate in sorted order, and param and timestamp are signed before URL encoding.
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

    public int getState() {
        return this.state;
    }
}
