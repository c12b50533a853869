package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * The highest message id of a conversation that the other side has read.
 */
public class SelfMessageReadBean implements Serializable {
    private String myKey;
    private String sessionKey;
    private long maxMid;

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public long getMaxMid() {
        return maxMid;
    }

    public void setMaxMid(long maxMid) {
        this.maxMid = maxMid;
    }
}
