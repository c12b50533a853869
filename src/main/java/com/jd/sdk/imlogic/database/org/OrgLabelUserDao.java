/*
 * Maintains the label-member table. It can clear every member row for a key or upsert a batch of
 * members in one transaction, checking each (sessionKey, orgId) pair first.
 */
package com.jd.sdk.imlogic.database.org;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class OrgLabelUserDao implements TbOrgLabelUser.TbColumn {

    private static final String TAG = "OrgLabelUserDao";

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
            // Removes rows whose myKey column equals the key; exceptions are printed and not
            // rethrown.
            db(key).deleteAll(TbOrgLabelUser.class, WhereBuilder.build(MY_KEY, "=", key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存和修改所有组织架构标签用户名单列表
     */
    public static void saveOrUpdateAllOrgLabelUser(String myKey, List<TbOrgLabelUser> orgLabelUserList) {
        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(orgLabelUserList)) {
            return;
        }
        try {
            db(myKey).beginTransaction();
            for (TbOrgLabelUser tbOrgLabelUser : orgLabelUserList) {
                // The lookup uses the same pair as the unique index on org_label_user, so the
                // branch below chooses between update and insert for that pair.
                TbOrgLabelUser orgLabelUser = db(myKey).findFirst(Selector.from(TbOrgLabelUser.class)
                        .where(WhereBuilder.build().and(SESSION_KEY, "=", tbOrgLabelUser.sessionKey).and(TbOrgLabelUser.TbColumn.ORG_ID, "=", tbOrgLabelUser.orgId)));
                if (orgLabelUser != null) {
                    // An existing pair is updated from the incoming object; a new pair is saved
                    // with saveBindingId.
                    db(myKey).update(tbOrgLabelUser);
                } else {
                    db(myKey).saveBindingId(tbOrgLabelUser);
                }
            }
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            // Runs even after an exception, which ends the batch without setTransactionSuccessful.
            db(myKey).endTransaction();
        }
    }
}
