package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_chat_get_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    /** A group of waiters the chat can be transferred to. */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public long gid;

        @Expose
        @SerializedName("name")
        public String name;
    }
}
