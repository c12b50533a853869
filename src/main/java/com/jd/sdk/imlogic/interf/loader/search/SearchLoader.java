/*
 * Runs five kinds of search for the account `mPin` and replies to each Command with a list of
 * `SearchResultBean`. The local searches each run on a worker thread. They read from the DAOs or
 * `CacheManager`, build one bean per contact, session, group or file message, and reply through
 * `sendResult`. The directory-wide search (`search-universe`) instead sends a packet and stores
 * the command under that packet's id with `putCommand`. When the `notify_search_universe` event
 * arrives, `onEventNotify` hands it to `dispatchSearchUniverseData`, which finds the command again
 * with `getCommand` and replies. `init` registers this object as a message receiver and `destroy`
 * removes it, so they must bracket the loader's use.
 */
package com.jd.sdk.imlogic.interf.loader.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 消息搜索
 *  IM消息搜索处理加载器
 *
 *  处理的命令:
 *      search-person
 *      search-chat
 *      search-group-chat
 *      search-chat-files
 *      search-universe
 */
public class SearchLoader extends DataLoader implements Document, IMessageReceiver {

    /**
     * The pin goes to the base class; every query and cache lookup below is scoped by `mPin`.
     */
    public SearchLoader(String pin) {
        super(pin);
    }

    /**
     * Registration is what routes core events into `onEventNotify`, which is the only path by
     * which `search-universe` results reach the caller.
     */
    @Override
    public void init() {
         // 消息接收-search-universe 的返回通知
         IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object server) {
        // Returns false: this loader accepts no storage object.
        return false;
    }

    @Override
    public void removeStorage(Object server) {
    }

