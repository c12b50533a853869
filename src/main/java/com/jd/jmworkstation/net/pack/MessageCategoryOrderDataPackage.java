/*
 * Queries the message categories for one message type and parses the result into MessageCategory
 * objects. packParams sets timestamp and bodyValue before it calls getSign, which signs exactly
 * those values, so the signature depends on that order. parseResponseDetailData turns a Map body
 * into JSON and takes the message_categorys array. It passes the array's text to
 * MessageCategoryParser, and getR_messageCategoryList returns the resulting list.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.ParamEncoder;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.LogUtil;
import com.jd.jmworkstation.util.MessageCategoryParser;
import com.jd.jmworkstation.data.entity.MessageCategory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息分类
 */
public class MessageCategoryOrderDataPackage extends DataPackage {
    private static final long serialVersionUID = 1L;
    
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    private String method="jm.message.category.query";
    /** 消息类型 **/
    private int m_type;
    private String bodyValue;
    /**
     * Stays null until a response containing message_categorys is parsed. A later response without
     * that key leaves the previous list in place.
     */
    private ArrayList<MessageCategory> r_messageCategoryList;

    public MessageCategoryOrderDataPackage(int reqType,int type,String access_token,String app_key,String app_secret) {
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
            // Example: type 1 gives {"message_type":"1","platform":"android"} before ParamEncoder
            // runs.
            sb.append("{\"message_type\":\"").append(m_type).append("\",\"platform\":\"")
                    .append("android").append("\"}");
            
            // The encoded text is kept in bodyValue because getSign must sign the value as it is
            // before URL encoding.
            byte[] tmpbody = ParamEncoder.encode(sb.toString().getBytes());
            bodyValue = new String(tmpbody);

            sb = new StringBuffer();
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
                LogUtil.d("MessageCategoryOrderDataPackage" ,"data="+bodyObj.toString());
                JSONObject json = null;
                if (bodyObj instanceof Map) {
                    json = JsonUtil.mapToJson((Map<String, Object>) bodyObj);
                    // Only a body that is a Map is read. The only exception caught here is the
                    // JSONException from getJSONArray.
                    if (json.has("message_categorys")) {
                        try {
                            JSONArray array = json.getJSONArray("message_categorys");
                            // The array is turned back into text so that MessageCategoryParser can
                            // parse it into the list.
                            r_messageCategoryList = MessageCategoryParser.parse(array.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
            
        }
        }
    }

    @Override
    public void parseDetailData(String body) {
    }
    @Override
    public String getSign() {
        
            Map<String, String> paraFiltered = new TreeMap<String, String>();
            paraFiltered.put("360buy_param_json", bodyValue);
            paraFiltered.put("access_token", m_access_token);
            paraFiltered.put("app_key", m_app_key);
            paraFiltered.put("method", method);
            paraFiltered.put("platform", "android");
            paraFiltered.put("timestamp", timestamp);
            paraFiltered.put("v", getApiVersion());
            // Signed with the app secret given to the constructor, over keys sorted by the
            // TreeMap.
            Map signmap = SignUtil.sign(paraFiltered, m_app_secret);
            String sign=(String) signmap.get("sign_key");
        return sign;
    }
    public int getM_type() {
        return m_type;
    }
    public ArrayList<MessageCategory> getR_messageCategoryList() {
        return r_messageCategoryList;
    }
   
}
