/*
 * Facade for user operations. Lookups, deletion and online-state updates go to the UserDao given
 * to the constructor. Waiter-authority checks and A2 re-login go to AccountHelper's login helper,
 * and notifyStatusChange broadcasts over RxBus2's default bus. Nothing is cached here, so each
 * call reaches the DAO or helper.
 */
package usermanager;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.account.AuthCallback;
import com.obdanor.login.usercenter.entity.User;
import com.meltatix.account.AccountHelper;
import com.meltatix.rxbus.RxBus2;
import dao.UserDao;
import logging.Logger2;

import java.util.List;

/**
 * 对 im 外部功能接口进行封装
 */
public class UserManager {
    private static final String TAG = "c";
    private UserDao userDao;

    public UserManager(UserDao userDao) {
        this.userDao = userDao;
    }

    /**
     * 更新好友在线状态
     */
    public void updateUserState(String account, int userState) {
        userDao.updateUserState(account, userState);
    }

    /**
     * 删除用户
     */
    public void deleteUser(String account) {
        Logger2.logDebug(TAG, "deleteUser pin=" + account);
        userDao.deleteUser(account);
    }

    /**
     * 获取当前登录用户信息
     */
    public User getHostUser() {
        Logger2.logDebug(TAG, "getHostUser");
        return userDao.getHostUser();
    }

    /**
     * 根据 pin 获取用户
     *
     * @param account 用户账号
     * @return 用户，不存在时返回 null
     */
    @Nullable
    public User getUserByPin(String account) {
        return userDao.getUser(account);
    }

    /**
     * 获取用户列表
     */
    public List<User> getUserList() {
        Logger2.logDebug(TAG, "getUserList");
        List<User> list = userDao.getUserList();
        return list;
    }

    /**
     * 查询当前用户是否为客服
     *
     * @param account 用户 id
     */
    public void checkWaiterAuthority(String account, AuthCallback authCallback) {
        // The answer is delivered through authCallback, since this method returns nothing.
        AccountHelper.getLoginHelper().hasWaiterAuthority(account, authCallback);
    }

    public void notifyStatusChange() {
        Logger2.logDebug(TAG, "notifyStatusChange");
        // Receivers keyed on "RXBUG_TAG_DD_STATE" must use that exact spelling. The event carries
        // only an empty string, so it signals a change without saying what changed.
        RxBus2.getDefault().post("", "RXBUG_TAG_DD_STATE");
    }

    /**
     * 对掉线账号进行重新登录
     *
     * @param pin 用户账号
     */
    public void reloginA2(Activity activity, String pin, int type) {
        AccountHelper.getLoginHelper().regetA2(activity, pin, type);
    }
}
