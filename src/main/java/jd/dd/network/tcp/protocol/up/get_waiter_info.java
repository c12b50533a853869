package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for a waiter's information.
 */
public class get_waiter_info extends BaseMessage {

    public get_waiter_info() {
    }

    public get_waiter_info(String id, String aid, String pin) {
        super(id, aid, 0, null, pin, null, null, "get_waiter_info", null);
    }
}
