/*
 * Builds the "group_delete" request. The caller's extra goes to BaseMessage, and the Body carries
 * the group id and the sender's nickname.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGroupDelete extends BaseMessage {

    public TcpUpGroupDelete(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_delete", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * The Java field is nickname, but the JSON key is "nickName"; anything reading the JSON
         * must use the key.
         */
        @Expose
        @SerializedName("nickName")
        public String nickname;
    } // end Body
}
