/*
 * A serializable payload for logout result messages, holding the mode, the success flag and the
 * user key, pin and app. The user fields are filled only in the sync and async modes.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import java.io.Serializable;

public class OutResultBean implements Serializable{
    public int getLogoutType() {
        return logoutType;
    }

    public String getUserApp() {
        return userApp;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserPin() {
        return userPin;
    }

    public boolean isOutSucceed() {
        return isOutSucceed;
    }

    public void setLogoutType(int logoutType) {
        this.logoutType = logoutType;
    }

    public void setOutSucceed(boolean outSucceed) {
        isOutSucceed = outSucceed;
    }

    public void setUserApp(String userApp) {
        this.userApp = userApp;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    /**
     * One of the LogoutCommand mode constants, as set by execute.
     */
    private int logoutType;
    private String userKey;
    private String userPin;
    private String userApp;
    /**
     * In the sync mode this is always true, whatever the send did.
     */
    private boolean isOutSucceed;
}
