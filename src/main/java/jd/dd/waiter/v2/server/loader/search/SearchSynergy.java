/*
 * Builds keyword search results for the signed-in account from the local chat and contact stores.
 * searchChats fetches matching messages, groups them by session, drops group sessions and turns
 * each remaining session into one SearchResultPojo with the match count, the first message of the
 * group and every match converted to the TbChatMessages type. searchContacts filters the matching
 * contacts and stamps each with the time of the latest unrevoked message in its session, read
 * through getLastDatetime. Both return an empty list, not null, when nothing matches.
 */
package jd.dd.waiter.v2.server.loader.search;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.utils.SynergyUtils;

public class SearchSynergy {
    /**
     * 查询会话中最后一条未撤回消息的时间
     */
    private static String getLastDatetime(String myKey, String sessionKey) {
        DBPanel panel = DBPanel.getInstance(myKey, ConfigCenter.getClientApp(myKey));
        if (panel == null) {
            return "";
        }

        try {
            // The ORDER BY is appended to the condition itself so that, with limit(1), findFirst
            // yields the row with the highest timestamp; %1$s takes the escaped session key and
            // %2$s the excluded flag value.
            String COND_SQL = " sessionKey = '%1$s' AND  ( revokeFlag <> '%2$s' OR revokeFlag isNULL )"
                    + "  ORDER BY timestamp DESC";
            // 转义单引号，避免拼接 SQL 被破坏
            String safeSessionKey = sessionKey == null ? null : sessionKey.replace("'", "''");
            // String.format writes a null key as the text null, so a null session key matches only
            // rows whose key is literally that text.
            String strSql = String.format(COND_SQL, safeSessionKey, "1");
            Selector selector = Selector.from(TbChatMessage.class)
                    .expr(strSql)
                    .limit(1);
            TbChatMessage message = (TbChatMessage) panel.findFirst(selector);
            if (message != null) {
                return message.datetime;
            }
        } catch (Exception e) {
            LogUtils2.debug("", e.toString());
        }
        return "";
    }

    /**
     * Groups messages by sessionKey, keeping input order inside each group, while the order of
     * groups follows the HashMap and is not stable. For input A1, B1, A2 the result is A -> [A1,
     * A2] and B -> [B1].
     */
    private static Map<String, List<TbChatMessage>> processChatResult(List<TbChatMessage> src) {
        Map<String, List<TbChatMessage>> result = new HashMap<>();
        for (TbChatMessage message : src) {
            String key = message.sessionKey;
            List<TbChatMessage> list = result.get(key);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(message);
            result.put(key, list);
        }
        return result;
    }

    public static List<SearchResultPojo> searchChats(String unifyIMPin, String kw) {
        String key = LogicHelper.myKey(unifyIMPin);
        List<TbChatMessage> list = ChatMessageDao.queryByKeyword(key, kw);

        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        Map<String, List<TbChatMessage>> map = processChatResult(list);
        List<SearchResultPojo> result = new ArrayList<>();

        for (Map.Entry<String, List<TbChatMessage>> entry : map.entrySet()) {
            List<TbChatMessage> childList = entry.getValue();
            if (childList == null || childList.size() == 0) {
                continue;
            }

            // The first message of each group, in query order, supplies the preview fields, the
            // last-message object and the contact lookup key, and the group check looks only at
            // this message.
            TbChatMessage top = childList.get(0);
            if (ChatUtils.isGroupChat(top.gid)) {
                continue;
            }

            SearchResultPojo pojo = new SearchResultPojo(unifyIMPin);
            pojo.setMyPin(unifyIMPin);
            pojo.setContactsPin(AccountUtils.getUserPinFromKey(top.sessionKey));//对方的pin
            pojo.setContactsApp(AccountUtils.getUserAppIdFromKey(top.sessionKey));//对方的app
            // This is the number of keyword matches in the session, not the session's total
            // message count.
            pojo.setMsgCount(childList.size());
            pojo.setMsgContent(top.bContent);
            pojo.setDatetime(top.datetime);
            pojo.setMsgId(top.msgId);

            pojo.setLastMsg(SynergyUtils.convert2DDMsg(top));

            List<TbChatMessages> ddMsgList = new ArrayList<>();
            for (TbChatMessage child : childList) {
                TbChatMessages ddmsg = SynergyUtils.convert2DDMsg(child);
                ddMsgList.add(ddmsg);
            }
            pojo.setMsgList(ddMsgList);

            // Profile fields are added only when the cache returns contact info; otherwise the
            // pojo keeps just the pins, app and message fields set above.
            TbContactInfo info = CacheManager.getInstance().getContactInfo(key, top.sessionKey, true);
            if (info != null) {
                UserEntity user = SynergyUtils.convert2UserEntity(info);
                pojo.fillByUserEntity(user);
            }
            result.add(pojo);
        }

        return result;
    }

    public static List<SearchResultPojo> searchContacts(String unifyIMPin, String kw, List<String> excludeList) {
        String key = LogicHelper.myKey(unifyIMPin);
        List<SearchResultPojo> result = new ArrayList<>();

        List<TbContactInfo> contactList = ContactInfoDao.queryByKeyword(key, kw);
        if (ListUtils.isEmpty(contactList)) {
            return result;
        }

        for (TbContactInfo info : contactList) {
            if (TextUtils.isEmpty(info.userPin)) {
                continue;
            }

            // Skips the account's own contact record, compared through the key assembled from the
            // contact's pin and app.
            if (AccountUtils.isSameUser(key, AccountUtils.assembleUserKey(info.userPin, info.userApp))) {
                continue;
            }

            String userApp = info.userApp;
            // excludeList holds app identifiers; a null or empty list excludes nothing.
            if (!ListUtils.isEmpty(excludeList) && excludeList.contains(userApp)) {
                continue;
            }

            SearchResultPojo pojo = new SearchResultPojo(unifyIMPin);
            UserEntity user = SynergyUtils.convert2UserEntity(info);
            pojo.fillByUserEntity(user);
            pojo.setMyPin(unifyIMPin);

            // One database query per kept contact, so the cost grows with the number of matches.
            String datetime = getLastDatetime(unifyIMPin, info.sessionKey);
            pojo.setDatetime(datetime);

            result.add(pojo);
        }

        return result;
    }
}
