/*
 * Builds the signed request that sets the reminder type for one message category and reads the
 * server's boolean reply. packParams wraps category identity, platform and remind type in JSON and
 * Base64-encodes it into param_json. It then calls getSign, which signs param_json, timestamp and
 * the fixed parameters with the app secret, so signing depends on packParams having set those
 * fields. parseResponseDetailData turns the reply text into handleResult, read through
 * isHandleResult.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 行为提示状态更新接口
 *
 */
public class MessageCategoryRemindsUpdateDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * 消息类型标识
     */
    private String m_category_indentify;
    /**
     * 用户安全口令
     */
    private String m_access_token;
    /**
     * 应用key
     */
    private String m_app_key;

    /**
     * 应用密钥
     */
    private String m_app_secret;
    /**
     * api名称
     */
    private String method = "jm.message.remind.update";

    /**
     * 传递给服务器的json参数
     */
    String param_json;
    /**
     * 返回的标志信息
     */
    private boolean handleResult;

    /**
     * 提醒类型
     */
    private String m_remind_type;

    /**
     * The remind type is kept as a string and written into the JSON as a quoted value.
     */
    public MessageCategoryRemindsUpdateDP(int istType, String m_category_indentify, String m_remind_type, String m_access_token, String m_app_key,
                                          String m_app_secret) {
        super(istType);
        this.m_category_indentify = m_category_indentify;
        this.m_remind_type = m_remind_type;
        this.m_access_token = m_access_token;
        this.m_app_key = m_app_key;
        this.m_app_secret = m_app_secret;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String packParams() {
        /**
         * category_identity, platform, remindType编码后作为360buy_param_json传输给服务器
         *
         */
        StringBuffer arg0 = new StringBuffer();

        // Set before getSign below so the signed and sent timestamps are the same value.
        timestamp = getTimestamp();
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("{\"category_identity\":\"");
            buffer.append(m_category_indentify);
            buffer.append("\",\"platform\":\"");
            buffer.append("android");
            buffer.append("\",\"remindType\":\"");
            buffer.append(m_remind_type);
            buffer.append("\"}");

            // param_json is the Base64 text before URL encoding, and getSign signs exactly this
            // string.
            param_json = new String(Base64Util.encode(buffer.toString().getBytes()));

            arg0.append("360buy_param_json=");
            arg0.append(URLEncoder.encode(param_json.toString(), "utf-8"));
            arg0.append("&access_token=");
            arg0.append(m_access_token);
            arg0.append("&app_key=");
            arg0.append(m_app_key);
            arg0.append("&method=");
            arg0.append(method);
            arg0.append("&platform=");
            arg0.append("android");
            arg0.append("&sign=");
            // getSign relies on param_json and timestamp assigned above in this method.
            arg0.append(getSign());
            arg0.append("&timestamp=");
            arg0.append(URLEncoder.encode(timestamp, "utf-8"));
            arg0.append("&v=");
            arg0.append(getApiVersion());
        } catch (Exception ex) {
            // Only logged; the returned query may stop at the last parameter appended before the
            // failure.
            Logger.e("MessageCategoryRemindsUpdateDP",ex.toString());
        }
        return arg0.toString();
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case. Text such as "1" or a
     * JSON object gives false without throwing. Empty data leaves handleResult unchanged, false by
     * default.
     */
    @Override
    protected void parseResponseDetailData(String data) {
        if (!StringUtil.isEmpty(data)) {
            Logger.d("MessageCategoryRemindsUpdateDP", "data: " + data);
            try{
                handleResult = Boolean.parseBoolean(data);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Intentionally empty; the reply is handled in parseResponseDetailData.
     */
    @Override
    public void parseDetailData(String arg0) {

    }

    // 签名
    @Override
    public String getSign() {
        // Same alphabetical TreeMap signing as the query package; the keys and values must mirror
        // the query string built in packParams.
        Map<String, String> signMap = new TreeMap<String, String>();
        signMap.put("360buy_param_json", param_json);
        signMap.put("access_token", m_access_token);
        signMap.put("app_key", m_app_key);
        signMap.put("method", method);
        signMap.put("platform", "android");
        signMap.put("timestamp", timestamp);
        signMap.put("v", getApiVersion());

        Map<String, String> result = SignUtil.sign(signMap, m_app_secret);
        return result.get("sign_key");
    }

    /**
     * 获取操作结果
     * @return 操作结果
     */
    public boolean isHandleResult() {
        // False both when the server did not return "true" and when no reply has been parsed.
        return handleResult;
    }

}
