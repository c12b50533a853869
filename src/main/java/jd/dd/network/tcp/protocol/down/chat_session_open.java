package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * A customer opened a session with the waiter.
 */
public class chat_session_open extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("venderId")
        public String venderId;
    }
}
