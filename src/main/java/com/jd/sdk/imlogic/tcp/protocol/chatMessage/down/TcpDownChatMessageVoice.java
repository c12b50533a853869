/*
 * Maps downstream voice messages into a TbChatMessage. It prefers the opus URL from the urls
 * object over the plain url and format fields. It also records the duration and a fixed attachment
 * state.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.VoiceUrls;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpDownChatMessageVoice extends TcpChatMessageBase {
    /**
     * 功能描述：解析消息内容
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        // 元素解析
        Body msgBody = (Body) body;
        VoiceUrls voiceUrls = msgBody.urls;
        // When urls is present, bUrl comes from urls.opus and the format is fixed to "opus", even
        // if urls.opus is itself null. In that case the plain url and format fields are ignored;
        // otherwise those plain fields are used.
        if (voiceUrls != null) {
            tbChatMessage.bUrl = voiceUrls.opus;
            tbChatMessage.bFormat = "opus";
        } else {
            tbChatMessage.bUrl = msgBody.url;
            tbChatMessage.bFormat = msgBody.format;
        }
        // Duration and attachmentState are set the same way in both branches.
        tbChatMessage.bDuration = msgBody.duration;
        // 语音无本地资源
        tbChatMessage.attachmentState = 9;
    }

    public static class Body extends BaseMessageBody {
        /**
         * 语音url
         */
        @SerializedName("url")
        @Expose
        public String url;
        /**
         * 时长，单位s
         */
        @SerializedName("duration")
        @Expose
        public long duration;
        /**
         * 格式
         */
        @SerializedName("format")
        @Expose
        public String format;

        /**
         * OPUS 语音编码
         */
        @SerializedName("urls")
        @Expose
        public VoiceUrls urls;

    }

}
