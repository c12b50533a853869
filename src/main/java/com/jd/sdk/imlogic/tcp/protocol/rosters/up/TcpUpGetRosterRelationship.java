/*
 * Builds the outgoing get_roster_relationship request, naming the other user by pin and app in its
 * Body. That Body is set after the base constructor, because that constructor receives null for
 * the body.
 */
package com.jd.sdk.imlogic.tcp.protocol.rosters.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 获取关系
 *
 */
public class TcpUpGetRosterRelationship extends BaseMessage {

    public TcpUpGetRosterRelationship(String myKey, String pin, String app, String serial, Body body) {
        super(myKey, pin, app, serial, null,
                null, "get_roster_relationship",
                0, null);
        this.body = body;
    }
    /* *
     * {
     * "roster":{pin、app}
     * }
     */
    public static class Body implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("app")
        @Expose
        public String app;
    }

}
