package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the contacts of the given labels.
 */
public class get_rosters extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_rosters() {
    }

    public get_rosters(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "get_rosters", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labels")
        public List<Label> labels;

        public static class Label implements Serializable {
            @Expose
            @SerializedName("labelId")
            public long labelId;
            @Expose
            @SerializedName("ver")
            public long ver;
        }
    }
}
