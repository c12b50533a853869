package dao;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.usercenter.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center's accounts, kept by PinUserCache: a User carries the account's pin (as its
 * email, the key UserCenterManager compares), name, phone, avatar and waiter state.
 */
public class UserDaoImpl implements UserDao {

    @Override
    public void updateUserState(String account, int userState) {
        PinUserInfo info = PinUserCache.getInstance().findUserInfo(account, true);
        if (info != null) {
            info.setWaiterAuthorityState(userState);
            PinUserCache.getInstance().saveUserInfo(info);
        }
    }

    @Override
    public void deleteUser(String account) {
        PinUserCache.getInstance().removeUserInfo(account);
    }

    @Override
    public User getHostUser() {
        return toUser(PinUserCache.getInstance().getCurrentUserInfo());
    }

    @Override
    public User getUser(String account) {
        return toUser(PinUserCache.getInstance().findUserInfo(account, true));
    }

    @Override
    public List<User> getUserList() {
        List<User> users = new ArrayList<>();
        for (PinUserInfo info : PinUserCache.getInstance().getAllUserInfos()) {
            User user = toUser(info);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    private static User toUser(PinUserInfo info) {
        if (info == null) {
            return null;
        }
        User user = new User();
        user.setEmail(info.getPin());
        user.setNickname(info.getUserName());
        user.setMobile(info.getPhone());
        user.setAvatar(info.getAvatarUrl());
        user.setStatus(info.getWaiterAuthorityState());
        return user;
    }
}
