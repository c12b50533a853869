/*
 * Base packet for the TCP protocol. Only id, type and aid carry Gson names and @Expose. The other
 * public fields are local bookkeeping: resend count, send state, timeout key and timestamp, and
 * direction. A new packet starts as not yet sent (SS_NORMAL) and upstream (UP).
 */
package com.jd.sdk.imcore.tcp.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Packet implements Serializable {
    /**
     * 待发送
     */
    public static final int SS_NORMAL = 0;
    /**
     * 发送中
     */
    public static final int SS_SENDING = 1;
    /**
     * 发送失败
     */
    public static final int SS_FAILED = 3;
    /**
     * 上行
     */
    public static final int UP = 1;
    /**
     * 下行
     */
    public static final int DOWN = 2;
    /**
     * Has no Gson annotations. AuthResultBean takes this key from a down packet when it is
     * non-empty, and otherwise assembles one from pin and app.
     */
    public String mMyKey;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("aid")
    @Expose
    public String aid;

    public int resendTime = 0;
    public int sendState = SS_NORMAL;
    public int timeoutMapKey = 0;
    public long timeoutTimestamp = 0;
    /**
     * 1--上行
     * 2--下行
     */
    public int direction = UP;

}
