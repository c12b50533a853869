/*
 * Builds the "group_admin_set" request and forwards the caller's extra. The Body names the group,
 * a String action, the member the action applies to as a GroupMemberEntity, and the sender's
 * nickname.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;

public class TcpUpGroupAdminSet extends BaseMessage {

    /**
     * extra is passed unchanged to BaseMessage.
     */
    public TcpUpGroupAdminSet(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_admin_set", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gid : 283973327
         * action : 1
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Kept as a String, so the sample value 1 goes out as "1", not as a number.
         */
        @Expose
        @SerializedName("action")
        public String action;
        /**
         * The key is "uid", but the value is a whole GroupMemberEntity serialized as a nested JSON
         * object.
         */
        @Expose
        @SerializedName("uid")
        public GroupMemberEntity uid;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    } // end Body

}
