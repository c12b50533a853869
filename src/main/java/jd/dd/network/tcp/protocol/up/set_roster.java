package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Adds a contact (pin and app) under a label.
 */
public class set_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_roster() {
    }

    public set_roster(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "set_roster", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
