/*
 * Builds the "group_white_types_get" request. Unlike the other requests, its constructor creates
 * its own Body. It passes the extra argument both to BaseMessage as extra and into the Body as the
 * group id.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGroupWhiteTypesGet extends BaseMessage{

    public TcpUpGroupWhiteTypesGet(String appId, String sender, String receiver, String mid, String extra) {
        super(appId, sender, receiver, mid, null, null, "group_white_types_get", 0, extra);
        // The same extra string becomes the body's gid, so callers pass the group id in the extra
        // parameter.
        body = new TcpUpGroupWhiteTypesGet.Body(extra);
    }

    public static class Body extends BaseBody {

        /**
         * This is the only constructor, so every Body gets its gid at creation; a null gid is
         * dropped from the JSON under Gson's defaults.
         */
        public Body(String gid) {
            this.gid = gid;
        }

        /**
         * gid : 139983448
         */

        @Expose
        @SerializedName("gid")
        public String gid;

    } // end Body

}
