package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imcore.tcp.core.connection.ConnectionState;

import java.io.Serializable;

/**
 * An account's own state: its presence (BaseUser's real state) and the long connection's state.
 */
public class SelfStateBean implements Serializable {
    private String myKey;
    private int userState;
    private ConnectionState connectState;

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public ConnectionState getConnectState() {
        return connectState;
    }

    public void setConnectState(ConnectionState connectState) {
        this.connectState = connectState;
    }
}
