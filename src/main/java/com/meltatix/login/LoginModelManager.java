package com.meltatix.login;

import com.obdanor.login.db.PinUserCache;

import app.lifecycle.NetworkStateMonitor;

/**
 * The state of the app's login. States: 0 none yet, 2 signing in (account or phone), 3 connecting
 * the long-lived socket, 4 sending the login over it, 5 failed or logged out, 6 logged in.
 */
public class LoginModelManager {

    /** Answers a logout: pass is false when the account could not be logged out (reason says why). */
    public interface LogoutCallback {
        void onLogout(boolean pass, String reason);
    }

    private static final LoginModelManager INSTANCE = new LoginModelManager();

    private volatile int loginState;
    private String returnRouterApi;
    private String returnRouterParam;

    public static LoginModelManager getInstance() {
        return INSTANCE;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int state) {
        loginState = state;
    }

    public void setLoginStatus(int state) {
        setLoginState(state);
    }

    public boolean isLogin() {
        return loginState == 6;
    }

    public boolean isLoginSuccess() {
        return isLogin();
    }

    /** A new login may begin: a failed or abandoned one leaves no state behind. */
    public void resetLoginFlow() {
        if (loginState != 6) {
            loginState = 0;
        }
    }

    /** The login has finished: the app's observers hear the login event (1). */
    public void onLoginSucceed() {
        loginState = 6;
        NetworkStateMonitor.getInstance().dispatchEvent(1);
    }

    /**
     * Logs the current account out before another one logs in: the observers hear the logout event
     * (5), and the callback gets pass true.
     */
    public void logout(int source, boolean notify, int mode, LogoutCallback callback) {
        loginState = 5;
        NetworkStateMonitor.getInstance().dispatchEvent(5);
        if (callback != null) {
            callback.onLogout(true, "");
        }
    }

    /** Forgets a saved account (the login screen's account list). */
    public void removePinUser(String pin) {
        PinUserCache.getInstance5().removeUserInfo(pin);
    }

    /** Where to go once logged in: a router api and its parameter, from the screen that asked for the login. */
    public void setReturnRouter(String api, String param) {
        returnRouterApi = api;
        returnRouterParam = param;
    }
}
