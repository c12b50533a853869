/*
 * Posts an out-of-storage request for one order with its logistics company and waybill number.
 * bodyParams wraps the order fields in a JSONObject under var1, beside var2, and Base64-encodes
 * the result. packParams stores that in bodyvalue before building the query, so getSign can sign
 * it with the timestamp and fixed fields. A Map reply is mapped to the inherited result code and
 * to the Chinese and English descriptions.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderOutStorageDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    String method = "jm.OrderOutStorageService.sopOutStorage";

    private String bodyvalue;
    /**
     * 口令
     */
    private String mPluginToken;
    /**
     * appkey
     */
    private String mPluginAppKey;
    /**
     * 应用密钥
     */
    private String mPluginSecret;

    /**
     * 订单id
     */
    private String orderId;
    /**
     * 快递公司id
     */
    private String logisticsId;
    /**
     * 运单号
     */
    private String waybill;

    /**
     * 供应商ID
     */
    private String venderId;

    /**
     * All order values are kept as strings; venderId and the order id are turned into numbers only
     * when the body is built.
     */
    public OrderOutStorageDP(int method, String mToken, String appKey, String secnet,
                             String logisticsId, String waybill, String ordeId, String venderId) {
        super(method);
        mPluginToken = mToken;
        mPluginAppKey = appKey;
        mPluginSecret = secnet;

        this.logisticsId = logisticsId;
        this.waybill = waybill;
        this.orderId = ordeId;
        this.venderId = venderId;
    }

    private String bodyParams() {
        // Stays empty if anything below throws, and packParams then sends and signs an empty body.
        String params = "";
        try {
            JSONObject bodyJson = new JSONObject();
            // orderClass and var2 are fixed numbers, sent the same for every order.
            bodyJson.put("orderClass", 22);

            if (!TextUtils.isEmpty(venderId)) {
                // Parsed as a long so it goes out as a JSON number; a non-numeric id throws, is
                // caught below and leaves params empty.
                bodyJson.put("venderId", Long.parseLong(venderId));
            }

            // The single order id is sent as a one-element numeric list, and an empty id leaves
            // orderIdList out.
            if (!TextUtils.isEmpty(orderId)) {
                JSONArray orderIdArray = new JSONArray();
                orderIdArray.put(Long.parseLong(orderId));
                bodyJson.put("orderIdList", orderIdArray);
            }

            // The waybill always goes in a one-element list, with no empty check as the ids have.
            JSONArray waybillArray = new JSONArray();
            waybillArray.put(waybill);

            bodyJson.put("yunDanHaoList", waybillArray);

            // The logistics company id is sent as a string, as given.
            bodyJson.put("logisticsCompanies", logisticsId);

            // Example shape:
            // {"var1":{"orderClass":22,"venderId":100,"orderIdList":[123],"yunDanHaoList":["W1"],"logisticsCompanies":"5"},"var2":109}.
            JSONObject arr2 = new JSONObject();
            arr2.put("var1", bodyJson);
            arr2.put("var2", 109);
            params = new String(Base64Codec.encode(arr2.toString().getBytes()));
        } catch (Exception e) {
            // Failures are logged at debug level only, and the empty string is returned.
            LogUtils.d("", e.toString());
        }

        return params;
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();

        // Must be set before the query is built, because getSign reads bodyvalue while the sign is
        // appended.
        bodyvalue = bodyParams();

        try {
            sb = new StringBuffer();
            sb.append("360buy_param_json").append("=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            sb.append("&access_token").append("=").append(mPluginToken);
            sb.append("&app_key").append("=").append(mPluginAppKey);
            sb.append("&method").append("=").append(method);
            sb.append("&platform").append("=").append("android");
            // Signs the Base64 body and the raw timestamp, while the query carries their
            // URL-encoded forms.
            sb.append("&sign").append("=").append(getSign());
            sb.append("&timestamp").append("=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v").append("=").append(getApiVersion());
        } catch (Exception e) {
            LogUtils.e("OrderOutStorageDP", e.toString());
        }

        return sb.toString();
    }

    @Override
    public String getSign() {
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("360buy_param_json", bodyvalue);
        dataMap.put("access_token", mPluginToken);
        dataMap.put("app_key", mPluginAppKey);
        dataMap.put("method", method);
        dataMap.put("platform", "android");
        dataMap.put("timestamp", timestamp);
        dataMap.put("v", getApiVersion());

        return (String) SignUtils.sign(dataMap, mPluginSecret).get("sign_key");
    }

    @Override
    public void parseDetailData(String paramString) {

    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            LogUtils.d("OrderOutStorageDP", "data=" + data.toString());
            try {
                if (data instanceof Map) {
                    JSONObject jSONObject = MapJsonConverter.toJson((Map) data);
                    try {
                        if (jSONObject.has("success")) {
                            // A true success flag becomes result code 0 and false becomes 1; a
                            // reply without the key leaves r_code as it was.
                            r_code = jSONObject.getBoolean("success") ? "0" : "1";
                        }
                        // chineseErrCode and englishErrCode fill the Chinese and English
                        // descriptions.
                        if (jSONObject.has("chineseErrCode")) {
                            r_zh_desc = jSONObject.getString("chineseErrCode");
                        }

                        if (jSONObject.has("englishErrCode")) {
                            r_en_desc = jSONObject.getString("englishErrCode");
                        }
                    } catch (JSONException localJSONException) {
                        LogUtils.e("", localJSONException.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }
}
