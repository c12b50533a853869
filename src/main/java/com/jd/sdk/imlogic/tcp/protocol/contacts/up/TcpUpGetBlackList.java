/*
 * Builds the request that asks for one page of the black list. The constructor tags it with the
 * "get_black_list" command and stores the caller's Body. It then registers the client id and the
 * requested page number with TcpDownGetBlackList.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetBlackList;

import java.io.Serializable;

/**
 * 获取黑名单。
 */
public class TcpUpGetBlackList extends BaseMessage {

    public TcpUpGetBlackList(String ver, String aid, String tid,
                             String qos, String clientId, Body body) {

        super(ver, aid, tid, qos, null, null, "get_black_list", 0, null);
        this.body = body;
        // This reads body.page, so a null body throws NullPointerException here, after this.body
        // has already been set.
        TcpDownGetBlackList.register(clientId, body.page);

    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("busType")
        public int busType;

        @Expose
        @SerializedName("venderId")
        public String venderId;

        /**
         * page and pageSize are primitive ints, so both are always serialized and are 0 when the
         * caller leaves them unset.
         */
        @Expose
        @SerializedName("page")
        public int page;

        @Expose
        @SerializedName("pageSize")
        public int pageSize;
    }

}
