/*
 * Sends a request to set a member's group alias: the caller's Body carries gid, a Uid and the
 * alias, and BaseMessage receives the literal "group_user_info_set", which differs from the class
 * name.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 设置群昵称
 */
public class set_group_user_nick extends BaseMessage {
    @Expose
    @SerializedName("body")
    private final Body body;

    public set_group_user_nick(final String app, final String client,
                               final String sessionId, String targetId, String venderId, Body body) {
        // sessionId goes fourth and targetId fifth, and the body is stored without a copy or a
        // null check.
        super(app, client, 0L, sessionId, targetId, venderId, null, null, "group_user_info_set", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("uid")
        public Uid uid;

        @Expose
        @SerializedName("alias")
        public String alias;

        @Expose
        @SerializedName("modifyFiled")
        public int modifyFiled=1;//默认为1
    }
}
