/*
 * Requests the official notification list and turns each notification in the reply into a
 * MessageBody with fixed source, type, category, item and platform. packParams sets timestamp,
 * then calls getSign, which signs the same fixed values. The parameter is sent as a literal "{}"
 * with no Base64 or URL encoding, and version 1.0 is used. The secret handed to SignUtil is a
 * literal inside getSign, not a constructor argument. parseDetailData reads the reply's
 * "notification" array into r_MessageInfoList.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.data.db.entity.MessageBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方通知信息请求数据包
 *
 */
public class MessageDataPackage extends DataPackage {
    private static final long serialVersionUID = 1L;

    private String m_access_token;//用户安全口令
    private String m_app_key;//应用唯一标识

    private List<MessageBody> r_MessageInfoList;

    public MessageDataPackage(int istType, String access_token, String app_key) {
        super(istType);
        this.m_access_token = access_token;
        this.m_app_key = app_key;
    }

    @Override
    public String packParams() {
        StringBuffer arg0 = new StringBuffer();
        // Set before getSign so the signature covers the timestamp that is sent.
        timestamp = getTimestamp();
        try {
            arg0.append("360buy_param_json=");
            // Sent as plain "{}" with no encoding; it must equal the value put in getSign's map.
            arg0.append("{}");
            arg0.append("&access_token=");
            arg0.append(m_access_token);
            arg0.append("&app_key=");
            arg0.append(m_app_key);
            arg0.append("&method=");
            // The method name is repeated in getSign, so both places must change together.
            arg0.append("workstation.publicnotification.get");//消息的接口名称
            arg0.append("&platform=");
            arg0.append("android");
            arg0.append("&sign=");
            arg0.append(getSign());
            arg0.append("&timestamp=");
            arg0.append(URLEncoder.encode(timestamp, "utf-8"));
            arg0.append("&v=");
            // Version 1.0 is likewise repeated in getSign's map.
            arg0.append("1.0");
        } catch (Exception ex) {
            Logger.e(MessageDataPackage.class.getSimpleName(),
                    ex.toString());
        }
        return arg0.toString();
    }

    @Override
    public void parseDetailData(String data) {

        // The "notification" value is read as a string and then parsed again as a JSON array.
        if (!StringUtil.isEmpty(data)) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject(data);
                String notificaition = null;
                if (jsonData.has("notification")) {
                    notificaition = jsonData.getString("notification");
                }
                if (!StringUtil.isEmpty(notificaition)) {
                    JSONArray streams = new JSONArray(notificaition);
                    if (streams == null || streams.length() == 0) {
                        // An empty array returns here, leaving r_MessageInfoList null.
                        return;
                    } else {
                        r_MessageInfoList = new ArrayList<MessageBody>();

                        for (int i = 0; i < streams.length(); i++) {
                            MessageBody info = new MessageBody();
                            info.setSource(1);
                            info.setType(2);
                            info.setCategory("jd_official");
                            info.setItem("jd_offical-notice");
                            info.setPlatform("android");
                            // Content keeps the full raw JSON text of the notification, while
                            // parseItem copies only id and timestamp into their own fields.
                            info.setContent(streams.getString(i));
                            try {
                                parseItem(streams.getString(i), info);
                            } catch (Exception ex) {
                                Logger.e("MessageDP",ex.toString());
                                // A notification whose id or timestamp cannot be read is skipped,
                                // so the list can be shorter than the array.
                                continue;
                            }
                            r_MessageInfoList.add(info);
                        }

                    }
                }

            } catch (JSONException e) {
                // Invalid reply JSON is only logged, and any list built before the failure is
                // kept.
                Logger.e("MessageDP",e.toString());
            }
        }
    }

    /**
     * 解析单条通知
     *
     * @param data
     *            消息通知内容
     * @param infor
     *            返回结果
     * @throws org.json.JSONException 异常
     */
    private void parseItem(String data, MessageBody infor)
            throws JSONException {
        // An empty string returns without setting id or timestamp, and the caller still adds that
        // MessageBody.
        if (StringUtil.isEmpty(data))
            return;
        JSONObject json = new JSONObject(data);
        if (json.has("id")) {
            // A non-numeric id throws JSONException to the caller, which then skips this
            // notification.
            infor.setId(json.getLong("id"));
        }
        if (json.has("timestamp")) {
            // The timestamp is kept as text, not parsed.
            infor.setTimestamp(json.getString("timestamp"));
        }

    }

    /**
     * Null until a reply with a non-empty notification array has been parsed.
     */
    public List<MessageBody> getR_MessageInfoList() {
        return r_MessageInfoList;
    }

    @Override
    public String getSign() {

        // TreeMap gives SignUtil the keys in alphabetical order; each value mirrors a parameter in
        // packParams.
        Map<String, String> signMap = new TreeMap<String, String>();
        signMap.put("360buy_param_json", "{}");
        signMap.put("access_token", m_access_token);
        signMap.put("app_key", m_app_key);
        signMap.put("method", "workstation.publicnotification.get");
        signMap.put("platform", "android");
        signMap.put("timestamp", timestamp);
        signMap.put("v", "1.0");

        // The secret is a literal here rather than a field, so changing it means editing this
        // line.
        Map<String, String> result = SignUtil.sign(signMap, "YOUR_APP_SECRET");
        return result.get("sign_key");
    }

}
