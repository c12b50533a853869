/*
 * Builds the upstream "sync" request for the session list. Every Body field is an int, and the 0/1
 * fields act as booleans.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

public class TcpUpSync extends BaseMessage {

    public TcpUpSync(String sid, String from, String to, String ver, Body body) {
        super(sid, from, to, ver, null, null, "sync", 0, null);
        this.body = body;
    }

    /**
     * Body implements Serializable directly instead of extending BaseMessage.BaseBody as the other
     * requests in this package do.
     */
    public static class Body implements Serializable {

        @Expose
        @SerializedName("flag")
        public int flag;

        @Expose
        @SerializedName("clientSessionVer")
        public int clientSessionVer; //最后的sessionMap ver version

        @Expose
        @SerializedName("needLastMsg")
        public int needLastMsg; //是否需要最新消息。 1:是 0:否

        @Expose
        @SerializedName("includeDel")
        public int includeDel; // 是否包含删除的会话。 1:是 0:否

        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup; // 指定请求满足某特定筛选条件的会话组
    }
}
