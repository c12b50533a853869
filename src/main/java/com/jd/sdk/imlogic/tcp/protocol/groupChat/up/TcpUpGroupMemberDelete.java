/*
 * Builds the "group_member_delete" request and forwards the caller's extra. The Body names the
 * group, a member version mVer, the members to remove as GroupMemberEntity objects, and the
 * sender's nickname.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;

import java.util.List;

public class TcpUpGroupMemberDelete extends BaseMessage {

    public TcpUpGroupMemberDelete(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_member_delete", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gid : 46346446
         * mVer : 0
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Sent as a String, so a version of 0 goes out as "0", not as the bare number shown in the
         * sample.
         */
        @Expose
        @SerializedName("mVer")
        public String mVer;
        /**
         * Several members can be removed in one request; each entry is serialized as a nested
         * object.
         */
        @Expose
        @SerializedName("members")
        public List<GroupMemberEntity> members;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    } // end Body
}
