package com.jd.sdk.imlogic.tcp.protocol.groupChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A failure of a group change that the server reports: its code and the members it concerns.
 */
public class GroupFailResultEntity implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("uids")
    public List<GroupMemberEntity> uids;
}
