/*
 * Asks for a batch of waybill numbers for a customer code and keeps the returned list and result
 * code. packParams writes preNum and the customer code into a small JSON body and Base64-encodes
 * it into param_json. It then calls getSign, which signs param_json together with the timestamp
 * and the fixed fields. A Map reply is turned into JSON to read its message, result code and id
 * list, while parseDetailData does nothing.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderJDWaybillcodeGetDP extends DataPackage {

    /**
     * preNum and customerCode go straight into the request body when packParams runs.
     */
    public OrderJDWaybillcodeGetDP(int method, String token, String appKey, String secret, int preNum, String CustomerCode) {
        super(method);
        this.token = token;
        this.appKey = appKey;
        this.pluginSecret = secret;
        this.preNum = preNum;
        this.customerCode = CustomerCode;
    }

    String method = "jm.etms.waybillcode.get";

    /**
     * 口令
     */
    private String token;
    /**
     * appkey
     */
    private String appKey;
    /**
     * 应用密钥
     */
    private String pluginSecret;

    private int preNum;
    private String customerCode;

    private String param_json;

    /**
     * Null until a reply containing deliveryIdList is parsed.
     */
    private List<String> waybills;
    private int resultCode;

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        StringBuffer paramSb = new StringBuffer();
        // Set before getSign so that the signed and sent timestamps are the same value.
        timestamp = getTimestamp();
        try {
            // preNum is an int but is written inside quotes; for preNum 5 and code C1 the body is
            // {"preNum":"5","customerCode":"C1"}.
            paramSb.append("{\"preNum\":\"").append(preNum);
            paramSb.append("\",\"customerCode\":\"").append(customerCode);
            paramSb.append("\"}");

            // Kept in a field so that getSign, called below, signs the same Base64 text that is
            // URL-encoded into the query.
            param_json = new String(Base64Codec.encode(paramSb.toString().getBytes()));

            sb.append("360buy_param_json").append("=").append(URLEncoder.encode(param_json.toString(), "utf-8"));
            sb.append("&access_token").append("=").append(token);
            sb.append("&app_key").append("=").append(appKey);
            sb.append("&method").append("=").append(method);
            sb.append("&platform").append("=").append("android");
            sb.append("&sign").append("=").append(getSign());
            sb.append("&timestamp").append("=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v");
            sb.append("=");
            sb.append(getApiVersion());
        } catch (Exception e) {
            LogUtils.e("MessagePullDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            LogUtils.d("OrderJDWaybillcodeGetDP", "data=" + data.toString());
            try {
                // Replies that are not a Map are ignored.
                if (data instanceof Map) {
                    JSONObject jSONObject = MapJsonConverter.toJson((Map) data);
                    try {
                        if (jSONObject.has("message")) {
                            // The reply's message replaces the inherited Chinese description.
                            r_zh_desc = jSONObject.getString("message");
                        }
                        if (jSONObject.has("resultCode")) {
                            resultCode = jSONObject.getInt("resultCode");
                        }
                        if(jSONObject.has("deliveryIdList")){
                            // A new list is made each time the key is present; a reply without it
                            // leaves the previous list in place.
                            waybills = new ArrayList<String>();
                            JSONArray array = jSONObject.getJSONArray("deliveryIdList");
                            // Each array entry is read as a string, so numeric ids come back in
                            // their text form.
                            for(int i=0;i<array.length();i++){
                                waybills.add(array.getString(i));
                            }
                        }
                    } catch (JSONException localJSONException) {
                        // A field of the wrong type is logged and stops the reads after it, so
                        // fields read earlier keep their new values.
                        LogUtils.e("", localJSONException.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseDetailData(String paramString) {

    }

    @Override
    public String getSign() {
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("360buy_param_json", param_json);
        dataMap.put("access_token", token);
        dataMap.put("app_key", appKey);
        dataMap.put("method", method);
        dataMap.put("platform", "android");
        dataMap.put("timestamp", timestamp);
        dataMap.put("v", getApiVersion());

        return (String) SignUtils.sign(dataMap, pluginSecret).get("sign_key");
    }


    public List<String> getWaybills() {
        return waybills;
    }

    public int getResultCode() {
        return resultCode;
    }
}
