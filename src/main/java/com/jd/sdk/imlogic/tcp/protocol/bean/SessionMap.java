/*
 * Gson-mapped per-session settings: shield, top and showMemberName.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionMap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed types keep absent keys null, so the status handlers can leave a setting untouched
     * instead of reading it as 0.
     */
    @SerializedName("shield")
    @Expose
    public Integer shield;

    @SerializedName("top")
    @Expose
    public Long top;

    @SerializedName("showMemberName")
    @Expose
    public Integer showMemberName;
}
