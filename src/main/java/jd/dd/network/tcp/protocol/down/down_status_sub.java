package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Presence of the subscribed accounts: inf is the status ("0" offline), ct the client type.
 */
public class down_status_sub extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<status_sub_item> body;

    public static class status_sub_item implements Serializable {
        @Expose
        @SerializedName("uid")
        public String uid;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("inf")
        public String inf;
        @Expose
        @SerializedName("ct")
        public int ct;
    }
}
