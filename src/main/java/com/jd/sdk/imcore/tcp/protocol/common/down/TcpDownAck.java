/*
 * Models the server's acknowledgement of something the client sent. Processing clears the pending
 * heartbeat timeout when the ack is for a heartbeat, then sends a receipt back to the server. The
 * body fields map to the JSON keys named in the Gson annotations.
 */
package com.jd.sdk.imcore.tcp.protocol.common.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 服务器回复Ack的模型
 */
public class TcpDownAck extends BaseMessage {

    private static final long serialVersionUID = 1L;

    public TcpDownAck() {
    }

    @Override
    public void doProcess(AbstractCoreModel core) {

        // An ack without a body does nothing, not even the receipt reply.
        if (body == null)
            return;
        // 移除待处理的消息
        if ("client_heartbeat".equals(((TcpDownAck.Body) body).type)) {
            // The type string matches the one TcpUpHeartBeat sends, and this fixed key has to
            // equal the key the pending heartbeat was stored under, or the removal finds nothing.
            core.removeTimeoutHandleMessage("C4A3E5E3-FBAD-4361-89E9-67E492921F74");
            // The field is static, so this last heartbeat-ack time is shared by every core model
            // instance rather than kept per connection.
            AbstractCoreModel.RECV_HEARTBEAT_ACK_TIME = System.currentTimeMillis();
        }
        // 向服务器发送收到了终端上送的Ack的回复=========================S
        sendMessageReceived(core);
        // ===========================================================E
    }

    @Override
    public String toString() {
        return "TcpDownAck [body=" + body + ", id=" + id + ", aid=" + aid
                + ", from=" + from + ", to=" + to + ", type=" + type
                + ", version=" + ver + "]";
    }

    public static class Body extends BaseBody implements Serializable {

        private static final long serialVersionUID = 1L;
        @SerializedName("uuid")
        @Expose
        public String uuid;
        /**
         * 应答代码
         */
        @SerializedName("code")
        @Expose
        public int code;
        /**
         * 上送的body.type与自服务器返回的应答代码
         */
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("state")
        @Expose
        public long state;
        /**
         * 返回返回服务器的操作说明等
         */
        @SerializedName("msg")
        @Expose
        public String msg;
        /**
         * 消息ID，需要做回执时需要
         */
        @SerializedName("mid")
        @Expose
        public long mid;

        @Override
        public String toString() {
            return "Body{" +
                    "type='" + type + '\'' +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    ", mid='" + mid + '\'' +
                    '}';
        }
    }

}
