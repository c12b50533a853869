/*
 * Outgoing text chat message. Its body carries content, at-mentioned users and an optional quoted
 * reply. The two cast methods map these fields between the body and a TbChatMessage row. Both
 * constructors set body.type to "text" whenever a body is given.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class TcpUpChatMessageText extends TcpChatMessageBase {
    /**
     * Serializable payload of a text message. Its reply is a full MsgReplyBean object, not a
     * string.
     */
    public static class Body extends BaseMessageBody implements Serializable {
        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        // at信息
        @SerializedName("atUsers")
        public List<AtHelper.AtUser> atUsers;

        // 所属的回复消息
        @Expose
        @SerializedName("reply")
        public MsgReplyBean reply;
    }


    public TcpUpChatMessageText(String from, String to, String originSessionKey, String sessionKey, String pin, String app, Body body) {
        super(from, to, originSessionKey, sessionKey, pin, app, null, body);
        if (body != null) {
            body.type = "text";
        }
    }

    public TcpUpChatMessageText(String from, String to, String originSessionKey, String sessionKey, String bodyType, Body body) {
        super(from, to, originSessionKey, sessionKey, null, null, bodyType, body);
        if (body != null) {
            body.type = "text";
        }
    }

    /**
     * 无参构造
     */
    public TcpUpChatMessageText() {

    }

    /**
     * Copies content and at users from the row. The reply is decoded from the JSON in bReplyInfo
     * only when that string is non-empty; otherwise body.reply keeps its current value.
     */
    @Override
    public void onCastChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        body.content = entity.bContent;

        body.atUsers = entity.atUsers;
        String replyInfo = entity.bReplyInfo;
        if (!TextUtils.isEmpty(replyInfo)) {
            body.reply = GsonUtils.getInstance().fromString(replyInfo, MsgReplyBean.class);
        }

    }

    /**
     * Writes content, lets AtHelper fill the row's at-user fields, and sets direction to 1. The
     * reply is not written back to the row here.
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        entity.direction = 1;
        entity.bContent = body.content;
        AtHelper.fillTbChatMessageWithAtUsers(entity, body.atUsers);

    }
}
