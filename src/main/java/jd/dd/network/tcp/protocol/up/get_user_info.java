package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the account's own profile.
 */
public class get_user_info extends BaseMessage {

    public get_user_info() {
    }

    public get_user_info(String id, String aid, String pin) {
        super(id, aid, 0, null, pin, null, null, "get_user_info", null);
    }
}
