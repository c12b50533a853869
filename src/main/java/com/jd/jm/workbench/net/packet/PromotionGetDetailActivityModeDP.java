/*
 * Builds a signed request for a promotion's activity mode. The constructor chooses one of four
 * gateway methods from the promotion type. Credentials, pin and query values are copied into
 * fields at construction, and packParams then builds the body and timestamp that getSign reads.
 * With API version "5.0", a successful response whose payload is a Map is turned into JSON text by
 * parseResponseDetailData and exposed through getResult.
 */
package com.jd.jm.workbench.net.packet;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.data.bean.PluginRequestInfo;
import com.jd.jm.workbench.data.bean.PromotionClientInfo;
import com.jd.jm.workbench.data.bean.PromotionQuery;
import com.jd.push.ParamEncoder;
import com.jd.push.MapJsonConverter;
import com.jd.push.NetUtils2;
import com.jd.push.EmptyViewFactory;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionGetDetailActivityModeDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    String method;
    String uuid;
    /**
     * JSON text of the last successful map payload; null until one arrives.
     */
    String  result;
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    private String pin;
    private String venderId;
    private int type;
    private long promoId;
    String bodyvalue;

    /**
     * All three arguments are dereferenced at once, so a null argument throws
     * NullPointerException. Values are copied, so later changes to the beans are not seen.
     */
    public PromotionGetDetailActivityModeDP(int requestID, PluginRequestInfo pluginRequestInfo, PromotionClientInfo promotionClientInfo, PromotionQuery promotionQuery) {
        super(requestID);

        mPluginToken = pluginRequestInfo.getAccessToken();
        mPluginAppKey = pluginRequestInfo.getAppKey();
        mPluginSecret =  pluginRequestInfo.getSecret();
        pin = promotionClientInfo.getPin();
        venderId = promotionQuery.getVenderId();
        type = promotionQuery.getType();
        promoId = promotionQuery.getPromoId();

        // The method must be chosen here, before packParams appends and signs it.
        judgeType();
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * Types 1, 4, 6 and 10 select the unit, gift, suit and order read services. Any other type
     * leaves method null.
     */
    private void judgeType() {
        switch (type) {
            case 1://单品
                method = "jm.UnitPromotionReadService.getActivityMode";
                break;
            case 4://赠品
                method = "jm.GiftPromotionReadService.getActivityMode";
                break;
            case 6:
                method = "jm.SuitPromotionReadService.getActivityMode";
                break;
            case 10:
                method = "jm.OrderPromotionReadService.getActivityMode";
                break;
        }
    }

    @Override
    public void parseDetailData(String data){
        return;
    }


    @Override
    public String getSign() {
        // Same sorted parameter set that packParams sends, but signed with the unencoded body and
        // timestamp.
        Map<String, String> params = new TreeMap();
        params.put("360buy_param_json", bodyvalue);
        params.put("access_token", mPluginToken);
        params.put("app_key", mPluginAppKey);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());

        return (String)SignUtil.sign(params, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        // getSign depends on these values, so the signature only matches a request built by this
        // call.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.generateUuid();

        // Errors are logged under this class's tag and a possibly partial string is returned.
        try {
            bodyvalue = bodyParams();
            buffer.append("360buy_param_json=");
            buffer.append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            buffer.append("&access_token=");
            buffer.append(mPluginToken);
            buffer.append("&app_key=");
            buffer.append(mPluginAppKey);
            buffer.append("&method=");
            buffer.append(method);
            buffer.append("&platform=");
            buffer.append("android");
            buffer.append("&sign=");
            buffer.append(getSign());
            buffer.append("&timestamp=");
            buffer.append(URLEncoder.encode(timestamp, "utf-8"));
            buffer.append("&v=");
            buffer.append(getApiVersion());
        } catch (Exception e) {
            AppLog.error("PromotionGetDetailActivityModeDP", e.toString());
        }
        return buffer.toString();
    }

    /**
     * Wraps pin, IP and port in "clientInfo" and always adds venderId and promoId. The encoded
     * text is returned, or "" on failure.
     */
    private String bodyParams(){
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("appName","jm-workstation");
            clientInfo.put("pin", pin);
            clientInfo.put("ip", NetUtils2.getIpAddress());
            clientInfo.put("port",NetUtils2.getPort());
            JSONObject top = new JSONObject();
            top.put("clientInfo",clientInfo);
            top.put("venderId",venderId);
            top.put("promoId",promoId);
            return new String(ParamEncoder.encode(top.toString().getBytes()));
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }

    @Override
    protected void parseResponseDetailData(Object jsonObject) {
        // Only Map payloads, of which fastjson's JSONObject is one, are converted; anything else
        // is logged and ignored. On conversion, r_code is set to "0" again.
        if(jsonObject == null){
            return ;
        }
        AppLog.info("PromotionGetDetailActivityModeDP", jsonObject.toString());
        if(jsonObject instanceof Map){
            JSONObject object = MapJsonConverter.toJson((Map)jsonObject);
            result = object.toString();
            r_code = "0";
        }
    }

    /**
     * Returns null unless a map payload was parsed.
     */
    public String getResult() {
        return result;
    }

}
