package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the account's settings.
 */
public class get_sys_setting extends BaseMessage {

    public get_sys_setting() {
    }

    public get_sys_setting(String id, String aid, String pin, String app) {
        super(id, aid, 0, null, pin, app, null, null, "get_sys_setting", null);
    }
}
