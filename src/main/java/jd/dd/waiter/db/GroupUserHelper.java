/*
 * Reads and writes group member rows (TbGroupUserInfo) in a per-account database chosen through
 * db, and attaches UserEntity profiles from UserService by appPin. A member is matched by gid plus
 * an appPin that CommonUtil.formatAppPin builds from pin and app. Single-member queries attach a
 * profile through queryUser, and list queries through queryUsers. Database errors are caught and
 * printed, so callers see null, an unchanged list or no effect instead of an exception. Bulk
 * writes call endTransaction on the handler in a finally block, whether or not the write succeeds.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

class GroupUserHelper {
    private static final String LOGTAG = "GroupUserHelper";

    /**
     * Formats mypin with LogicUtils and looks up the DbHandler registered under that name on each
     * call; nothing is cached in this class.
     */
    private static DbHandler db(String mypin) {
        final String tableName = LogicUtils.getFormattedMyPin(mypin);
        return DbHandler.getInstance(tableName);
    }

    public static void deleteGroupUser(final String mypin, final String gid, final String pin, final String app) {
        LogUtils.threadCheck(LOGTAG, "deleteGroupUser");
        try {
            // Deletes at most one row, the first matching gid and combined appPin; when none
            // matches, the miss is logged and nothing is deleted.
            final WhereBuilder builder = WhereBuilder.b("gid", "=", gid).and("appPin", "=", CommonUtil.formatAppPin(pin, app));
            final TbGroupUserInfo groupUser = db(LogicUtils.getFormattedMyPin(mypin)).findFirst(Selector.from(TbGroupUserInfo.class).where(builder));
            if (groupUser == null) {
                LogUtils.e("deleteGroupUser find empty record," + "gid " + gid, " pin:" + pin + " app:" + app);
                return;
            }
            db(LogicUtils.getFormattedMyPin(mypin)).delete(groupUser);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteGroupUsers(final String mypin, final String gid) {
        LogUtils.threadCheck(LOGTAG, "deleteGroupUser");
        try {
            final WhereBuilder builder = WhereBuilder.b("gid", "=", gid);
            // Removes every member row of gid in one call; any Exception is caught here, not only
            // DbException.
            db(LogicUtils.getFormattedMyPin(mypin)).deleteAll(TbGroupUserInfo.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db(LogicUtils.getFormattedMyPin(mypin)).endTransaction();
        }
    }

    public static TbGroupUserInfo queryGroupAdministrator(final String mypin, final String gid) {
        LogUtils.threadCheck(LOGTAG, "queryGroupAdministrator");
        try {
            // Matches role against the string "0" and returns only the first such member, with no
            // user profile attached, unlike queryGroupUser.
            final WhereBuilder builder = WhereBuilder.b("gid", "=", gid).and("role", "=", "0");
            final TbGroupUserInfo groupUser = db(LogicUtils.getFormattedMyPin(mypin)).findFirst(Selector.from(TbGroupUserInfo.class).where(builder));
            return groupUser;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TbGroupUserInfo queryGroupUser(final String mypin, final String gid, final String pin, final String app) {
        LogUtils.threadCheck(LOGTAG, "queryGroupUser");
        try {
            final WhereBuilder builder = WhereBuilder.b("gid", "=", gid).and("appPin", "=", CommonUtil.formatAppPin(pin, app));
            final TbGroupUserInfo groupUserInfo = db(LogicUtils.getFormattedMyPin(mypin)).findFirst(Selector.from(TbGroupUserInfo.class).where(builder));
            if (groupUserInfo == null) {
                return null;
            }
            // The found row is returned with its userEntity filled from UserService, which may
            // leave it null when no profile matches.
            return queryUser(LogicUtils.getFormattedMyPin(mypin), groupUserInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static List<TbGroupUserInfo> queryGroupUsers(final String mypin, final String gid) {
        LogUtils.threadCheck(LOGTAG, "queryGroupUsers");
        try {
            final WhereBuilder builder = WhereBuilder.b("gid", "=", gid);
            final List<TbGroupUserInfo> tbGroupUserInfoList = db(LogicUtils.getFormattedMyPin(mypin)).findAll(Selector.from(TbGroupUserInfo.class).where(builder));
            // No matching rows yields null rather than an empty list, so callers must check for
            // null.
            if (tbGroupUserInfoList == null || tbGroupUserInfoList.isEmpty()) {
                return null;
            }
            return queryUsers(LogicUtils.getFormattedMyPin(mypin), tbGroupUserInfoList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<TbGroupUserInfo> queryGroupUsersByKeyword(final String mypin, final String gid, final String keyword) {
        // The keyword is escaped for SQLite and wrapped for a substring match on pin or nick; "ab"
        // becomes "%ab%". Results are sorted by the role column.
        final String innerKeyword = "%" + DbUtils.sqliteEscape(keyword) + "%";
        final WhereBuilder builder = WhereBuilder.b("gid", "=", gid);
        final WhereBuilder keywordBuilder = WhereBuilder.b("pin", "LIKE", innerKeyword).or("nick", "LIKE", innerKeyword);

        try {
            final List<TbGroupUserInfo> tbGroupUserInfoList = db(LogicUtils.getFormattedMyPin(mypin)).findAll(
                    Selector.from(TbGroupUserInfo.class)
                            .where(builder)
                            .and(keywordBuilder)
                            .orderBy("role"));
            return queryUsers(LogicUtils.getFormattedMyPin(mypin), tbGroupUserInfoList);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Makes one UserService lookup per member and overwrites userEntity with the result, null
     * included.
     */
    private static TbGroupUserInfo queryUser(final String mypin, final TbGroupUserInfo groupUser) {
        groupUser.userEntity = UserService.queryByAppPin(DDApp.getApplication(), LogicUtils.getFormattedMyPin(mypin), groupUser.appPin);
        return groupUser;
    }

    /**
     * Loads all of the account's users once and gives each member the first user whose appPin is
     * exactly equal. The work grows with members times users. Members with no match keep their
     * current userEntity. The list is changed in place and the same list is returned. When there
     * are no users, the list comes back untouched. Each member's appPin must be non-null because
     * equals is called on it.
     */
    public static List<TbGroupUserInfo> queryUsers(final String mypin, final List<TbGroupUserInfo> tbGroupUserInfoList) {
        final List<UserEntity> users = UserService.getAllUsers(DDApp.getApplication(), LogicUtils.getFormattedMyPin(mypin));
        if (users != null && !users.isEmpty()) {
            for (final TbGroupUserInfo groupUserInfo : tbGroupUserInfoList) {
                for (final UserEntity userEntity : users) {
                    if (groupUserInfo.appPin.equals(userEntity.getAppPin())) {
                        groupUserInfo.userEntity = userEntity;
                        break;
                    }
                }
            }
        }
        return tbGroupUserInfoList;
    }

    public static void saveGroupUsers(final String mypin, final List<TbGroupUserInfo> groupUsers) {
        LogUtils.threadCheck(LOGTAG, "saveGroupUsers");
        try {
            // Inserts or updates every row in groupUsers in a single call.
            db(LogicUtils.getFormattedMyPin(mypin)).saveOrUpdateAll(groupUsers);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db(LogicUtils.getFormattedMyPin(mypin)).endTransaction();
        }
    }

    public static void saveOrUpdateGroupUserByColumn(final String mypin, final TbGroupUserInfo groupUser, final String... columns) {
        try {
            // Finds the stored member by splitting appPin back into pin and app, which
            // queryGroupUser then recombines with formatAppPin.
            final TbGroupUserInfo dbGroupMember = queryGroupUser(LogicUtils.getFormattedMyPin(mypin), groupUser.gid, CommonUtil.getPinFromAppPin(groupUser.appPin), CommonUtil.getAppFromAppPin(groupUser.appPin));
            if (dbGroupMember == null) {
                // With no stored row, the whole incoming object is saved as a new row.
                db(LogicUtils.getFormattedMyPin(mypin)).save(groupUser);
            } else {
                // Only non-empty nick, initials, role and banned values are copied, so empty
                // fields in the update never erase stored values.
                if (!TextUtils.isEmpty(groupUser.nick)) {
                    dbGroupMember.nick = groupUser.nick;
                }
                if (!TextUtils.isEmpty(groupUser.initials)) {
                    dbGroupMember.initials = groupUser.initials;
                }
                if (!TextUtils.isEmpty(groupUser.role)) {
                    dbGroupMember.role = groupUser.role;
                }
                if (!TextUtils.isEmpty(groupUser.banned)) {
                    dbGroupMember.banned = groupUser.banned;
                }
                final UserEntity userEntity = groupUser.userEntity;
                if (userEntity != null && dbGroupMember.userEntity != null) {
                    final String userPin = userEntity.getUserPin();
                    final String avatar = groupUser.userEntity.getAvatar();
                    if (!TextUtils.isEmpty(userPin)) {
                        // This writes into the userEntity attached by queryGroupUser; a member
                        // with no matching user profile leaves it null and is skipped above.
                        dbGroupMember.userEntity.setUserPin(userPin);
                    }
                    if (!TextUtils.isEmpty(avatar)) {
                        dbGroupMember.userEntity.setAvatar(avatar);
                    }
                } else {
                    LogUtils.e(LOGTAG, " query empty userEntity, " + groupUser.appPin + " " + groupUser.gid);
                }

                // The update matches on the incoming object's raw appPin and writes only the
                // columns named by the caller.
                final WhereBuilder builder = WhereBuilder.b("gid", "=", groupUser.gid).and("appPin", "=", groupUser.appPin);
                db(LogicUtils.getFormattedMyPin(mypin)).update(dbGroupMember, builder, columns);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveUsers(final String mypin, final List<UserEntity> users) {
        LogUtils.threadCheck(LOGTAG, "saveUsers");
        try {
            // Writes the profiles through UserService.safeUpdateBatch under the formatted account
            // pin, not through the member table handler.
            UserService.safeUpdateBatch(DDApp.getApplication(), LogicUtils.getFormattedMyPin(mypin), users);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db(LogicUtils.getFormattedMyPin(mypin)).endTransaction();
        }
    }
}
