/*
 * Bulk maintenance for the organization label table of one user database. It can clear all labels
 * for a key or write a list of labels inside one transaction.
 */
package com.jd.sdk.imlogic.database.org;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class OrgLabelDao implements TbOrgLabel.TbColumn {

    private static final String TAG = "OrgLabelDao";

    private static DBPanel db(String userPin, String userApp) {
        return DBPanel.getInstance(userPin, userApp);
    }

    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(myKey), AccountUtils.getUserAppIdFromKey(myKey));
    }

    /**
     * 删除
     */
    public static void deleteAll(String key) {
        try {
            // Failures here are only printed, so a caller cannot tell whether the labels were
            // cleared.
            db(key).deleteAll(TbOrgLabel.class, WhereBuilder.build(MY_KEY, "=", key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存和修改所有组织架构标签列表
     */
    public static void saveOrUpdateAllOrgLabel(String key, List<TbOrgLabel> orgLabelList) {
        // A blank key or an empty list returns before any transaction is opened.
        if (TextUtils.isEmpty(key) || ListUtils.isEmpty(orgLabelList)) {
            return;
        }
        try {
            // Every row is written inside one transaction. endTransaction in the finally block
            // runs even after an exception, and in that case setTransactionSuccessful has been
            // skipped.
            db(key).beginTransaction();
            for (TbOrgLabel tbOrgLabel : orgLabelList) {
                db(key).replace(tbOrgLabel);
            }
            db(key).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            db(key).endTransaction();
        }
    }
}
