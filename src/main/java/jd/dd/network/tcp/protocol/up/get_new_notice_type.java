package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the notice types the account can receive.
 */
public class get_new_notice_type extends BaseMessage {

    public get_new_notice_type() {
    }

    public get_new_notice_type(String id, String aid, String pin, String app) {
        super(id, aid, 0, null, pin, app, null, null, "get_new_notice_type", null);
    }
}
