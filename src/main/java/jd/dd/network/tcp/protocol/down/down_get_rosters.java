package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of get_rosters: the contacts of a label.
 */
public class down_get_rosters extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labelId")
        public Long labelId;
        @Expose
        @SerializedName("rosters")
        public List<Roster> rosters;

        public static class Roster implements Serializable {
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("app")
            public String app;
            @Expose
            @SerializedName("labelId")
            public long labelId;
            @Expose
            @SerializedName("note")
            public String note;
        }
    }
}
