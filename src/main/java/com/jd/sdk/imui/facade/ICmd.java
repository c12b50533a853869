/*
 * Declares the account and session commands the UI layer offers: login by password, A2 or aid,
 * logout, account list management, unread counts, session clearing and read-all. Each is keyed by
 * a pin and app id pair, and one accessor returns an avatar controller.
 */
package com.jd.sdk.imui.facade;

import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;

public interface ICmd {
    void loginByPwd(String pin, String appId, String pwd, int loginType);

    void loginByA2(String pin, String appId, String a2, int loginType);

    void loginByAid(String pin, String appId, String aid, int loginType);

    /**
     * @see #logoutSync(String, String)
     */
    void logout(String pin, String appId);

    /**
     * 同步退出
     */
    void logoutSync(String pin, String appId);

    void addAccount(String pin, String appId, BaseUser account);

    void removeAccount(String pin, String appId);

    void clearAccount();

    void clearAccountExceptOne(String pin, String appId);

    int getAllUnreadCount(String pin, String appId);

    AbstractAvatarController getAvatarController();

    void clearSessionList(String pin, String appId);

    void readAllMessages(String pin, String appId);

    void logoutAll();
}
