/*
 * Records the result of revoking one message: a session key, a message id and a success flag, set
 * and read through accessors. The class is marked deprecated, and its fields are package-private.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

@Deprecated
public class RevokeMsgBean implements Serializable {
    String sessionKey;
    String msgId;
    boolean isSucceed;

    public String getMsgId() {
        return msgId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }
}
