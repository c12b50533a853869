package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of set_label: the label as saved.
 */
public class down_set_label extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labelId")
        public Long labelId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("seq")
        public int seq;
    }
}
