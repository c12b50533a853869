/*
 * Sends a like for a service-number article (method jm.serviceNo.serviceNoPraise), identified by
 * its image-text id. It follows the same sequence as ServiceNoMsgInfoDP: packParams sets the
 * timestamp, builds and Base64-encodes the body into bodyvalue, then getSign signs those fields
 * using the secret from AppUtils. The raw reply is kept in responseStr.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 服务号点赞接口
 */
public class ServiceNoMsgPraiseDP extends DataPackage
{
    private static final long serialVersionUID = 1L;
    String method = "jm.serviceNo.serviceNoPraise";
    /**
     * Base64 body shared between packParams and getSign.
     */
    private String bodyvalue;
    private String m_app_key;
    private String m_access_token;
    private String m_imageText_id;
    
    public ServiceNoMsgPraiseDP(int operateID , 
            String access_token,
            String app_key,
            String imageText_id) {
        super(operateID);
        this.m_app_key = app_key ;
        this.m_access_token = access_token;
        this.m_imageText_id = imageText_id;
    }
    
    
    
    /**
     * Returns the Base64 body from the last packParams call, or null before any.
     */
    public String getBodyvalue() {
        return bodyvalue;
    }



    /**
     * A value set here is overwritten by the next packParams call, which rebuilds the body.
     */
    public void setBodyvalue(String bodyvalue) {
        this.bodyvalue = bodyvalue;
    }



    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        // Timestamp and body are set before the sign step so getSign signs the values that are
        // sent.
        timestamp = getTimestamp();
        try {
            bodyvalue = bodyParams();
            bodyvalue = new String(Base64Codec.encode(bodyvalue.toString().getBytes()));
            // bodyvalue is already a String, so toString returns it unchanged; only the query copy
            // is URL-encoded.
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString() , "utf-8"));
            sb.append("&access_token=").append(m_access_token);
            sb.append("&app_key=").append(m_app_key);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp , "utf-8"));
            sb.append("&v=").append("5.0");
        }catch (Exception e) {
            Logger.error("GetPhoneCodeDP", e.toString());
        }
        return sb.toString();
    }

    /**
     * Same body shape as the info request, {"imageTextId":"<id>"}, with the id inserted verbatim.
     */
    private String bodyParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("{\"imageTextId\":\"").append(m_imageText_id).append("\"}");
        return sb.toString();
    }

    @Override
    public String getSign() {
        Map<String, String> map = new TreeMap<String, String>();
        // Signed keys are sorted by TreeMap, so the digit-led body key comes first.
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", m_access_token);
        map.put("app_key", m_app_key);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", "5.0");
        return (String)SignUtil.sign(map , AppUtils.getAppSecret()).get("sign_key");
    }


    @Override
    public void parseDetailData(String response)
    {
        // The reply is stored as received.
        this.responseStr = response;
    }

}
