/*
 * Maps downstream system messages into a TbChatMessage. The content and flag are copied directly.
 * The free-form data object, when present, is serialized back to JSON text and stored in bData.
 * The FLAG constants name the string values the flag field can carry.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;

public class TcpDownChatMessageSys extends TcpChatMessageBase {


    /**
     * Flags are strings, not ints, so they must be compared with equals against Body.flag.
     */
    public static final String FLAG_DEFAULT = "0";
    public static final String FLAG_FILE = "1";

    // 红包消息
    public static final String FLAG_RED_PACKET = "2";

    public static class Body extends BaseMessageBody implements Serializable {
        @SerializedName("content")
        @Expose
        public String content;
        /**
         * 0: 默认
         * 1: 标记为文件
         * 2：红包消息
         */
        @SerializedName("flag")
        @Expose
        public String flag;

        @SerializedName("data")
        @Expose
        public Object data;

    }

    @Override
    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        Body msgBody = (Body) body;
        // A null body returns early and leaves every column of the row untouched.
        if (msgBody == null) {
            return;
        }
        tbChatMessage.bContent = msgBody.content;
        tbChatMessage.bSysFlag = msgBody.flag;
        // data is typed as Object, so Gson gives back a generic tree; toJson2 turns it into text.
        // When data is absent, bData keeps whatever value it had before.
        if (msgBody.data != null) {
            String json = GsonUtils.getInstance().toJson2(msgBody.data);
            tbChatMessage.bData = json;
        }

    }
}
