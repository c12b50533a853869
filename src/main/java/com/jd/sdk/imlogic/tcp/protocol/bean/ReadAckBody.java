/*
 * Gson-mapped read-acknowledgement body extending the base message body with gid, app, serial id,
 * sid, sender, the read mid and a session id.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * As a primitive, mid reads 0 when its key is absent, while every string field here reads null.
 */
public class ReadAckBody extends BaseMessage.BaseBody {

    @SerializedName("gid")
    @Expose
    public String gid;

    @SerializedName("app")
    @Expose
    public String app;

    //serialid
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("sid")
    @Expose
    public String sid;

    @SerializedName("sender")
    @Expose
    public String sender;

    //已读id号
    @SerializedName("mid")
    @Expose
    public long mid;

    // 会话id
    @SerializedName("sessionId")
    @Expose
    public String sessionId;

}
