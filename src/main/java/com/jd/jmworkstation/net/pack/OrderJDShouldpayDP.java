/*
 * Requests the amount that should be paid for one order and keeps the success flag, message and
 * amount from the reply. packParams puts the platform and order id into a JSON body and
 * Base64-encodes it into bodyvalue. Only then does it call getSign, which signs bodyvalue, the
 * timestamp and the fixed fields in sorted key order. Replies are read by two paths:
 * parseDetailData takes a JSON string and parseResponseDetailData takes a Map. Both write the same
 * three fields, which the getters then return.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.StringUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderJDShouldpayDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * Sent as the method query value and also signed, so the two stay equal.
     */
    String method = "jm.TradeOrderShouldPay.getTradeOrderShouldPay";

    private String bodyvalue;

    /**
     * The defaults false, null and 0.0 stand until a reply carries the matching key.
     */
    private boolean isSucess;
    private String info;
    private double amount;

    private String orderId;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;

    public OrderJDShouldpayDP(int method, String pToken, String appKey, String secret, String orderId) {
        super(method);
        mPluginToken = pToken;
        mPluginAppKey = appKey;
        mPluginSecret = secret;
        this.orderId = orderId;

    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();

        try {
            sb.append("{\"platform\":\"").append("android");
            // Example body before encoding, for order 123: {"platform":"android","orderId":"123"}.
            sb.append("\",\"orderId\":\"").append(orderId);

            sb.append("\"}");

            // Kept in a field because getSign reads it, so it must be set before getSign is called
            // below.
            bodyvalue = new String(Base64Codec.encode(sb.toString().getBytes()));

            sb = new StringBuffer();
            sb.append("360buy_param_json").append("=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            sb.append("&access_token").append("=").append(mPluginToken);
            sb.append("&app_key").append("=").append(mPluginAppKey);
            sb.append("&method").append("=").append(method);
            sb.append("&platform").append("=").append("android");
            // Signs the Base64 body and the raw timestamp, while the query carries their
            // URL-encoded forms.
            sb.append("&sign").append("=").append(getSign());
            sb.append("&timestamp").append("=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v").append("=").append(getApiVersion());
        } catch (Exception localException) {
            LogUtils.e("OrderMenuDP", localException.toString());
        }
        return sb.toString();
    }

    @Override
    public void parseDetailData(String paramString) {
        // Null or empty input leaves all fields unchanged.
        if (!StringUtils.isEmpty(paramString)) {
            try {
                JSONObject jSONObject = new JSONObject(paramString);
                // On this path isSuccess and info are read only from the nested result object.
                if (jSONObject.has("result")) {
                    JSONObject resultObject = jSONObject.getJSONObject("result");

                    if (resultObject.has("isSuccess")) {
                        isSucess = resultObject.getBoolean("isSuccess");
                    }
                    if (resultObject.has("info")) {
                        info = resultObject.getString("info");
                    }
                }
                // amount is read at the top level, not inside result;
                // {"result":{"isSuccess":true},"amount":12.5} gives true and 12.5.
                if(jSONObject.has("amount")){
                    amount=jSONObject.getDouble("amount");
                }

            } catch (JSONException localJSONException) {
                // A malformed reply is logged, and any fields set before the failure keep their
                // new values.
                LogUtils.e("", localJSONException.toString());
            }
        }
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        // Logs before the null check, so a null reply prints data=null.
        LogUtils.d("OrderMenuDP", "data=" + data);
        if (data != null) {
            // Any exception, whether from JSON or from a cast, is caught below and dropped without
            // logging, leaving the fields as set so far.
            try {
                if(data instanceof Map){
                    // The Map is turned into a JSONObject so the same key lookups as on the string
                    // path can be used.
                    JSONObject jSONObject = MapJsonConverter.toJson((Map) data);

                    if (jSONObject.has("result")) {
                        JSONObject resultObject = jSONObject.getJSONObject("result");

                        if (resultObject.has("isSuccess")) {
                            isSucess = resultObject.getBoolean("isSuccess");
                        }
                        if (resultObject.has("info")) {
                            info = resultObject.getString("info");
                        }
                    }


                    // Top-level isSuccess and info are read after the nested ones, so when both
                    // levels carry them the top-level values win.
                    if (jSONObject.has("isSuccess")) {
                        isSucess = jSONObject.getBoolean("isSuccess");
                    }
                    if (jSONObject.has("info")) {
                        info = jSONObject.getString("info");
                    }
                    // Example: {"isSuccess":false,"info":"x","amount":3} sets false, x and 3.0.
                    if(jSONObject.has("amount")){
                        amount=jSONObject.getDouble("amount");
                    }
                }
            } catch (Exception localJSONException) {
            }
        }
    }

    @Override
    public String getSign() {
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("360buy_param_json", bodyvalue);
        dataMap.put("access_token", mPluginToken);
        dataMap.put("app_key", mPluginAppKey);
        dataMap.put("method", method);
        dataMap.put("platform", "android");
        dataMap.put("timestamp", timestamp);
        dataMap.put("v", getApiVersion());

        return (String) SignUtils.sign(dataMap, mPluginSecret).get("sign_key");
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    public boolean isSucess() {
        return isSucess;
    }

    public String getInfo() {
        return info;
    }

    public double getAmount() {
        return amount;
    }

}
