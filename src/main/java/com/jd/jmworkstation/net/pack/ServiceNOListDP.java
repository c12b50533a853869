/*
 * Requests the service-number list through "jm.serviceNo.serviceNoInfo" (API version 5.0).
 * packParams sends an empty JSON body, Base64-encoded and stored in bodyValue, along with the
 * token, app key, timestamp and a signature. getSign signs the stored bodyValue and timestamp, so
 * it has to follow packParams. The response is not split into fields; the whole map is saved as
 * JSON text in r_body.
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
 * 服务号列表dp。
 */
public class ServiceNOListDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String method = "jm.serviceNo.serviceNoInfo";
    private String bodyValue;
    String uuid;
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    
    public ServiceNOListDP(int requestID,String access_token, String app_key, String app_secret) {
        super(requestID);
        m_access_token = access_token;
        m_app_key = app_key;
        m_app_secret = app_secret;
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
            // The body is the empty object "{}" before Base64 encoding.
            params.append("{").append("}");
            bodyValue = new String(Base64Util.encode(params.toString().getBytes()));
            params = new StringBuffer();
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyValue, "utf-8"));
            
            params.append("&access_token=").append(m_access_token);
            params.append("&app_key=").append(m_app_key);
            params.append("&method=").append(method);
            params.append("&platform=").append("android");
            // Called only after bodyValue and timestamp are set above, since getSign reads both.
            params.append("&sign=").append(getSign());
            params.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            params.append("&v=");
            params.append(getApiVersion());
        } catch (Exception e) {
            Logger.e("ServiceNOListDP", e.toString());
        }
        // 用http请求
        return params.toString();
    }
    
    @Override
    protected void parseResponseDetailData(Object result) {
        if (result != null) {
            Logger.d("ServiceNOListDP", "data=" + result.toString());
            try {
                if (result instanceof Map) {
                    JSONObject json = JsonUtil.toJson((Map) result);
                    // r_body holds the whole response map turned back into a JSON string; the
                    // caller parses it.
                    r_body = json.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseDetailData(String data) {
        
    }

    @Override
    public String getSign() {
        String sign = null;
        // 获取签名
        Map<String, String> params = new TreeMap<String, String>();
        // Throws if called before packParams, because bodyValue is still null then.
        params.put("360buy_param_json", bodyValue.toString());
        params.put("access_token", m_access_token);
        params.put("app_key", m_app_key);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());

        // Signs with the instance's app secret and takes the "sign_key" entry of the returned map.
        sign = (String) SignUtil.sign(params, m_app_secret).get("sign_key");
        return sign;
    }

    private String r_body;
    public String getR_body() {
        return r_body;
    }

}
