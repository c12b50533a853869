/*
 * Holds one group member's pin, app and nickname under the same JSON keys. TcpGroupSysBase
 * compares pin and app against the sender and turns the entity into a display name.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupMemberEntity implements Serializable {
    @Expose
    @SerializedName("pin")
    public String pin;

    @Expose
    @SerializedName("app")
    public String app;

    @Expose
    @SerializedName("nickName")
    public String nickName;

    public GroupMemberEntity() {
    }

    public GroupMemberEntity(String pin, String app) {
        this.pin = pin;
        this.app = app;
    }
}
