/*
 * Builds an outgoing get_sys_setting request that names a single setting; only addressing values
 * and the fixed type reach BaseMessage, and the rest are null or 0.
 */
package com.jd.sdk.imlogic.tcp.protocol.system.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGetSysSetting extends BaseMessage {

    public TcpUpGetSysSetting(String from, String to, String with, String tag, Body body) {
        super(from, to, with, tag, null, null, "get_sys_setting", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        @SerializedName("name")
        @Expose
        public String name;

    }
}
