/*
 * Public entry point for group member storage that forwards to GroupUserHelper, checking some
 * arguments first. For empty keys, single-member and administrator lookups return null and keyword
 * search returns an empty list, while queryGroupUsers has no such check and can return null. Bulk
 * operations loop over their input and make one helper call per member. clearAndSaveGroupUsers
 * needs its two steps in order: delete first, then save.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.CollectionUtils;

public class GroupUserService {

    public static void clearAndSaveGroupUsers(final String mypin, final String gid, final List<TbGroupUserInfo> groupUsers) {
        // Deleting first makes the stored member set match groupUsers exactly, to the extent both
        // writes succeed.
        deleteGroupUsers(mypin, gid);
        GroupUserHelper.saveGroupUsers(mypin, groupUsers);
    }

    public static void deleteGroupUser(final String mypin, final String gid, final String pin, final String app) {
        GroupUserHelper.deleteGroupUser(mypin, gid, pin, app);
    }

    public static void deleteGroupUsers(final String mypin, final String gid, final List<member> deletes) {
        // A null or empty delete list does nothing; otherwise each member is deleted by its own
        // pin and app.
        if (CollectionUtils.isListEmpty(deletes)) {
            return;
        }
        for (member delete : deletes) {
            GroupUserHelper.deleteGroupUser(mypin, gid, delete.pin, delete.app);
        }
    }

    public static TbGroupUserInfo queryGroupAdministrator(final String mypin, final String gid) {
        if (TextUtils.isEmpty(mypin) || TextUtils.isEmpty(gid)) {
            return null;
        }
        return GroupUserHelper.queryGroupAdministrator(mypin, gid);
    }

    /**
     * 获取用户
     */
    public static TbGroupUserInfo queryGroupUser(final String mypin, final String gid, final String pin, final String app) {
        if (TextUtils.isEmpty(mypin) || TextUtils.isEmpty(gid) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(app)) {
            return null;
        }
        return GroupUserHelper.queryGroupUser(mypin, gid, pin, app);
    }

    /**
     * 查询群用户
     */
    public static List<TbGroupUserInfo> queryGroupUsers(final String mypin, final String gid) {
        return GroupUserHelper.queryGroupUsers(mypin, gid);
    }

    /**
     * 根据关键字查询群用户
     */
    public static List<TbGroupUserInfo> queryGroupUsersByKeyword(final String mypin, final String gid, final String keyword) {
        // Empty arguments return a new empty list, so this method never returns null for them.
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(mypin) || TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }
        return GroupUserHelper.queryGroupUsersByKeyword(mypin, gid, keyword);
    }

    public static List<TbGroupUserInfo> queryUsers(final String mypin, final List<TbGroupUserInfo> tbGroupUserInfoList) {
        return GroupUserHelper.queryUsers(mypin, tbGroupUserInfoList);
    }

    public static void saveOrUpdateGroupUserByColumn(final String mypin, final TbGroupUserInfo user, final String... columns) {
        GroupUserHelper.saveOrUpdateGroupUserByColumn(mypin, user, columns);
    }

    /**
     * users must be non-null; each member is looked up and written by its own helper call, with
     * the same column list for all.
     */
    public static void saveOrUpdateGroupUsersByColumn(final String mypin, final List<TbGroupUserInfo> users, final String... columns) {
        for (final TbGroupUserInfo user : users) {
            GroupUserHelper.saveOrUpdateGroupUserByColumn(mypin, user, columns);
        }
    }

    public static void saveUsers(final String mypin, final List<UserEntity> users) {
        GroupUserHelper.saveUsers(mypin, users);
    }

    public static void deleteGroupUsers(String mypin, String gid) {
        GroupUserHelper.deleteGroupUsers(mypin, gid);
    }
}
