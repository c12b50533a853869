/*
 * Requests one ware's record by ware id from a remote read service and keeps only its item number.
 * The constructor copies the plugin credentials and the vendor and ware ids. packParams stamps the
 * timestamp and encoded body into fields and then calls getSign, which signs those same fields
 * with the secret. Only the parsed-Map reply path does anything: parseResponseDetailData copies a
 * non-empty itemNum, which getItemNum returns.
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
 * 商品编码
 */

public class PromotionGetDetailGoodsNumberDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * Null until a parsed reply carries a non-empty itemNum. An empty or missing value keeps the
     * earlier one.
     */
    String itemNum;
    /**
     * Replaced with a fresh random value on every packParams call.
     */
    String uuid;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;

    /**
     * Service method name. It appears in both the signed map and the query string.
     */
    private String method = "jm.WareReadService.findWareById";
    private String name = "jm-workstation";

    private long wareId;
    private String venderId;
    /**
     * Encoded body from the last packParams call, which getSign signs as it stands.
     */
    String bodyvalue;

    public PromotionGetDetailGoodsNumberDP(int taskId, PluginRequestInfo pluginInfo,
            PromotionClientInfo clientInfo, PromotionQuery query) {
        super(taskId);
        mPluginToken = pluginInfo.getToken();
        mPluginAppKey = pluginInfo.getAppKey();
        mPluginSecret = pluginInfo.getSecret();
        venderId = query.getVenderId();
        wareId = query.getWareId();
    }

    /**
     * Raw text replies are ignored; itemNum is filled only through parseResponseDetailData.
     */
    @Override
    public void parseDetailData(String result) {
    }

    @Override
    protected void parseResponseDetailData(Object result) {
        if (result == null) {
            return;
        }
        AppLog.info("PromotionGetDetailGoodsNumberDP", result.toString());

        // Only a Map is read. r_code is never set on this path, neither on success nor after a
        // JSONException.
        if (result instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) result;
            try {
                JSONObject json = JsonConverter.toJson(map);
                if (json.has("itemNum")) {
                    String item = json.getString("itemNum");
                    if (!TextUtils.isEmpty(item)) {
                        itemNum = item;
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

    public String getItemNum() {
        return itemNum;
    }

    @Override
    public String getSign() {
        // TreeMap sorts the keys, so the pairs are signed in the same alphabetical order that
        // packParams appends them.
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
        // A fresh timestamp per call keeps the signed value and the sent value the same.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.randomUuid();
        try {
            // Must run before getSign further down, which reads bodyvalue from the field.
            bodyvalue = bodyParams();

            // The eight pairs follow the TreeMap key order, with sign slotted between platform and
            // timestamp. Only the body and the timestamp are URL-encoded.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).
                    append("&access_token=").append(mPluginToken).
                    append("&app_key=").append(mPluginAppKey).
                    append("&method=").append(method).
                    append("&platform=").append("android").
                    append("&sign=").append(getSign()).
                    append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8")).
                    append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // On any exception, only the pairs appended so far are returned.
            AppLog.error("PromotionGetDetailGoodsNumberDP", e.toString());
        }
        return params.toString();
    }

    /**
     * Builds clientInfo and the body JSON, then passes the bytes, in the platform default charset,
     * through BytesCodec.encode. On failure it returns an empty string, which is still signed and
     * sent.
     */
    private String bodyParams() {
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("name", name);
            clientInfo.put("ip", "123456789");
            // This uuid is generated anew here and is separate from the one packParams stores in
            // the uuid field.
            clientInfo.put("uuid", EmptyViewFactory.randomUuid());

            JSONObject bodyvalue = new JSONObject();
            bodyvalue.put("clientInfo", clientInfo);
            bodyvalue.put("venderId", venderId);
            // wareId is sent as a string, so 12345 becomes "12345".
            bodyvalue.put("wareId", wareId + "");

            String mBodyValue = new String(BytesCodec.encode(bodyvalue.toString().getBytes()));
            return mBodyValue;
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }
}
