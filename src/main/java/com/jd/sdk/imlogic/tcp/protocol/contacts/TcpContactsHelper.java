/*
 * Applies contact responses from the server to local storage. Each handler builds a user key from
 * pin and app with AccountUtils.assembleUserKey and looks the contact up through CacheManager.
 * Most handlers then create or update a TbContactInfo, write it to the cache and to
 * ContactInfoDao, and return it. The roster list, note change and card handlers also recompute
 * full and initial pinyin from the display name. The roster refresh also removes users who are no
 * longer on the roster from label groups.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.ContactLabelUserRelatedDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownModifyRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownRemoveRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetRoster;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TcpContactsHelper {
    /**
     * 处理添加好友，返回保存后的 tbContactInfo
     */
    public static TbContactInfo doAddRoster(String myKey, @NonNull TcpDownSetRoster.Body body) {
        String sessionKey = AccountUtils.assembleUserKey(body.pin, body.app);
        // A new row is saved and an existing one is updated, but fillSetRoster runs with the same
        // body either way, so both paths store identical fields.
        TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(myKey, sessionKey, true);
        if (null == tbContactInfo) {
            tbContactInfo = new TbContactInfo();
            tbContactInfo.fillSetRoster(myKey, body);
            ContactInfoDao.saveContactInfo(myKey, tbContactInfo);
        } else {
            tbContactInfo.fillSetRoster(myKey, body);
            ContactInfoDao.updateContactInfo(myKey, tbContactInfo);
        }
        // The cache receives the same instance that was just written, so the cache and the
        // database agree.
        CacheManager.getInstance().putContactInfo(myKey, tbContactInfo);
        
        return tbContactInfo;
    }
    
    /**
     * 处理获取好友列表返回值
     */
    public static ArrayList<TbContactInfo> doGetRosters(String myKey, TcpDownGetRosters.Body body) {
        ArrayList<TbContactInfo> resultList = new ArrayList<>();
        // body.rosters must be non-null. An empty roster gives an empty result, and below every
        // user found in any label group is then collected for removal.
        for (TcpDownGetRosters.Roster roster : body.rosters) {
            String sessionKey = AccountUtils.assembleUserKey(roster.pin, roster.app);
            LogUtils2.debug(TcpDownGetRosters.TAG, "roster sessionKey=" + sessionKey);
            TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(myKey, sessionKey, true);
            // New contacts copy every roster field. Existing ones keep their avatar and names from
            // other sources.
            if (null == tbContactInfo) {
                LogUtils2.debug(TcpDownGetRosters.TAG, "save tbContactInfo");
                tbContactInfo = new TbContactInfo();
                tbContactInfo.myKey = myKey;
                tbContactInfo.sessionKey = sessionKey;
                tbContactInfo.userPin = roster.pin;
                tbContactInfo.userApp = roster.app;
                tbContactInfo.remarkName = roster.note;
                // labelId is stored as text, so a labelId of 5 becomes "5".
                tbContactInfo.labelId = String.valueOf(roster.labelId);
                tbContactInfo.avatar = roster.avatar;
                tbContactInfo.employeeName = roster.employeeName;
                tbContactInfo.nickname = roster.nickname;
            } else {
                LogUtils2.debug(TcpDownGetRosters.TAG, "update tbContactInfo");
                // 只对sessionKey、remark和labelId更新
                tbContactInfo.sessionKey = sessionKey;
                tbContactInfo.remarkName = roster.note;
                tbContactInfo.labelId = String.valueOf(roster.labelId);
            }
            // 生成全拼和简拼信息
            String showName = ContactsUtils.getShowName(tbContactInfo);
            tbContactInfo.fullPinyin = PinyinUtils.getPingYin(showName);
            tbContactInfo.initialPinyin = PinyinUtils.getFirstSpell(showName);

            // The cache is updated per entry here, while the database write happens once for the
            // whole list after the label pruning.
            CacheManager.getInstance().putContactInfo(myKey, tbContactInfo);
            resultList.add(tbContactInfo);
        }

        // Every user in a label group who is no longer in the fetched roster is collected and then
        // removed from the groups after a full roster refresh.
        List<ContactLabelBean> allContactLabelList = ContactLabelUserRelatedDao.queryAllContactLabelAndUser(myKey);
        if (!ListUtils.isEmpty(allContactLabelList)) {
            // Example: roster keys {a, b} and a label group holding a and c, so only c is
            // collected.
            Set<String> rosterSessionKeys = new HashSet<>();
            for (TbContactInfo rosterInfo : resultList) {
                rosterSessionKeys.add(rosterInfo.sessionKey);
            }
            // A user who sits in two groups and is off the roster is added once per group, so this
            // list and the logged count can hold duplicates.
            List<String> allRemoveFriends = new ArrayList<>();
            for (ContactLabelBean contactLabelBean : allContactLabelList) {
                // Null labels and labels without users are skipped.
                if (null != contactLabelBean && !ListUtils.isEmpty(contactLabelBean.getContactUserList())) {
                    for (ContactUserBean contactUserBean : contactLabelBean.getContactUserList()) {
                        if (!rosterSessionKeys.contains(contactUserBean.getSessionKey())) {
                            allRemoveFriends.add(contactUserBean.getSessionKey());
                        }
                    }
                }
            }
            // 移除分组中的好友
            ContactLabelUserRelatedDao.removeFriends(myKey, allRemoveFriends);
            LogUtils2.info(TcpDownGetRosters.TAG, ">>> 移除 " + allRemoveFriends.size() + " 个好友");
        }

        // New and existing contacts are written together in one batch call.
        ContactInfoDao.saveOrUpdateAllContactInfo(myKey, resultList);
        LogUtils2.info(TcpDownGetRosters.TAG, ">>> 刷新 " + resultList.size() + " 个好友");
        return resultList;
    }

    /**
     * 处理修改备注
     */
    public static TbContactInfo doModifyRemark(String myKey, TcpDownModifyRoster.Body body) {
        String sessionKey = AccountUtils.assembleUserKey(body.pin, body.app);
        // A contact that is neither cached nor stored is created and saved before the note is set.
        TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(myKey, sessionKey, true);
        if (null == tbContactInfo) {
            tbContactInfo = new TbContactInfo();
            tbContactInfo.myKey = myKey;
            tbContactInfo.sessionKey = sessionKey;
            tbContactInfo.userPin = body.pin;
            tbContactInfo.userApp = body.app;
            ContactInfoDao.saveContactInfo(myKey, tbContactInfo);
        }
        // A newly created contact was saved without a note, and the update below writes the note
        // and pinyin. A new contact therefore gets two writes, while an existing one gets only the
        // update.
        tbContactInfo.remarkName = body.note;

        // 生成全拼和简拼信息
        String showName = ContactsUtils.getShowName(tbContactInfo);
        tbContactInfo.fullPinyin = PinyinUtils.getPingYin(showName);
        tbContactInfo.initialPinyin = PinyinUtils.getFirstSpell(showName);

        CacheManager.getInstance().putContactInfo(myKey, tbContactInfo);
        ContactInfoDao.updateContactInfo(myKey, tbContactInfo);
        return tbContactInfo;
    }
    
    /**
     * Handles a roster removal. It removes the user's label group membership through
     * ContactLabelUserRelatedDao, then reloads the contact from the database and caches that row.
     * The contact row itself is not deleted here.
     */
    public static TbContactInfo doRemoveRoster(String myKey, TcpDownRemoveRoster.Body body) {
        String sessionKey = AccountUtils.assembleUserKey(body.pin, body.app);

        ContactLabelUserRelatedDao.removeFriend(myKey, sessionKey);

        // The row is read from the database rather than the cache, so the cache is refreshed with
        // the stored record.
        TbContactInfo tbContactInfo = ContactInfoDao.find(myKey, sessionKey);
        CacheManager.getInstance().putContactInfo(myKey, tbContactInfo);
        return tbContactInfo;
    }

    /**
     * Applies a batch of enterprise cards. Null entries are skipped. Each card fills a new or
     * cached contact, records are split into insertList and updateList, and after the loop each
     * list is written in one batch call. Cache puts happen per card inside the loop.
     */
    public static ArrayList<TbContactInfo> doUserInfo(String myKey, @NonNull ArrayList<TcpDownGetEnterpriseCard.Body> body) {
        // Start time for both elapsed values logged below.
        long start = System.currentTimeMillis();
        LogUtils2.debug(TcpDownGetEnterpriseCard.TAG, ">>> START get user card result size：" + body.size());
        ArrayList<TbContactInfo> resultList = new ArrayList<>();
        ArrayList<TbContactInfo> insertList = new ArrayList<>();
        ArrayList<TbContactInfo> updateList = new ArrayList<>();
        for (TcpDownGetEnterpriseCard.Body cardBody : body) {
            if (null == cardBody) {
                continue;
            }
            String sessionKey = AccountUtils.assembleUserKey(cardBody.pin, cardBody.app);
            TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(myKey, sessionKey, true);
            if (null == tbContactInfo) {
                LogUtils2.verbose(TcpDownGetEnterpriseCard.TAG, ">>> save tbContactInfo sessionKey = " + sessionKey);
                tbContactInfo = new TbContactInfo();
                tbContactInfo.myKey = myKey;
                tbContactInfo.sessionKey = sessionKey;
                tbContactInfo.userPin = cardBody.pin;
                tbContactInfo.userApp = cardBody.app;
                insertList.add(tbContactInfo);
            } else {
                LogUtils2.verbose(TcpDownGetEnterpriseCard.TAG, ">>> update tbContactInfo sessionKey = " + sessionKey);
                updateList.add(tbContactInfo);
            }
            // Runs for new and existing contacts alike, after pin, app and keys are set on new
            // ones.
            tbContactInfo.fillGetEnterpriseCard(cardBody);

            // 生成全拼和简拼信息
            String showName = ContactsUtils.getShowName(tbContactInfo);
            tbContactInfo.fullPinyin = PinyinUtils.getPingYin(showName);
            tbContactInfo.initialPinyin = PinyinUtils.getFirstSpell(showName);

            CacheManager.getInstance().putContactInfo(myKey, tbContactInfo);
            resultList.add(tbContactInfo);
        }
        // Inserts run before updates. The two lists are disjoint within one call unless the same
        // key appears twice in the input.
        ContactInfoDao.insertBatch(myKey, insertList);
        ContactInfoDao.updateBatch(myKey, updateList);
        long endContactDb = System.currentTimeMillis();
        // Example: start at 1000 and endContactDb at 1250 logs 250, covering the loop and both
        // batch writes.
        LogUtils2.debug(TcpDownGetEnterpriseCard.TAG, ">>> DB save or update tbContactInfo elapsed time：" + (endContactDb - start));

        long endGroupDb = System.currentTimeMillis();
        LogUtils2.debug(TcpDownGetEnterpriseCard.TAG, ">>> DB update group member info elapsed time：" + (endGroupDb - endContactDb));
        LogUtils2.info(TcpDownGetEnterpriseCard.TAG, ">>> END get user card elapsed time：" + (endGroupDb - start));
        return resultList;
    }
}
