package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks whether the other side has read a session.
 */
public class check_session_read extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public check_session_read() {
    }

    public check_session_read(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "check_session_read", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("uid")
        public Uid uid;
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
    }
}
