/*
 * Builds the "group_banned_post" request with the caller's extra and a Body of a group id plus an
 * int operation. BAN_ALL (1) and REMOVE_BAN_ALL (3) are the operation values defined here; their
 * comments mark them as muting all members and lifting that.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGroupBannedPost extends BaseMessage {

    public TcpUpGroupBannedPost(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_banned_post", 0, extra);
        this.body = body;
    }

    /**
     * 一键禁言全员
     */
    public static final int BAN_ALL = 1;
    /**
     * 解除一键禁言
     */
    public static final int REMOVE_BAN_ALL = 3;

    public static class Body extends BaseBody {

        /**
         * gid : 283973327
         * operation : 1
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * A plain int, so an unset operation is sent as 0, which neither constant uses.
         */
        @Expose
        @SerializedName("operation")
        public int operation;
    } // end Body
}
