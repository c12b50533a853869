/*
 * Packs a signed request for jm.tradeOrder.getTraderCode that carries a vender_id and a shop_id,
 * and keeps the reply text as the trader code. packParams writes the JSON by hand, Base64-encodes
 * it into bodyvalue and sets timestamp before calling getSign, which signs those fields with
 * pluginSecret. getTraderCode then returns what parseResponseDetailData stored.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description 获取trader code
 */
public class GetTradeInfoDP extends DataPackage {

    private String bodyvalue;
    private String token;
    private String appKey;
    private String vender_id;
    private String shop_id;
    private String pluginSecret;
    private String traderCode;
    String method = "jm.tradeOrder.getTraderCode";

    public GetTradeInfoDP(int taskId, String token, String appKey, String pluginSecret,
            String vender_id, String shop_id) {
        super(taskId);
        this.token = token;
        this.appKey = appKey;
        this.pluginSecret = pluginSecret;
        this.vender_id = vender_id;
        this.shop_id = shop_id;
    }

    @Override
    public String packParams() {
        StringBuffer requestString = new StringBuffer();
        timestamp = getTimestamp();
        try {
            // Values are spliced in as they are. For example, vender_id 12 and shop_id 34 give
            // {"vender_id":"12","shop_id":"34"} before Base64.
            requestString.append("{\"vender_id\":\"").append(vender_id).append("\",");
            requestString.append("\"shop_id\":\"").append(this.shop_id).append("\"}");
            // bodyvalue must be set before getSign runs below, since the signature covers this
            // Base64 text.
            bodyvalue = new String(Base64Codec.encode(requestString.toString().getBytes()));
            // The buffer is replaced so the raw JSON body is not left at the front of the form
            // string.
            requestString = new StringBuffer();
            requestString.append("360buy_param_json=").append(
                    URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            requestString.append("&access_token=").append(token);
            requestString.append("&app_key=").append(appKey);
            requestString.append("&method=").append(method);
            requestString.append("&platform=").append("android");
            requestString.append("&sign=").append(getSign());
            requestString.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            requestString.append("&v=");
            requestString.append(getApiVersion());
        } catch (Exception e) {
            Logger.e("GetTradeInfoDP", e.toString());
        }
        return requestString.toString();
    }

    @Override
    public void parseDetailData(String data) {

    }

    @Override
    public String getSign() {

        // The TreeMap sorts the keys, so the signed order is fixed regardless of the order of the
        // put calls.
        Map<String, String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("360buy_param_json", bodyvalue);
        paramsMap.put("access_token", token);
        paramsMap.put("app_key", appKey);
        paramsMap.put("method", method);
        paramsMap.put("platform", "android");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("v", getApiVersion());

        return (String) SignUtil.sign(paramsMap, pluginSecret).get("sign_key");
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getApiVersion()
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    protected void parseResponseDetailData(String data) {

        // The whole reply payload, when present, becomes the trader code with no further parsing.
        if (data != null) {
            Logger.d("GetTradeInfoDP", "data=" + data.toString());
            traderCode = data;
        }
    }

    public String getTraderCode() {
        // Both null and empty map to "", so callers never receive null.
        return TextUtils.isEmpty(traderCode) ? "" : traderCode;
    }

}
