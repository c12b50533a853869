/*
 * Asks the server to revoke a sent message with the command revoke_message. One constructor
 * addresses a one-to-one session with the session id and device code in the header. The other
 * addresses a group by gid with those slots null. The body names the message by mid and uuid.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpRevokeMessage extends BaseMessage {

    public TcpUpRevokeMessage(String send_pin, String send_app, String receive_pin, String receive_app, String sessionId, String deviceCode, Body body) {
        super(send_pin, send_app, receive_pin, receive_app, sessionId, deviceCode, "revoke_message", 0, null);
        this.body = body;

    }

    public TcpUpRevokeMessage(String send_pin, String send_app, String receive_pin, String receive_app, String gid, TcpUpRevokeMessage.Body body) {
        // Group form: the device code can still be sent through body.deviceCode.
        super(send_pin, send_app, receive_pin, receive_app, null, null, "revoke_message", 0, gid);
        this.body = body;
    }

    public static class Body extends BaseBody {
        // 撤回消息id
        @Expose
        @SerializedName("mid")
        public long mid;
        // 消息uuid
        @Expose
        @SerializedName("uuid")
        public String uuid;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        // 设备标识
        @Expose
        @SerializedName("deviceCode")
        public String deviceCode;

    }
}
