/*
 * Builds the "get_enterprise_card" request; as with the ordinary card request, the body is a list,
 * but each entry also carries an identity number.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.ArrayList;

/**
 * 获取企业用户名片。
 */
public class TcpUpGetEnterpriseCard extends BaseMessage {

    public TcpUpGetEnterpriseCard(String ver, String aid, String tid, String qos, ArrayList<Body> body) {
        super(ver, aid, tid, qos, null, null, "get_enterprise_card", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        /**
         * This is a primitive int, so it is serialized as 0 when the caller never sets it.
         */
        @Expose
        @SerializedName("identity")
        public int identity;
    }

}
