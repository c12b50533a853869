/*
 * Builds the outgoing voice chat message. The constructors pass the base class either one-to-one
 * addressing (session id and device id) or group addressing (gid), and mark the body type as
 * voice. onCastChatMessage later fills the body's url, format, duration and urls from a stored
 * TbChatMessage row.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.VoiceUrls;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpUpChatMessageVoice extends TcpChatMessageBase {
    public static class Body extends BaseMessageBody {
        @Expose
        @SerializedName("url")
        public String url;
        // 采样格式
        @Expose
        @SerializedName("format")
        public String format;
        // 语音时长
        @Expose
        @SerializedName("duration")
        public long duration;
        @Expose
        @SerializedName("urls")
        public VoiceUrls urls;
    }

    public TcpUpChatMessageVoice(String myPin, String myApp, String dstPin, String dstApp, String sessionId, String deviceId, Body body) {
        // gid is null in this form. A null body is accepted and simply stays without a type.
        super(myPin, myApp, dstPin, dstApp, sessionId, deviceId, null, body);
        if (null != body) {
            body.type = "voice";
        }
    }

    public TcpUpChatMessageVoice(String myPin, String myApp, String dstPin, String dstApp, String gid, Body body) {
        // The session and device slots are null here, so the message is routed only by gid.
        super(myPin, myApp, dstPin, dstApp, null, null, gid, body);
        if (null != body) {
            body.type = "voice";
        }
    }

    public TcpUpChatMessageVoice() {

    }

    @Override
    public void onCastChatMessage(TbChatMessage message) {
        // Precondition: this.body must be a non-null Body from one of the body-taking
        // constructors, otherwise the cast or the next line throws.
        Body body = (Body) this.body;
        body.format = "opus";
        body.url = message.bUrl;
        body.duration = message.bDuration;
        // The same bUrl is written to both url and urls.opus, so both fields carry one address.
        VoiceUrls caste = new VoiceUrls();
        caste.opus = message.bUrl;
        body.urls = caste;

    }
}
