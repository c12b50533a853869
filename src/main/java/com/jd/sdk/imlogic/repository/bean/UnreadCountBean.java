package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * The unread count of one conversation of an account (no session key: of all its conversations).
 */
public class UnreadCountBean implements Serializable {
    private String myKey;
    private String sessionKey;
    private int unreadCount;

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

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
