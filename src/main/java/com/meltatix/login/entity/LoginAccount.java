/*
 * Holds an account string and an optional nickname, and picks which one to show: the account when
 * it is non-empty, otherwise the nickname.
 */
package com.meltatix.login.entity;

import android.text.TextUtils;

/**
 * 显示内容定义
 */
public class LoginAccount {
    private String account;
    private String nickname;

    public LoginAccount(String account) {
        this.account = account;
    }

    public LoginAccount(String account, String nickname) {
        this.account = account;
        this.nickname = nickname;
    }

    /**
     * 优先使用account展示
     */
    public String getDisplayName() {
        // A null or empty account falls back to the nickname, which may itself be null.
        if (!TextUtils.isEmpty(account)) {
            return account;
        }
        return nickname;
    }

    public String getAccount() {
        return account;
    }
}
