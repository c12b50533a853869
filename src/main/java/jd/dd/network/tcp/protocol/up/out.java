package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Signs the connection out; propagation "all" signs out every client of the account.
 */
public class out extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public out() {
    }

    public out(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "out", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("propagation")
        public String propagation;
    }
}
