/*
 * Builds the outgoing get_apply_rosters request. The base constructor gets null for the body, so
 * the caller's Body, which holds only a version number, is set right after it.
 */
package com.jd.sdk.imlogic.tcp.protocol.rosters.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 获取申请好友列表
 *
 */
public class TcpUpGetApplyRosters extends BaseMessage {



    public TcpUpGetApplyRosters(String myKey, String pin, String app, String serial, Body body) {
        super(myKey, pin, app, serial, null,
                null, "get_apply_rosters",
                0, null);
        this.body = body;
    }
    /* *
     * {
     * "ver":0	// 服务器已经有的
     * }
     */
    public static class Body implements Serializable {
        @SerializedName("ver")
        @Expose
        public long ver;
    }

}
