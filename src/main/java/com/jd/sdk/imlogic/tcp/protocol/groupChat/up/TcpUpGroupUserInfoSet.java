/*
 * Builds the "group_user_info_set" request and forwards the caller's extra. The Body names the
 * group, the member as a Uid object, the alias to set, and a modifyFiled value that defaults to 1.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

public class TcpUpGroupUserInfoSet extends BaseMessage {

    public TcpUpGroupUserInfoSet(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_user_info_set", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gid : 139983448
         * alias : 岗位、姓名、昵称
         * modifyFiled : 1
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * The member is sent as a nested Uid object under the key "uid".
         */
        @Expose
        @SerializedName("uid")
        public Uid uid;
        @Expose
        @SerializedName("alias")
        public String alias;
        /**
         * Starts at 1 on every new Body, so it is sent as 1 unless changed, matching the sample.
         */
        @Expose
        @SerializedName("modifyFiled")
        public int modifyFiled = 1;
    } // end Body
}
