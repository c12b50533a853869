package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Deletes messages of a session for the account.
 */
public class delete_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public delete_message() {
    }

    public delete_message(String id, String aid, Long mid, Uid from, String gidFrom, Body body) {
        super(id, aid, mid == null ? 0 : mid, null, from, null, "del_message", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("msgs")
        public List<Message> msgs;
    }

    public static class Message implements Serializable {
        @Expose
        @SerializedName("uuid")
        public String uuid;
        @Expose
        @SerializedName("mid")
        public Long mid;
    }
}
