package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for messages to be translated from one language into another.
 */
public class chat_translate extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_translate() {
    }

    public chat_translate(String id, String aid, String pin, String to, String from, List<Msg> msgs) {
        super(id, aid, 0, null, pin, null, null, "chat_translate", null);
        body = new Body();
        body.from = from;
        body.to = to;
        body.msgs = msgs;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("from")
        public String from;
        @Expose
        @SerializedName("to")
        public String to;
        @Expose
        @SerializedName("msgs")
        public List<Msg> msgs;
    }

    public static class Msg implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("content")
        public String content;
    }
}
