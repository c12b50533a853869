/*
 * Builds the outgoing apply_roster request that asks another user to become a friend. It carries a
 * caller-built Body whose fields are written under the JSON names in their annotations.
 */
package com.jd.sdk.imlogic.tcp.protocol.rosters.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 加好友第一步，用户A向用户B发送申请通知
 */
public class TcpUpApplyRoster extends BaseMessage {

    public TcpUpApplyRoster(String myKey, String pin, String app, String serial, Body body) {
        super(myKey, pin, app, serial, null,
                null, "apply_roster",
                0, null);
        // The body is set here because the base constructor receives null in the body position;
        // passing a null body argument leaves the request without one.
        this.body = body;
    }

    /**
     * {
     * "roster":{
     * "pin":"C1_xxxx",	// 申请用户的Pin
     * "app":"2000001",	// 申请用户的appId
     * "info":"I'm 谁***",	// 申请时留的言
     * "realname":"张三"	// 插入对方通讯录时的自定义名称（允许空）
     * "labelId":""		//标签（允许空）
     * }
     * }
     */
    public static class Body implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("app")
        @Expose
        public String app;

        @SerializedName("info")
        @Expose
        public String info;

        @SerializedName("realname")
        @Expose
        public String realname;

        /**
         * 标签
         */
        @SerializedName("labelId")
        @Expose
        public String labelId;

    }

}
