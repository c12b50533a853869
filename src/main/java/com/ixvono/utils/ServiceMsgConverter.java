/*
 * Converts service-number message JSON into ServiceMsgContent beans and builds local ones in the
 * same shape. parseMessageContent works through three layers: the outer object, then the "form"
 * and "content" strings, then the "msg_content" string inside content, each parsed as its own JSON
 * text. It then hands the filled bean to buildSummary for preview text. parseServiceMsgContent
 * reads a flat object instead and calls ViewUtils2.isImageUrl to decide whether msgData is also an
 * image. createLocalMsgContent writes msgData as a one-element JSON array, the shape
 * parseServiceNOMsg reads for text and image types.
 */
package com.ixvono.utils;

import android.text.TextUtils;

import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.StringUtils2;
import com.ixvono.R;
import com.ixvono.constant.ServiceMsgContent;

import java.util.ArrayList;
import java.util.List;

import logging2.LogFacade;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMsgConverter {
    /**
     * Log tag for the catch blocks; the catch blocks in parseServiceMsgContent and
     * parseMessageContent pass the same literal directly instead of this field.
     */
    private static String TAG = "MessageJsonUtil";
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Null content or empty msgData gives an empty string. Any textType other than 1, 2 or 3 also
     * falls through every branch and returns the empty summary.
     */
    private static String buildSummary(final ServiceMsgContent content) {
        String summary = "";
        if (null == content) {
            return summary;
        }
        if (TextUtils.isEmpty(content.msgData)) {
            return summary;
        }
        // Type 2 is checked before any JSON parsing, so an image message gets the fixed resource
        // string even when msgData is not valid JSON.
        if (content.textType == 2) {
            summary = ResourceUtils.getString(R.string.myjd_image_uri_text);
            return summary;
        }
        if (content.textType == 1) {
            try {
                // For textType 1 the preview is the first array element, e.g. msgData ["你好"]
                // yields 你好.
                JSONArray jsonArray = new JSONArray(content.msgData);
                String msgDataRealContent = jsonArray.getString(0);
                summary = msgDataRealContent;
            } catch (Exception e) {
                LogFacade.fine(TAG, e.toString());
            }
        }else if(content.textType == 3){
            try {
                JSONArray jsonArray = new JSONArray(content.msgData);
                // The cast throws ClassCastException when the first element is not an object; the
                // catch for Exception absorbs it and leaves the summary empty.
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                String msgDataRealContent = jsonObject.getString("title");
                summary = msgDataRealContent;
            } catch (Exception e) {
                LogFacade.fine(TAG, e.toString());
            }
        }
        return summary;

    }



    /**
     * 解析服务号消息内容JSON字符串
     *
     * @param jsonStr 接收到的服务号消息内容JSON字符串
     * @param msgDate 消息时间
     * @return 消息的内容
     */
    public static ServiceMsgContent parseServiceMsgContent(String jsonStr, String msgDate) {
        // The result stays null only when jsonStr does not parse as a JSON object; missing keys
        // fall back to optInt's 0 and optString's empty string.
        ServiceMsgContent serviceMsgContent = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            serviceMsgContent = new ServiceMsgContent();
            // This flat format reads the key "serviceNoId", unlike the "serviceno_id" key that
            // parseMessageContent reads from the "form" layer.
            serviceMsgContent.serviceNOId = jsonObject.optInt("serviceNoId");
            serviceMsgContent.textType = jsonObject.optInt("textType");
            serviceMsgContent.deviceId = jsonObject.optString("deviceId");
            serviceMsgContent.msgData = jsonObject.optString("msgData");

            // 消息时间
            serviceMsgContent.msgTime = msgDate;
            // msgTimeLong is always derived from the caller-supplied msgDate, so both time fields
            // describe the same value.
            serviceMsgContent.msgTimeLong = StringUtils2.parseTime(serviceMsgContent.msgTime);

            // 如果消息内容是text或者image，则填充数据
            ServiceMsgContent.ServiceNOMsg msg = new ServiceMsgContent.ServiceNOMsg();
            // text always receives the raw msgData, even when the same string is also stored as an
            // image below.
            msg.text = serviceMsgContent.msgData;
            if (serviceMsgContent.msgData != null && ViewUtils2.isImageUrl(serviceMsgContent.msgData)) {
                msg.image = serviceMsgContent.msgData;
            }
            serviceMsgContent.serviceNOMsg = msg;
        } catch (JSONException e) {
            LogFacade.fine("MessageJsonUtil", e.toString());
        }
        return serviceMsgContent;

    }

    /**
     * 将消息的内容的JSON字符串转换成消息内容的Bean对象ServiceMsgContent
     * <p>
     *  {"form":
     *    {"serviceno_id":2861,
     *     "msg_type":1
     *     }
     *  "content":"{\"id\":864,
     *      "msg_content":"{'chatType':2,'textType':1,'msgData':'[\"你好\"]'}"
     *     "time":"2017-03-05 10:14:51"
     *     }",
     *     "source":2,
     *     "type":24
     *  }
     *
     * </p>
     *
     * @param content 消息内容的字符串
     * @return 消息内容的Bean对象ServiceMsgContent
     */
    public static ServiceMsgContent parseMessageContent(String content) {
        // Any JSONException from any layer lands in the outer catch and returns null, discarding
        // fields already filled.
        ServiceMsgContent serviceMsgContent = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            serviceMsgContent = new ServiceMsgContent();
            if (jsonObject.has("form")) {
                // Each nested layer is read as text and parsed again as a separate JSON document,
                // so an empty layer string is skipped rather than parsed.
                String fromJson = jsonObject.getString("form");
                if (!StringUtils2.isEmpty(fromJson)) {
                    JSONObject fromJsonObject = new JSONObject(fromJson);
                    if (fromJsonObject.has("serviceno_id")) {
                        // getInt throws JSONException for a non-numeric value, which aborts the
                        // whole message through the outer catch.
                        serviceMsgContent.serviceNOId = fromJsonObject.getInt("serviceno_id");
                    }
                    if (fromJsonObject.has("msg_type")) {
                        serviceMsgContent.msgType = fromJsonObject.getInt("msg_type");
                    }
                }
            }

            if (jsonObject.has("content")) {
                String contentJson = jsonObject.getString("content");
                if (!StringUtils2.isEmpty(contentJson)) {
                    JSONObject contentJsonObject = new JSONObject(contentJson);
                    if (contentJsonObject.has("id")) {
                        // id is read with getLong, so a non-numeric id also makes the whole parse
                        // return null.
                        serviceMsgContent.id = contentJsonObject.getLong("id");
                    }
                    if (contentJsonObject.has("time")) {
                        // 消息时间
                        serviceMsgContent.msgTime = contentJsonObject.getString("time");
                        // msgTimeLong is set only together with msgTime; a content layer without
                        // "time" leaves both at their defaults.
                        serviceMsgContent.msgTimeLong = StringUtils2.parseTime(serviceMsgContent.msgTime);
                    }
                    if (contentJsonObject.has("msg_content")) {
                        String msgContentString = contentJsonObject.getString("msg_content");
                        if (!TextUtils.isEmpty(msgContentString)) {
                            // msg_content is a third JSON layer; chatType, textType and msgData
                            // are taken from it only when the key is present.
                            JSONObject msgContentJsonObject = new JSONObject(msgContentString);
                            if (msgContentJsonObject.has("chatType")) {
                                serviceMsgContent.chatType = msgContentJsonObject.getInt("chatType");
                            }
                            if (msgContentJsonObject.has("textType")) {
                                serviceMsgContent.textType = msgContentJsonObject.getInt("textType");
                            }
                            if (msgContentJsonObject.has("msgData")) {
                                serviceMsgContent.msgData = msgContentJsonObject.getString("msgData");
                            }
                        }
                    }
                }
            }
            if (jsonObject.has("source")) {
                serviceMsgContent.source = jsonObject.getInt("source");
            }
            if (jsonObject.has("type")) {
                // type has its own try, so a non-numeric type only leaves the field unset instead
                // of discarding the message.
                try {
                    serviceMsgContent.type = jsonObject.getInt("type");
                } catch (Exception e) {
                    LogFacade.fine(TAG, e.toString());
                }
            }


            // The summary is built last because buildSummary needs both textType and msgData,
            // which come from the innermost layer.
            serviceMsgContent.summary = buildSummary(serviceMsgContent);


        } catch (JSONException e) {
            LogFacade.fine("MessageJsonUtil", e.toString());
            // A JSONException from any layer returns null, so callers must handle a null result.
            return null;
        }
        return serviceMsgContent;
    }

    /**
     * 创建本地的ServiceMsgContent消息内容对象
     *
     * @param serviceNOId 服务号id
     * @param textType    文本类型: 1文本 2图片 3多图文
     * @param text        文本内容
     * @param imageUrl    图片地址
     * @return ServiceMsgContent
     */
    public static ServiceMsgContent createLocalMsgContent(int serviceNOId, int textType, String text, String imageUrl) {
        ServiceMsgContent serviceMsgContent = new ServiceMsgContent();
        // The id is the negated current time in milliseconds, so a message created here always
        // gets a negative id.
        serviceMsgContent.id = -System.currentTimeMillis();
        serviceMsgContent.serviceNOId = serviceNOId;
        // chatType is fixed at 2 for every message created here.
        serviceMsgContent.chatType = 2;
        serviceMsgContent.textType = textType;
        ServiceMsgContent.ServiceNOMsg msg = new ServiceMsgContent.ServiceNOMsg();
        serviceMsgContent.serviceNOMsg = msg;
        msg.text = text;
        msg.image = imageUrl;
        StringBuffer buffer = new StringBuffer();
        // Only textType 1 is treated as text; every other value, including 3, takes the image
        // branch and uses imageUrl.
        if (1 == textType) {
            // text must be non-null here. Only double quotes are escaped, e.g. He said "hi"
            // becomes ["He said \"hi\""], which parseServiceNOMsg reads back as the original text.
            String newText = text.replace("\"", "\\\""); // 转义文本中的双引号
            buffer.append("[\"").append(newText).append("\"]");
            serviceMsgContent.summary = text;
        } else {
            // imageUrl is appended as given, without escaping, inside the same one-element array
            // shape.
            buffer.append("[\"").append(imageUrl).append("\"]");
            serviceMsgContent.summary = ResourceUtils.getString(R.string.myjd_image_uri_text);
        }
        serviceMsgContent.msgData = buffer.toString();
        // The current time is formatted to text and then parsed back, so msgTime and msgTimeLong
        // come from the same instant at the precision the format keeps.
        serviceMsgContent.msgTime = CommonUtils.formatDateTimeSeconds(System.currentTimeMillis());
        serviceMsgContent.msgTimeLong = StringUtils2.parseTime(serviceMsgContent.msgTime);
        // readFlag 1 and sendSuccess 0 are the initial values every locally created message starts
        // with.
        serviceMsgContent.readFlag = 1;
        serviceMsgContent.sendSuccess = 0;

        return serviceMsgContent;
    }

    /**
     * 格式化服务号消息内容中的msgData
     *
     * @param msgContent 服务号消息内容中的msgData
     * @param textType   消息类型
     * @param msgId      消息Id
     * @return 格式化后的 服务号消息内容中的msgData
     */


    public static ServiceMsgContent.ServiceNOMsg parseServiceNOMsg(String msgContent, int textType, long msgId, int serviceNOId) {
        // Returns null when msgContent is not a JSON array, when the array is empty, or when
        // textType is not 1, 2 or 3.
        ServiceMsgContent.ServiceNOMsg msg = null;
        try {
            JSONArray jsonArray = new JSONArray(msgContent);
            if (jsonArray.length() > 0) {
                if (textType == 1 || textType == 2) {

                    String msgDataRealContent = jsonArray.getString(0);
                    msg = new ServiceMsgContent.ServiceNOMsg();
                    msg.msgId = msgId;
                    if (textType == 2) {
                        msg.image = msgDataRealContent;
                    } else {
                        msg.text = msgDataRealContent;
                    }
                } else if (textType == 3) {
                    // For textType 3 each object element becomes one ImgTextMsg, stamped with the
                    // given msgId and serviceNOId and kept in array order. Non-object elements are
                    // skipped.
                    List<ServiceMsgContent.ImgTextMsg> imgTextMsgList = new ArrayList<ServiceMsgContent.ImgTextMsg>();
                    JSONObject jsonObject = null;
                    ServiceMsgContent.ImgTextMsg imgTextMsg = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.get(i) instanceof JSONObject) {
                            jsonObject = (JSONObject) jsonArray.get(i);
                            if (jsonObject != null) {
                                imgTextMsg = new ServiceMsgContent.ImgTextMsg();
                                imgTextMsg.msgId = msgId;
                                imgTextMsg.serviceNOId = serviceNOId;
                                // Each field is copied only when its key is present, so absent
                                // keys leave the ImgTextMsg defaults.
                                if (jsonObject.has("title")) {
                                    imgTextMsg.title = jsonObject.getString("title");
                                }
                                if (jsonObject.has("image")) {
                                    imgTextMsg.imageUrl = jsonObject.getString("image");
                                }
                                if (jsonObject.has("detail")) {
                                    imgTextMsg.detail = jsonObject.getString("detail");
                                }
                                if (jsonObject.has("digest")) {
                                    imgTextMsg.digest = jsonObject.getString("digest");
                                }
                                if (jsonObject.has("imageTextId")) {
                                    imgTextMsg.imageTextId = jsonObject.getString("imageTextId");
                                }

                            } else {
                                imgTextMsg = null;
                            }
                            imgTextMsgList.add(imgTextMsg);
                        }
                    }
                    // The message is returned even when the list is empty, for example when no
                    // array element was an object.
                    msg = new ServiceMsgContent.ServiceNOMsg();
                    msg.msgId = msgId;
                    msg.imgTextMsgs = imgTextMsgList;
                }

            }
        } catch (JSONException e) {
            // An exception is thrown before msg is assigned in every branch, so a parse failure
            // returns null.
            LogFacade.fine(TAG, e.toString());
        }
        return msg;
    }

}
