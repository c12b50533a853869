/*
 * Reads and writes the contact_info rows of one account's database, choosing that database from
 * the account key with the private db helper. Single saves, batch inserts, batch updates and the
 * merge in saveOrUpdateAllContactInfo all go through doSaveContactInfo or updateContactInfo. The
 * batch methods wrap their loops in one transaction, and saveContactInfo checks inTransaction so
 * it can join an open one. Queries turn rows into TbContactInfo or ContactUserBean lists.
 * Friendship is read from labelId: rows holding the "NULL" label marker count as not being
 * friends. Blacklist state is read from blackMark.
 */
package com.jd.sdk.imlogic.database.contacts;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.db.utils.DBUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoDao implements TbContactInfo.TbColumn {

    private static final String TAG = ContactInfoDao.class.getSimpleName();

    /**
     * 检查指定的联系人信息是否存在
     * @param myAccountId 自己客户端的账号
     * @param contactAccountId  对方联系人的账号
     */
    public static boolean checkContactInfoExist(String myAccountId, String contactAccountId) {
        boolean result = false;
        if (TextUtils.isEmpty(myAccountId) || TextUtils.isEmpty(contactAccountId)) {
            LogUtils2.debug(TAG, "checkContactInfoExist fail, sessionKey=" + contactAccountId);
            return false;
        }

        try {
            // A row counts only if it is a friend (labelId is not the "NULL" marker) and both keys
            // match. Blank ids return false without touching the database, and a query failure
            // also leaves the result false.
            WhereBuilder builderWhere = WhereBuilder.build()
                    .and(TbContactInfo.TbColumn.LABEL_ID, "<>", "NULL") // 是好友
                    .and(TbContactInfo.TbColumn.MY_KEY, "=", myAccountId)
                    .and(TbContactInfo.TbColumn.SESSION_KEY, "=", contactAccountId);
            long count = db(myAccountId).count(Selector.from(TbContactInfo.class).
                    where(builderWhere));
            if (count != 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 按用户pin和app获取数据库
     */
    private static DBPanel db(String userPin, String userAppId) {
        return DBPanel.getInstance(userPin, userAppId);
    }

    /**
     * Shared insert step for insertBatch and saveContactInfo. Rows with an empty sessionKey are
     * dropped silently. Errors are logged here and not rethrown, so a calling loop goes on to the
     * next bean.
     */
    private static void doSaveContactInfo(String myKey, TbContactInfo bean) {

        if (TextUtils.isEmpty(bean.sessionKey)) {
            return;
        }

        try {
            db(myKey).saveBindingId(bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * Matches on sessionKey alone, since each account has its own database and contact_info has a
     * unique index on sessionKey. Returns null when no row matches or the query throws.
     * saveOrUpdateAllContactInfo uses this to choose between update and insert.
     */
    public static TbContactInfo find(String userKey, String sessionKey){
        TbContactInfo tb = null;
        try {
            WhereBuilder builderWhere = WhereBuilder.build(TbContactInfo.TbColumn.SESSION_KEY, "=", sessionKey);
            tb = db(userKey).findFirst(Selector.from(TbContactInfo.class).where(builderWhere));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tb;
    }

    /**
     * 批量添加数据
     */
    public static void insertBatch(String myKey, List<TbContactInfo> beans) {
        // Nothing happens for a blank key or an empty list. Null entries are skipped inside the
        // loop.
        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(beans)) {
            return;
        }

        try {
            db(myKey).beginTransaction();
            for (TbContactInfo tb : beans) {
                if (tb != null) {
                    doSaveContactInfo(myKey, tb);
                }
            }
            // This is reached even when individual saves failed, because doSaveContactInfo
            // swallows its own errors. The rows that did save are kept.
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * 查找黑名单用户
     */
    public static List<ContactUserBean> queryBlacks(String myKey){
        List<ContactUserBean> result = new ArrayList<>();
        try {
            // Selects rows whose blackMark equals BlackMark.BLACK (1) and wraps each one in a
            // ContactUserBean. An empty list is returned when nothing matches or the query fails.
            WhereBuilder builderWhere = WhereBuilder.build(TbContactInfo.TbColumn.BLACK_MARK, "=", TbContactInfo.BlackMark.BLACK);

            List<TbContactInfo> blackInfoList  = db(myKey).findAll(Selector.from(TbContactInfo.class).where(builderWhere));

            if(!ListUtils.isEmpty(blackInfoList)){
                for(TbContactInfo tb : blackInfoList){
                    ContactUserBean userBean = new ContactUserBean();
                    userBean.fill(tb);
                    result.add(userBean);
                }
            }
        }catch (Exception e){
            LogUtils2.error(TAG, e.toString());
        }
        return result;
    }

    /**
     * 根据keyword 查找数据库中的用户
     * 关键字包括昵称、备注等
     */
    public static List<TbContactInfo> queryByKeyword(String myKey, String keyword) {
        List<TbContactInfo> result = new ArrayList<>();

        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(keyword)) {
            return result;
        }
        try {
            // The keyword is escaped and wrapped in % wildcards. Each LIKE uses ESCAPE '/' so that
            // escaped wildcard characters match literally. For keyword "ab" the pattern is %ab%
            // (plus any escaping sqlEscape adds), and it is tested against remarkName, nickname,
            // ddAccount and userPin. Blank input returns an empty list before any query runs.
            String sqlKeyword = DBUtils.sqlEscape(keyword);
            sqlKeyword = "%" + sqlKeyword + "%";
            final String EXPR  = " remarkName LIKE '%s'  " +
                    "ESCAPE '/' OR nickname LIKE '%s'  ESCAPE '/' " +
                    " OR ddAccount LIKE '%s'  ESCAPE '/' " +
                    " OR  userPin LIKE '%s'  ESCAPE '/' ";
            String searchSql = String.format(EXPR, sqlKeyword, sqlKeyword, sqlKeyword, sqlKeyword);

            result = db(myKey).findAll(Selector.from(TbContactInfo.class).expr(searchSql));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void removeBlackMark(String myKey) {
        try {
            StringBuilder Sql = new StringBuilder();
            // The statement has no WHERE clause, so it resets blackMark to NO_BLACK (0) on every
            // contact_info row of this account's database. myKey only chooses which database is
            // used.
            Sql.append("UPDATE ").append(TbContactInfo.TABLE_NAME).
                    append(" SET ").append(TbContactInfo.TbColumn.BLACK_MARK).
                    append(" = '").append(TbContactInfo.BlackMark.NO_BLACK).
                    append("' ");

            db(myKey).execNonQuery(Sql.toString());
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 添加联系人数据
     */
    public static void saveContactInfo(String myKey, TbContactInfo bean) {
        // A bean missing userApp or userPin is rejected before any database access.
        if (TextUtils.isEmpty(myKey) || bean == null || TextUtils.isEmpty(bean.userApp) || TextUtils.isEmpty(bean.userPin)) {
            return;
        }

        // When a caller such as saveOrUpdateAllContactInfo already holds a transaction, the row is
        // saved inside it. Otherwise a transaction of its own is opened around the single save.
        if (db(myKey).inTransaction()) {
            try {
                doSaveContactInfo(myKey, bean);
            } catch (Exception e) {
                LogUtils2.error(TAG, e.toString());
            }
        } else {
            try {
                db(myKey).beginTransaction();
                doSaveContactInfo(myKey, bean);
                db(myKey).setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils2.error(TAG, e.toString());
            } finally {
                db(myKey).endTransaction();
            }
        }
    }

    /**
     * Merges a list by sessionKey inside one transaction. Example: the stored row has id 7 and
     * labelId "3", and the incoming bean has an empty labelId. The bean takes id 7 and labelId
     * "3", then updates the stored row. This way a profile refresh does not drop the contact from
     * its group.
     */
    public static void saveOrUpdateAllContactInfo(String myKey, List<TbContactInfo> tbInfoList) {

        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(tbInfoList)) {
            return;
        }

        try {
            db(myKey).beginTransaction();
            for (TbContactInfo info : tbInfoList) {
                TbContactInfo insertInfo = find(myKey, info.sessionKey);
                if (insertInfo != null) { //已经存在，更新
                    info.id = insertInfo.id;
                    if(TextUtils.isEmpty(info.labelId)){
                        info.labelId = insertInfo.labelId;
                    }
                    updateContactInfo(myKey, info);
                } else { //不存在保存
                    // Here saveContactInfo finds the transaction already open and saves without
                    // starting a nested one.
                    saveContactInfo(myKey, info);
                }
            }
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * 批量更新联系人数据
     */
    public static void updateBatch(String myKey, List<TbContactInfo> beans) {
        // Updates run in one transaction. updateContactInfo logs its own failures, so one bad bean
        // does not stop the others.
        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(beans)) {
            return;
        }

        try {
            db(myKey).beginTransaction();
            for (TbContactInfo tb : beans) {
                if (tb != null) {
                    updateContactInfo(myKey, tb);
                }
            }
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * 根据本地用户号码和对方用户号码来更新联系人数据
     * @param myAccountId   本地用户号码
     * @param sessionKey    对方用户号码
     * @param black  标识位
     *
     */
    public static void updateBlackMark(String myAccountId, String sessionKey, int black) {
        try {
            // Only the blackMark column is written, matched on both myKey and sessionKey. The
            // other fields of this fresh bean are not listed in the update, so they do not
            // overwrite stored values.
            TbContactInfo contactInfo = new TbContactInfo();
            contactInfo.blackMark = black;

            WhereBuilder whereBuilder = WhereBuilder.build()
                    .and(TbContactInfo.TbColumn.MY_KEY, "=", myAccountId)
                    .and(TbContactInfo.TbColumn.SESSION_KEY, "=", sessionKey);
            db(myAccountId).update(contactInfo, whereBuilder, TbContactInfo.TbColumn.BLACK_MARK);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 更新用户信息
     */
    public static void updateContactInfo(String myKey, TbContactInfo bean) {

        // bean must not be null, because its sessionKey is read outside the try. An empty
        // sessionKey makes the call a no-op. saveOrUpdateAllContactInfo copies the stored id into
        // the bean before calling this.
        if (TextUtils.isEmpty(bean.sessionKey)) {
            return;
        }

        try {
            db(myKey).update(bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 按用户key获取对应的数据库
     */
    private static DBPanel db(String userKey) {
        // The account key is split into pin and app id, and DBPanel.getInstance returns the
        // database for that pair.
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(userKey),
                AccountUtils.getUserAppIdFromKey(userKey));
    }
}