    @Override
    public void destroy() {
        // Undoes the registration from `init` so later notifications stop reaching this instance.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    /**
     * Matches the command name against the five search commands and returns true once the work is
     * scheduled. Results arrive later through `send`, not through this return value; unknown names
     * return false.
     */
    @Override
    public boolean execute(Command command) {

        if (command.equals("search-person")) {
            searchPerson(command);
            return true;
        } else if (command.equals("search-chat")) {
            searchChats(command);
            return true;
        } else if (command.equals("search-group-chat")) {
            searchGroupChat(command);
            return true;
        } else if (command.equals("search-chat-files")) {
            searchChatFiles(command);
            return true;
        } else if (command.equals("search-universe")) {
            searchUniverse(command);
            return true;
        }
        return false;
    }

    /**********************************
     * 1. 搜索联系人
     **********************************/
    private void searchPerson(Command command) {
        // Database reads run off the calling thread, and the outcome is delivered by `sendResult`
        // rather than returned.
        runInWorkThread(() -> {
            String keywords = MapParamUtils.getValue(command, "keywords", "");
            // Missing or empty keywords end the search at once; `sendResult` turns the null into
            // an empty list, so the caller still gets a success response with no items.
            if (TextUtils.isEmpty(keywords)) {
                sendResult(command, null);
                return;
            }
            // `filterApp` defaults to an empty list, meaning no app is filtered out, and
            // `isExcludeSelf` defaults to true.
            List<String> filterApp = MapParamUtils.getValue(command, "filterApp", new ArrayList<>());
            boolean isExcludeSelf = MapParamUtils.getValue(command, "isExcludeSelf", Boolean.TRUE);
            List<TbContactInfo> contacts = ContactInfoDao.queryByKeyword(mPin, keywords);

            List<SearchResultBean> searchResultBeans = new ArrayList<>();
            if (!ListUtils.isEmpty(contacts)) {
                String userKey = "";
                SearchResultBean searchResultBean;
                ContactUserBean contactUserBean;
                for (TbContactInfo contactInfo : contacts) {
                    // Contacts with a null or empty `userPin` never appear in results.
                    if (!checkUserPinValid(contactInfo.userPin)) {
                        continue;
                    }
                    // The pin and app are combined into a user key so they can be compared with
                    // the current account; the account's own entry is dropped only while
                    // `isExcludeSelf` is true.
                    userKey = AccountUtils.assembleUserKey(contactInfo.userPin, contactInfo.userApp);
                    if (isExcludeSelf && AccountUtils.isSameUser(mPin, userKey)) {
                        // 是本人,并且是要排除本人
                        continue;
                    }
                    String userApp = contactInfo.userApp;
                    // Example: with `filterApp` = ["a"], a contact whose `userApp` is "a" is
                    // skipped and one whose `userApp` is "b" is kept.
                    if (!ListUtils.isEmpty(filterApp) && filterApp.contains(userApp)) {
                        // 在过滤列表,不需要展示
                        continue;
                    }
                    // Each surviving contact becomes one result that carries only a
                    // `ContactUserBean`.
                    contactUserBean = new ContactUserBean();
                    contactUserBean.fill(contactInfo);

                    searchResultBean = new SearchResultBean();
                    searchResultBean.setContactUserBean(contactUserBean);
                    searchResultBeans.add(searchResultBean);
                }
            }

            sendResult(command, searchResultBeans);
        });
    }

    /**********************************
     * 2. 搜索相关聊天
     *    - 搜索聊天记录
     **********************************/
    private void searchChats(Command command) {
        // Empty keywords and no matching messages both reply with this empty list, which
        // `sendResult` treats the same as null.
        runInWorkThread(() -> {
            List<SearchResultBean> searchResultBeans = new ArrayList<>();

            String keywords = MapParamUtils.getValue(command, "keywords", "");
            if (TextUtils.isEmpty(keywords)) {
                sendResult(command, searchResultBeans);
                return;
            }

            List<TbChatMessage> chatMessages = ChatMessageDao.queryByKeyword(mPin, keywords);

            if (ListUtils.isEmpty(chatMessages)) {
                sendResult(command, searchResultBeans);
                return;
            }

            // 封装结果bean
            SearchResultBean resultBean;
            GroupBean groupBean;
            ContactUserBean contactUserBean;
            TbChatMessage chatMessage;

            // 重新整理消息内容,按session维度存放好
            Map<String, List<TbChatMessage>> chatMap = processChatResult(chatMessages);
            for (List<TbChatMessage> messages : chatMap.values()) {
                if (ListUtils.isEmpty(messages)) {
                    continue;
                }
                resultBean = new SearchResultBean();
                // The first message of each session group, in the order the DAO returned them,
                // supplies the preview content, time and msgId. `msgCount` is the number of
                // matching messages in that session; for example, three hits in session S give one
                // result with `msgCount` 3.
                chatMessage = messages.get(0);

                resultBean.setMsgCount(messages.size());
                resultBean.setMsgContent(chatMessage.bContent);
                resultBean.setDatetime(chatMessage.datetime);
                resultBean.setMsgId(chatMessage.msgId);
                resultBean.setLastMsg(chatMessage);

                // The bean gets its own copy of the list, so it does not share the map's list.
                resultBean.setMsgList(new ArrayList<>(messages));
                // For a group session the group info is looked up by gid; otherwise `sessionKey`
                // is used to find the peer contact. If the cache returns null, the bean stays
                // unset but the result is still added.
                if (ChatUtils.isGroupChat(chatMessage.gid)) {
                    // 群标志
                    TbGroupChatInfo groupChatInfo = CacheManager.getInstance().getGroupChatInfo(mPin, chatMessage.gid, true);
                    if (groupChatInfo != null) {
                        groupBean = new GroupBean();
                        groupBean.fill(groupChatInfo);
                        resultBean.setGroupBean(groupBean);
                    }
                } else {
                    // 单聊

                    TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mPin, chatMessage.sessionKey, true);
                    if (contactInfo != null) {
                        contactUserBean = new ContactUserBean();
                        contactUserBean.fill(contactInfo);
                        resultBean.setContactUserBean(contactUserBean);
                    }
                }
                searchResultBeans.add(resultBean);
            }

            // 排个序
            SearchResultBean.sort(searchResultBeans);
            // Sorting happens only after every session is built, because iterating a `HashMap`
            // gives no defined order.
            sendResult(command, searchResultBeans);
        });
    }

