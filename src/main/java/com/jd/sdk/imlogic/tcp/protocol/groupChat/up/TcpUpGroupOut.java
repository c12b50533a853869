/*
 * Builds the "group_out" request and forwards the caller's extra. The Body names the group, an
 * optional newOwner member and the sender's nickname.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;

public class TcpUpGroupOut extends BaseMessage {

    public TcpUpGroupOut(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_out", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {
        /**
         * gid : 309858152
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * A GroupMemberEntity serialized as a nested object; when null, Gson's default settings
         * leave the key out.
         */
        @Expose
        @SerializedName("newOwner")
        public GroupMemberEntity newOwner;
        /**
         * The Java field is nickname, but the JSON key is "nickName".
         */
        @Expose
        @SerializedName("nickName")
        public String nickname;
    } // end Body
}
