package usermanager;

import dao.UserDao;

/**
 * This interface only declares the calls; nothing here fixes which thread they run on or in what
 * order.
 */
public interface UserSessionListener {
    void notifyLogoutAll();

    void notifyLoginSuccess();

    void notifyDeleteUser(String account);

    void updateUserOnlineState(String account, int state);

    void updateUserAvatar(String account, String avatrUrl);

    /**
     * Must be set before calls that read or write users. setCustomerServiceStatus reports its
     * result later through the given callback instead of returning it.
     */
    void setUserDao(UserDao userDao);

    /**
     * 用户A2更新回调
     *
     * @param account 用户账号
     * @param status  状态
     */
    void onUserA2Update(String account, int status);

    /**
     * 更新客服状态
     *
     * @param waiterId         接待客服账号
     * @param status           接待状态
     * @param waiterStatusCallback 状态变化后回调机制 {@link WaiterStatusCallback}
     */
    void setCustomerServiceStatus(String waiterId, int status, WaiterStatusCallback waiterStatusCallback);

}
