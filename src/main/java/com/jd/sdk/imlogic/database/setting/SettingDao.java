/*
 * Reads and writes the settings row of one account in the setting table. Each public method takes
 * a single key string from which AccountUtils derives the pin and app id that pick the DBPanel
 * database; find also matches that string against the myKey column. insertOrUpdate chains find
 * with insert or update, and database exceptions are caught and logged, so callers get null or
 * nothing back rather than an exception.
 */
package com.jd.sdk.imlogic.database.setting;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;

public class SettingDao implements TbSetting.TbColumn {

    private final static String TAG = SettingDao.class.getSimpleName();

    private static DBPanel db(String pin, String appId) {
        return DBPanel.getInstance(pin, appId);
    }

    private static DBPanel db(String key) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(key), AccountUtils.getUserAppIdFromKey(key));
    }

    /**
     * 查询设置
     */
    public static TbSetting find(String pin) {

        LogUtils2.warnIfOnMainThread(TAG, "getSetting");
        try {
            WhereBuilder where = WhereBuilder.build(MY_KEY, "=", pin);
            return db(pin).findFirst(Selector.from(TbSetting.class).where(where));
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
        return null;
    }

    public static void insert(String pin, TbSetting bean) {
        LogUtils2.warnIfOnMainThread(TAG, "insert");
        try {
            db(pin).saveBindingId(bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    public static void insertOrUpdate(String pin, TbSetting bean) {
        LogUtils2.warnIfOnMainThread(TAG, "insertOrUpdate");
        // A failed lookup also returns null, so it falls through to insert.
        TbSetting old = find(pin);
        if (old == null) {
            insert(pin, bean);
        } else {
            // Copying the stored id makes update overwrite that row.
            bean.id = old.id;
            update(pin, bean);
        }
    }

    public static void update(String pin, TbSetting bean) {
        LogUtils2.warnIfOnMainThread(TAG, "update");
        try {
            db(pin).update(bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }
}
