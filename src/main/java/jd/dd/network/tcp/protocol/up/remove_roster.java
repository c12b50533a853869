package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Removes a contact (pin and app) from a label.
 */
public class remove_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public remove_roster() {
    }

    public remove_roster(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "remove_roster", null);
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
