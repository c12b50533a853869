/*
 * Builds the signed form-encoded request that queries one message category and parses the reply
 * into reminder and message-item lists. packParams sets timestamp and Base64-encodes a small JSON
 * of category identity and platform into bodyValue. It then calls getSign, which reads bodyValue
 * and timestamp, so a matching signature depends on packParams having set both first.
 * parseResponseDetailData takes a Map reply and fills r_messageRemindList. It then derives
 * isRemind from that list through getRemindFiled, and then fills r_messageItemList. Callers read
 * the results through isRemind and getR_messageItemList.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.data.entity.MessageItem;
import com.jd.jmworkstation.data.entity.MessageRemind;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCategoryRemindsQueryDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * 行为提示
     */
    private ArrayList<MessageRemind> r_messageRemindList;
    /**
     * 消息项
     */
    private ArrayList<MessageItem> r_messageItemList;
    /**
     * 是否开启行为提醒
     */
    private boolean isRemind;
    /**
     * 消息类型标识
     */
    private String m_category_indentify;
    /**
     * 安全口令
     */
    private String m_access_token;
    /**
     * 应用标识
     */
    private String m_app_key;
    /**
     * 应用秘钥
     */
    private String m_app_secret;
    /**
     * 提交服务器的json内容
     */
    private String bodyValue;
    /**
     * 行为提示状态
     */
    public static final int REMIND_CHECKED = 1;
    /**
     * api名称
     */
    String method = "jm.message.items.query";

    /**
     * 装配请求数据
     *
     * @param istType
     *            类型
     * @param m_category_indentify
     *            消息类型标识
     * @param m_access_token
     *            安全口令
     * @param m_app_key
     *            应用标识
     * @param m_app_secret
     *            应用秘钥
     */
    public MessageCategoryRemindsQueryDP(int istType, String m_category_indentify, String m_access_token, String m_app_key, String m_app_secret) {
        super(istType);
        this.m_category_indentify = m_category_indentify;
        this.m_access_token = m_access_token;
        this.m_app_key = m_app_key;
        this.m_app_secret = m_app_secret;
    }

    /**
     * Parameters are appended in alphabetical key order, the same keys getSign puts in its
     * TreeMap. Only the Base64 value and timestamp are URL-encoded; access_token and app_key go in
     * as given.
     */
    @Override
    public String packParams() {
        // category_identity与platform编码后作为360buy_param_json传输给服务器
        StringBuffer arg0 = new StringBuffer();
        // Must be set before getSign runs below, because the signature covers the same timestamp
        // that is sent in the query.
        timestamp = getTimestamp();
        try {
            arg0.append("{\"category_identity\":\"");
            arg0.append(m_category_indentify);
            arg0.append("\",\"platform\":\"");
            arg0.append("android");
            arg0.append("\"}");
            // bodyValue keeps the Base64 text before URL encoding, and getSign signs that text.
            // Characters such as '+', '/' or '=' in it become %2B, %2F and %3D only in the query
            // string.
            bodyValue = new String(Base64Util.encode(arg0.toString().getBytes()));
            // A fresh buffer keeps the plain JSON text out of the query; it now holds only form
            // parameters.
            arg0 = new StringBuffer();
            arg0.append("360buy_param_json=");
            arg0.append(URLEncoder.encode(bodyValue.toString(), "utf-8"));
            arg0.append("&access_token=");
            arg0.append(m_access_token);
            arg0.append("&app_key=");
            arg0.append(m_app_key);
            arg0.append("&method=");
            arg0.append(method);
            arg0.append("&platform=");
            arg0.append("android");
            arg0.append("&sign=");
            arg0.append(getSign());
            arg0.append("&timestamp=");
            arg0.append(URLEncoder.encode(timestamp, "utf-8"));
            arg0.append("&v=");
            arg0.append(getApiVersion());
        } catch (Exception ex) {
            // A failure such as an unsupported encoding is only logged, and the string returned
            // holds whatever parameters were appended before it.
            Logger.e("MessageRemindsQueryDP",ex.toString());
        }
        return arg0.toString();
    }

    /**
     * Only a Map reply is parsed, and anything else is ignored. Reminders are read before items
     * because getRemindFiled works on r_messageRemindList.
     */
    @Override
    protected void parseResponseDetailData(Object data) {
        if (data != null) {
            // 提醒和消息项的json数组数据
            Logger.d("MessageCategoryRemindsQueryDP", "data=" + data.toString());
            if (data instanceof Map) {
                Map<String, String> mAll = (Map<String, String>) data;
                // The map is turned into a JSONObject so the array values can be read with
                // org.json.
                JSONObject jo = JsonUtil.toJson(mAll);
                if(jo.has("message_reminds")){ //行为提醒
                    JSONArray streams;
                    try {
                        // org.json throws JSONException instead of returning null when the value
                        // is missing or not an array; the catch below then leaves the reminder
                        // list as it was.
                        streams = jo.getJSONArray("message_reminds");
                        // An empty or missing reminder array leaves r_messageRemindList unset;
                        // message_items is still read below.
                        if (streams == null || streams.length() == 0) {
                            Logger.e("", "message_reminds is null");
                        } else {
                            r_messageRemindList = new ArrayList<MessageRemind>();
                            MessageRemind messageRemind;
                            for (int i = 0; i < streams.length(); i++) {
                                // Each element is read as a string and parsed again. A malformed
                                // element yields null, which is still added, so the list can
                                // contain null entries.
                                messageRemind = parseMessageReminds(streams.getString(i));
                                r_messageRemindList.add(messageRemind);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs even when message_reminds is absent; isRemind then stays at its current
                // value.
                getRemindFiled();

                if(jo.has("message_items")){//消息项
                    JSONArray streams;
                    try {
                        streams = jo.getJSONArray("message_items");
                        if (streams == null || streams.length() == 0) {
                            Logger.e("", "message_items is null");
                            // Returning here leaves r_messageItemList null, so
                            // getR_messageItemList returns null for an empty item array.
                            return;
                        }

                        r_messageItemList = new ArrayList<MessageItem>();
                        MessageItem messageItem;
                        for (int i = 0; i < streams.length(); i++) {
                            // As with reminders, an element that fails to parse is added as null.
                            messageItem = parseMessageItems(streams.getString(i));
                            r_messageItemList.add(messageItem);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Intentionally empty; this package parses its reply in parseResponseDetailData.
     */
    @Override
    public void parseDetailData(String arg0) {

    }

    @Override
    protected String getApiVersion() {
        // The version is both sent as v and included in the signature.
        return "5.0";
    }

    /**
     * 解析消息项
     *
     * @param data
     *            MessageItem json 对象
     * @return 消息项，解析失败时为null
     */
    private MessageItem parseMessageItems(String data) {
        MessageItem messageItem = null;
        try {
            JSONObject jo = new JSONObject(data);
            // Each field is set only when its key is present, so absent keys leave the MessageItem
            // defaults.
            messageItem = new MessageItem();

            if (jo.has("categoryIdentity")) {
                messageItem.setCategoryIdentity(jo.getString("categoryIdentity"));
            }
            if (jo.has("id")) {
                // A value org.json cannot read as a number throws JSONException, and the whole
                // item becomes null rather than partly filled.
                messageItem.setId(jo.getLong("id"));
            }
            if (jo.has("introduce")) {
                messageItem.setIntroduce(jo.getString("introduce"));
            }
            if (jo.has("isCheck")) {
                messageItem.setIsCheck(jo.getInt("isCheck"));
            }
            if (jo.has("isDefault")) {
                messageItem.setIsDefault(jo.getInt("isDefault"));
            }
            if (jo.has("isRequired")) {
                messageItem.setIsRequired(jo.getInt("isRequired"));
            }
            if (jo.has("messageDescribe")) {
                messageItem.setMessageDescribe(jo.getString("messageDescribe"));
            }
            if (jo.has("messageIdentity")) {
                messageItem.setMessageIdentity(jo.getString("messageIdentity"));
            }
            if (jo.has("messageName")) {
                messageItem.setMessageName(jo.getString("messageName"));
            }
            if (jo.has("status")) {
                messageItem.setStatus(jo.getInt("status"));
            }
            if (jo.has("sortIndex")) {
                messageItem.setSortIndex(jo.getInt("sortIndex"));
            }

        } catch (JSONException e) {
            Logger.e("MessageRemindsQueryDP",e.toString());
            return null;
        }
        return messageItem;
    }

    /**
     * 解析提醒对象
     * @param data
     *            MessageRemind json 对象
     * @return 提醒对象，解析失败时为null
     */
    private MessageRemind parseMessageReminds(String data) {
        MessageRemind messageRemind = null;
        try {
            JSONObject jo = new JSONObject(data);
            // Same pattern as parseMessageItems: missing keys keep defaults, and any type error
            // returns null.
            messageRemind = new MessageRemind();
            if (jo.has("checked")) {
                messageRemind.setChecked(jo.getInt("checked"));
            }
            if (jo.has("id")) {
                messageRemind.setId(jo.getLong("id"));
            }
            if (jo.has("remindName")) {
                messageRemind.setRemindName(jo.getString("remindName"));
            }
            if (jo.has("status")) {
                messageRemind.setStatus(jo.getInt("status"));
            }
        } catch (JSONException e) {
            Logger.e("MessageRemindsQueryDP",e.toString());
            return null;
        }
        return messageRemind;
    }

    // id为0的提醒处于选中状态时，开启行为提醒
    private void getRemindFiled(){
        // Scans for the reminder with id 0. For reminds [{id:3,checked:1},{id:0,checked:1}] it
        // stops at the second and sets isRemind true; for [{id:0,checked:0}] isRemind is left
        // unchanged. It only ever sets true, never resets to false.
        if (r_messageRemindList != null) {
            for(int i = 0; i < r_messageRemindList.size(); i++) {
                MessageRemind remind = r_messageRemindList.get(i);
                // Null entries in the list are skipped.
                if (remind != null && 0L == remind.getId()) {
                    // REMIND_CHECKED is 1, so only checked == 1 counts as enabled.
                    if(REMIND_CHECKED ==  remind.getChecked()) {
                        isRemind = true;
                        break;
                    }
                }
            }
        }
    }
    /**
     * 签名
     *
     * @return 签名字符串
     */
    @Override
    public String getSign() {
        // TreeMap orders keys alphabetically, so SignUtil always receives them in the same order.
        // The values must equal what packParams sends, including the raw Base64 bodyValue.
        Map<String, String> signMap = new TreeMap<String, String>();
        signMap.put("360buy_param_json", bodyValue);
        signMap.put("access_token", m_access_token);
        signMap.put("app_key", m_app_key);
        signMap.put("method", method);
        signMap.put("platform", "android");
        signMap.put("timestamp", timestamp);
        signMap.put("v", getApiVersion());

        Map<String, String> result = SignUtil.sign(signMap, m_app_secret);
        // Only the "sign_key" entry of SignUtil's result map is used as the signature.
        return result.get("sign_key");
    }

    /**
     * 获取是否有行为提醒
     *
     * @return 是否有行为提醒
     */
    public boolean isRemind() {
        return isRemind;
    }

    /**
     * 获取消息项列表
     *
     * @return 消息项列表
     */
    public ArrayList<MessageItem> getR_messageItemList() {
        // Null until a reply with a non-empty message_items array has been parsed.
        return r_messageItemList;
    }
}
