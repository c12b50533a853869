/*
 * Builds an outgoing set_sys_setting request whose body is a list of name/val pairs, so several
 * settings can travel in one message.
 */
package com.jd.sdk.imlogic.tcp.protocol.system.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.ArrayList;

public class TcpUpSetSysSetting extends BaseMessage {

    public static final String SYNC_REMIND = "sync_remind";

    /**
     * The inherited body field holds the whole ArrayList, unlike the single Body used by
     * TcpUpGetSysSetting.
     */
    public TcpUpSetSysSetting(String from, String to, String with, String tag, ArrayList<Body> body) {
        super(from, to, with, tag, null, null, "set_sys_setting", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("val")
        @Expose
        public String value;

    }
}
