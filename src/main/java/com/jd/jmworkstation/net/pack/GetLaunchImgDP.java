/*
 * Requests the startup image using a caller-supplied token, app key and secret. packParams
 * Base64-encodes an empty JSON object into bodyvalue and sets a fresh timestamp, and getSign then
 * signs both. For that reason packParams must run before getSign. The response string is kept as
 * the image URL, and getUrl returns it or an empty string.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.utils.crypto.Base64Util;
import com.jd.jmworkstation.utils.crypto.SignUtil;
import com.jd.jmworkstation.utils.Logger;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class GetLaunchImgDP extends DataPackage {
    private String token;
    private String appKey;
    private String appSecret;
    private String url;
    String METHOD = "jm.mobile.startupimage.get";

    public GetLaunchImgDP(int key, String token, String appKey, String appSecret) {
        super(key);
        this.token = token;
        this.appKey = appKey;
        this.appSecret=appSecret;
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        timestamp = getTimestamp();
        // Kept in a field so getSign signs exactly the encoded value that is sent here.
        bodyvalue = "{}";
        // getBytes uses the platform default charset; for "{}" the bytes are the same in UTF-8 and
        // ASCII.
        bodyvalue = new String(Base64Util.encode(bodyvalue.toString()
                .getBytes()));
        try {
            buffer.append("360buy_param_json=").append(bodyvalue);
            buffer.append("&access_token=").append(token);
            buffer.append("&app_key=").append(appKey);
            buffer.append("&method=").append(METHOD);
            buffer.append("&platform=").append("android");
            buffer.append("&sign=").append(getSign());
            buffer.append("&timestamp=").append(
                    URLEncoder.encode(timestamp, "utf-8"));
            buffer.append("&v=");
            buffer.append(getApiVersion());
        } catch (Exception e) {
            Logger.e("GetLaunchImgDP", e.toString());
        }
        return buffer.toString();
    }

    String bodyvalue;

    @Override
    public String getSign() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json", bodyvalue);
        params.put("access_token", token);
        params.put("app_key", appKey);
        params.put("method", METHOD);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        params = SignUtil.sign(params, appSecret);
        return params.get("sign_key");
    }

    @Override
    public void parseDetailData(String data) {

    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    protected void parseResponseDetailData(String data) {
        // Empty or null data keeps any earlier url.
        if (!TextUtils.isEmpty(data)) {
            Logger.d("GetLaunchImgDP", "data=" + data.toString());
            url = data;
        }
    }

    public String getUrl() {
        // Null and empty both become "", so callers never get null.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return url;
        }
    }
}
