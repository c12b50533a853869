package com.jd.sdk.imcore.account;

import com.jd.sdk.imcore.tcp.core.auth.PendingUser;

import java.io.Serializable;

/**
 * One account of the chat SDK, by pin and app. The real state is where the connection stands now;
 * the last state is the last settled one (online or offline), which auto login reads after the
 * connection broke.
 */
public class BaseUser implements Serializable {

    private final String pin;
    private final String appId;
    private String aid;
    private volatile int realState = BaseUserState.OFFLINE;
    private volatile int lastState = BaseUserState.OFFLINE;
    private PendingUser myInfo;

    public BaseUser(String pin, String appId) {
        this.pin = pin;
        this.appId = appId;
    }

    public String getPin() {
        return pin;
    }

    public String getAppId() {
        return appId;
    }

    public String getMyKey() {
        return AccountUtils.assembleUserKey(pin, appId);
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /** What the last successful sign-in gave the account (its level, type and server time). */
    public void setMyInfo(PendingUser myInfo) {
        this.myInfo = myInfo;
    }

    public PendingUser getMyInfo() {
        return myInfo;
    }

    public int getRealState() {
        return realState;
    }

    /** Changes the present state only, keeping the last settled state for auto login. */
    public void setRealState(int realState) {
        this.realState = realState;
    }

    public int getLastState() {
        return lastState;
    }

    /** Sets the present state; an online or offline state also becomes the last settled one. */
    public void syncState(int state) {
        this.realState = state;
        if (BaseUserState.isOnline(state) || BaseUserState.isOffLine(state)) {
            this.lastState = state;
        }
    }

    /**
     * Resets the sign-in state after a sign-out, so the next sign-in starts from offline.
     */
    public void clear() {
        realState = BaseUserState.OFFLINE;
        lastState = BaseUserState.OFFLINE;
    }

    @Override
    public String toString() {
        return "BaseUser{key=" + getMyKey() + ", aid=" + aid + ", realState=" + realState
                + ", lastState=" + lastState + '}';
    }
}
