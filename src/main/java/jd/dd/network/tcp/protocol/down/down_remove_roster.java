package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of remove_roster: the contact removed from a label.
 */
public class down_remove_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("labelId")
        public String labelId;
    }
}
