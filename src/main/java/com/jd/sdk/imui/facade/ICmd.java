package com.jd.sdk.imui.facade;

import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;

/**
 * Facade of account and session commands; every per-account call names the account by the appId
 * and pin pair.
 */
public interface ICmd {
    void loginByPwd(String appId, String pin, String pwd, int loginType);

    void loginByA2(String appId, String pin, String a2, int loginType);

    void loginByAid(String appId, String pin, String aid, int loginType);

    /**
     * @see #logoutSync(String, String)
     */
    void logout(String appId, String pin);

    /**
     * 同步退出
     */
    void logoutSync(String appId, String pin);

    /**
     * Registers an already built user for the given appId and pin without running a login.
     */
    void addAccount(String appId, String pin, BaseUser account);

    void removeAccount(String appId, String pin);

    void clearAccount();

    /**
     * Keeps only the account named by appId and pin and drops every other one.
     */
    void clearAccountExceptOne(String appId, String pin);

    int getAllUnreadCount(String appId, String pin);

    AbstractAvatarController getAvatarController();

    void clearSessionList(String appId, String pin);

    void readAllMessages(String appId, String pin);

    void logoutAll();
}
