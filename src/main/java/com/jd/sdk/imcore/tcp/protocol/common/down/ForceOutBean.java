/*
 * Holds the account and message details of a forced-logout notice, filled from either a server
 * message or a failure message. Each fill method copies the target app and pin from the message's
 * To header, then takes the message's own key or builds one from the pin and app. It then tags the
 * protocol with the source kind and copies the body text. The pin and app getters fall back to
 * values parsed out of the user key when their own fields are empty, so a bean holding only a key
 * still answers both.
 */
package com.jd.sdk.imcore.tcp.protocol.common.down;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 解析服务端下发的服务端强制下线的消息后的实体模型
 */
public class ForceOutBean implements Serializable {


    private String userKey;
    private String userPin;
    private String userApp;
    private String protocol;
    private String msgText;
    private String type;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * Empty covers both null and "", so a To header with a blank pin still falls back to parsing
     * userKey.
     */
    public String getUserPin() {
        if (TextUtils.isEmpty(userPin)) {
            return AccountUtils.getUserPinFromKey(userKey);
        }
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getUserApp() {
        if (TextUtils.isEmpty(userApp)) {
            return AccountUtils.getUserAppIdFromKey(userKey);
        }
        return userApp;
    }

    public void setUserApp(String userApp) {
        this.userApp = userApp;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void fillByServerMsg(TcpDownServerMsg downServerMsg) {
        if (downServerMsg == null || downServerMsg.body == null) {
            return;
        }

        BaseMessage.To to = downServerMsg.to;
        if (to != null) {
            setUserApp(to.app);
            setUserPin(downServerMsg.to.pin);
        }
        if (!TextUtils.isEmpty(downServerMsg.mMyKey)) {
            setUserKey(downServerMsg.mMyKey);
        } else {
            // Runs after the To copy, so getUserPin and getUserApp return the header values here;
            // if To was null they parse userKey, which is still unset at this point on a fresh
            // bean.
            setUserKey(AccountUtils.assembleUserKey(getUserPin(), getUserApp()));
        }
        setProtocol("server_msg");
        // A body of another type throws ClassCastException here; it is swallowed, leaving msgText
        // unset while the other fields stay filled.
        try {
            TcpDownServerMsg.Body body = (TcpDownServerMsg.Body) downServerMsg.body;
            setMsgText(body.msg);
        } catch (Exception ignored) {
        }
    }

    public void fillByFailureMsg(TcpDownFailure tcpDownFailure) {
        if (tcpDownFailure == null || tcpDownFailure.body == null) {
            return;
        }

        BaseMessage.To to = tcpDownFailure.to;
        if (to != null) {
            setUserApp(to.app);
            setUserPin(tcpDownFailure.to.pin);
        }

        if (!TextUtils.isEmpty(tcpDownFailure.mMyKey)) {
            setUserKey(tcpDownFailure.mMyKey);
        } else {
            setUserKey(AccountUtils.assembleUserKey(getUserPin(), getUserApp()));
        }
        // Unlike fillByServerMsg, this path also copies body.type, which getType then returns.
        setProtocol("failure");
        try {
            TcpDownFailure.Body body = (TcpDownFailure.Body) tcpDownFailure.body;
            setMsgText(body.msg);
            setType(body.type);
        } catch (Exception ignored) {
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
