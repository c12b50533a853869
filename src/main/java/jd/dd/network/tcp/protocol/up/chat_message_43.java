/*
 * Variant of the chat message that calls a twelve-argument base constructor with the fixed strings
 * "chat_message" and "4.3", a session id and a channel, and keeps the TbChatMessages row as its
 * body. Unlike chat_message, it leaves the timestamp and receiver as the base set them. Its toJson
 * lets serialization errors propagate.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_message_43 extends BaseMessage {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;
    /**
     * No Expose annotation on status.
     */
    public int status;

    public chat_message_43(
        String fromPin,
        String to,
        long timestamp,
        String groupId,
        String type,
        String subType,
        String displayMsg,
        String msgExt,
        int status,
        TbChatMessages tbChatMessages,
        String sessionId,
        String channel) {
        super(
            fromPin,
            to,
            timestamp,
            groupId,
            type,
            subType,
            displayMsg,
            msgExt,
            "chat_message",
            channel,
            "4.3",
            sessionId);

        this.body = tbChatMessages;
        this.status = status;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
