/*
 * Builds the outgoing logout request with message type "out". It passes the ids, app and key to
 * the base message and attaches a body holding the propagation and client type fields, each mapped
 * to its JSON key by the Gson annotations.
 */
package com.jd.sdk.imcore.tcp.protocol.common.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 客户主动请求退出
 * <p>
 * 功能：退出登录
 */
public class TcpUpOut extends BaseMessage {

    private static final long serialVersionUID = 1L;

    public TcpUpOut(String id, String app, String from, String to, String myKey, Body body) {
        super(id, app, from, to, myKey, null, "out", 0L, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        private static final long serialVersionUID = 1L;

        @SerializedName("propagation")
        @Expose
        public String propagation;

        /**
         * 客户端类型
         */
        @SerializedName("clientType")
        @Expose
        public String clientType;

    }

}
