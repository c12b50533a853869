/*
 * Builds and signs a request that reads one promotion's details and keeps the reply as JSON text.
 * The remote method depends on the promotion type. The constructor copies the credentials, pin,
 * vender id, type and promotion id, then fixes the method once through judgeType. packParams must
 * run before getSign, because it sets the timestamp and bodyvalue that getSign reads, and it calls
 * getSign itself while building the query string. The reply comes in through
 * parseResponseDetailData, which fills result for getResult.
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
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取促销详情
 */
public class PromotionGetDetailDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    private String pin;
    private String venderId;
    private long promoId;
    private int type;

    /**
     * The token, app key and secret come from the PluginRequestInfo. The token and key travel in
     * the query string, while the secret is used only to compute the signature.
     */
    private String mPluginToken;// (class PluginRequestInfo) 接入方授权
    private String mPluginAppKey;// appkey
    private String mPluginSecret;

    String uuid;
    /**
     * Encoded JSON body set by packParams and reused by getSign, so the same text is both sent and
     * signed.
     */
    String bodyvalue;
    String result;

    /**
     * Remote method name, set once by judgeType; it stays null for a type that judgeType does not
     * list.
     */
    String method;

    public PromotionGetDetailDP(int requestCode,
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
        // Maps the promotion type to a read service. For example, type 10 gives
        // jm.OrderPromotionReadService.getPromotion. Any type other than 1, 4, 6 or 10 leaves
        // method null.
        switch (type) {
            case 1:// 单品促销
                method = "jm.UnitPromotionReadService.getPromotion";
                break;
            case 4:// 赠品促销
                method = "jm.GiftPromotionReadService.getPromotion";
                break;
            case 6:// 套装
                method = "jm.SuitPromotionReadService.getPromotion";
                break;
            case 10:// 订单促销
                method = "jm.OrderPromotionReadService.getPromotion";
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
        // TreeMap keeps its keys sorted, so the signer sees them in the order 360buy_param_json,
        // access_token, app_key, method, platform, timestamp, v, which is also the order
        // packParams writes them.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json", bodyvalue);
        params.put("access_token", mPluginToken);
        params.put("app_key", mPluginAppKey);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        // The signature is read from the sign_key entry of the map that PasswordHasher.sign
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
            // The body is URL-encoded here but signed raw in getSign. If bodyParams failed, the
            // body is empty and encodes to an empty value.
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            sb.append("&access_token=").append(mPluginToken);
            sb.append("&app_key=").append(mPluginAppKey);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // On any exception the error is logged and the part of the query string already built
            // is returned.
            LogUtils.error("GetPhoneCodeDP", e.toString());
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

    public String getResult() {
        return result;
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        // Only a Map reply is used: it is turned into a JSONObject, r_code is set to 0 and the
        // JSON text is kept in result. Any other reply leaves both unchanged.
        if (data != null && data instanceof Map) {
            JSONObject object = JsonUtils.toJsonObject((Map) data);
            LogUtils.debug("PromotionGetDetailDP", "result=" + object.toString());
            r_code = "0";
            result = object.toString();
        }
    }
}
