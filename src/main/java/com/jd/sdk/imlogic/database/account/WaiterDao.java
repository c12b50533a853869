package com.jd.sdk.imlogic.database.account;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * The signed-in account's shop info, one row per account (myKey) in that account's database.
 */
public class WaiterDao implements TbWaiterInfo.TbColumn {
    private static final String TAG = WaiterDao.class.getSimpleName();

    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(myKey);
    }

    /**
     * Stores the info, replacing the row the account had.
     */
    public static void saveAccountInfo(String myKey, TbWaiterInfo info) {
        if (TextUtils.isEmpty(myKey) || info == null) {
            return;
        }
        try {
            TbWaiterInfo old = queryAccountInfo(myKey);
            info.myKey = myKey;
            if (old != null) {
                info.id = old.id;
                db(myKey).update(info);
            } else {
                db(myKey).saveBindingId(info);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "saveAccountInfo", e);
        }
    }

    /**
     * The account's stored info, or null when there is none (or the read fails).
     */
    public static TbWaiterInfo queryAccountInfo(String myKey) {
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        try {
            return db(myKey).findFirst(Selector.from(TbWaiterInfo.class).where(WhereBuilder.build(MY_KEY, "=", myKey)));
        } catch (Exception e) {
            LogUtils2.error(TAG, "queryAccountInfo", e);
        }
        return null;
    }
}
