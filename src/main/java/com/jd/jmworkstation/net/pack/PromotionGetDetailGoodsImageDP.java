/*
 * Builds a signed request for the first image of one ware and turns the reply's imgUrl into a full
 * image address. The constructor copies the credentials, vender id and ware id, while the method
 * name and client fields are fixed. packParams sets the timestamp and bodyvalue, then calls
 * getSign, which signs those same values, so getSign depends on packParams running first. A reply
 * can arrive as raw text through parseDetailData or as a Map through parseResponseDetailData. Both
 * fill imageUrl for getImageUrl in the same way.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.UrlUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品图片
 */
public class PromotionGetDetailGoodsImageDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed values sent in every request. method names the remote service, name and userAgent go
     * into clientInfo, and colorId goes into the body.
     */
    private String venderId, method = "jm.ImageReadService.findFirstImage",
            name = "jingmai", userAgent = "jingmai", colorId = "0000000000";

    /**
     * Path placed between the HTTP prefix and the imgUrl value from the reply.
     */
    private static final String IMAGEURL = "img10.360buyimg.com/n4/";// 图片地址

    private long wareId;

    private String mPluginToken;// (class PluginRequestInfo) 接入方授权
    private String mPluginAppKey;// appkey
    private String mPluginSecret;

    String uuid, bodyvalue, imageUrl;

    private int type;

    public PromotionGetDetailGoodsImageDP(int requestCode,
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
        // TreeMap sorts the keys, so the signer sees the same order in which packParams writes
        // them, starting with 360buy_param_json and ending with v.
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
            LogUtils.error("PromotionGetDetailGoodsImageDP", e.toString());
        }
        return sb.toString();
    }

    private String bodyParams() {
        String bodyvalue = "";
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("name", name);
            clientInfo.put("userAgent", userAgent);
            JSONObject json = new JSONObject();
            json.put("clientInfo", clientInfo);
            json.put("colorId", colorId);
            // wareId is sent as a decimal string rather than a JSON number; for example, 1001
            // becomes "1001".
            json.put("wareId", wareId + "");
            json.put("venderId", venderId);
            // The JSON text is turned into bytes in the platform default charset; if anything
            // fails, the empty string is returned.
            bodyvalue = new String(Base64Utils.encode(json.toString().getBytes()));

        } catch (Exception ex) {
            LogUtils.debug("", ex.toString());
        }
        return bodyvalue;
    }

    @Override
    public void parseDetailData(String data) {
        LogUtils.debug("PromotionGetDetailGoodsImageDP", "result=" + data);
        // Null or empty text returns early and leaves r_code unchanged. Otherwise r_code is set to
        // 0 before parsing, so it stays 0 even if the text is not valid JSON.
        if (data == null || data.length() == 0)
            return;
        r_code = "0";
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("imgUrl")) {
                String url = jsonObject.getString("imgUrl");
                // Example: an imgUrl of a.jpg gives the HTTP prefix, then IMAGEURL, then a.jpg. A
                // missing or empty imgUrl keeps the earlier imageUrl.
                if (!TextUtils.isEmpty(url))
                    imageUrl = UrlUtils.getHttpPrefix() + IMAGEURL + url;
            }
        } catch (JSONException ex) {
            LogUtils.debug("", ex.toString());
        }
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            LogUtils.info("PromotionGetDetailGoodsImageDP", data.toString());
            // Only a Map reply is read, after conversion to a JSONObject. Unlike parseDetailData,
            // this path does not set r_code.
            if (data instanceof Map) {
                Map o = (Map) data;
                try {
                    JSONObject object = JsonUtils.toJsonObject(o);
                    if (object.has("imgUrl")) {
                        String url = object.getString("imgUrl");
                        if (!TextUtils.isEmpty(url))
                            imageUrl = UrlUtils.getHttpPrefix() + IMAGEURL + url;
                    }
                } catch (JSONException ex) {
                    LogUtils.debug("", ex.toString());
                }

            }
        }
    }

    /**
     * Null until a reply with a non-empty imgUrl has been parsed.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
