/*
 * Builds and signs a form-encoded request for an order detail call and keeps the order data that
 * comes back. packParams first fixes the timestamp and assistant id, puts the order fields into a
 * JSON body, and Base64-encodes it into bodyvalue. It then calls getSign, which reads bodyvalue
 * and timestamp, so both must be set before the sign is taken. The constructor sets the
 * credentials and mode, while the order id and account type come from setters that must run before
 * packParams. The reply arrives either as a Map, which is turned back into JSON text, or as a raw
 * string, and getOrderInfo returns whichever was stored last.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class OrderInfoDP extends DataPackage {

    /**
     * Sent both as the method query value and inside the signed map, so the two always match.
     */
    private static final String method = "jd.pop.trade.detail";
    private static final long serialVersionUID = 1L;
    /**
     * 口令
     */
    private String mPluginToken;
    /**
     * appkey
     */
    private String mPluginAppKey;
    /**
     * 应用密钥
     */
    private String mPluginSecret;
    /**
     * 协助人ID
     */
    private String mAssistantId;
    /**
     * 模式
     */
    private String mMode;
    /**
     * 订单信息
     */
    private String mOrderInfo;
    /**
     * 订单号
     */
    private String mOrderId;
    /**
     * 账号类型
     */
    private String mAccountType;

    /**
     * 业务数据
     */
    private String bodyvalue;

    /**
     * The int argument goes to the superclass; the method name used in requests is the string
     * constant above.
     */
    public OrderInfoDP(int method, String pToken, String appKey, String secret, String mode) {
        super(method);
        mPluginToken = pToken;
        mPluginAppKey = appKey;
        mPluginSecret = secret;
        mMode = mode;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public String getAccountType() {
        return mAccountType;
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        // Stored in the inherited field because getSign reads it later; taking it once keeps the
        // signed and sent timestamps equal.
        timestamp = getTimestamp();
        // Read fresh on every call, so a packet packed twice can carry a different assistant id.
        mAssistantId = AccountUtils.getAssistantId();
        try {
            sb.append("{\"platform\":\"").append("android");
            sb.append("\",\"mode\":\"").append(mMode);
            // If setOrderId was never called, StringBuffer appends the text null here, giving
            // "orderId":"null".
            sb.append("\",\"orderId\":\"").append(mOrderId);
            sb.append("\",\"accountType\":\"").append(mAccountType);
            sb.append("\",\"assistantId\":\"").append(mAssistantId);
            sb.append("\",\"show\":\"").append(0);
            // Example result:
            // {"platform":"android","mode":"M","orderId":"123","accountType":"A","assistantId":"X","show":"0"},
            // with every value written inside quotes.
            sb.append("\"}");

            bodyvalue = sb.toString();
            // Like the other order packages, this Base64 body is URL-encoded when appended.
            // Base64 text may contain + / =, which must not travel as they are.
            bodyvalue = new String(Base64Codec.encode(bodyvalue.toString().getBytes()));

            // From here the buffer holds the query; if an exception is thrown below, it is logged
            // and only the part built so far is returned.
            sb = new StringBuffer();
            sb.append("360buy_param_json").append("=").append(URLEncoder.encode(bodyvalue, "utf-8"));
            sb.append("&access_token").append("=").append(mPluginToken);
            sb.append("&app_key").append("=").append(mPluginAppKey);
            sb.append("&method").append("=").append(method);
            sb.append("&platform").append("=").append("android");
            // getSign must run after bodyvalue and timestamp are set above; it signs the Base64
            // body and the raw timestamp, while the query carries their URL-encoded forms.
            sb.append("&sign").append("=").append(getSign());
            sb.append("&timestamp").append("=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v").append("=").append(getApiVersion());
        } catch (Exception localException) {
            LogUtils.e("OrderInfoDP", localException.toString());
        }
        return sb.toString();
    }

    @Override
    public void parseDetailData(String paramString) {
    }

    @Override
    public String getSign() {
        // TreeMap keeps the keys in sorted order, so SignUtils sees the parameters in one fixed
        // order on every call.
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("360buy_param_json", bodyvalue);
        dataMap.put("access_token", mPluginToken);
        dataMap.put("app_key", mPluginAppKey);
        dataMap.put("method", method);
        dataMap.put("platform", "android");
        dataMap.put("timestamp", timestamp);
        dataMap.put("v", getApiVersion());

        // The sign is read from the sign_key entry of the map that SignUtils returns, keyed with
        // the plugin secret.
        return (String) SignUtils.sign(dataMap, mPluginSecret).get("sign_key");
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data == null) {
            return;
        }
        LogUtils.d("OrderInfoDP", "data=" + data.toString());
        // Data that is not a Map is ignored and leaves mOrderInfo as it was.
        if(data instanceof Map){
            Map orderInfo = (Map) data;
            // An empty map means no order was found, so only the Chinese description (invalid
            // order number) is set and mOrderInfo is left untouched.
            if (orderInfo.size() == 0) {
                setR_zh_desc("无效的订单号");
            } else {
                mOrderInfo = MapJsonConverter.toJson(orderInfo).toString();
            }
        }
    }

    @Override
    protected void parseResponseDetailData(String paramString) {
        // The string form is stored as it is, with no parsing.
        this.mOrderInfo = paramString;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * 获取订单信息
     */
    public String getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * 获取订单号
     */
    public String getOrderId() {
        return mOrderId;
    }

    /**
     * 设置订单号
     *
     * @param orderId 订单号
     */
    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }
}
