package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * The server confirms that it handled a packet of the given type.
 */
public class message_ack extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
    }
}
