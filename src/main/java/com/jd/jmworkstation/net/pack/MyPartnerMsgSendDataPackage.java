/*
 * Sends a broadcast message with jm.mycowoker.message.send, putting the title, content, recipient
 * pins, assistant id and send time into one JSON body. The pins are passed through PinEncoder with
 * the user's pin when the package is built. packParams then sets timestamp, builds and
 * Base64-encodes the body, and calls getSign, which rebuilds the same body from the same fields in
 * order to sign it. A reply of "true" sets r_code to "0".
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.PinEncoder;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description 广播消息—发送消息。
 */
public class MyPartnerMsgSendDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String method = "jm.mycowoker.message.send";
    private String m_access_token; // 授权令牌
    private String m_access_key; // appkey
    private String m_app_secret; // secret

    private String m_title;
    private String m_content;
    /**
     * From construction on, this holds the PinEncoder output, not the raw pins passed in.
     */
    private String m_pins;

    public MyPartnerMsgSendDataPackage(int taskId,String token, String app_key, String app_secret,
            String pTitle, String pContent, String pPins) {
        super(taskId);
        m_access_token = token;
        m_access_key = app_key;
        m_app_secret = app_secret;

        m_title = pTitle;
        m_content = pContent;
        m_pins = pPins;
        // Encoding happens once, here, using the user pin that is current at construction.
        m_pins =PinEncoder.encode(AppUtils.getUserPin(),m_pins);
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
        // The body is rebuilt here rather than shared with packParams. It matches what packParams
        // sent only because timestamp, the message fields and the assistant id read from AppUtils
        // do not change between the two calls.
        paramsMap.put("360buy_param_json",
                new String(Base64Codec.encode(paramToString().toString().getBytes())));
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
        StringBuffer requestString = new StringBuffer();
        // timestamp must be set before paramToString, which puts it into the body as "time", and
        // before getSign, which signs it.
        timestamp = getTimestamp();
        try {
            String paramValue = paramToString();
            paramValue = new String(Base64Codec.encode(paramValue.toString().getBytes()));
            requestString.append("360buy_param_json=").append(
                    URLEncoder.encode(paramValue.toString(), "utf-8"));
            requestString.append("&access_token=").append(m_access_token);
            requestString.append("&app_key=").append(m_access_key);
            requestString.append("&method=").append(method);
            requestString.append("&platform=").append("android");
            requestString.append("&sign=").append(getSign());
            requestString.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            requestString.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.e("MyPartnerMsgSendDataPackage", e.toString());
        }
        return requestString.toString();
    }

    /**
     * Hand-builds the JSON body. Title, content and time are URL-encoded inside it, while pins and
     * assistantId go in as they are. On any exception it logs and returns null.
     */
    private String paramToString() {
        String value = null;
        String assistantId = AppUtils.getAssistantId();
        try {
            StringBuffer stringBuffer = new StringBuffer();
            // For example, the title "a b" becomes "a+b" inside the body, which packParams then
            // Base64-encodes and URL-encodes again.
            stringBuffer.append("{\"title\":\"").append(URLEncoder.encode(m_title, "utf-8"))
                    .append("\",");
            stringBuffer.append("\"assistantId\":\"").append(assistantId).append("\",");
            stringBuffer.append("\"content\":\"").append(URLEncoder.encode(m_content, "utf-8"))
                    .append("\",");
            stringBuffer.append("\"pins\":\"").append(m_pins).append("\",");

            stringBuffer.append("\"time\":\"").append(URLEncoder.encode(timestamp, "utf-8"))
                    .append("\"}");
            value = stringBuffer.toString();
        } catch (Exception e) {
            Logger.e("MyPartnerMsgSendDataPackage", e.toString());
        }
        return value;
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseResponseDetailData(java.lang.String)
     */
    @Override
    protected void parseResponseDetailData(String data) {
        // A null or empty reply leaves r_code as it was.
        if (!TextUtils.isEmpty(data)) {
            Logger.i("MyPartnerMsgSendDataPackage", "data:" + data);
            // Boolean.parseBoolean accepts "true" in any letter case. Any other text leaves r_code
            // unchanged.
            if (Boolean.parseBoolean(data)) {
                r_code = "0";
            }
        }
    }

}
