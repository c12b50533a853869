package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Subscribes to the presence of a batch of accounts.
 */
public class status_sub extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public status_sub() {
    }

    public status_sub(String id, String aid, String pin, ArrayList<Body> body) {
        super(id, aid, 0, null, pin, null, null, "status_sub", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("uid")
        public String uid;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
