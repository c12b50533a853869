/*
 * Upward acknowledgement of received messages, sent with type "msg_receive_ack". Its body is a
 * list of Body entries, each naming a received message by id, sender, device, app, mid and group.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class TcpUpChatMessageReceived extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private static final String TAG = TcpUpChatMessageReceived.class.getSimpleName();

    /**
     * One acknowledged message. Several entries can share one packet.
     */
    public static class Body extends BaseBody implements Serializable {
        private static final long serialVersionUID = 1L;
        @Expose
        @SerializedName("offline")
        public String offline;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("sender")
        public String sender;
        @Expose
        @SerializedName("did")
        public String did;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("gid")
        public String gid;
    }

    /**
     * The base class receives a null body. The list is assigned afterwards, so the serialized body
     * is a JSON array rather than a single object.
     */
    public TcpUpChatMessageReceived(String from, String to, String originSessionKey, String sessionKey, ArrayList<Body> body) {
        super(from, to, originSessionKey, sessionKey, null, null, "msg_receive_ack", 0L, null);
        this.body = body;
    }
}
