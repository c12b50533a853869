package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Switches the waiter's reception status.
 */
public class waiter_status_switch extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public waiter_status_switch() {
    }

    public waiter_status_switch(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "waiter_status_switch", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("status")
        public int status;
    }
}
