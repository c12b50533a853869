package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.interf.repositories.RepositoryProvider;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imlogic.utils.livedata.ProtectedUnPeekLiveData;
import com.jd.sdk.imlogic.utils.livedata.UnPeekLiveData;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des: 单聊群聊界面的会话储存模型
 * 根据会话信息存储聊天数据
 */
@Deprecated
public class ChattingRepo extends DDBaseRepository implements IMessageReceiver {

    private static final String TAG = "ChattingRepo";

    /**
     * Page size for every history query; the anchor and unread loaders top up to this count with
     * earlier messages.
     */
    private static int sChatListLimit = 20;

    private static final RepositoryProvider.Factory FACTORY = new RepositoryProvider.Factory() {

        @NonNull
        @Override
        @SuppressWarnings("NullableProblems")
        public <T extends DDBaseRepository> T create(@NonNull Class<T> modelClass) {
            return (T) new ChattingRepo();
        }

    };

    /**
     * The provider returns one cached repository per store, so the first caller fixes its key; a
     * later call with a different key throws IllegalArgumentException instead of silently reading
     * another account's data.
     */
    public static ChattingRepo getInstance(@NonNull final String myKey, @NonNull RepositoryStore store) {
        RepositoryProvider provider = new RepositoryProvider(store,
                FACTORY);
        ChattingRepo instance = provider.get(ChattingRepo.class);
        if (TextUtils.isEmpty(instance.mMyKey)) {
            instance.setMyKey(myKey);
        } else {
            if (!TextUtils.equals(instance.mMyKey, myKey)) {
                throw new IllegalArgumentException(">> Key not match ,cache repository myKey :" + instance.mMyKey + ", params myKey :" + myKey);
            }
        }
        return instance;
    }

