/*
 * Joins contact groups with the contacts filed under them, and edits friendship on contact_info
 * rows. queryAllContactLabelAndUser runs one query for the labels, then one contact query per
 * label, matching contact_info.labelId to the label's labelId. A contact is treated as a friend
 * while its labelId is anything other than the "NULL" marker. Removing a friend writes that marker
 * back and clears the remark name, and removeFriends repeats this for a list inside one
 * transaction.
 */
package com.jd.sdk.imlogic.database.contacts;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactLabelUserRelatedDao implements TbContactLabel.TbColumn, TbContactInfo.TbColumn {
    private static final String TAG = ContactLabelUserRelatedDao.class.getSimpleName();

    /**
     * 按用户pin和app获取数据库
     */
    private static DBPanel db(String userPin, String userAppId) {
        return DBPanel.getInstance(userPin, userAppId);
    }

    /**
     * 查找所有的联系人分组和对应的用户
     */
    public static List<ContactLabelBean> queryAllContactLabelAndUser(String myKey){

        List<ContactLabelBean> result = new ArrayList<>();

        try {

            // Only labels with labelKind 0 are loaded. Any other kind is left out of the result.
            WhereBuilder builderWhere = WhereBuilder.build().and("labelKind", "=", 0);
            List<TbContactLabel> labelList = db(myKey).findAll(Selector.from(TbContactLabel.class)
                    .where(builderWhere));

            if(ListUtils.isEmpty(labelList)){
                return result;
            }


            for(TbContactLabel label : labelList){

                ContactLabelBean contactLabelBean = new ContactLabelBean();
                contactLabelBean.fill(label);
                List<ContactUserBean> contactUserBeanList = new ArrayList<>();

                // Runs one extra query per label, so a list of N labels costs N+1 queries.
                WhereBuilder infoBuilderWhere = WhereBuilder.build()
                        .and(TbContactInfo.TbColumn.LABEL_ID, "=", label.labelId);

                List<TbContactInfo> infoList = db(myKey).findAll(Selector.from(TbContactInfo.class).where(infoBuilderWhere));

                if(!ListUtils.isEmpty(infoList)){
                    for(TbContactInfo info : infoList){
                        ContactUserBean contactUserBean = new ContactUserBean();
                        contactUserBean.fill(info);
                        contactUserBeanList.add(contactUserBean);
                    }
                    // The user list is set only when the label has contacts. A label with no
                    // members is still added, but its user list is never assigned here.
                    contactLabelBean.setContactUserList(contactUserBeanList);
                }
                result.add(contactLabelBean);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
        return result;
    }

    /**
     * 获取我的好友信息
     */
    public static List<ContactUserBean> queryMyGoodFriends(String myKey){
        List<ContactUserBean> result = new ArrayList<>();
        try{

            // A friend is any row whose labelId is not the "NULL" marker
            // (TbContactInfo.LabelMark.NULL). Rows with the marker are strangers, even if they are
            // blacklisted or have a card stored.
            WhereBuilder builderWhere = WhereBuilder.build(TbContactInfo.TbColumn.LABEL_ID, "<>", "NULL");
            List<TbContactInfo> allInfo = db(myKey).findAll
                                                    (Selector.from(TbContactInfo.class).where(builderWhere));
            if(ListUtils.isEmpty(allInfo)){
                return result;
            }

            for(TbContactInfo info : allInfo){
                ContactUserBean contactUserBean = new ContactUserBean();
                contactUserBean.fill(info);
                result.add(contactUserBean);
            }
        }catch (Exception e){
            LogUtils2.error(TAG, e.toString());
        }
        return result;
    }

    /**
     * 根据sessionKey 移除好友
     */
    public static void removeFriend(String myKey, String contactAccountId) {

        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(contactAccountId)) {
            LogUtils2.debug(TAG, "remove label fail, sessionKey=" + contactAccountId);
            return;
        }

        try {
            // Only labelId and remarkName are written. labelId gets the "NULL" marker, so
            // queryMyGoodFriends and checkContactInfoExist stop counting the contact. The row
            // itself, and its blackMark, stay in place.
            TbContactInfo contactInfo = new TbContactInfo();
            contactInfo.labelId = "NULL";
            contactInfo.remarkName = "";

            WhereBuilder whereBuilder = WhereBuilder.build()
                    .and(TbContactInfo.TbColumn.MY_KEY, "=", myKey)
                    .and(TbContactInfo.TbColumn.SESSION_KEY, "=", contactAccountId);
            db(myKey).update(contactInfo, whereBuilder,
                    TbContactInfo.TbColumn.LABEL_ID, TbContactInfo.TbColumn.REMARK_NAME);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 批量移除好友
     * @param accountIdList  移除的accountId
     */
    public static void removeFriends(String myKey, List<String> accountIdList){

        if (TextUtils.isEmpty(myKey) || ListUtils.isEmpty(accountIdList)) {
            return;
        }

        try {
            // One transaction covers the whole list. removeFriend catches its own errors, so a
            // failed id does not stop the rest or prevent setTransactionSuccessful.
            db(myKey).beginTransaction();
            for(String accountId : accountIdList){
                removeFriend(myKey, accountId);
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
        // Converts the account key into the pin and app pair that DBPanel.getInstance uses to pick
        // the database.
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(userKey),
                AccountUtils.getUserAppIdFromKey(userKey));
    }

}
