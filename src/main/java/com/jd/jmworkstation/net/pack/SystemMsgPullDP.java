/*
 * Pulls system push messages through "jm.message.pull" (API version 5.0). The device uuid is read
 * once in the constructor. packParams sends it as assistant_id in a Base64 JSON body, kept in
 * param, and signs the request by calling getSign, which reads param and timestamp. The response
 * map's encrypt, protocol, time, total and body values go into the r_ fields.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统推送消息pull
 */
public class SystemMsgPullDP extends DataPackage {
    
    private static final long serialVersionUID = 1L;
    private String method = "jm.message.pull";
    String uuid;
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    /**
     * Base64 body from the last packParams call, read again by getSign.
     */
    private String param;   
    

    public SystemMsgPullDP(int requestID,String access_token, String app_key, String app_secret) {
        super(requestID);
        m_access_token = access_token;
        m_app_key = app_key;
        m_app_secret = app_secret;
        
        // Read once here, so every packParams call on this instance sends the same assistant_id.
        uuid = AppConfig.getUuid();
    }
    
    @Override
    protected String getApiVersion() {
        return "5.0";
    }


    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        timestamp = getTimestamp();
        try {
            StringBuffer temp = new StringBuffer();
            // Produces {"assistant_id":"<uuid>"} before encoding.
            temp.append("{").append("\"assistant_id\":\"").append(uuid).append("\"}");
            byte[] paramByte = Base64Util.encode(temp.toString().getBytes());
            param = new String(paramByte);

            params.append("360buy_param_json=").append(URLEncoder.encode(param.toString(), "utf-8"));
            params.append("&access_token=").append(m_access_token);
            params.append("&app_key=").append(m_app_key);
            params.append("&method=").append(method);
            params.append("&platform=").append("android");
            // getSign runs after param and timestamp are set on the lines above, so it signs the
            // same values that are sent.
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
        // Null or non-Map results are ignored; the converted JSON is logged before any field is
        // read.
        if(result != null && result instanceof Map){
            JSONObject jsonObject = JsonUtil.toJson((Map) result);
            Logger.d("SystemMsgPullDP", "result="+jsonObject.toString());
            try {
                // getInt throws JSONException on a non-numeric value; the catch then leaves this
                // and every later field with its earlier value.
                if(jsonObject.has("encrypt")){
                    r_encrypt = jsonObject.getInt("encrypt");
                }
                
                if(jsonObject.has("protocol")){
                    r_protocol = jsonObject.getInt("protocol");
                }
                
                if(jsonObject.has("time")){
                    r_time = jsonObject.getLong("time");
                }
                
                if(jsonObject.has("total")){
                    r_total = jsonObject.getInt("total");
                }
                
                if(jsonObject.has("body")){
                    r_body = jsonObject.getString("body");
                }
            } catch (JSONException jsonE) {
                Logger.e("MessagePullDP", jsonE.toString());
            }
        }
    }

    @Override
    public String getSign() {
        String sign = null;
        // 获取签名
        Map<String, String> params = new TreeMap<String, String>();
        // The raw Base64 text is signed, not the URL-encoded form that goes in the query.
        params.put("360buy_param_json", param);
        params.put("access_token", m_access_token);
        params.put("app_key", m_app_key);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());

        sign = (String) SignUtil.sign(params, m_app_secret).get("sign_key");
        return sign;
    }
    /**
     * Response fields, set only when the matching key is present.
     */
    private long r_time;
    private int r_total;
    private int r_encrypt;
    private int r_protocol;
    private String r_body;
    public String getR_body() {
        return r_body;
    }

    public int getR_total() {
        return r_total;
    }
}