    /**
     * 添加消息回调
     */
    public ChattingRepo() {
        // Registration here is undone only in onCleared, so each instance stays subscribed to
        // message events until the store clears it.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    private String mMyKey;
    @Deprecated
    private MutableLiveData<String> mDraftContentData;

    // 消息实时变化进行通知
    @Deprecated
    private final UnPeekLiveData<TbChatMessage> mInstantData = new UnPeekLiveData<>();

    private MutableLiveData<List<SearchResultBean>> mSearchChatsResult;

    private MutableLiveData<List<SearchResultBean>> mSearchFileResult;

    @Deprecated
    public void loadDraft(final String sessionKey) {
        // Runs on a worker thread, so the draft is delivered with postValue. Nothing is posted
        // when there is no last-message row, no draft flag or empty text, so observers keep any
        // earlier value.
        runInThreadPool(new Runnable() {
            @Override
            public void run() {

                TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
                if (lastMessage == null) {
                    return;
                }

                if (!OptUtils.hasDraft(lastMessage.opt)) {
                    return;
                }

                String draftContent = lastMessage.draftContent;
                if (TextUtils.isEmpty(draftContent)) {
                    return;
                }

                // getDraftContentData creates the LiveData lazily if needed.
                getDraftContentData().postValue(draftContent);
            }
        });

    }


    private void handleGroupChat(TbChatMessage chatMessage) {
        // 填充用户
        ChatUtils.fillUserInfo(chatMessage);
        // 引用消息和被引用消息进行关联起来
        ChatUtils.fillReplyInfo(chatMessage);
    }

    private void handleSingleChat(TbChatMessage chatMessage) {
        // 填充单聊的用户
        ChatUtils.fillUserInfo(chatMessage);
        ChatUtils.fillReplyInfo(chatMessage);
    }

    @Deprecated
    public void clearChatMessages(String sessionKey) {
        runInThreadPool(new Runnable() {

            @Override
            public void run() {
                // Runs in the background; callers get no completion signal.
                ChatMessageDao.clearChatMessages(mMyKey, sessionKey);
            }
        });
    }
    /**
     * 根据sessionKey获取历史消息（本地数据库非云端漫游）
     *
     * @param sessionKey 会话 id
     * @param startMsg 第一个开始的消息
     */
    @Deprecated
    public List<TbChatMessage> loadHistoryLocal(String sessionKey, TbChatMessage startMsg) {
        // Loads up to sChatListLimit messages starting from startMsg; a null startMsg is also
        // passed by the unread loader when there is nothing unread.
        List<TbChatMessage> ret = loadChatMsgFromDb(sessionKey, startMsg);
        preNotifyUI(ret);
        return ret;
    }

    /**
     * 跳转至带锚点的聊天记录：获取锚点后面的消息
     */
    @Deprecated
    public List<TbChatMessage> loadHistoryByAnchorMsgId(String anchorMsgId) {
        List<TbChatMessage> ret = loadChatMsgByAnchorMsgId(anchorMsgId);
        preNotifyUI(ret);
        return ret;
    }

    /**
     * 根据 sessionKey 的未读消息搜索聊天记录
     */
    @Deprecated
    public List<TbChatMessage> loadHistoryByUnread(String sessionKey) {
        List<TbChatMessage> ret = loadChatMsgByUnread(sessionKey);
        preNotifyUI(ret);
        return ret;
    }

    /**
     * 跳转至带锚点的聊天记录：获取锚点后面的消息
     */
    @NonNull
    private List<TbChatMessage> loadChatMsgByAnchorMsgId(String anchorMsgId) {
        // 根据消息id找到消息
        TbChatMessage anchorMsg = ChatMessageDao.findByMsgId(mMyKey, anchorMsgId);
        // 没找到的话，返回空列表
        if (anchorMsg == null) {
            LogUtils2.error(TAG, "ERROR: 获取聊天记录失败，锚点msg 不存在。auchor msg id ：" + anchorMsgId + ",mMyKey:" + mMyKey);
            return new ArrayList<>();
        }

        // 获取锚点后面的消息
        List<TbChatMessage> anchorList = ChatMessageDao.findAllAfterMessage(mMyKey, anchorMsg);

        if (ListUtils.isEmpty(anchorList)) {
            LogUtils2.error(TAG, "ERROR: 搜索获取聊天记录失败，搜出结果为空。anchor msg id ：" + anchorMsgId + ",myKey:" + mMyKey);
            return new ArrayList<>();
        }

        // 找到的消息不够，补充搜索
        if (anchorList.size() < sChatListLimit) {
            // 补充数量
            int moreSize = sChatListLimit - anchorList.size();
            // 补充搜索
            LogUtils2.debug(TAG, "搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + moreSize);
            List<TbChatMessage> moreMessage = ChatMessageDao.findBeforeMessage(mMyKey, anchorMsg, moreSize);
            if (!ListUtils.isEmpty(moreMessage)) {
                anchorList.addAll(moreMessage);
            }
        }

        // 标记锚点消息
        for (TbChatMessage msg : anchorList) {
            // Assigned for every entry, not only set, so a flag left over from an earlier load is
            // cleared on all other messages.
            msg.isAnchorMsg = TextUtils.equals(msg.msgId, anchorMsg.msgId);
        }

        return anchorList;
    }

    /**
     * Only messages already flagged isUnreadAtMe are considered, so markUnreadAtMe must run on the
     * list first. The one with the smallest timestamp gets isTopUnreadAtMe; on equal timestamps
     * the first one in list order wins. An empty list or no flagged message sets nothing.
     */
    public void martTopUnreadAtMe(List<TbChatMessage> list) {

        // 时间最早的未读 @我 消息
        TbChatMessage earliestMsg = null;
        for (TbChatMessage msg : list) {
            // 是否 @ 我 未读消息
            if (!msg.isUnreadAtMe) {
                continue;
            }
            long time = msg.timestamp;
            if (earliestMsg == null) {
                earliestMsg = msg;
                LogUtils2.debug(TAG, ">>> top unread at me . msgId : " + msg.msgId + ", content: " + msg.bContent + "，time:" + msg.timestamp);
            } else {
                // Using <= keeps the earlier candidate on a tie.
                if (earliestMsg.timestamp <= time) {
                    continue;
                }
                earliestMsg = msg;
                LogUtils2.debug(TAG, ">>> top unread at me . msgId : " + msg.msgId + ", content: " + msg.bContent + "，time:" + msg.timestamp);
            }
        }
        if (earliestMsg != null) {
            earliestMsg.isTopUnreadAtMe = true;
            LogUtils2.info(TAG, ">>> final top unread at me . msgId : " + earliestMsg.msgId + ", content: " + earliestMsg.bContent + "，time:" + earliestMsg.timestamp);
        }
    }

    /**
     * 根据 sessionKey 的未读消息搜索聊天记录
     */
    @NonNull
    private List<TbChatMessage> loadChatMsgByUnread(String sessionKey) {
        // 搜索未读消息
        List<TbChatMessage> unreadList = ChatMessageDao.queryAllUnreadMessage(mMyKey, sessionKey);
        // With no unread messages this falls back to the plain latest page, with no unread markers
        // set.
        if (ListUtils.isEmpty(unreadList)) { // 没有未读消息
            return loadChatMsgFromDb(sessionKey, null);
        }

        // 取出最后一条未读的消息记录
        TbChatMessage topUnreadMsg = unreadList.get(unreadList.size() - 1);
        // 最后一条未读消息作为锚点消息，获取锚点消息后面的n条记录
        List<TbChatMessage> atItList = ChatMessageDao.findAllAfterMessage(mMyKey, topUnreadMsg);


        // 找到的消息不够，补充搜索
        if (atItList.size() < sChatListLimit) {
            // 补充数量
            int moreSize = sChatListLimit - atItList.size();
            // 补充搜索
            LogUtils2.debug(TAG, "搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + moreSize);
            // Same top-up as the anchor loader: 5 after the anchor gives 15 earlier ones, for 20
            // in total.
            List<TbChatMessage> moreMessage = ChatMessageDao.findBeforeMessage(mMyKey, topUnreadMsg, moreSize);
            if (!ListUtils.isEmpty(moreMessage)) {
                atItList.addAll(moreMessage);
            }
        }

        String userPin = AccountUtils.getUserPinFromKey(mMyKey);

        // 标记未读
        for (TbChatMessage msg : atItList) {
            // 业务上，第一条未读显示为：x条未读消息
            martTopUnread(msg, topUnreadMsg.msgId);
            // 标记未读 at 我
            markUnreadAtMe(userPin, msg);
        }

        // Must run after markUnreadAtMe has flagged the candidates.
        martTopUnreadAtMe(atItList);

        return atItList;
    }

    /**
     * @param sessionKey 会话 id
     * @param startMsg 第一个开始的消息
     */
    @NonNull
    private List<TbChatMessage> loadChatMsgFromDb(String sessionKey, TbChatMessage startMsg) {
        // 查询
        List<TbChatMessage> ret = ChatMessageDao.loadHistory(mMyKey, sessionKey, startMsg, sChatListLimit);
        return ret;
    }

    @Deprecated
    public ProtectedUnPeekLiveData<TbChatMessage> getInstantData() {
        return mInstantData;
    }

    /**
     * 列表前期处理
     */
    private void preNotifyUI(List<TbChatMessage> ret) {
        // Nothing to fill for an empty result.
        if (ListUtils.isEmpty(ret)) {
            return;
        }
        for (TbChatMessage chatMessage : ret) {
            // 填充用户
            ChatUtils.fillUserInfo(chatMessage);
            // 引用消息和被引用消息进行关联起来
            ChatUtils.fillReplyInfo(chatMessage);
        }
    }


    /**
     * 标记第一条未读
     */
    private void martTopUnread(TbChatMessage chatMessage, String topMsgId) {
        chatMessage.isTopUnreadMsg = TextUtils.equals(chatMessage.msgId, topMsgId);
    }

    /**
     * 标记未读@我
     */
    private void markUnreadAtMe(String myPin, TbChatMessage chatMessage) {
        // 只处理群聊消息
        if (!ChatUtils.isGroupChat(chatMessage)) {
            return;
        }

        if (!TextUtils.equals(chatMessage.bType, "text")) {
            return;
        }

        if (!(chatMessage.state == 1)) {
            return;
        }

        String bAtUsers = chatMessage.bAtUsers;
        if (TextUtils.isEmpty(bAtUsers)) {
            return;
        }

        // A malformed at-user JSON is logged and skipped, so one bad message does not abort
        // marking the rest of the list.
        try {
            List<AtHelper.AtUser> aList = (List<AtHelper.AtUser>) GsonUtils.getInstance().fromStringType(bAtUsers,
                    new TypeToken<List<AtHelper.AtUser>>() {
                    }.getType());
            chatMessage.isUnreadAtMe = AtHelper.isAtMe(myPin, aList);
            LogUtils2.debug(TAG, ">>> unread at me . msgId : " + chatMessage.msgId + ", content: " + chatMessage.bContent);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e,", e);
        }
    }

    @Deprecated
    public MutableLiveData<String> getDraftContentData() {
        if (mDraftContentData == null) {
            mDraftContentData = new MutableLiveData<>();
        }
        return mDraftContentData;
    }

    @Override
    public void onCleared() {
        // Undoes the registration made in the constructor, so the repository no longer receives
        // events after it is cleared.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onPacketSent(ICoreContext coreContext, @NonNull BaseMessage sentPacket, Bundle extra) {
    }

    public void setMyKey(String myKey) {
        this.mMyKey = myKey;
    }

    public ChattingRepo(String myKey) {
        this();
        setMyKey(myKey);
    }

    @Override
    public void onPacketReceived(ICoreContext coreContext, @NonNull BaseMessage receivedPacket, Bundle extra) {

    }

    @Override
    public void onEventNotify(ICoreContext coreContext, String event, Bundle extra) {
        // Events whose bundle does not pass the check against this repository's key are dropped
        // before any event is dispatched.
        if (!checkBundleValid(mMyKey, extra)) {
            return;
        }

        if (TextUtils.equals("notify_new_chat_msg_come", event)) {
            newChatMessageCome(extra);
        }
    }

    private void newChatMessageCome(Bundle extra) {
        //获取Bundle中的数据时需要判空，否则可能会出现问题
        TbChatMessage chatMessage = (TbChatMessage) extra.getSerializable("bundle_key_data");
        if (chatMessage == null) {
            return;
        }

        // 群聊
        if (ChatUtils.isGroupChat(chatMessage.gid)) {
            handleGroupChat(chatMessage);
        } else {
            // 单聊
            handleSingleChat(chatMessage);
        }

        // 将新消息体返回以实时展示
        setInstantMessageValue(chatMessage);
    }

    private void setInstantMessageValue(final TbChatMessage chatMessage) {
        // setValue must run on the main thread, and this is reached from the event callback, so
        // the value is handed over through runInMainThread.
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                mInstantData.setValue(chatMessage);
            }
        });
    }


