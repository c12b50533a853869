/*
 * Requests the workstation.trade.orderids method for the order ids set by setOrderIds, with a
 * fixed android platform and the mode given at construction. packParams stores the timestamp first
 * and then calls getSign. getSign rebuilds the same JSON text and signs the sorted parameters with
 * the plugin secret, so the JSON built in both methods must stay identical. parseDetailData keeps
 * the reply's code and the raw order_infolist string.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatesDP extends DataPackage{
    private static final long serialVersionUID = 1L;
    private static final String method = "workstation.trade.orderids";

    /**
     * Must be set before packParams; if it is left null, StringBuffer writes the text "null" into
     * the JSON.
     */
    private String mOrderIds = null;
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    private String mOrderInfolist;

    private String mMode;

    public OrderStatesDP(int oprt, String token, String appKey,
            String secret, String mode) {
        super(oprt);
        mPluginToken = token;
        mPluginAppKey = appKey;
        mPluginSecret = secret;
        mMode = mode;
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // Stored in the field so getSign signs the same value that is sent.
        timestamp = getTimestamp();
        try {
            // The JSON is sent without URL encoding, matching the exact text signed in getSign.
            params.append("360buy_param_json=")
                  .append("{").append("\"platform\":\"").append("android")
                  .append("\",\"mode\":\"").append(mMode)
                  .append("\",\"orderIds\":\"").append(mOrderIds).append("\"}");
            params.append("&access_token=").append(mPluginToken);
            params.append("&app_key=").append(mPluginAppKey);
            params.append("&method=").append(method);
            params.append("&platform=").append("android");
            params.append("&sign=").append(getSign());
            params.append("&timestamp=")
                  .append(URLEncoder.encode(timestamp, "utf-8"));
            params.append("&v=").append("1.0");
        } catch (Exception e) {
            Logger.e("MessageDataPackage", e.toString());
        }
        return params.toString();
    }

    @Override
    public void parseDetailData(String data) {
        if(!StringUtil.isEmpty(data)) {
            try {
                JSONObject so = new JSONObject(data);
                if (so.has("code")) {
                    r_code = so.getString("code");
                }
                // Kept as a raw string for callers to parse.
                if (so.has("order_infolist")) {
                    mOrderInfolist = so.getString("order_infolist");
                }
            } catch (JSONException e) {
                Logger.e("", e.toString());
            }
        }
    }

    @Override
    public String getSign() {
        // A TreeMap keeps the keys in sorted order regardless of insertion order. The signature is
        // read from SignUtil's result under "sign_key".
        Map<String,String> mParam = new TreeMap<String,String>();
        StringBuilder operJson = new StringBuilder();
        operJson.append("{")
                .append("\"platform\":\"").append("android")
                .append("\",\"mode\":\"").append(mMode)
                .append("\",\"orderIds\":\"").append(mOrderIds).append("\"}");

        mParam.put("360buy_param_json", operJson.toString());
        mParam.put("access_token", mPluginToken);
        mParam.put("app_key", mPluginAppKey);
        mParam.put("method", method);
        mParam.put("platform", "android");
        mParam.put("timestamp", timestamp);
        mParam.put("v", "1.0");

        return (String) SignUtil.sign(mParam, mPluginSecret).get("sign_key");
    }

    public String getOrderInfolist() {
        return mOrderInfolist;
    }

    public void setOrderIds(String orderIds) {
        mOrderIds = orderIds;
    }

    public String getOrderIds() {
        return mOrderIds;
    }

}
