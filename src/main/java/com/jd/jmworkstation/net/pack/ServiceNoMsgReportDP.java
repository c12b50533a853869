/*
 * Files a complaint against a service-number article (method jm.serviceNo.serviceNoReport) with a
 * report type and free-text content. packParams fixes the timestamp, builds the body,
 * Base64-encodes it into bodyvalue and then calls getSign, which signs those fields with the
 * secret from AppUtils. The reply is stored unparsed in responseStr.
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
 * 服务号内容页投诉接口
 */
public class ServiceNoMsgReportDP extends DataPackage
{
    private static final long serialVersionUID = 1L;
    String method = "jm.serviceNo.serviceNoReport";
    /**
     * Base64 body written by packParams and read by getSign.
     */
    private String bodyvalue;
    private String m_app_key;
    private String m_access_token;
    private String m_imageText_id;
    private String m_report_type;
    private String m_report_content;
    private boolean handleResult;
    
    public ServiceNoMsgReportDP(int operateID , 
            String access_token,
            String app_key,
            String imageText_id , 
            String report_type , 
            String report_content) {
        super(operateID);
        this.m_app_key = app_key ;
        this.m_access_token = access_token;
        this.m_imageText_id = imageText_id;
        this.m_report_type = report_type;
        this.m_report_content = report_content;
    }
    
    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        // Set before getSign is reached, so the signed and sent timestamps match.
        timestamp = getTimestamp();
        try {
            // If bodyParams throws, for example on null report content, the catch below runs
            // before anything is appended and an empty string is returned.
            bodyvalue = bodyParams();
            bodyvalue = new String(Base64Codec.encode(bodyvalue.toString().getBytes()));
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue , "utf-8"));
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
     * The content is Base64-encoded on its own before being wrapped, so the free text never sits
     * raw inside the JSON quotes; the id and type are inserted verbatim. packParams then encodes
     * the whole body a second time.
     */
    private String bodyParams() {
        // m_report_content must not be null, since getBytes is called on it directly.
        String contentStr = new String(Base64Codec.encode(m_report_content.getBytes()));
        StringBuffer sb = new StringBuffer();
        sb.append("{\"imageTextId\":\"").append(m_imageText_id).append("\",");
        sb.append("\"reportType\":\"").append(m_report_type).append("\",");
        sb.append("\"reportContent\":\"").append(contentStr).append("\"}");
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
        // The secret comes from AppUtils, the same source the other service-number requests use.
        return (String)SignUtil.sign(map , AppUtils.getAppSecret()).get("sign_key");
    }


    @Override
    public void parseDetailData(String response)
    {
        // Stores the raw reply.
        this.responseStr = response;
    }
}
