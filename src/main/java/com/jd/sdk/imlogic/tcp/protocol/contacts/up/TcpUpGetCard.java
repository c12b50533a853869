/*
 * Builds the "get_card" request, which looks up user cards in a batch: the body is a list of Body
 * entries rather than one object.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取用户名片。
 */
public class TcpUpGetCard extends BaseMessage {

    public TcpUpGetCard(String ver, String aid, String tid, String qos, ArrayList<Body> body) {
        super(ver, aid, tid, qos, null, null, "get_card", 0, null);
        this.body = body;
    }

    /**
     * One list entry; its pin and app together name the user whose card is requested.
     */
    public static class Body extends BaseBody implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;
    }

}
