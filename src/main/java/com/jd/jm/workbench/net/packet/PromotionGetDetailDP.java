/*
 * Fetches a promotion's details with a signed gateway request. The constructor chooses one of four
 * getPromotion methods from the promotion type and copies credentials, pin, vender ID and promo ID
 * from the given beans. packParams builds the encoded JSON body and a fresh timestamp, then calls
 * getSign, which signs the same parameters in sorted key order with the plugin secret. Responses
 * use the versioned parser because the API version is "5.0". A Map payload on success becomes JSON
 * text available from getResult.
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

/**
 * 功能：获取促销详情
 *
 */

public class PromotionGetDetailDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    String method;
    String uuid;
    /**
     * JSON text of the last parsed detail payload; stays null if the payload was not a Map.
     */
    String  result;
    private String pin;
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    private String venderId;
    private int type;
    private long promoId;
    String bodyvalue;

    /**
     * Each argument is dereferenced immediately, so none may be null. Values are copied, so later
     * changes to the beans are ignored.
     */
    public PromotionGetDetailDP(int requestID,PluginRequestInfo pluginRequestInfo, PromotionClientInfo promotionClientInfo, PromotionQuery promotionQuery) {
        super(requestID);

        mPluginToken = pluginRequestInfo.getAccessToken();
        mPluginAppKey = pluginRequestInfo.getAppKey();
        mPluginSecret =  pluginRequestInfo.getSecret();
        pin = promotionClientInfo.getPin();
        venderId = promotionQuery.getVenderId();
        type = promotionQuery.getType();
        promoId = promotionQuery.getPromoId();

        // Runs at construction so method is fixed before any request is built or signed.
        judgeType();
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * Type 1 maps to the unit service, 4 to gift, 6 to suit and 10 to order. Any other type leaves
     * method null.
     */
    private void judgeType() {
        switch (type) {
            case 1://单品
                method = "jm.UnitPromotionReadService.getPromotion";
                break;
            case 4://赠品
                method = "jm.GiftPromotionReadService.getPromotion";
                break;
            case 6:
                method = "jm.SuitPromotionReadService.getPromotion";
                break;
            case 10:
                method = "jm.OrderPromotionReadService.getPromotion";
                break;
        }
    }

    @Override
    public void parseDetailData(String data){
        return;
    }


    @Override
    public String getSign() {
        // Sorted key order is used for signing, which is also the order of the appended query; the
        // raw body and timestamp are signed before encoding.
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
        // Refreshed on every call, so the body, timestamp and signature all belong to the same
        // build.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.generateUuid();

        // Any exception is logged and whatever was appended so far is returned.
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
            AppLog.error("GetPhoneCodeDP", e.toString());
        }
        return buffer.toString();
    }

    /**
     * The body holds a "clientInfo" object with pin, IP and port, plus venderId and promoId. It is
     * run through ParamEncoder, and any failure yields "".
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
        // A null payload leaves result untouched.
        if(jsonObject == null){
            return ;
        }
        // Only Map payloads are converted; r_code is set to "0" and result holds the JSON text.
        if(jsonObject instanceof Map){
            JSONObject object = MapJsonConverter.toJson((Map)jsonObject);
            AppLog.debug("PromotionGetDetailDP", "result=" + object.toString());
            r_code = "0";
            result = object.toString();
        }
    }

    /**
     * Null until a successful map payload has been parsed.
     */
    public String getResult() {
        return result;
    }

}
