/*
 * Fetches the property settings of one promotion from a read service chosen by promotion type, and
 * keeps the reply as JSON array text. The constructor stores the credentials, pin, vendor, type
 * and promotion ids, and then judgeType picks the method name. The method name must be set before
 * packParams, because it enters both the signed map and the query string. packParams stamps the
 * timestamp and encoded body, and getSign signs them. A List reply becomes a JSON array string
 * that getResult returns.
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
 * 属性设置列表
 */

public class PromotionGetDetailPropListDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * Set by judgeType in the constructor from the promotion type.
     */
    String method;
    /**
     * JSON array text of the last List reply, or "" when conversion gave null.
     */
    String result;
    String uuid;

    private String pin;
    private String venderId;
    private int type;
    private long promoId;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    /**
     * Encoded body from the last packParams call, which getSign reads.
     */
    String bodyvalue;

    public PromotionGetDetailPropListDP(int taskId, PluginRequestInfo pluginInfo,
            PromotionClientInfo clientInfo, PromotionQuery query) {
        super(taskId);
        mPluginToken = pluginInfo.getToken();
        mPluginAppKey = pluginInfo.getAppKey();
        mPluginSecret = pluginInfo.getSecret();
        pin = clientInfo.getPin();
        venderId = query.getVenderId();
        type = query.getType();
        promoId = query.getPromoId();

        // Must run after type is assigned above, since it switches on that value.
        judgeType();
    }

    // Picks the service method for the promotion type
    private void judgeType() {
        // Only types 1, 4, 6 and 10 are mapped. For example, type 6 selects the
        // SuitPromotionReadService getPropList method.
        switch (type) {
            case 1:
                method = "jm.UnitPromotionReadService.getPropList";
                break;
            case 6:
                method = "jm.SuitPromotionReadService.getPropList";
                break;
            case 4:
                method = "jm.GiftPromotionReadService.getPropList";
                break;
            case 10:
                method = "jm.OrderPromotionReadService.getPropList";
                break;
            // Any other type leaves method unassigned, and the request is still built with it.
            default:
                break;
        }
    }

    @Override
    public void parseDetailData(String result) {
    }

    @Override
    protected void parseResponseDetailData(Object result) {
        if (result == null) {
            return;
        }

        // Only a List reply is handled. r_code becomes "0" after result is set, even when
        // conversion returned null and result is "".
        if (result instanceof List) {
            List<Map<String, Object>> lst = (List<Map<String, Object>>) result;
            JSONArray json = JsonConverter.toJsonArray(lst);

            if (json != null) {
                this.result = json.toString();
            }else{
                this.result = "";
            }

            r_code = "0";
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
        // Sorted TreeMap keys match the alphabetical order of the pairs in the query string.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", mPluginToken);
        map.put("app_key", mPluginAppKey);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", getApiVersion());
        return (String) SignUtil.sign(map, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // The stored timestamp is what getSign signs, so the signed and sent values agree.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.randomUuid();
        try {
            // Must be set before getSign, which signs this field.
            bodyvalue = bodyParams();

            // Only the body and the timestamp are URL-encoded. The method string depends on type,
            // as chosen in the constructor.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).
                    append("&access_token=").append(mPluginToken).
                    append("&app_key=").append(mPluginAppKey).
                    append("&method=").append(method).
                    append("&platform=").append("android").
                    append("&sign=").append(getSign()).
                    append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8")).
                    append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // Any exception ends appending early, so the string holds only the earlier pairs.
            AppLog.error("PromotionGetDetailPropListDP", e.toString());
        }
        return params.toString();
    }

    /**
     * clientInfo holds the app name, the pin and NetUtils2's ip and port. The body adds venderId
     * and promoId, and its bytes, in the platform default charset, are encoded by BytesCodec. A
     * failure returns "", which is still signed and sent.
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
            // promoId goes in as a JSON number, not a string.
            bodyvalue.put("promoId", promoId);

            String mBodyValue = new String(BytesCodec.encode(bodyvalue.toString().getBytes()));
            return mBodyValue;
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }
}
