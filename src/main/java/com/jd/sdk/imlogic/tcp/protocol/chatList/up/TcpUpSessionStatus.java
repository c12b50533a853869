/*
 * Builds the upstream "session_status" request that pulls the latest session list. The Body
 * carries the client's session version and a flag that picks the list kind.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 功能：查询会话列表拉取最新：（上行）
 *
 */
public class TcpUpSessionStatus extends BaseMessage {

    /**
     * The flag values are bit flags, 2 being binary 10 and 16 being binary 10000.
     */
    public static final int FLAG_NORMAL = 2;//10 普通会话列表
    public static final int FLAG_OFFICIAL_ACCOUNT = 16;//10000 公众号列表


    public TcpUpSessionStatus(String aid, String from, String to, String ver, Body body) {
        super(aid, from, to, ver, null, null, "session_status", 0L, null);
        this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody {

        @Expose
        @SerializedName("ver")
        public long ver;// 会话版本号

        @Expose
        @SerializedName("flag")
        public int flag = FLAG_NORMAL; // 会话组的标记,默认普通会话列表
    }

}
