/*
 * Outgoing "template2" chat message. Its body carries a free-form data list and a template
 * descriptor. Only the template's nativeId and the raw JSON of body.data reach the TbChatMessage
 * row. The raw JSON is cut out of originPacket with org.json, not from the parsed body. Both
 * constructors set body.type to "template2" whenever a body is given.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class TcpUpChatMessageTemplate2 extends TcpChatMessageBase {
    public static final String TAG = TcpUpChatMessageTemplate2.class.getSimpleName();

    /**
     * data is an untyped list. Its original JSON text is kept through parseBodyData.
     */
    public static class Body extends BaseMessageBody {
        @Expose
        @SerializedName("data")
        public List<Object> data;

        @Expose
        @SerializedName("template")
        public Template template;

        public static class Template implements Serializable {
            @Expose
            @SerializedName("url")
            public String url;
            @Expose
            @SerializedName("code")
            public String code;
            @Expose
            @SerializedName("nativeId")
            public String nativeId;
        }
    }

    public TcpUpChatMessageTemplate2(String from, String to, String originSessionKey, String sessionKey, String pin, String app, Body body) {
        super(from, to, originSessionKey, sessionKey, pin, app, null, body);
        if (body != null) {
            body.type = "template2";
        }
    }

    /**
     * Returns the "data" array under "body" as JSON text. For example, {"body":{"data":[1,2]}}
     * gives "[1,2]". Digits-only input is not parsed, and any JSON error also yields null.
     */
    private String parseBodyData(String original) {
        LogUtils2.warn(TAG, "parseBodyData() packet: " + original + ">>>>>> ");
        String out = null;
        boolean pureNumbers = TextUtils.isDigitsOnly(original);
        try {
            if (!pureNumbers) {
                out = new JSONObject(original).getJSONObject("body").getJSONArray("data").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Replaces template with a new instance holding only nativeId. url, code and data are not
     * restored from the row.
     */
    @Override
    public void onCastChatMessage(TbChatMessage entity) {
        LogUtils2.info(TAG, "onCastChatMessage() >>>>>> ");
        Body body = (Body) this.body;
        body.template = new Body.Template();
        body.template.nativeId = entity.bNativeId;
    }

    /**
     * nativeId falls back to "" when the body has no template. bData is read from originPacket, so
     * originPacket must already be set, as the pull handler does before conversion.
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage entity) {
        LogUtils2.info(TAG, "onCastTbChatMessage() >>>>>> ");
        Body body = (Body) this.body;
        String nativeId = "";

        if (body.template != null) {
            nativeId = body.template.nativeId;
        }
        entity.bNativeId = nativeId;

        // bData 存储 body.data 原文
        entity.bData = parseBodyData(this.originPacket);
    }

    public TcpUpChatMessageTemplate2(String from, String to, String originSessionKey, String sessionKey, String bodyType, Body body) {
        super(from, to, originSessionKey, sessionKey, null, null, bodyType, body);
        if (body != null) {
            body.type = "template2";
        }
    }
}
