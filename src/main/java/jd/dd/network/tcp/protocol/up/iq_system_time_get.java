package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the server's clock.
 */
public class iq_system_time_get extends BaseMessage {

    public iq_system_time_get() {
    }

    public iq_system_time_get(String id, String aid, String pin) {
        super(id, aid, 0, null, pin, null, null, "iq_system_time_get", null);
    }
}
