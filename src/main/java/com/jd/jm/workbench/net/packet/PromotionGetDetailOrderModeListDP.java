/*
 * Fetches the list of order promotion modes for one promotion and keeps it as JSON array text. The
 * constructor copies the plugin credentials, the client pin and the vendor, type and promotion
 * ids. packParams sets the timestamp and encoded body fields and then calls getSign, which signs
 * those fields with the secret. A List reply is converted to a JSONArray, stored as text and
 * marked with r_code "0", and getResult hands it out.
 */
package com.jd.jm.workbench.net.packet;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.data.bean.PluginRequestInfo;
import com.jd.jm.workbench.data.bean.PromotionClientInfo;
import com.jd.jm.workbench.data.bean.PromotionQuery;
import com.jd.push.BytesCodec;
import com.jd.push.EmptyViewFactory;
import com.jd.push.JsonConverter;
import com.jd.push.NetUtils2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单优惠列表
 */
public class PromotionGetDetailOrderModeListDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * JSON array text of the last List reply, or "" when conversion returned null. It is null
     * before any reply arrives.
     */
    String result;
    String uuid;

    /**
     * Fixed method name, used in both the signed map and the query string.
     */
    String method = "jm.OrderPromotionReadService.getOrderModeList";

    private String pin;
    private String venderId;
    private int type;
    private long promoId;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    /**
     * Encoded body from the last packParams call, signed as it stands by getSign.
     */
    String bodyvalue;

    public PromotionGetDetailOrderModeListDP(int taskId, PluginRequestInfo pluginInfo, PromotionClientInfo clientInfo,
            PromotionQuery query) {
        super(taskId);
        mPluginToken = pluginInfo.getToken();
        mPluginAppKey = pluginInfo.getAppKey();
        mPluginSecret = pluginInfo.getSecret();
        pin = clientInfo.getPin();
        venderId = query.getVenderId();
        type = query.getType();
        promoId = query.getPromoId();

    }

    @Override
    public void parseDetailData(String result) {

    }

    @Override
    protected void parseResponseDetailData(Object result) {
        if (result == null) {
            return;
        }
        AppLog.info("PromotionGetDetailOrderModeListDP", result.toString());

        // Only a List reply is stored. r_code becomes "0" whether or not conversion succeeds, so a
        // null conversion yields an empty result that still carries code "0".
        if (result instanceof List) {
            List<Map<String, Object>> lst = (List<Map<String, Object>>) result;
            JSONArray json = JsonConverter.toJsonArray(lst);

            r_code = "0";
            if (json != null) {
                this.result = json.toString();
            } else {
                this.result = "";
            }
        }
    }

    public String getResult() {
        return result;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String getSign() {
        // TreeMap orders the keys alphabetically, which is the same order packParams uses for the
        // query string.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", mPluginToken);
        map.put("app_key", mPluginAppKey);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", getApiVersion());
        // Only the sign_key entry of the map returned by SignUtil.sign is used.
        return (String) SignUtil.sign(map, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // The timestamp is stored so that getSign, called below, signs the same value that is
        // sent.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.randomUuid();
        try {
            // Must be set before getSign runs, since the signature covers this field.
            bodyvalue = bodyParams();

            // Only the body and the timestamp are URL-encoded; the token, app key and method go in
            // as they are.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).
                    append("&access_token=").append(mPluginToken).
                    append("&app_key=").append(mPluginAppKey).
                    append("&method=").append(method).
                    append("&platform=").append("android").
                    append("&sign=").append(getSign()).
                    append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8")).
                    append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // On any exception, the pairs appended so far are returned, possibly none.
            AppLog.error("PromotionGetDetailOrderModeListDP", e.toString());
        }
        return params.toString();
    }

    /**
     * clientInfo carries the app name, the pin and the device ip and port from NetUtils2. The body
     * adds venderId and promoId, and its bytes, in the platform default charset, go through
     * BytesCodec.encode. A failure returns "", which is still signed and sent.
     */
    private String bodyParams() {
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("appName", "jm-workstation");
            clientInfo.put("pin", pin);
            clientInfo.put("ip", NetUtils2.getIp());
            clientInfo.put("port", NetUtils2.getPort());

            JSONObject bodyvalue = new JSONObject();
            bodyvalue.put("clientInfo", clientInfo);
            bodyvalue.put("venderId", venderId);
            // promoId is put as a long, so it appears as a JSON number: 987 stays 987, not "987".
            bodyvalue.put("promoId", promoId);

            String mBodyValue = new String(BytesCodec.encode(bodyvalue.toString().getBytes()));
            return mBodyValue;
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }
}
