package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of remove_roster_label: the label removed.
 */
public class down_remove_roster_label extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labelId")
        public Long labelId;
    }
}
