/*
 * Builds a signed, form-encoded request that asks a remote read service for the first image of one
 * ware, and turns the reply into a full image URL. The constructor copies the plugin token, app
 * key and secret, plus the vendor and ware ids. packParams then sets the shared timestamp and body
 * fields and calls getSign, which reads those same fields, so the sign is only valid when taken
 * through packParams. A reply arrives either as raw JSON text through parseDetailData or as an
 * already parsed Map through parseResponseDetailData. Both read imgUrl and prefix the fixed base,
 * and getImageUrl returns the result.
 */
package com.jd.jm.workbench.net.packet;

import android.text.TextUtils;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.data.bean.PluginRequestInfo;
import com.jd.jm.workbench.data.bean.PromotionClientInfo;
import com.jd.jm.workbench.data.bean.PromotionQuery;
import com.jd.push.BytesCodec;
import com.jd.push.EmptyViewFactory;
import com.jd.push.JsonConverter;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品图片
 */

public class PromotionGetDetailGoodsImageDP extends DataPackage {

    /**
     * Base prefix for every image name in the reply, since the reply carries only the path part.
     */
    private final static String IMAGEURL = "https://img10.360buyimg.com/n4/";

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until a reply carries a non-empty imgUrl. A later reply with an empty or missing
     * imgUrl leaves the earlier URL in place.
     */
    String imageUrl;
    /**
     * Replaced with a fresh random value on every packParams call.
     */
    String uuid;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;

    /**
     * Service method name. It goes into both the signed map and the query string, so the two
     * always carry the same value.
     */
    private String method = "jm.ImageReadService.findFirstImage";
    private String name = "jingmai";
    private String userAgent = "jingmai";
    /**
     * Sent unchanged as colorId in every request body.
     */
    private String colorId = "0000000000";
    private long wareId;
    private String venderId;
    private int type;
    /**
     * Encoded body from the last packParams call. getSign signs this exact string, so it must be
     * set before a sign is taken.
     */
    String bodyvalue;

    public PromotionGetDetailGoodsImageDP(int taskId, PluginRequestInfo pluginInfo,
            PromotionClientInfo clientInfo, PromotionQuery query) {
        super(taskId);
        mPluginToken = pluginInfo.getToken();
        mPluginAppKey = pluginInfo.getAppKey();
        mPluginSecret = pluginInfo.getSecret();
        venderId = query.getVenderId();
        wareId = query.getWareId();
    }

    @Override
    public void parseDetailData(String result) {
        AppLog.debug("PromotionGetDetailGoodsImageDP", "result="+result);

        // A null or empty reply returns before r_code is touched, so the code keeps whatever value
        // it had.
        if (result == null || result.length() == 0) {
            return;
        }

        // r_code is set to "0" before parsing. Malformed JSON that throws below still leaves the
        // code at "0", with imageUrl unchanged.
        r_code = "0";
        try {
            JSONObject json = new JSONObject(result);

            if(json.has("imgUrl")){
                String imageName = json.getString("imgUrl");
                if(!TextUtils.isEmpty(imageName)){
                    // For example, an imgUrl of "a/b.jpg" yields IMAGEURL followed directly by
                    // "a/b.jpg", with no separator added.
                    imageUrl = IMAGEURL + imageName;
                }
            }

        } catch (JSONException e) {
            AppLog.debug("", e.toString());
        }
    }

    @Override
    protected void parseResponseDetailData(Object result) {
        if (result == null) {
            return;
        }
        AppLog.info("PromotionGetDetailGoodsImageDP", result.toString());

        // Only a Map result is read, and any other type is ignored after logging. Unlike
        // parseDetailData, this path never sets r_code.
        if (result instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) result;
            try {
                // Converting the map to a JSONObject lets this path use the same imgUrl lookup as
                // the text path.
                JSONObject json = JsonConverter.toJson(map);
                if (json.has("imgUrl")) {
                    String imageName = json.getString("imgUrl");
                    if (!TextUtils.isEmpty(imageName)) {
                        imageUrl = IMAGEURL + imageName;
                    }
                }

            } catch (JSONException e) {
                AppLog.debug("", e.toString());
            }
        }
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getSign() {
        // TreeMap keeps its keys in ascending string order, so the pairs reach SignUtil in the
        // same alphabetical order that packParams uses for the query string.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", mPluginToken);
        map.put("app_key", mPluginAppKey);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", getApiVersion());
        // Of the map SignUtil.sign returns, only the sign_key entry is used.
        return (String) SignUtil.sign(map, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // The timestamp is refreshed on each call and kept in the shared field, so the signature
        // computed below and the timestamp sent in the query match.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.randomUuid();
        try {
            // The body must be stored in the field before getSign runs further down, because
            // getSign reads it from there.
            bodyvalue = bodyParams();

            // Only the body and the timestamp are URL-encoded; token, app key and method are
            // appended as they are. The signature is computed over the unencoded values.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).
                    append("&access_token=").append(mPluginToken).
                    append("&app_key=").append(mPluginAppKey).
                    append("&method=").append(method).
                    append("&platform=").append("android").
                    append("&sign=").append(getSign()).
                    append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8")).
                    append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // Any exception stops the appending, so the returned string holds only the pairs added
            // before it, and may be empty.
            AppLog.error("PromotionGetDetailGoodsImageDP", e.toString());
        }
        return params.toString();
    }

    /**
     * Builds the body JSON from clientInfo, colorId, wareId and venderId and passes its bytes, in
     * the platform default charset, through BytesCodec.encode. Any failure returns an empty
     * string, which is then signed and sent.
     */
    private String bodyParams() {
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("name", name);
            clientInfo.put("userAgent", userAgent);

            JSONObject bodyvalue = new JSONObject();
            bodyvalue.put("clientInfo", clientInfo);
            bodyvalue.put("colorId", colorId);
            // wareId is sent as a string, so 12345 becomes "12345".
            bodyvalue.put("wareId", wareId + "");
            bodyvalue.put("venderId", venderId);

            String mBodyValue = new String(BytesCodec.encode(bodyvalue.toString().getBytes()));
            return mBodyValue;
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }
}
