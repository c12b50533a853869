package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Transfers a customer to a reception group.
 */
public class chat_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_transfer_group() {
    }

    public chat_transfer_group(String id, String pin, String aid, String to, Body body) {
        super(id, aid, 0, null, pin, to, null, "chat_transfer_group", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("wappId")
        public String wappId;
        @Expose
        @SerializedName("cappId")
        public String cappId;
        @Expose
        @SerializedName("groupId")
        public String groupId;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("ext")
        public String ext;
    }
}
