/*
 * Builds the outgoing heartbeat message with type "client_heartbeat", no key, and a body carrying
 * did and the attaches status string. TcpDownAck compares against that same type string to
 * recognize this message's ack.
 */
package com.jd.sdk.imcore.tcp.protocol.common.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 心跳包
 */
public class TcpUpHeartBeat extends BaseMessage {

    private static final long serialVersionUID = 1L;

    public TcpUpHeartBeat(String id, String app, String from, String to, Body body) {
        super(id, app, from, to, null, null, "client_heartbeat", 0L, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        @SerializedName("did")
        @Expose
        public String did;

        /**
         * 定时发送心跳增加当前IM状态信息
         */
        @SerializedName("attaches")
        @Expose
        public String attaches;
    }
}
