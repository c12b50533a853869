package com.meltatix.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.presenter.JMLoginPresenter;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.route.ModuleRoutes;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.usercenter.manager.UserCenterManager;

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
     * Logs the current account out: the observers hear the logout event (5), and the callback gets
     * pass true. A logout before another login (a callback that goes on to it: the login screen, an
     * account switch or deletion) stops there. A logout of its own (no callback, as App.logout, or the
     * account page's source 6) also ends the long connection's session (the socket has no logout
     * command), leaves the account kept but no longer signed in automatically (canLoginWith), signs
     * the chat out, and opens what the splash opens with no signed-in account, the home before login,
     * in place of the signed-in screens.
     */
    public void logout(int source, boolean notify, int mode, LogoutCallback callback) {
        loginState = 5;
        NetworkStateMonitor.getInstance().dispatchEvent(5);
        if (callback == null || source == 6) {
            TcpManager.getInstance().stop();
            PinUserInfo user = PinUserCache.getInstance5().getCurrentUser(true);
            if (user != null) {
                user.setAutoLogin(false);
                PinUserCache.getInstance5().saveUserInfo(user);
            }
            UserCenterManager users = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
            if (users != null) {
                users.notifyLogoutAll();
            }
            Router.buildPostcard(ApplicationHolder.currentApplication(), ModuleRoutes.MAIN_TAB_ACTIVITY_HOME)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigate();
        }
        if (callback != null) {
            callback.onLogout(true, "");
        }
    }

    /** Forgets a saved account (the login screen's account list). */
    public void removePinUser(String pin) {
        PinUserCache.getInstance5().removeUserInfo(pin);
    }

    /**
     * Runs an account operation of the account list: 2 logs the current account out so that
     * another one can take its place, 4 deletes the current account (logs it out and forgets it).
     * The callback gets pass false, with the reason, when the logout failed.
     */
    public void runAccountOperation(int operation, boolean notify, int mode, LogoutCallback callback) {
        final String pin = PinUserCache.getInstance5().getCurrentUserPin();
        logout(operation, notify, mode, (pass, reason) -> {
            if (pass && operation == 4 && pin != null) {
                removePinUser(pin);
            }
            if (callback != null) {
                callback.onLogout(pass, reason);
            }
        });
    }

    /**
     * Whether the default account can sign in by itself, without the login screen: mode 0 with
     * its saved sign-in code, when it is marked for automatic login.
     */
    public boolean canLoginWith(int mode) {
        PinUserInfo user = PinUserCache.getInstance5().getCurrentUserInfo();
        return mode == 0 && user != null && user.isAutoLogin() && !TextUtils.isEmpty(user.getExtraCode());
    }

    /**
     * Signs the default account in by itself (the splash screen, an account switch): with its saved
     * sign-in code (canLoginWith(0)) the automatic login sends it over the long-lived connection and
     * true is returned (a refusal posts RXBUS_TAG_LOGIN_FAILURE); otherwise false, and the login
     * screen is needed.
     */
    public boolean tryAutoLogin() {
        if (!canLoginWith(0)) {
            return false;
        }
        new JMLoginPresenter(null).autoLogin();
        return true;
    }

    /** Type 2 signs in by the saved code and the caller's parameters (loginWithParams). */
    public boolean isLoginTypeSupported(int type) {
        return type == 2;
    }

    /** Signs the switched-to account in by its saved code; extParams are the caller's (message) parameters. */
    public boolean loginWithParams(String extParams) {
        return tryAutoLogin();
    }

    /**
     * Whether the current account is signed in after the check of the given kind (2: an account
     * switch, signed in by the kept code over the long-lived connection: a login still running counts,
     * as a refusal opens the login screen itself).
     */
    public boolean checkLoginStatus(int kind) {
        return kind == 2 ? loginState != 0 && loginState != 5 : isLogin();
    }

    /** Whether no account is kept on this device any more (the last one was deleted). */
    public boolean accountStackIsEmpty() {
        java.util.List<PinUserInfo> users = PinUserCache.getInstance5().getAllUserInfos();
        return users == null || users.isEmpty();
    }

    /** Takes an account that is not in use off this device's account list (the delete dialog). */
    public void switchAccount(String pin) {
        removePinUser(pin);
    }

    /** Where to go once logged in: a router api and its parameter, from the screen that asked for the login. */
    public void setReturnRouter(String api, String param) {
        returnRouterApi = api;
        returnRouterParam = param;
    }

    /**
     * The home screen asks on each resume whether its account is still signed in: after a logout or
     * a failed sign-in (5) it goes back to the home before login and closes.
     */
    public void checkLogin(Activity activity) {
        if (loginState == 5 && activity != null && !activity.isFinishing()) {
            Router.buildPostcard(activity, ModuleRoutes.MAIN_TAB_ACTIVITY_HOME).navigate();
            activity.finish();
        }
    }
}
