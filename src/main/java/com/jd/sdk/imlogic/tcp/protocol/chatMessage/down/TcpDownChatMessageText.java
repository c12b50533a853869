/*
 * Maps downstream text messages into a TbChatMessage. The content and the @-user list are copied
 * directly, and AtHelper fills in further @-related fields from that list. The optional parts (the
 * reply, the rich-text param, and chatinfo's imGuideToJingMe) are each serialized to JSON with
 * GsonUtils and stored only when present. When a part is absent, its columns keep their earlier
 * values.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.TextParamBean;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcpDownChatMessageText extends TcpChatMessageBase {

    @Override
    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        Body msgBody = (Body) body;
        tbChatMessage.bContent = msgBody.content;
        List<AtHelper.AtUser> atUsers = msgBody.atUsers;
        // The list is stored on the row and also passed to AtHelper.fillTbChatMessageWithAtUsers,
        // which sets further fields from it. A null list is passed through as it is.
        tbChatMessage.atUsers = atUsers;
        AtHelper.fillTbChatMessageWithAtUsers(tbChatMessage, atUsers);

        MsgReplyBean reply = msgBody.reply;
        // When there is a reply, the whole bean goes to bReplyInfo as JSON and its root goes to
        // bRootReplyMessageMid. When there is no reply, neither column is touched.
        if (reply != null) {
            // 回复消息体
            String json = GsonUtils.getInstance().toJson2(reply);
            tbChatMessage.bReplyInfo = json;
            // 被回复消息 mid
            tbChatMessage.bRootReplyMessageMid = reply.root;
        }
        // 富文本数据
        TextParamBean textParamBean = msgBody.param;
        // Each link of the chain is checked for null before it is read. extInfo is written only
        // when there is at least one rich element, and it then stores the whole param object, not
        // just the elements.
        if (textParamBean != null && textParamBean.extraInfo != null
                && textParamBean.extraInfo.richInfo != null && textParamBean.extraInfo.richInfo.elements != null
                && !textParamBean.extraInfo.richInfo.elements.isEmpty()) {
            // 有数据，保存
            tbChatMessage.extInfo = GsonUtils.getInstance().toJson2(msgBody.param);
        }
        //检查JME 链接
        ChatInfo chatinfo = msgBody.chatinfo;
        // Only the imGuideToJingMe part is serialized, not the whole chatinfo object.
        if (chatinfo != null && chatinfo.imGuideToJingMe != null) {
            String json = GsonUtils.getInstance().toJson2(msgBody.chatinfo.imGuideToJingMe);
            tbChatMessage.imGuideToJingMeJson = json;
        }
    }


    /**
     * keyWordPrompt and urlPrompMap are parsed but not copied into the row by onCastTbChatMessage.
     */
    public static class Body extends BaseMessageBody implements Serializable {

        /**
         * 配置url操作，例如 {"code":"01"}
         */
        @SerializedName("keyWordPrompt")
        @Expose
        public String keyWordPrompt;
        /**
         * 配置url操作
         */
        @SerializedName("urlPrompMap")
        @Expose
        public String urlPrompMap;

        /**
         * 消息内容。文本消息，请以文本格式传输；文本消息中的超链接，请以 http	URL 格式传输。
         */
        @SerializedName("content")
        @Expose
        public String content;


        /**
         * 说明：@好友信息，@Me 标识会被吞掉，只有@好友信息
         */
        @SerializedName("atUsers")
        @Expose
        public List<AtHelper.AtUser> atUsers;


        /**
         * 说明：1.被引用的文本消息的消息体；
         * 2.被引用的其他类型的消息的 mid
         */
        @SerializedName("reply")
        @Expose
        public MsgReplyBean reply;

        /**
         * 富文本数据
         */
        @SerializedName("param")
        @Expose
        public TextParamBean param;

        @SerializedName("chatinfo")
        @Expose
        public ChatInfo chatinfo;

    }

    public static class ChatInfo implements Serializable {
        @SerializedName("imGuideToJingMe")
        @Expose
        public ImGuideToJingMe imGuideToJingMe;

    }

    public static class ImGuideToJingMe implements Serializable {
        /**
         * 说明：whether JME link is enabled
         */
        @SerializedName("enable")
        @Expose
        public boolean enable;
        /**
         * 说明：the schema text of JME link
         */
        @SerializedName("text")
        @Expose
        public String text;
        /**
         * 说明：the schema url of JME link
         */
        @SerializedName("url")
        @Expose
        public String url;

    }


}
