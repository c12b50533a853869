/*
 * Requests the co-worker list through jm.mycowoker.list.get for the current assistant id and keeps
 * the reply as JSON array text. packParams reads the assistant id from AppUtils, Base64-encodes
 * {"assistantId":...} into bodyValue and sets timestamp. It then calls getSign, which signs those
 * values with the app secret. parseResponseDetailData turns a list reply back into a JSON string,
 * which getMyPartnerStr returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class MyPartnerListDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String m_access_token; // 授权令牌
    private String m_access_key; // appkey
    private String m_app_secret; // secret
    private String myPartnerStr;
    /**
     * Re-read from AppUtils on every packParams call, not fixed at construction.
     */
    String assistantId;
    /**
     * Base64 body set in packParams. getSign reads it, so it must be filled first.
     */
    String bodyValue;
    private String method = "jm.mycowoker.list.get";

    public MyPartnerListDataPackage(int taskId,String access_token, String app_key, String app_secret) {
        super(taskId);
        m_access_token = access_token;
        m_access_key = app_key;
        m_app_secret = app_secret;
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getApiVersion()
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseDetailData(java.lang.String)
     */
    @Override
    public void parseDetailData(String data) {
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getSign()
     */
    @Override
    public String getSign() {
        Map<String, String> paramsMap = new TreeMap<String, String>();
        // bodyValue is still null if getSign is called before packParams.
        paramsMap.put("360buy_param_json", bodyValue);
        paramsMap.put("access_token", m_access_token);
        paramsMap.put("app_key", m_access_key);
        paramsMap.put("method", method);
        paramsMap.put("platform", "android");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("v", getApiVersion());
        return (String) SignUtil.sign(paramsMap, m_app_secret).get("sign_key");
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#packParams()
     */
    @SuppressWarnings("deprecation")
    @Override
    public String packParams() {
        StringBuffer stringBuffer = new StringBuffer();
        timestamp = getTimestamp();
        assistantId = AppUtils.getAssistantId();
        try {
            // The id is spliced in as it is. For example, assistantId abc gives
            // {"assistantId":"abc"} before Base64.
            stringBuffer.append("{\"assistantId\":\"").append(assistantId).append("\"}");
            bodyValue = new String(
                    Base64Codec.encode(stringBuffer.toString().getBytes()));
            // A new buffer starts the form string so the raw JSON is not sent ahead of it.
            stringBuffer = new StringBuffer();
            stringBuffer.append("360buy_param_json=").append(
                    URLEncoder.encode(bodyValue, "utf-8"));
            stringBuffer.append("&access_token=").append(m_access_token);
            stringBuffer.append("&app_key=").append(m_access_key);
            stringBuffer.append("&method=").append(method);
            stringBuffer.append("&platform=").append("android");
            // getSign must run after bodyValue and timestamp are set above. The form order here
            // differs from the sorted signed order, which the signature does not depend on.
            stringBuffer.append("&sign=").append(getSign());
            stringBuffer.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            stringBuffer.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.e("MyPartnerListDataPackage", e.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseResponseDetailData(java.lang.Object)
     */
    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            Logger.d("MyPartnerListDataPackage", "data=" + data.toString());
            // Only an ArrayList reply is kept. Any other shape leaves myPartnerStr unchanged,
            // which is null on a fresh package.
            if (data instanceof ArrayList) {
                ArrayList<?> list =(ArrayList<?>) data;
                myPartnerStr = JsonConverter.toJsonArray(list).toString();
            }
        }
    }

    /**
     * 返回 myPartnerStr
     * 
     * @return myPartnerStr myPartnerStr
     */
    public String getMyPartnerStr() {
        // Returns null until a list reply has been parsed.
        return myPartnerStr;
    }

}
