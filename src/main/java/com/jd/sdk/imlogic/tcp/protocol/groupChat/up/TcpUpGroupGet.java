/*
 * Builds the "group_get" request for several groups in one call. The Body lists group ids as
 * strings plus a numeric type, and extra is fixed to null.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.List;

public class TcpUpGroupGet extends BaseMessage {

    public TcpUpGroupGet(String appId, String sender, String receiver, String mid, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_get", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gids : ["139983448","285502501","812215897","983153189","300147403","425672789","42567922","234398035"]
         * type : 0
         */

        @Expose
        @SerializedName("gids")
        public List<String> gids;
        /**
         * Sent as a JSON number; the sample uses 0, and an unset long is also 0.
         */
        @Expose
        @SerializedName("type")
        public long type;
    } // end Body
}
