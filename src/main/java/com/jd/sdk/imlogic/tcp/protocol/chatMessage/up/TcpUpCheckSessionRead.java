/*
 * Request that asks the server about the read state of one session, sent with the command
 * check_session_read. The body names the session by its id, session group and uid.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

import java.io.Serializable;

/**
 * 检查 session read 情况
 */
public class TcpUpCheckSessionRead extends BaseMessage {
    public TcpUpCheckSessionRead(String myPin, String myApp, String dstPin, String dstApp, TcpUpCheckSessionRead.Body body) {
        // The session, device and gid header slots stay null, because the session is identified in
        // the body instead.
        super(myPin, myApp, dstPin, dstApp, null, null, "check_session_read", 0, null);
        this.body = body;
    }
    
    public static class Body extends BaseBody implements Serializable {
        /**
         * A fixed serialVersionUID of 1 keeps Java serialization of Body compatible when fields
         * are added.
         */
        private static final long serialVersionUID = 1L;
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("uid")
        public Uid uid;
    }
}
