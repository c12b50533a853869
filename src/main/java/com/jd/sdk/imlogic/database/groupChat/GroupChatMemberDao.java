/*
 * Keeps the group member table and the CacheManager member cache of one account in step, and after
 * each successful write publishes the affected gid on the DDBus channel GROUP_MEMBER_UPDATE so
 * observers can reload that group. The account key is split into user pin and app id to reach the
 * DBPanel of that account. For single-member writes and group deletes, the cache is changed before
 * the database. updateAllMembers clears the cache for the group first and refills it after the
 * saves succeed. Reads go only to the database. Exceptions from the database calls are caught and
 * logged, and the query methods then return null or an empty list.
 */
package com.jd.sdk.imlogic.database.groupChat;

import android.os.Looper;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.databus.DDLiveData;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.db.utils.DBUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupChatMemberDao implements TbGroupChatMember.TbColumn {
    private static final String TAG = GroupChatMemberDao.class.getSimpleName();

    /**
     * Each call resolves the panel again from the key; the pin and app id come from AccountUtils.
     */
    private static DBPanel db(String key) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(key), AccountUtils.getUserAppIdFromKey(key));
    }

    private static DBPanel db(String userPin, String userApp) {
        return DBPanel.getInstance(userPin, userApp);
    }
    // ================================================增===========================================

    /**
     * 单个添加
     *
     * @param key 我的账号Key
     * @param m  群成员
     */
    public static void saveMember(String key, TbGroupChatMember m) {
        // The gid is both the cache bucket and part of the unique index, so a member without one
        // is neither cached nor saved.
        if (TextUtils.isEmpty(m.gid)) {
            return;
        }
        // The cache is written before the insert, so it already holds the member even when the
        // save below throws.
        CacheManager.getInstance().saveOrUpdateGroupChatMember(key, m.gid, m);
        try {
            db(key).save(m);
            // Observers are told only after the save returned without an exception.
            notifyDbUpdate(m.gid);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 批量添加
     *
     * @param key 我的账号Key
     * @param ml 群成员列表
     */
    public static void saveOrUpdateMembers(String key, List<TbGroupChatMember> ml) {
        // An empty key or list returns at once, so nothing is cached, written or notified.
        if (TextUtils.isEmpty(key) || ListUtils.isEmpty(ml)) {
            return;
        }
        try {
            // Collecting gids in a set sends one notification per group: 50 members spread over 2
            // groups give 2 notifications, not 50.
            Set<String> updateGids = new HashSet<>();
            db(key).beginTransaction();
            // Unlike saveMember, a member with an empty gid is not skipped here; it is still
            // cached and replaced.
            for (TbGroupChatMember m : ml) {
                CacheManager.getInstance().saveOrUpdateGroupChatMember(key, m.gid, m);
                db(key).replace(m);
                updateGids.add(m.gid);
            }
            // Notifications go out after the transaction is marked successful but before
            // endTransaction runs in the finally block.
            db(key).setTransactionSuccessful();
            for (String gid : updateGids) {
                // A null gid is only left out of the notifications; that member was still cached
                // and written above.
                if (gid == null) {
                    continue;
                }
                notifyDbUpdate(gid);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            // In finally so the transaction begun above is closed even when a replace throws part
            // way through the list.
            db(key).endTransaction();
        }
    }

    // ================================================删===========================================

    /**
     * 删除单个群全部成员
     *
     * @param key 我的账号Key
     * @param gid    群ID
     */
    public static void deleteAllMember(String key, String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        try {
            // The cache for the group is cleared before the delete, and observers are notified
            // even when no row matched.
            CacheManager.getInstance().deleteAllGroupChatMember(key,gid);
            WhereBuilder where = WhereBuilder.build(TbGroupChatMember.TbColumn.GID, "=", gid);
            db(key).delete(TbGroupChatMember.class, where);
            notifyDbUpdate(gid);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 删除成员
     *
     * @param key   我的账号key
     * @param sessionKey  成员sessionKey
     * @param gid 群id
     */
    public static void deleteMember(String key, String sessionKey, String gid) {
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(gid)) {
            return;
        }
        try {
            // The cache entry is removed before the database lookup, so it is dropped even when
            // the row turns out to be missing.
            CacheManager.getInstance().deleteGroupChatMember(key, gid, sessionKey);
            // The row is loaded first so the delete receives a stored entity; when nothing
            // matches, the method returns without notifying.
            TbGroupChatMember m = queryMember(key, sessionKey, gid);
            //记录不存在时直接返回
            if (m == null) {
                LogUtils2.error("deleteMember find empty record,gid " + gid," sessionKey:" + sessionKey);
                return;
            }
            db(key).delete(m);
            notifyDbUpdate(gid);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    // ================================================改===========================================

    /**
     * 更新个人群组信息
     *
     * @param key 我的账号Key
     * @param m 群成员
     */
    public static void updateMember(String key, TbGroupChatMember m) {
        // A notification is sent only when the internal update reports success.
        if (updateMemberInternal(key, m)) {
            notifyDbUpdate(m.gid);
        }
    }

    /**
     * 更新个人群信息
     *
     * @param key 我的账号key
     * @param m  群成员
     * @return 是否更新成功
     */
    private static boolean updateMemberInternal(String key, TbGroupChatMember m) {
        if (TextUtils.isEmpty(m.gid)) {
            return false;
        }

        // The cache is refreshed before the database update and is not reverted if the update
        // throws.
        CacheManager.getInstance().saveOrUpdateGroupChatMember(key, m.gid, m);
        try {
            // Rows are matched on gid and sessionKey instead of the row id, so the member object
            // need not have been loaded from the database. True is returned even when no row
            // matched.
            WhereBuilder where = WhereBuilder.build().and(TbGroupChatMember.TbColumn.GID, "=", m.gid).and(TbGroupChatMember.TbColumn.SESSION_KEY, "=", m.sessionKey);
            db(key).update(m, where);
            return true;
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
        return false;
    }
    // ================================================查===========================================

    /**
     * 根据条件查找成员
     *
     * @param key  我的账号key
     * @param sessionKey 成员sessionKey
     * @param gid 群id
     */
    public static TbGroupChatMember queryMember(String key, String sessionKey, String gid) {
        // Both no match and a failed query give null, so callers cannot tell them apart.
        try {
            WhereBuilder where = WhereBuilder.build().and(TbGroupChatMember.TbColumn.GID, "=", gid).and(TbGroupChatMember.TbColumn.SESSION_KEY, "=", sessionKey);
            return db(key).findFirst(Selector.from(TbGroupChatMember.class).where(where));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据关键字查找成员
     *
     * @param key  我的账号key
     * @param info 关键字
     */
    public static List<TbGroupChatMember> queryMemberByKeyword(String key, String info) {
        List<TbGroupChatMember> l = new ArrayList<>();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(info)) {
            return l;
        }
        try {
            // The escaped keyword is wrapped in % so it matches anywhere in the nickname, for
            // example "ab" becomes '%ab%'. ESCAPE '/' makes a '/' in the pattern escape the next
            // wildcard. The search covers members of every group in this account.
            String expr = String.format("nickname LIKE '%s' ESCAPE '/' ", "%" + DBUtils.sqlEscape(info) + "%");
            return db(key).findAll(Selector.from(TbGroupChatMember.class).expr(expr));
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
        }
        // Empty arguments and a failed query both end with an empty list.
        return new ArrayList<>();
    }

    /**
     * 根据账号key查找群内所有成员
     *
     * @param key 我的账号key
     * @param gid   群组ID
     */
    public static List<TbGroupChatMember> queryMembers(String key, String gid) {
        try {
            // Only gid is filtered; each account has its own DBPanel, so the rows come from that
            // account's database alone.
            WhereBuilder where = WhereBuilder.build().and(TbGroupChatMember.TbColumn.GID, "=", gid);
            return db(key).findAll(Selector.from(TbGroupChatMember.class).where(where));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * 根据成员sessionKey查找多个群聊成员
     *
     * @param key  我的账号key
     * @param sessionKey 成员sessionKey
     */
    public static List<TbGroupChatMember> queryMembersBySessionKey(String key, String sessionKey) {
        try {
            // Returns the rows of one member in every group stored for this account.
            WhereBuilder where = WhereBuilder.build().and(TbGroupChatMember.TbColumn.SESSION_KEY, "=", sessionKey);
            return db(key).findAll(Selector.from(TbGroupChatMember.class).where(where));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    // ================================================先删后增=======================
    public static void updateAllMembers(String key, String gid, List<TbGroupChatMember> members) {
        // The panel is fetched once so the transaction calls below all use the same instance.
        DBPanel panel = db(key);
        try {
            panel.beginTransaction();
            //先删除，再保存
            CacheManager.getInstance().deleteAllGroupChatMember(key, gid);
            // All stored rows of the group are deleted before the new list is saved, so members
            // missing from the list disappear.
            panel.delete(TbGroupChatMember.class,WhereBuilder.build(TbGroupChatMember.TbColumn.GID, "=", gid));
            for (TbGroupChatMember m : members) {
                // Each member is saved as given; the group's ids are not checked against gid.
                panel.save(m);
            }
            // Marked successful only after every save returned; an exception skips this step, the
            // cache refill and the notification, which leaves the cache for this group empty.
            panel.setTransactionSuccessful();
            // The cache gets the new list in one step, as the members were saved.
            CacheManager.getInstance().putGroupChatMembers(key, gid, members);
            notifyDbUpdate(gid);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            panel.endTransaction();
        }
    }
    // ================================================Live Data=====================================

    public static final String GROUP_MEMBER_UPDATE = "group_member_update";

    /**
     * Observers receive the gid string. The current Looper is compared with the main Looper: on
     * the main thread the value is set directly, and from any other thread it is posted.
     */
    private static void notifyDbUpdate(String gid) {
        DDLiveData live = DDBus.getInstance().with(GROUP_MEMBER_UPDATE);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setData(gid);
        } else {
            live.postData(gid);
        }
    }
}
