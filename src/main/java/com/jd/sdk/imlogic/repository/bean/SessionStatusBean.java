package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * A conversation whose shield or pin flag the server changed; a null flag is unchanged.
 */
public class SessionStatusBean implements Serializable {
    private String myKey;
    private String sessionKey;
    private Integer shield;
    private Long top;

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

    public Integer getShield() {
        return shield;
    }

    public void setShield(Integer shield) {
        this.shield = shield;
    }

    public boolean isShield() {
        return shield != null && shield != 0;
    }

    /** The top mark as a row's sort value: 0 when not on top, else the mark (capped to an int). */
    public int getTopSort() {
        return top == null || top <= 0 ? 0 : (int) Math.min(top, Integer.MAX_VALUE);
    }

    public Long getTop() {
        return top;
    }

    public void setTop(Long top) {
        this.top = top;
    }
}
