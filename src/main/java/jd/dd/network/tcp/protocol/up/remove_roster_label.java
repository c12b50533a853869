package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Removes a contact label.
 */
public class remove_roster_label extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public remove_roster_label() {
    }

    public remove_roster_label(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "remove_roster_label", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labelId")
        public String labelId;
    }
}
