/*
 * Holds per-session flags from the server. The fields are boxed, so a missing key stays null and
 * is distinct from an explicit zero.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用于监听置顶会话等
 */
public class SessionMap implements Serializable {
    @Expose
    @SerializedName("top")
    public Long top;
    @Expose
    @SerializedName("shield")
    public Integer shield;
    @Expose
    @SerializedName("showMemberName")
    public Integer showMemberName;
}
