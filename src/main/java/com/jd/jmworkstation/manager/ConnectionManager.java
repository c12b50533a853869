package com.jd.jmworkstation.manager;

import com.jd.jmworkstation.data.db.entity.AccountEntity;
import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

/**
 * The older app's connection manager (absent from the tree, written with the members its
 * keep-alive receivers and JMService call): the state of the sign-in (LoginModelManager's; 5,
 * ResponseKeys.STATUS_STOPPED, after a logout or a failed sign-in), the account last signed in on
 * this device and its sign-in again.
 */
public final class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return LoginModelManager.getInstance().getLoginState();
    }

    /**
     * The state of the older screens' online connection: 2 while an account is signed in
     * (LoginModelManager.isLogin), else the sign-in state as getStatus gives it.
     */
    public int getLoginState() {
        return LoginModelManager.getInstance().isLogin() ? 2 : getStatus();
    }

    /** The device's current account with its saved sign-in code, null when none is kept. */
    public AccountEntity getLastAccount() {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUserInfo();
        return user == null ? null : new AccountEntity(user.getPin(), user.getExtraCode());
    }

    /**
     * Signs the account in again without the login screen: the built app keeps the sign-in code,
     * not the password, so the account must be the device's current one and the login module signs
     * it in by that code (LoginModelManager.tryAutoLogin).
     */
    public boolean login(String userName, String password, int mode) {
        if (userName == null || !userName.equals(PinUserCache.getInstance().getCurrentUserPin())) {
            return false;
        }
        return LoginModelManager.getInstance().tryAutoLogin();
    }
}