    /**********************************
     * 3. 搜索相关群
     **********************************/
    private void searchGroupChat(Command command) {
        runInWorkThread(() -> {
            //这些都是有关群的搜索,多个地方搜索群再排重
            List<SearchResultBean> searchResultBeans = new ArrayList<>();
            String keywords = MapParamUtils.getValue(command, "keywords", "");
            if (TextUtils.isEmpty(keywords)) {
                // Returns null rather than the empty list; after `sendResult` the caller sees the
                // same empty response either way.
                sendResult(command, null);
                return;
            }

            // `start` times the whole search, while `start2` and `start3` bracket each step for
            // the timing logs.
            long start = System.currentTimeMillis();

            long start2 = System.currentTimeMillis();

            // 1.  根据群名称搜索群数据
            searchGroupsByGroupName(keywords, searchResultBeans);
            long start3 = System.currentTimeMillis();
            LogUtils2.info(TAG, ">>> 群聊搜索 根据群名称搜群数据 耗时 :" + (start3 - start2) + "，keyword:" + keywords);

            start2 = System.currentTimeMillis();
            // 2.  根据群成员群昵称搜群数据
            searchGroupsByMemberNickName(keywords, searchResultBeans);
            start3 = System.currentTimeMillis();
            LogUtils2.info(TAG, ">>> 群聊搜索 根据群成员群昵称搜群数据 耗时 :" + (start3 - start2) + "，keyword:" + keywords);

            start2 = System.currentTimeMillis();
            // 3.  根据群成员个人信息搜群数据
            searchGroupsByMemberContactInfo(keywords, searchResultBeans);
            start3 = System.currentTimeMillis();
            LogUtils2.info(TAG, ">>> 群聊搜索 根据群成员个人信息搜群数据 耗时 :" + (start3 - start2) + "，keyword:" + keywords);

            // Members are loaded only on request, and only after all three sources have run, so
            // every group result gets its member list whichever source found it.
            boolean hasGroupMember = MapParamUtils.getValue(command, "isNeedGroupMember", Boolean.FALSE);
            if (hasGroupMember) {
                start2 = System.currentTimeMillis();
                // 4.  设置群成员数据
                setSearchResultWithGroupMembers(searchResultBeans);
                start3 = System.currentTimeMillis();
                LogUtils2.info(TAG, ">>> 群聊搜索 添加群成员数据 耗时 :" + (start3 - start2) + "，keyword:" + keywords);
            }

            long end = System.currentTimeMillis();
            LogUtils2.info(TAG, ">>> 群聊搜索 总耗时 :" + (end - start) + "，keyword:" + keywords);
            sendResult(command, searchResultBeans);
        });
    }



