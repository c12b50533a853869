package com.jd.sdk.imlogic.database.groupChat;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.db.utils.DBUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static data access for group info rows; every call opens the database of the account named by
 * the key.
 */
public class GroupChatInfoDao implements TbGroupChatInfo.TbColumn {
    private static final String TAG = GroupChatInfoDao.class.getSimpleName();

    /**
     * The account key is split into pin and app to pick the per-account database.
     */
    private static DBPanel db(String userKey) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(userKey), AccountUtils.getUserAppIdFromKey(userKey));
    }

    private static DBPanel db(String userPin, String userApp) {
        return DBPanel.getInstance(userPin, userApp);
    }

    /**
     * 删除群
     *
     * @param key 我的账号Key
     * @param gid 群组ID
     */
    public static void deleteGroup(String key, String gid) {
        try {
            WhereBuilder where = WhereBuilder.build(TbGroupChatInfo.TbColumn.GID, "=", gid);
            db(key).delete(TbGroupChatInfo.class, where);
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
        }
    }

    /**
     * 群是否存在
     *
     * @param key 我的账号key
     * @param gid  群id
     */
    public static boolean exist(String key, String gid) {
        LogUtils2.warnIfOnMainThread(TAG, "exist");
        // Stays -1 when the lookup finds nothing or throws, so any failure reads as "does not
        // exist".
        int index = -1;
        try {
            // 转义单引号，避免拼接SQL注入
            String sql = String.format("gid ='%s'", gid == null ? null : gid.replace("'", "''"));
            // The lookup runs against the group info table, so this reports whether a group row
            // with this gid exists.
            index = db(key).getAutoID(TbGroupChatInfo.class, sql);
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
        }
        return index != -1;
    }

    /**
     * 查看单个记录
     *
     * @param key 我的账号Key
     * @param gid    群ID
     */
    public static TbGroupChatInfo find(String key, String gid) {
        try {
            WhereBuilder w = WhereBuilder.build(TbGroupChatInfo.TbColumn.GID, "=", gid);
            return db(key).findFirst(Selector.from(TbGroupChatInfo.class).where(w));
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
            return null;
        }
    }

    /**
     * 获取我的全部群聊
     *
     * @param key 我的账号Key
     */
    public static List<TbGroupChatInfo> findAll(String key) {
        try {
            return db(key).findAll(Selector.from(TbGroupChatInfo.class));
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
            return new ArrayList<>();
        }
    }

    /**
     * 根据关键字查询群聊
     *
     * @param key 我的账号Key
     * @param k   关键字
     */
    public static List<TbGroupChatInfo> queryByKeyword(String key, String k) {
        List<TbGroupChatInfo> l = new ArrayList<>();
        // An empty keyword would match every name, so empty input returns an empty list without
        // querying.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(k)) {
            LogUtils2.warnIfOnMainThread(TAG, "queryGroups params are null");
            return l;
        }
        try {
            // The keyword is escaped with '/' as the LIKE escape character, so % and _ typed by
            // the user match literally; "ab" becomes name LIKE '%ab%'.
            String expr = String.format("name LIKE '%%%s%%' %s", DBUtils.sqlEscape(k), " ESCAPE '/' ");
            return db(key).findAll(Selector.from(TbGroupChatInfo.class).expr(expr));
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
            return l;
        }
    }

    /**
     * 保存个人群聊信息
     *
     * @param key 账号key
     * @param g  群聊信息
     */
    public static void save(String key, TbGroupChatInfo g) {
        // Rows without a gid are never written, since gid is what every lookup and the unique
        // index rely on.
        if (TextUtils.isEmpty(g.gid)) {
            return;
        }
        try {
            db(key).saveBindingId(g);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 保存或更新群聊信息
     *
     * @param key 账号key
     * @param g  群聊信息
     */
    public static void saveOrUpdate(String key, TbGroupChatInfo g) {
        if (TextUtils.isEmpty(g.gid)) {
            return;
        }
        try {
            db(key).replace(g);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 保存或更新群聊列表
     *
     * @param key  账号key
     * @param ll 群聊列表
     */
    public static void saveOrUpdateBatch(String key, List<TbGroupChatInfo> ll) {
        if (TextUtils.isEmpty(key) || ListUtils.isEmpty(ll)) {
            return;
        }
        try {
            db(key).beginTransaction();
            for (TbGroupChatInfo g : ll) {
                // The lookup runs inside the open transaction, so it sees rows already written by
                // earlier items of this batch.
                TbGroupChatInfo oldG = find(key, g.gid);
                if (oldG != null) {
                    // Keeping the old row id and member version lets update hit the existing row,
                    // and stops a group info refresh from resetting the member version.
                    g.id = oldG.id;
                    g.mVer = oldG.mVer;
                    //群人数为0时沿用旧的
                    if (g.rosterSize == 0) {
                        // A size of 0 from the server is taken as missing, so the stored count is
                        // kept.
                        g.rosterSize = oldG.rosterSize;
                    }
                    update(key, g);
                } else {
                    // A new group starts at member version 0, so its members count as not yet
                    // synced.
                    g.mVer = 0L;
                    save(key, g);
                }
            }
            db(key).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            // Always closes the transaction; when an item throws, success is not marked and the
            // batch rolls back.
            db(key).endTransaction();
        }
    }

    /**
     * 更新群聊信息
     *
     * @param key 账号key
     * @param g  群聊信息
     */
    public static void update(String key, TbGroupChatInfo g) {
        if (TextUtils.isEmpty(g.gid)) {
            return;
        }
        try {
            db(key).update(g);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 更新群聊成员mVer
     *
     * @param key  账号key
     * @param gid    群Id
     * @param mVer 新成员版本
     */
    public static void updateGroupMembersVer(String key, String gid, long mVer) {
        try {
            // The version is set only on an existing row, a missing group is only logged; only the
            // mVer column is written, so a group info saved meanwhile is not overwritten.
            TbGroupChatInfo chatInfo = find(key, gid);
            if (chatInfo != null) {
                chatInfo.mVer = mVer;
                db(key).update(chatInfo, M_VER);
            } else {
                LogUtils2.error(TAG, "updateGroupMembersVer info is null");
            }
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
        }
    }
}
