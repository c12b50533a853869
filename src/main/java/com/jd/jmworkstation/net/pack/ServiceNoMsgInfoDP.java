/*
 * Fetches one service-number article by its image-text id (method jm.serviceNo.serviceNoGet).
 * packParams fixes the timestamp, builds the JSON body by hand and Base64-encodes it into
 * bodyvalue, then getSign signs those values with the secret from AppUtils rather than a
 * constructor argument. The reply is kept unparsed in responseStr.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ServiceNoMsgInfoDP extends DataPackage
{
    private static final long serialVersionUID = 1L;
    String method = "jm.serviceNo.serviceNoGet";
    /**
     * Holds the Base64 body after packParams; getSign reads it, so it is null if getSign runs
     * first.
     */
    private String bodyvalue;
    private String m_app_key;
    private String m_access_token;
    private String m_imageText_id;
    
    
    public ServiceNoMsgInfoDP(int operateID , 
            String access_token,
            String app_key,
            String imageText_id) {
        super(operateID);
        this.m_app_key = app_key ;
        this.m_access_token = access_token;
        this.m_imageText_id = imageText_id;
    }
    
    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();
        try {
            bodyvalue = bodyParams();
             // bodyvalue is replaced by its Base64 form, and this encoded text is what both the
             // query and the signature carry.
             bodyvalue = new String(Base64Codec.encode(bodyvalue.toString().getBytes()));
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue , "utf-8"));
            sb.append("&access_token=").append(m_access_token);
            sb.append("&app_key=").append(m_app_key);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp , "utf-8"));
            // Version 5.0 is written literally here and in getSign, so both must change together.
            sb.append("&v=").append("5.0");
        }catch (Exception e) {
            Logger.error("", e.toString());
        }
        return sb.toString();
    }

    /**
     * Yields {"imageTextId":"<id>"} with the id placed verbatim between quotes; a null id appends
     * the text null, giving {"imageTextId":"null"}.
     */
    private String bodyParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("{\"imageTextId\":\"").append(m_imageText_id).append("\"}");
        return sb.toString();
    }

    @Override
    public String getSign() {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", m_access_token);
        map.put("app_key", m_app_key);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", "5.0");
        // The signing secret comes from AppUtils, not from the caller.
        return (String)SignUtil.sign(map , AppUtils.getAppSecret()).get("sign_key");
    }


    @Override
    public void parseDetailData(String response)
    {
        // Stores the raw reply for the caller to parse.
        this.responseStr = response;
    }
}
