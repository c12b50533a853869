/*
 * Builds a signed request that fetches one ware by id and keeps the itemNum value from the reply.
 * The constructor copies the credentials, vender id and ware id, and the method name is fixed.
 * packParams sets the timestamp and bodyvalue, then calls getSign, which signs those same values,
 * so the signature matches the sent query only when packParams drives it. Only
 * parseResponseDetailData reads the reply; parseDetailData does nothing.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品信息
 */
public class PromotionGetDetailGoodsNumberDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    /**
     * method names the remote service, and name is sent as clientInfo.name.
     */
    private String venderId, method = "jm.WareReadService.findWareById",
            name = "jm-workstation";

    private long wareId;

    private String mPluginToken;// (class PluginRequestInfo) 接入方授权
    private String mPluginAppKey;// appkey
    private String mPluginSecret;

    String uuid, bodyvalue, itemNum;


    public PromotionGetDetailGoodsNumberDP(int requestCode,
                                           PluginRequestInfo pluginRequestInfo,
                                           PromotionClientInfo mClientInfo,
                                           PromotionQuery mPromotionQuery) {
        super(requestCode);
        this.mPluginToken = pluginRequestInfo.getToken();
        this.mPluginAppKey = pluginRequestInfo.getAppKey();
        this.mPluginSecret = pluginRequestInfo.getSecret();
        this.venderId = mPromotionQuery.getVenderId();
        this.wareId = mPromotionQuery.getWareId();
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
            LogUtils.error("PromotionGetDetailGoodsNumberDP", e.toString());
        }
        return sb.toString();
    }

    private String bodyParams() {
        String bodyvalue = "";
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("name", name);
            clientInfo.put("ip", "123456789");
            // clientInfo gets a uuid from its own generateUuid call, separate from the value
            // stored in the uuid field.
            clientInfo.put("uuid", ViewUtils.generateUuid());
            JSONObject json = new JSONObject();
            json.put("clientInfo", clientInfo);
            json.put("venderId", venderId);
            // wareId is sent as a decimal string, for example "1001" rather than the number 1001.
            json.put("wareId", wareId + "");
            bodyvalue = new String(Base64Utils.encode(json.toString().getBytes()));


        } catch (Exception ex) {
            // If building or encoding the JSON fails, the empty string is returned as the body.
            LogUtils.debug("", ex.toString());
        }
        return bodyvalue;
    }

    @Override
    public void parseDetailData(String data) {
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            LogUtils.info("PromotionGetDetailGoodsNumberDP", data.toString());
            // Only a Map reply is read. A non-empty itemNum string replaces itemNum, while a
            // missing or empty one keeps the earlier value. r_code is not set on this path.
            if (data instanceof Map) {
                Map o = (Map) data;
                try {
                    JSONObject object = JsonUtils.toJsonObject(o);
                    if (object.has("itemNum")) {
                        String item = object.getString("itemNum");
                        if (!TextUtils.isEmpty(item))
                            itemNum = item;
                    }
                } catch (JSONException ex) {
                    LogUtils.debug("", ex.toString());
                }

            }
        }
    }


    /**
     * Null until a reply with a non-empty itemNum has been parsed.
     */
    public String getItemNum() {
        return itemNum;
    }
}
