/*
 * Builds the "status_sub" request, which subscribes to the status of the users listed in its body.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.List;

/**
 * 订阅指定用户状态。
 */
public class TcpUpStatusSub extends BaseMessage {

    public TcpUpStatusSub(String ver, String aid, String tid, String qos, List<Body> body) {
        super(ver, aid, tid, qos, null, null, "status_sub", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {
        private static final long serialVersionUID = 1L;
        /**
         * Users are keyed by "uid" here, whereas the status request keys them by "pin".
         */
        @Expose
        @SerializedName("uid")
        public String uid;

        @Expose
        @SerializedName("app")
        public String app;

    }

}
