/*
 * Queries the message categories for one message type and stores the returned categories as a JSON
 * array string. packParams builds the body, encodes it with ParamEncoder into bodyValue, and sets
 * timestamp before it calls getSign. getSign signs those same two fields with the app secret, so
 * it relies on packParams having run first. parseResponseDetailData reads only bodies that arrive
 * as a Map, and leaves message_categorys unchanged when the key is absent.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.ParamEncoder;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.LogUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCategoryDataPackage extends DataPackage {
    private static final long serialVersionUID = 1L;
    
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    private String method="jm.message.category.client.query";
    /** 消息类型 **/
    private int m_type;
    /**
     * Raw JSON array text from the last response, or null until a response containing
     * message_categorys has been parsed.
     */
    private String message_categorys;
    private String bodyValue;

    public MessageCategoryDataPackage(int reqType,int type,String access_token,String app_key,String app_secret) {
        super(reqType);
        this.m_type=type;
        this.m_access_token=access_token;
        this.m_app_key=app_key;
        this.m_app_secret=app_secret;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();

        try {
            // Example: type 3 gives {"message_type":"3","platform":"android"}. The type is sent as
            // a quoted string even though it is an int.
            sb.append("{\"message_type\":\"").append(m_type).append("\",\"platform\":\"")
                    .append("android").append("\"}");
            
            byte[] tmpbody = ParamEncoder.encode(sb.toString().getBytes());
            bodyValue = new String(tmpbody);

            sb = new StringBuffer();
            // bodyValue is URL-encoded for transport here, but getSign signs it without URL
            // encoding.
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyValue.toString(), "utf-8"));
            sb.append("&access_token=").append(m_access_token).append("&app_key=")
                    .append(m_app_key).append("&method=").append(method).append("&platform=")
                    .append("android").append("&sign=").append(getSign()).append("&timestamp=")
                    .append(URLEncoder.encode(timestamp, "utf-8")).append("&v=").append(getApiVersion());

        } catch (Exception e) {
            LogUtil.e("MessageCategoryDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    protected void parseResponseDetailData(Object bodyObj) {
        if (bodyObj != null) {
            LogUtil.d("MessageCategoryDataPackage" ,"data="+bodyObj.toString());
            JSONObject json = null;
            try {
                // Bodies that are not a Map are skipped. The inner catch handles a
                // message_categorys value that is not an array, and the outer catch handles
                // anything else thrown while converting.
                if (bodyObj instanceof Map) {
                    json = JsonUtil.mapToJson((Map<String, Object>) bodyObj);
                    try {
                        if (json.has("message_categorys")) {
                            JSONArray array = json.getJSONArray("message_categorys");
                            message_categorys = array.toString();
                        }
                    } catch (JSONException e) {
                        LogUtil.e("", e.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseDetailData(String body) {
    }
    @Override
    public String getSign() {
        
            // TreeMap orders the keys by name before SignUtil builds the signature. These values
            // must equal those in the query string, apart from URL encoding.
            Map<String, String> paraFiltered = new TreeMap<String, String>();
            paraFiltered.put("360buy_param_json", bodyValue);
            paraFiltered.put("access_token", m_access_token);
            paraFiltered.put("app_key", m_app_key);
            paraFiltered.put("method", method);
            paraFiltered.put("platform", "android");
            paraFiltered.put("timestamp", timestamp);
            paraFiltered.put("v", getApiVersion());
            Map signmap = SignUtil.sign(paraFiltered, m_app_secret);
            String sign=(String) signmap.get("sign_key");
        return sign;
    }
    public int getM_type() {
        return m_type;
    }
    public String getMessage_categorys() {
        return message_categorys;
    }
   
}