    /**********************************
     * 4. 搜索相关聊天文件
     **********************************/
    private void searchChatFiles(Command command) {
        runInWorkThread(() -> {
            List<SearchResultBean> searchResultBeans = new ArrayList<>();
            // Unlike the other local searches there is no empty-keyword check; `keywords` and
            // `sessionKey`, both defaulting to "", go straight to `searchFileMessage`.
            String keywords = MapParamUtils.getValue(command, "keywords", "");
            String sessionKey = MapParamUtils.getValue(command, "sessionKey", "");
            List<TbChatMessage> chatMessages = ChatMessageDao.searchFileMessage(mPin, sessionKey, keywords);

            if (ListUtils.isEmpty(chatMessages)) {
                sendResult(command, searchResultBeans);
                return;
            }
            // 封装结果bean
            SearchResultBean resultBean;
            SearchResultBean.ChatFiles chatFiles;
            // Produces one result per file message; these are not grouped by session as in
            // `searchChats`.
            for (TbChatMessage message : chatMessages) {
                chatFiles = SearchResultBean.buildChatFiles(message);
                String sessionK = message.sessionKey;
                // In a group chat `sessionKey` names the group, so the sender's key, built from
                // `fPin` and `fApp`, is used to look up the name to show.
                if (ChatUtils.isGroupChat(message)) {
                    // 群聊时取发送者的联系人信息
                    sessionK = AccountUtils.assembleUserKey(message.fPin, message.fApp);
                }
                TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mPin, sessionK, true);
                // When no contact is found, `userShowName` keeps whatever `buildChatFiles` set.
                if (contactInfo != null) {
                    chatFiles.userShowName = ContactsUtils.getShowName(contactInfo);
                }
                resultBean = new SearchResultBean();
                resultBean.setChatFiles(chatFiles);
                searchResultBeans.add(resultBean);
            }

            sendResult(command, searchResultBeans);
        });
    }

    /**********************************
     * 5. 搜索通讯录(全域)
     **********************************/
    private void searchUniverse(Command command) {
        // This check runs before any thread is started; a null command or null param is dropped
        // without any response.
        if (command == null || command.param == null) {
            return;
        }
        runInWorkThread(() -> {
            // `keywords` has no default here, while `searchMode`, `start` and `size` fall back to
            // 3, 0 and 100.
            String keywords = (String) MapParamUtils.getValue(command, "keywords");
            int searchMode = MapParamUtils.getValue(command, "searchMode", 3);
            int start = MapParamUtils.getValue(command, "start", 0);
            int size = MapParamUtils.getValue(command, "size", 100);
            // 按发出的包 id 记下 command,结果通过 notify_search_universe 通知返回
            putCommand(IMLogic.getInstance().getContactsApi()
                    .sendSearchUniverse(mPin, keywords, start, size, searchMode).id, command);
        });
    }

    /**********************************
     * 其他
     **********************************/
    private Map<String, List<TbChatMessage>> processChatResult(List<TbChatMessage> chatMessages) {
        // Within each list, messages keep their input order; for example, messages m1 in A, m2 in
        // B and m3 in A give A→[m1,m3] and B→[m2]. The `put` is needed for a newly created list,
        // while re-putting an existing one is harmless.
        Map<String, List<TbChatMessage>> chatMap = new HashMap<>();
        // 先处理键值对，按照session维度存放
        String sessionKey = "";
        List<TbChatMessage> messages;
        for (TbChatMessage chatMessage : chatMessages) {
            sessionKey = chatMessage.sessionKey;
            messages = chatMap.get(sessionKey);
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(chatMessage);
            chatMap.put(sessionKey, messages);
        }
        return chatMap;
    }


    private void setSearchResultWithGroupMembers(List<SearchResultBean> resultBeans) {
        // Only results that carry a `GroupBean` get members; results holding only a contact are
        // skipped.
        if (ListUtils.isEmpty(resultBeans)) {
            return;
        }
        GroupBean groupBean;
        List<TbGroupChatMember> tbGroupChatMembers;
        for (SearchResultBean resultBean : resultBeans) {
            groupBean = resultBean.getGroupBean();
            if (groupBean == null) {
                continue;
            }
            // Makes one DAO query per group result, so the cost grows with the number of groups
            // found.
            tbGroupChatMembers = GroupChatMemberDao.queryMembers(mPin, groupBean.getGid());
            resultBean.setGroupMembers(tbGroupChatMembers);
        }
    }

    private void searchGroupsByGroupName(String keywords, List<SearchResultBean> searchResultBeans) {
        // Runs first on an empty list, so each name match is added directly without a gid lookup.
        List<TbGroupChatInfo> groups = GroupChatInfoDao.queryByKeyword(mPin, keywords);
        // 来源1 根据群名称搜群
        if (ListUtils.isEmpty(groups)) {
            return;
        }
        LogUtils2.debug(TAG, ">> 群聊搜索 根据群名称搜群 groups size " +  groups.size() + " , keyword:" + keywords);
        GroupBean groupBean;
        SearchResultBean resultBean;
        for (TbGroupChatInfo info : groups) {
            groupBean = new GroupBean();
            groupBean.fill(info);

            resultBean = new SearchResultBean();
            resultBean.setGroupBean(groupBean);
            searchResultBeans.add(resultBean);
        }
    }

    private void searchGroupsByMemberNickName(String keywords, List<SearchResultBean> searchResultBeans) {
        List<TbGroupChatMember> tbGroupChatMembers;
        String gid;
        SearchResultBean resultBean;
        // 来源2 根据群成员群聊昵称搜群
        tbGroupChatMembers = GroupChatMemberDao.queryMemberByKeyword(mPin, keywords);
        if (ListUtils.isEmpty(tbGroupChatMembers)) {
            return;
        }
        LogUtils2.debug(TAG, ">>> 群聊搜索 根据群昵称搜群 , members size : "+ tbGroupChatMembers.size() + ", keyword:" + keywords);
        GroupBean groupBean;
        for (TbGroupChatMember member : tbGroupChatMembers) {
            gid = member.gid;
            // Several matching members of one group collapse into a single result. Example: two
            // members of group G match, so G is created once (if absent) and both nicknames are
            // appended to it.
            resultBean = getSearchResultByGid(searchResultBeans, gid);
            if (resultBean == null) {

                TbGroupChatInfo info = GroupChatInfoDao.find(mPin, gid);
                groupBean = new GroupBean();
                groupBean.fill(info);

                resultBean = new SearchResultBean();
                resultBean.setGroupBean(groupBean);
                LogUtils2.debug(TAG, ">>> 群聊搜索 根据群昵称新建群记录 , gid : " + gid + ",nickname : " + member.nickname + ", keyword:" + keywords);
                searchResultBeans.add(resultBean);
            } else {
                LogUtils2.debug(TAG, ">>> 群聊搜索 根据群昵称更新群记录 , gid : " + gid + ",nickname : " + member.nickname + ", keyword:" + keywords);
            }
            resultBean.addGroupMemberNickname(member.nickname);
        }
    }

    /**
     * Does a linear scan for the first result whose group gid equals `gid` and returns null when
     * none matches. It is called once per member, so the cost is roughly members × results.
     */
    private SearchResultBean getSearchResultByGid(List<SearchResultBean> searchResultBeans, String gid) {
        SearchResultBean resultBean = null;
        GroupBean groupBean;
        for (SearchResultBean searchResultBean : searchResultBeans) {
            groupBean = searchResultBean.getGroupBean();
            if (groupBean == null) {
                continue;
            }
            if (TextUtils.equals(groupBean.getGid(), gid)) {
                resultBean = searchResultBean;
                break;
            }
        }
        return resultBean;
    }

    private void searchGroupsByMemberContactInfo(String keywords, List<SearchResultBean> searchResultBeans) {
        List<TbGroupChatMember> tbGroupChatMembers;
        List<TbContactInfo> contacts;
        GroupBean groupBean;
        String gid = "";
        SearchResultBean resultBean;
        // 来源3 根据群成员个人信息名称搜群
        contacts = ContactInfoDao.queryByKeyword(mPin, keywords);
        if (ListUtils.isEmpty(contacts)) {
            return;
        }
        ContactUserBean contactUserBean;
        LogUtils2.debug(TAG, ">>> 群聊搜索 根据联系人信息搜群 ，contacts size : " + contacts.size() + ", keyword:" + keywords);
        for (TbContactInfo contactInfo : contacts) {
            // 构造个人资料
            contactUserBean = new ContactUserBean();
            contactUserBean.fill(contactInfo);
            // 获取搜索联系人所在的群
            tbGroupChatMembers = GroupChatMemberDao.queryMembersBySessionKey(mPin, contactInfo.sessionKey);
            if (ListUtils.isEmpty(tbGroupChatMembers)) {
                continue;
            }
            for (TbGroupChatMember member : tbGroupChatMembers) {
                gid = member.gid;
                // Uses the same gid lookup as the nickname source, so a group reached by name,
                // nickname or contact appears once and collects all its matches.
                resultBean = getSearchResultByGid(searchResultBeans, gid);
                if (resultBean == null) {
                    // 群资料 || 新建搜索结果
                    resultBean = new SearchResultBean();
                    TbGroupChatInfo groupChatInfo = GroupChatInfoDao.find(mPin, gid);
                    groupBean = new GroupBean();
                    groupBean.fill(groupChatInfo);
                    resultBean.setGroupBean(groupBean);
                    LogUtils2.debug(TAG, ">>> 群聊搜索 根据联系人信息新建群记录 , gid : " + gid + ",sessionKey : " + contactUserBean.getSessionKey() + ", keyword:" + keywords);
                    searchResultBeans.add(resultBean);
                } else {
                    LogUtils2.debug(TAG, ">>> 群聊搜索 根据联系人信息更新群记录 , gid : " + gid + ",sessionKey : " + contactUserBean.getSessionKey() + ", keyword:" + keywords);
                }
                resultBean.addGroupMemberContactInfo(contactUserBean);
            }
        }

    }



    private boolean checkUserPinValid(String pin) {
        // A pin counts as valid when it is neither null nor empty.
        return !TextUtils.isEmpty(pin);
    }

    /**********************************
     * 消息返回通知处理
     **********************************/
    @Override
    public void onPacketReceived(ICoreContext coreContext, @NonNull BaseMessage message, Bundle bundle) {
    }

    /**
     * Sent packets need no handling here; search replies come in as events.
     */
    @Override
    public void onPacketSent(ICoreContext coreContext, @NonNull BaseMessage message, Bundle bundle) {
    }


    @Override
    public void onEventNotify(ICoreContext coreContext, String type, Bundle bundle) {
        // Only `notify_search_universe` is handled; all other event types are ignored.
        if (TextUtils.equals(type, "notify_search_universe")) {
            dispatchSearchUniverseData(bundle);
         }
    }

    /**
     * 分发通讯录全域数据给调用方的Command
     * <p>
     *     按 bundle 中的包 id 匹配之前存入的 Command,匹配不到时新建一个
     * </p>
     */
    private void dispatchSearchUniverseData(Bundle bundle) {
        // Bundles that fail `checkBundleValid` for this account's pin are dropped, and no response
        // is sent.
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(bundle);
        // Looks up the command that `searchUniverse` stored under this packet id.
        Command command = getCommand(packetId);
        // When no stored command matches, a new `search-universe` command is created so the data
        // is still delivered, just not tied to the original request.
        if (command == null) {
            // 自己新建一个command,发送即可
            command = Command.create("search-universe");
        }
        // The bundle payload is cast without a check to the result list type; element types are
        // not verified here.
        List<SearchResultBean> data = (List) BundleUtils.getData(bundle);
        sendResult(command, data);
    }

    private void sendResult(Command command, List<SearchResultBean> searchResultBeans) {
        // Always builds a new list, so null or empty input becomes an empty list, the caller never
        // holds the loader's own list, and every reply is marked as success.
        ArrayList<SearchResultBean> beans = new ArrayList<>();
        if (!ListUtils.isEmpty(searchResultBeans)) {
            beans.addAll(searchResultBeans);
        }
        send(Response.create(command, ResponseUtils.succeed(beans)));
    }


}
