/*
 * Builds a signed request for the property list of one promotion and keeps the reply list as JSON
 * array text. The remote service is picked from the promotion type. The constructor copies the
 * credentials, pin, vender id, type and promotion id, then calls judgeType to fix the method.
 * packParams sets the timestamp and bodyvalue before calling getSign, which signs those same
 * values. parseResponseDetailData fills result for getResult.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkInfo;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取促销的属性列表
 */
public class PromotionGetDetailPropListDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    private String pin;
    private String venderId;
    private long promoId;
    private int type;

    private String mPluginToken;// (class PluginRequestInfo) 接入方授权
    private String mPluginAppKey;// appkey
    private String mPluginSecret;

    String uuid, bodyvalue;

    /**
     * Set once by judgeType; stays null for a type that judgeType does not list.
     */
    String method;
    String result;

    public PromotionGetDetailPropListDP(int requestCode,
                                        PluginRequestInfo pluginRequestInfo,
                                        PromotionClientInfo mClientInfo,
                                        PromotionQuery mPromotionQuery) {
        super(requestCode);
        this.mPluginToken = pluginRequestInfo.getToken();
        this.mPluginAppKey = pluginRequestInfo.getAppKey();
        this.mPluginSecret = pluginRequestInfo.getSecret();
        this.pin = mClientInfo.getPin();
        this.venderId = mPromotionQuery.getVenderId();
        this.type = mPromotionQuery.getType();
        this.promoId = mPromotionQuery.getPromoId();
        judgeType();

    }

    private void judgeType() {
        // Maps the promotion type to a property-list service. For example, type 6 gives
        // jm.SuitPromotionReadService.getPropList. Any type other than 1, 4, 6 or 10 leaves method
        // null.
        switch (type) {
            case 1:// 单品促销
                method = "jm.UnitPromotionReadService.getPropList";
                break;
            case 4:// 赠品促销
                method = "jm.GiftPromotionReadService.getPropList";
                break;
            case 6:// 套装
                method = "jm.SuitPromotionReadService.getPropList";
                break;
            case 10:// 订单促销
                method = "jm.OrderPromotionReadService.getPropList";
                break;
            default:
                break;
        }
    }


    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String getSign() {
        // TreeMap sorts the keys, so the signer sees them in the same order in which packParams
        // writes them.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json", bodyvalue);
        params.put("access_token", mPluginToken);
        params.put("app_key", mPluginAppKey);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        // The signature is taken from the sign_key entry of the map that PasswordHasher.sign
        // returns.
        return (String) PasswordHasher.sign(params, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        // Assigned to the inherited timestamp field, which getSign reads and the query below sends
        // URL-encoded.
        timestamp = getTimestamp();
        uuid = ViewUtils.generateUuid();
        try {
            bodyvalue = bodyParams();
            // The body is URL-encoded here but signed raw. If bodyParams failed, the body is
            // empty.
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            sb.append("&access_token=").append(mPluginToken);
            sb.append("&app_key=").append(mPluginAppKey);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // On any exception the error is logged and the partly built query string is returned.
            LogUtils.error("PromotionGetDetailPropListDP", e.toString());
        }
        return sb.toString();
    }

    private String bodyParams() {
        String bodyvalue = "";
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("appName", "jm-workstation");
            clientInfo.put("pin", pin);
            clientInfo.put("ip", NetworkInfo.getIpAddress());
            clientInfo.put("port", NetworkInfo.getPort());
            JSONObject json = new JSONObject();
            json.put("clientInfo", clientInfo);
            json.put("venderId", venderId);
            json.put("promoId", promoId);
            // The JSON text is turned into bytes in the platform default charset before encoding.
            bodyvalue = new String(Base64Utils.encode(json.toString().getBytes()));
        } catch (Exception ex) {
            // If building the JSON fails, the empty string is returned as the body.
            LogUtils.debug("", ex.toString());
        }
        return bodyvalue;
    }

    @Override
    public void parseDetailData(String data) {

    }

    /**
     * Null until a List reply has been parsed.
     */
    public String getResult() {
        return result;
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        // Only a List reply is read. result is the JSON array text, or empty text when
        // JsonUtils.toJsonArray returns null. r_code is then set to 0, while any other reply
        // leaves both unchanged.
        if (data != null && data instanceof List) {
            List list = (List) data;
            JSONArray array = JsonUtils.toJsonArray(list);
            if (array != null)
                result = array.toString();
            else
                result = "";
            r_code = "0";
        }
    }

}
