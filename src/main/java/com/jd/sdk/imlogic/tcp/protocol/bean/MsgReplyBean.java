/*
 * Gson-mapped reference to a quoted message: its mid, a root id, and a nested Uid of app, nickName
 * and pin.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgReplyBean implements Serializable {

    @Expose
    @SerializedName("mid")
    public long mid;//被引用消息的mid

    @Expose
    @SerializedName("root")
    public long root;

    @Expose
    @SerializedName("uid")
    public Uid uid;

    /**
     * Separate from the top-level Uid bean: this one has nickName and lacks clientType and dvc.
     */
    public static class Uid implements Serializable{
        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("nickName")
        public String nickName;

        @Expose
        @SerializedName("pin")
        public String pin;
    }
}
