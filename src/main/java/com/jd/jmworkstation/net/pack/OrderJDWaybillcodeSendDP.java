/*
 * Sends one waybill for an order, filling the request body from an order record, and keeps the
 * reply code, message and returned id. packParams first sets the timestamp; getParamJson then
 * builds a JSONObject from the delivery id and the OrderJDInfo fields and Base64-encodes it into
 * param_json. getSign, called while the query is built, signs that field with the timestamp and
 * the fixed values. The credential setters change what both packParams and getSign read, so they
 * take effect only if called before packParams. A Map reply is read for code, message and
 * deliveryId.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.db.entity.OrderJDInfo;
import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderJDWaybillcodeSendDP extends DataPackage {

    /**
     * orderJDInfo may be null, in which case getParamJson sends empty strings for every order
     * field.
     */
    public OrderJDWaybillcodeSendDP(int method, String token, String appKey, String secret, String deliveryId, OrderJDInfo orderJDInfo) {
        super(method);
        this.token = token;
        this.appKey = appKey;
        this.pluginSecret = secret;
        this.deliveryId = deliveryId;
        jdInfo = orderJDInfo;
    }

    String method = "jm.etms.waybill.send";

    /**
     * 口令
     */
    private String token;
    /**
     * appkey
     */
    private String appKey;
    /**
     * 应用密钥
     */
    private String pluginSecret;

    /**
     * Holds the Base64 body; both the query and getSign read it, so packParams sets it before
     * either one.
     */
    private String param_json;

    private int resultCode;
    private String waybillCode;

    /**
     * 销售平台代码（京东配送）
     */
    private static final String SALEPLAT_JD = "0010001";

    private OrderJDInfo jdInfo;
    private String deliveryId;

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();

        // Built before the try, so a JSON failure inside getParamJson leaves param_json empty
        // rather than stopping the packing.
        param_json = getParamJson();

        try {
            sb.append("360buy_param_json").append("=").append(URLEncoder.encode(param_json, "utf-8"));
            sb.append("&access_token").append("=").append(token);
            sb.append("&app_key").append("=").append(appKey);
            sb.append("&method").append("=").append(method);
            sb.append("&platform").append("=").append("android");
            // getSign needs param_json and timestamp, both set above; the signed body is the
            // Base64 text before URL encoding.
            sb.append("&sign").append("=").append(getSign());
            sb.append("&timestamp").append("=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v");
            sb.append("=");
            sb.append(getApiVersion());
        } catch (Exception e) {
            LogUtils.e("MessagePullDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    public String getSign() {
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("360buy_param_json", param_json);
        dataMap.put("access_token", token);
        dataMap.put("app_key", appKey);
        dataMap.put("method", method);
        dataMap.put("platform", "android");
        dataMap.put("timestamp", timestamp);
        dataMap.put("v", getApiVersion());

        return (String) SignUtils.sign(dataMap, pluginSecret).get("sign_key");
    }

    private String getParamJson() {
        // Returned as it is if building the JSON fails, so the request then carries an empty body.
        String str = "";
        JSONObject json = new JSONObject();
        try {
            // The sale platform code is the same fixed value for every request.
            json.put("salePlat", SALEPLAT_JD);
            // Android's JSONObject removes the key when the value is null, so a null deliveryId is
            // left out of the body.
            json.put("deliveryId", deliveryId);
            // Each field falls back to an empty string when jdInfo is null, so its key is still
            // sent.
            json.put("customerCode", jdInfo != null ? jdInfo.getCustomerCode() : "");
            json.put("orderId", jdInfo != null ? jdInfo.getOrderId() : "");
            json.put("thrORderId", jdInfo != null ? jdInfo.getThrORderId() : "");
            json.put("senderName", jdInfo != null ? jdInfo.getSenderName() : "");
            json.put("senderAddress", jdInfo != null ? jdInfo.getSenderAddress() : "");
            json.put("senderTel", jdInfo != null ? jdInfo.getSenderTel() : "");
            json.put("senderMobile", jdInfo != null ? jdInfo.getSenderMobile() : "");
            json.put("receiveName", jdInfo != null ? jdInfo.getReceiveName() : "");
            json.put("receiveAddress", jdInfo != null ? jdInfo.getReceiveAddress() : "");
            json.put("packageCount", jdInfo != null ? jdInfo.getPackageCount() : "");
            json.put("weight", jdInfo != null ? jdInfo.getWeight() : "");
            json.put("vloumn", jdInfo != null ? jdInfo.getVloumn() : "");
            json.put("receiveTel", jdInfo != null ? jdInfo.getReceiveTel() : "");
            json.put("receiveMobile", jdInfo != null ? jdInfo.getReceiveMobile() : "");

            // Collection amounts are added only for a non-empty payType that starts with 1: for
            // payType 1 or 12 both are sent, and for 0 or empty neither is.
            if (jdInfo != null) {
                String payType = jdInfo.getPayType();
                String collectionMoney = jdInfo.getCollectionMoney();
                String collectionValue = jdInfo.getCollectionValue();
                // 支付方式以"1"开头时附带代收款信息
                if (!TextUtils.isEmpty(payType) && payType.startsWith("1")) {
                    json.put("collectionMoney", collectionMoney);
                    json.put("collectionValue", collectionValue);
                }
            }

            // The JSON text is turned into bytes with getBytes(), which uses the default charset,
            // before Base64 encoding.
            str = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            LogUtils.e("OrderJDWaybillcodeSendDP", e.toString());
        }

        return str;
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            LogUtils.d("OrderJDWaybillcodeSendDP", "data=" + data.toString());
            try {
                if (data instanceof Map) {
                    JSONObject jSONObject = MapJsonConverter.toJson((Map) data);
                    try {
                        // The reply's code key fills resultCode; a missing key leaves the previous
                        // value, which is 0 at first.
                        if (jSONObject.has("code")) {
                            resultCode = jSONObject.getInt("code");
                        }
                        if (jSONObject.has("message")) {
                            // The message replaces the inherited Chinese description.
                            r_zh_desc = jSONObject.getString("message");
                        }
                        // The deliveryId echoed in the reply is kept in waybillCode.
                        if (jSONObject.has("deliveryId")) {
                            waybillCode = jSONObject.getString("deliveryId");
                        }
                    } catch (JSONException localJSONException) {
                        // A value of the wrong type is logged and stops the reads after it.
                        LogUtils.e("", localJSONException.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseDetailData(String s) {

    }


    public String getToken() {
        return token;
    }

    /**
     * getSign and packParams read these fields when they are called, so a new token does not
     * change a query that is already built.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPluginSecret() {
        return pluginSecret;
    }

    public void setPluginSecret(String pluginSecret) {
        this.pluginSecret = pluginSecret;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