    public MutableLiveData<List<SearchResultBean>> searchChatsResult() {
        if (mSearchChatsResult == null) {
            mSearchChatsResult = new MutableLiveData<>();
        }
        return mSearchChatsResult;
    }

    /**
     * 查询聊天记录
     */
    public void searchChats(final String key) {
        // The query runs off the main thread; results always arrive through postValue, including
        // an empty list when nothing matches, so observers always get an answer.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                List<SearchResultBean> data = new ArrayList<>();
                List<TbChatMessage> messages = ChatMessageDao.queryByKeyword(mMyKey, key);

                if (messages == null || messages.isEmpty()) {
                    searchChatsResult().postValue(data);
                    return;
                }

                // 根据会话key分组
                Map<String, List<TbChatMessage>> chatMessageMap = processChatResult(messages);

                for (List<TbChatMessage> msgList : chatMessageMap.values()) {
                    if (msgList == null || msgList.size() == 0) {
                        continue;
                    }

                    SearchResultBean bean = new SearchResultBean();
                    // The first message in query order within each session represents the whole
                    // group: its content, time and id.
                    TbChatMessage firstMessage = msgList.get(0);
                    bean.setMsgCount(msgList.size());
                    bean.setMsgContent(firstMessage.bContent);
                    bean.setDatetime(firstMessage.datetime);
                    bean.setMsgId(firstMessage.msgId);
                    bean.setLastMsg(firstMessage);


                    // 设置相关会话消息
                    List<TbChatMessage> temp = new ArrayList<>(msgList);
                    bean.setMsgList(temp);

                    // 群聊
                    if (ChatUtils.isGroupChat(firstMessage.gid)) {
                        // The group chat info and contact lookups can return null; the bean is
                        // then added without group or contact details.
                        TbGroupChatInfo chatInfo = CacheManager.getInstance().getGroupChatInfo(mMyKey, firstMessage.gid, true);
                        if (chatInfo != null) {
                            GroupBean groupBean = new GroupBean();
                            groupBean.fill(chatInfo);
                            bean.setGroupBean(groupBean);
                        }
                    } else {
                        final TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, firstMessage.sessionKey, true);
                        if (contactInfo != null) {
                            ContactUserBean contactBean = new ContactUserBean();
                            contactBean.fill(contactInfo);
                            bean.setContactUserBean(contactBean);
                        }
                    }

                    data.add(bean);
                }
                SearchResultBean.sort(data);
                searchChatsResult().postValue(data);
            }
        });
    }

    /**
     * 根据会话key分组
     */
    @NonNull
    private Map<String, List<TbChatMessage>> processChatResult(List<TbChatMessage> messages) {
        // 所有消息根据会话key分组
        Map<String, List<TbChatMessage>> chatMessageMap = new HashMap<>();
        for (TbChatMessage msg : messages) {
            String sessionKey = msg.sessionKey;
            // A new list is created the first time a session key appears. Putting an existing list
            // back again only replaces it with itself.
            List<TbChatMessage> msgList = chatMessageMap.get(sessionKey);
            if (msgList == null) {
                msgList = new ArrayList<>();
            }
            msgList.add(msg);
            chatMessageMap.put(sessionKey, msgList);
        }
        return chatMessageMap;
    }

    public MutableLiveData<List<SearchResultBean>> searchFileResult() {
        if (mSearchFileResult == null) {
            mSearchFileResult = new MutableLiveData<>();
        }
        return mSearchFileResult;
    }

    /**
     * 查询文件聊天记录
     */
    public void searchFileMessage(final String sessionKey, final String key) {
        runInThreadPool(new Runnable() {
            @Override
            public void run() {

                ArrayList<SearchResultBean> sortDatas = new ArrayList<>();
                List<TbChatMessage> messages = ChatMessageDao.searchFileMessage(mMyKey, sessionKey, key);
                // An empty or missing result posts an empty list.
                if (ListUtils.isEmpty(messages)) {
                    searchFileResult().postValue(sortDatas);
                }

                // to do 文件消息的查询
            }
        });
    }
}
