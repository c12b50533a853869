/*
 * Routes user-center calls to two collaborators that share one UserDaoImpl: a UserSessionListener
 * looked up through the router, and a UserManager built around the same DAO. The constructor
 * creates the UserManager only when that lookup returns a service. Queries, authority checks and
 * relogin go to the UserManager, while avatar, online-state, service-status and session
 * notifications go to the listener. Expired or unusable tokens are handled here by flagging the
 * pin in PinUserCache and posting a bus event.
 */
package com.obdanor.login.usercenter.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.entity.User;
import com.meltatix.account.AccountHelper;
import com.meltatix.rxbus.RxBus2;

import java.io.File;
import java.util.List;

import app.account.AuthCallback;
import logging.Logger2;
import dao.UserDao;
import dao.UserDaoImpl;
import usermanager.UserManager;
import usermanager.UserSessionListener;
import usermanager.WaiterStatusCallback;

/**
 * Registered with the router as a singleton under "/usercenter/UserManager" and exposed as this
 * class's own type.
 */
@DorsaLiaService(path = "/usercenter/UserManager",singleton = true,interfaces = UserCenterManager.class)
public class UserCenterManager
{
    private final static String TAG = UserCenterManager.class.getSimpleName();
    private UserDao mUserDao;
    private UserSessionListener mUserManagerDD;
    private UserManager mUserManagerJM;

    public UserCenterManager(){
        Logger2.logDebug(TAG, "UserManagerImpl()");
        mUserDao = new UserDaoImpl();
        // A null lookup leaves both collaborators unset, because the UserManager below is created
        // only inside this check.
        mUserManagerDD = Router.getServiceByUri(UserSessionListener.class, "/usercenter/UserManagerDD");
        if (mUserManagerDD != null) {
            mUserManagerJM = new UserManager(mUserDao);
            // Gives the listener the same DAO instance, so user records written through either
            // collaborator are visible to both.
            mUserManagerDD.setUserDao(mUserDao);
        }

    }


    public void deleteUser(String pin) {
        mUserManagerJM.deleteUser(pin);
    }

    public String getFileDirByPin(Context mContext, String pin) {
        String appDir = "";
        try {
            // Uses app-specific external storage when it is mounted or is built in (not
            // removable); otherwise, or if any call throws, it falls back to the internal files
            // dir. Example: pin "abc" with dir D gives "D" + separator + "abc".
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                appDir = mContext.getExternalFilesDir(null).getPath();
            } else {
                appDir = mContext.getFilesDir().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            appDir = mContext.getFilesDir().getPath();
        }
        return appDir + File.separator + pin;
    }

    public User getHostUser() {
        return mUserManagerJM.getHostUser();
    }

    public User getUserByPin(String pin) {
        return mUserManagerJM.getUserByPin(pin);
    }

    public List<User> getUserList() {
        return mUserManagerJM.getUserList();
    }



    public void hasWaiterAuthority(String pin, AuthCallback pCallback) {
        mUserManagerJM.checkWaiterAuthority(pin, pCallback);
    }

    public void notifyDeleteUser(String pin) {
        mUserManagerDD.notifyDeleteUser(pin);
    }

    public void notifyLoginSuccess() {
        if(mUserManagerDD!=null){
            mUserManagerDD.notifyLoginSuccess();
        }
    }


    public void notifyLogoutAll() {
        // As notifyLoginSuccess: a build without the chat module's "/usercenter/UserManagerDD" has none to tell.
        if (mUserManagerDD != null) {
            mUserManagerDD.notifyLogoutAll();
        }
    }

    public void notifyRelativeUserA2Expire(Activity activity, String pin, int type) {
        Logger2.logDebug("  ==  token" + "失效了" + "  " + "notifyRelativeUserA2Expire " + pin);
        // Flags the pin's login state in the cache and posts on the "RXBUG_TAG_DD_STATE" bus tag
        // before the relogin is started.
        PinUserCache.getInstance5().updateUserLoginState(pin, true);
        RxBus2.getInstance().post("", "RXBUG_TAG_DD_STATE");
        mUserManagerJM.reloginA2(activity, pin, type);
    }

    public void notifyRelativeUserA2IsRegeted(String pin, int state) {
        // As notifyLoginSuccess: a build without the chat module's "/usercenter/UserManagerDD" has none to tell.
        if (mUserManagerDD != null) {
            mUserManagerDD.onUserA2Update(pin, state);
        }
    }

    public void notifyStatusChange() {
        mUserManagerJM.notifyStatusChange();
    }

    public void notifyUserinfoUnable(String pin) {
        Logger2.logDebug("  ==  token" + "失效了" + " " + pin);
        // Compares the pin with the host user's email. A match logs the whole login model out. Any
        // other pin is only flagged in the cache and announced on the bus, as in
        // notifyRelativeUserA2Expire.
        if (pin.equals(this.getHostUser().getEmail()))
        {
            AccountHelper.getLoginHelper().doLoginModelLoginout();
        } else {
            PinUserCache.getInstance5().updateUserLoginState(pin, true);
            RxBus2.getInstance().post("", "RXBUG_TAG_DD_STATE");
        }
    }

    public void setCustomerServiceStatus(String pin, int status, WaiterStatusCallback pCallback) {
        mUserManagerDD.setCustomerServiceStatus(pin, status, pCallback);
    }


    public void updateUserAvatar(String pin, String avatar) {
        mUserManagerDD.updateUserAvatar(pin, avatar);
    }



    public void updateUserOnlineState(String pin, int state) {
        mUserManagerDD.updateUserOnlineState(pin, state);
    }

    public void updateWaiterAuthority(String pin, int authority) {
       // The authority value is stored through the UserManager's user state update, keyed by pin.
       mUserManagerJM.updateUserState(pin, authority);
    }

}
