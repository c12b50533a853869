/*
 * Maintains the contact_label rows (contact groups) in an account's database, which is picked by
 * splitting the account key. Labels are written with replace, either one at a time or in a single
 * transaction for a batch. They can be deleted per account or per labelId, and looked up by name
 * or by labelId. Each method logs or prints its exceptions instead of throwing, and returns false,
 * null or an empty list in those cases.
 */
package com.jd.sdk.imlogic.database.contacts;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactLabelDao implements TbContactLabel.TbColumn {

    private static final String TAG = ContactLabelDao.class.getSimpleName();

    /**
     * Returns true only when no label with this name exists in the account's database. A query
     * failure returns false, so the name is then treated as not available.
     */
    public static boolean checkContactLabelAvailable(String myKey, String labelName){

        boolean result = false;

        try {
            WhereBuilder builderWhere = WhereBuilder.build("labelName", "=", labelName);

            TbContactLabel contactLabel = db(myKey).findFirst(Selector.from(TbContactLabel.class).where(builderWhere));

            if(contactLabel == null){
                result = true;
            }

        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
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
     * 删除指定用户的联系人组信息
     */
    public static void deleteAll(String userKey) {
        try{
            // Removes every label row whose myKey equals the given account key.
            WhereBuilder builderWhere = WhereBuilder.build("myKey", "=", userKey);
            db(userKey).deleteAll(TbContactLabel.class, builderWhere);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据 labelId 移出label对象
     * @param myAppKey 用户key
     */
    public static void deleteLabel(String myAppKey, String labelId) {

        // Both the account key and the labelId must be non-empty. Otherwise the call is logged and
        // skipped. The delete matches on both columns.
        if (TextUtils.isEmpty(myAppKey) || TextUtils.isEmpty(labelId)) {
            LogUtils2.debug(TAG, "remove label fail, labelId=" + labelId);
            return;
        }

        try {
            WhereBuilder whereBuilder = WhereBuilder.build()
                    .and("myKey", "=", myAppKey)
                    .and("labelId", "=", labelId);
            db(myAppKey).delete(TbContactLabel.class, whereBuilder);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 查找所有的联系人分组信息
     */
    public static List<ContactLabelBean> queryAllContactLabel(String myKey){

        List<ContactLabelBean> result = new ArrayList<>();

        try {
            // Loads every label row without a filter and wraps each in a ContactLabelBean. If the
            // query throws, the list collected so far (usually empty) is returned.
            List<TbContactLabel> values = db(myKey).findAll(TbContactLabel.class);
            for(TbContactLabel label : values){

                ContactLabelBean contactLabelBean = new ContactLabelBean();
                contactLabelBean.fill(label);
                result.add(contactLabelBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches on labelId alone within the account's database. Returns null when the label is
     * absent or the query fails.
     */
    public static TbContactLabel queryContactLabel(String myKey, String labelId){

        TbContactLabel contactLabel = null;

        try {
            WhereBuilder builderWhere = WhereBuilder.build("labelId", "=", labelId);
            contactLabel = db(myKey).findFirst(Selector.from(TbContactLabel.class).where(builderWhere));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactLabel;
    }

    /**
     * 保存联系人分组
     */
    public static void saveLabel(String myKey, TbContactLabel bean) {

        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        try {
            // replace inserts the bean or overwrites a row that clashes with it on a key. An empty
            // myKey makes the call a no-op.
            db(myKey).replace(bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }

    }

    /**
     * All beans are replaced inside one transaction. A failing replace jumps to the catch, which
     * skips setTransactionSuccessful, so the transaction ends without being marked successful.
     */
    public static void saveOrUpdateLabel(String myKey, List<TbContactLabel> beans) {

        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(beans)) {
            return;
        }

        try {
            db(myKey).beginTransaction();

            for (TbContactLabel contactLabel : beans) {
                db(myKey).replace(contactLabel);
            }
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * 按用户key获取对应的数据库
     */
    private static DBPanel db(String userKey) {
        // Same key split as the other DAOs. Label rows live in the same per-account database as
        // contact_info.
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(userKey),
                AccountUtils.getUserAppIdFromKey(userKey));
    }
}
