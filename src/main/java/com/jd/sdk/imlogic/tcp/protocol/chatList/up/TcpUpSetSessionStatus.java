/*
 * Builds the upstream "set_session_status" request. Body names one session by its id and type and
 * carries its SessionMap.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;

/**
 * 功能：设置会话状态（请求）
 *
 */
public class TcpUpSetSessionStatus extends BaseMessage {

    /**
     * These constants are the values expected in Body.sessionType.
     */
    public static final int SESSION_TYPE_SINGLE = 1;//sessionType=1（单聊）或者sessionType=2(群聊)、sessionType=10(公众号)
    public static final int SESSION_TYPE_GROUP = 2;
    public static final int SESSION_TYPE_OFFICIAL_ACCOUNT = 10;

    public TcpUpSetSessionStatus(String  aid, String from, String to, String ver, Body body) {
        super(aid, from, to, ver,null, null,  "set_session_status", 0L, null);
        this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody {

        /**
         * sessionId and sessionType locate the target session, and sessionMap holds the state sent
         * for it.
         */
        @Expose
        @SerializedName("sessionMap")
        public SessionMap sessionMap;

        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        @Expose
        @SerializedName("sessionType")
        public int sessionType;
    }

}
