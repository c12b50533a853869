package dao;

import com.obdanor.login.usercenter.entity.User;

import java.util.List;

/**
 * The signed-in accounts as the user center (UserManager and the IM's session listener) sees them.
 */
public interface UserDao {
    /** Sets the account's customer-service (waiter) state. */
    void updateUserState(String account, int userState);

    void deleteUser(String account);

    /** The current account; null when none is signed in. */
    User getHostUser();

    /** The account with this pin; null when there is none. */
    User getUser(String account);

    List<User> getUserList();
}
