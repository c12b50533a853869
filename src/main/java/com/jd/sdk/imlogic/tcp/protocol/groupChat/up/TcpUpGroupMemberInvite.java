/*
 * Builds the "group_invite" request and forwards the caller's extra. The Body holds the group id,
 * the invitees as GroupMemberEntity objects, a free-text invitation reason and the inviter's
 * nickname inside the group.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;

import java.util.List;

public class TcpUpGroupMemberInvite extends BaseMessage {

    public TcpUpGroupMemberInvite(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_invite", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {
        /**
         * gid : 139983448
         * invitation : 	// 邀请理由
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * One request may invite several users; a null list is left out of the JSON under Gson's
         * defaults.
         */
        @Expose
        @SerializedName("invitees")
        public List<GroupMemberEntity> invitees;
        /**
         * Free-text reason sent with the invitation; it may be empty, as in the sample.
         */
        @Expose
        @SerializedName("invitation")
        public String invitation;
        /* 邀请的时候，邀请人群内的nickName  */
        @Expose
        @SerializedName("nickName")
        public String nickName;
    } // end Body
}
