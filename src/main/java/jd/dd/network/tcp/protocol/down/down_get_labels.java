package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of get_labels: the account's labels of a kind and their version.
 */
public class down_get_labels extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("kind")
        public int kind;
        @Expose
        @SerializedName("ver")
        public long ver;
        @Expose
        @SerializedName("labels")
        public List<Label> labels;

        public static class Label implements Serializable {
            @Expose
            @SerializedName("labelId")
            public long labelId;
            @Expose
            @SerializedName("name")
            public String name;
            @Expose
            @SerializedName("attr")
            public int attr;
            @Expose
            @SerializedName("seq")
            public int seq;
            @Expose
            @SerializedName("ver")
            public long ver;
        }
    }
}
