package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Keep-alive packet of the long connection; the server answers with an ack of this type.
 */
public class client_heartbeat extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public client_heartbeat() {
    }

    public client_heartbeat(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "client_heartbeat", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("did")
        public String did;
        @Expose
        @SerializedName("attaches")
        public String attaches;
    }
}
