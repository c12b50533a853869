/*
 * Sends the cancel step of a QR scan (method jm.qrlogin.scanCancel) with the scanned code info,
 * signed with the app secret supplied to the constructor. packParams must run before getSign: it
 * fixes the timestamp and the Base64 param that getSign then reads, so the signed and sent values
 * match. From the reply Map, the status entry, not state as in the other QR requests here, is
 * stored into the state field that getState returns.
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

public class QrScanCancelDP extends DataPackage {
    private static final String TAG = "QrScanCancelDP";
    private static final long serialVersionUID = 1L;
    private String appKey;
    private String appSecret;
    private String appToken;
    String method = "jm.qrlogin.scanCancel";
    /**
     * Base64 JSON holding qrCodeInfo; written by packParams, signed by getSign.
     */
    private String param;
    private String qrCodeInfo;
    /**
     * Holds the reply's status value; 0 until a reply carrying status is parsed.
     */
    private int state;

    public QrScanCancelDP(int operateID, String appToken, String appKey, String appSecret,
            String qrCodeInfo) {
        super(operateID);
        this.appToken = appToken;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.qrCodeInfo = qrCodeInfo;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * A JSON failure yields an empty param rather than an exception.
     */
    private String getParamJson() {
        JSONObject json = new JSONObject();
        String str;
        try {
            json.put("qrCodeInfo", this.qrCodeInfo);
            str = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.error("QrScanCancelDP", e.toString());
            str = "";
        }
        return str;
    }

    /**
     * 签名
     */
    @Override
    public String getSign() {
        // TreeMap sorts the keys so the signing order is fixed whatever the put order; values are
        // the raw, not URL-encoded, param and timestamp.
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

    /**
     * 请求参数
     */
    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        // Both fields are set here so that getSign, called while the query is assembled, sees this
        // request's values.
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
            buffer.append("&").append("timestamp").append("=")
                    .append(URLEncoder.encode(this.timestamp, "utf-8"));
            buffer.append("&").append("v").append("=")
                    .append(getApiVersion());
            // The normal path returns here; the return after the catch gives back whatever had
            // been appended before an exception.
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            Logger.debug("QrScanCancelDP", "data=" + data.toString());
            // Non-Map replies are ignored.
            if ((data instanceof Map)) {
                JSONObject json = JsonConverter
                        .mapToJson((Map<?, ?>) data);
                try {
                    if (json.has("status")) {

                        // getInt reads status as a number, unlike the string parse of state in the
                        // other QR requests.
                        this.state = json.getInt("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void parseDetailData(String response) {
    }

    public int getState() {
        return this.state;
    }
}
