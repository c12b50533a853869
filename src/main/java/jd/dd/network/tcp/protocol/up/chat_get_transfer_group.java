package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the groups a customer can be transferred to.
 */
public class chat_get_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_get_transfer_group() {
    }

    public chat_get_transfer_group(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "chat_get_transfer_group", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("cappId")
        public String cappId;
    }
}
