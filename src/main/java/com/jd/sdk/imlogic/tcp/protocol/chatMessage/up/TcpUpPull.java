/*
 * Request to fetch messages with the command pull. The caller fills the body with a session id or
 * group gid, the start message id and the message count, and the constructor attaches it after the
 * base header is built.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

import java.io.Serializable;
import java.util.List;

public class TcpUpPull extends BaseMessage {

    public TcpUpPull(String myPin, String myApp, String dstPin, String dstApp, Body body) {
        // The header's session, device and gid slots stay null, so targeting travels only in the
        // body's sessionId and gid.
        super(myPin, myApp, dstPin, dstApp, null, null, "pull", 0, null);
        this.body = body;
    }

    /**
     * Unlike the other request bodies in this package, this one does not extend BaseBody, so it
     * serializes only the fields declared below.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("queryType")
        public int queryType;
        @Expose
        @SerializedName("startMid")
        public long startMid;
        
        // 获取消息的条数
        @Expose
        @SerializedName("count")
        public int count;
        

        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;

        // 群消息的群Id
        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("clientMids")
        public List<Long> clientMids;

        @Expose
        @SerializedName("uid")
        public Uid uid;
    }
}
