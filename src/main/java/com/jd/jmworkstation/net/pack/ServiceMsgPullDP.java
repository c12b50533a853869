/*
 * Pulls service-number messages through "jm.serviceNo.servernoPull" (API version 5.0). packParams
 * builds a Base64 JSON body holding the device uuid and the history flag, and stores it in
 * bodyValue together with a new timestamp. getSign then signs those same stored values with the
 * app secret, so it gives a correct signature only after packParams has set them.
 * parseResponseDetailData copies encrypt, protocol, time, total and body from the response map
 * into the r_ fields.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.AppConfig;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 消息拉取dp。
 */
public class ServiceMsgPullDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String method = "jm.serviceNo.servernoPull";
    private String bodyValue;
    String uuid;
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    /**
     * Sent as a quoted string; for example 1 becomes "history":"1".
     */
    private int mNeedHistory;
    
    public ServiceMsgPullDP(int requestID,String access_token, String app_key, String app_secret,int need_history) {
        super(requestID);
        m_access_token = access_token;
        m_app_key = app_key;
        m_app_secret = app_secret;
        mNeedHistory = need_history;
    }
    
    @Override
    protected String getApiVersion() {
        return "5.0";
    }


    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // 时间戳
        timestamp = getTimestamp();
        try {
            // 拼装360buy_param_json
            uuid = AppConfig.getUuid();
            params.append("{").append("\"assistant_id\":\"").append(uuid).append("\",\"history\":\"").append(mNeedHistory).append("\"}");
            // bodyValue keeps the plain Base64 text for signing, while the query carries its
            // URL-encoded form.
            bodyValue = new String(Base64Util.encode(params.toString().getBytes()));
            params = new StringBuffer();
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyValue, "utf-8"));
            
            params.append("&access_token=").append(m_access_token);
            params.append("&app_key=").append(m_app_key);
            params.append("&method=").append(method);
            params.append("&platform=").append("android");
            // The sign is computed from the unencoded bodyValue and timestamp set above, which is
            // why this line must come after them.
            params.append("&sign=").append(getSign());
            params.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            params.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.e("MessagePullDP", e.toString());
        }
        // 用http请求
        return params.toString();
    }
    
    @Override
    public void parseDetailData(String data) {
    }
  
    @Override
    protected void parseResponseDetailData(Object result) {
        if (result != null) {
            Logger.d("ServiceMsgPullDP", "data=" + result.toString());
            try {
                if (result instanceof Map) {
                    JSONObject json = JsonUtil.toJson((Map) result);
                    
                    // Each key is optional; a missing key keeps the field's earlier value (0 or
                    // null). A non-numeric value makes getInt throw, and the catch leaves the
                    // later fields unset.
                    if(json.has("encrypt")){
                        r_encrypt = json.getInt("encrypt");
                    }
                    if(json.has("protocol")){
                        r_protocol = json.getInt("protocol");
                    }
                    if(json.has("time")){
                        r_time = json.getLong("time");
                    }
                    if(json.has("total")){
                        r_total = json.getInt("total");
                    }
                    if(json.has("body")){
                        r_body = json.getString("body");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSign() {
        String sign = null;
        // 获取签名
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json", bodyValue);
        params.put("access_token", m_access_token);
        params.put("app_key", m_app_key);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());

        // SignUtil.sign returns a map, and only its "sign_key" entry is used as the signature.
        sign = (String) SignUtil.sign(params, m_app_secret).get("sign_key");
        return sign;
    }
    
    /**
     * Response fields, filled only by parseResponseDetailData.
     */
    private long r_time;
    private int r_total;
    private int r_encrypt;
    private int r_protocol;
    private String r_body;

    public long getR_time() {
        return r_time;
    }

    public String getR_body() {
        return r_body;
    }

    public int getR_total() {
        return r_total;
    }
}
