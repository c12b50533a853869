/*
 * Builds the "get_labels" request for label summaries, with a single Body carrying a version and a
 * kind.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 标签摘要信息
 */
public class TcpUpGetLabels extends BaseMessage {

    /**
     * These are the values meant for Body.kind.
     */
    public static final int KIND_CONTACTS = 0; // 联系人
    public static final int KIND_GROUP_CHAT = 1; // 群聊

    public TcpUpGetLabels(String ver, String aid, String tid, String qos, Body body) {
        super(ver, aid, tid, qos, null, null, "get_labels", 0, null);
        this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A boxed Long, unlike kind, so it can be left null while kind always carries a number.
         */
        @Expose
        @SerializedName("ver")
        public Long ver;

        @Expose
        @SerializedName("kind")
        public int kind; // 0: 联系人，1: 群聊
    }

}
