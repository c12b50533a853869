package com.jd.jmworkstation.data.entity;

/**
 * The signed-in account as the older screens read it (absent from the tree, written with the
 * members they call): its access token and its shop's id (venderId).
 */
public class LoginInfo {

    private final String token;
    private final String venderId;

    public LoginInfo(String token, String venderId) {
        this.token = token;
        this.venderId = venderId;
    }

    public String getToken() {
        return token;
    }

    public String getVenderId() {
        return venderId;
    }
}
