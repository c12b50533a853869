package com.jm.dd.login;

import android.text.TextUtils;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jm.dd.app.DDHelper;
import com.obdanor.login.db.PinUserCache;

import jd.dd.waiter.State;
import dao.UserDao;
import usermanager.UserSessionListener;
import usermanager.WaiterStatusCallback;

/**
 * The chat's side of the app's accounts (route "/usercenter/UserManagerDD", which the user centre
 * UserCenterManager looks up; written from that caller and the listener it implements): a sign-in
 * brings the current account into the chat (DDHelper.changeOnline: signed in with the sign-in's A2,
 * online), a sign-out of all signs the chat out, a removed account leaves the chat, a new A2 signs
 * the account in again, a state switch goes to the chat server.
 */
@DorsaLiaService(path = "/usercenter/UserManagerDD", singleton = true, interfaces = UserSessionListener.class)
public class UserManagerDDImpl implements UserSessionListener {

    private UserDao mUserDao;

    @Override
    public void notifyLogoutAll() {
        DDHelper.logoutAll();
    }

    @Override
    public void notifyLoginSuccess() {
        String pin = PinUserCache.getInstance5().getCurrentPinKey();
        if (TextUtils.isEmpty(pin)) return;
        DDHelper.setAllowDDLogin(true);
        DDHelper.changeOnline(pin, State.STATUS_ONLINE);
    }

    @Override
    public void notifyDeleteUser(String account) {
        DDHelper.deleteUser(account);
    }

    @Override
    public void updateUserOnlineState(String account, int state) {
        DDHelper.changeOnline(account, state);
    }

    @Override
    public void updateUserAvatar(String account, String avatrUrl) {
        DDHelper.updateUserAvatar(account);
    }

    @Override
    public void setUserDao(UserDao userDao) {
        mUserDao = userDao;
    }

    @Override
    public void onUserA2Update(String account, int status) {
        DDHelper.setAllowDDLogin(true);
        DDHelper.changeOnline(account, status);
    }

    @Override
    public void setCustomerServiceStatus(String waiterId, int status, WaiterStatusCallback waiterStatusCallback) {
        boolean sent = DDHelper.sendWaiterStatusSwitch(waiterId, status);
        if (waiterStatusCallback != null) {
            waiterStatusCallback.onStatusChanged(waiterId, status, sent ? 0 : -1, sent ? "" : "not sent");
        }
    }
}
