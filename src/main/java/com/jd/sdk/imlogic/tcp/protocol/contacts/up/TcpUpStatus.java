/*
 * Builds the "status" request, which fetches status for several users at once; the body is a list
 * with one Body per user.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.List;

/**
 * 批量获取状态。
 */
public class TcpUpStatus extends BaseMessage {

    /**
     * Accepts any List implementation, whereas the card requests require an ArrayList.
     */
    public TcpUpStatus(String ver, String aid, String tid, String qos, List<Body> body) {
        super(ver, aid, tid, qos, null, null, "status", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("art")
        public String art;
    }

}
