package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Sets the note (remark) of a contact.
 */
public class modify_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public modify_roster() {
    }

    public modify_roster(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "modify_roster", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("note")
        public String note;
    }
}
