package com.jd.jmworkstation.data.db.entity;

/**
 * An account kept on this device as the older app's JMService signs it in again (absent from the
 * tree, written with the members it reads): its name and its saved sign-in secret.
 */
public class AccountEntity {
    private final String userName;
    private final String password;

    public AccountEntity(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
