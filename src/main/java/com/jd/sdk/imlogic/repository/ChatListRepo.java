/*
 * Keeps a per-account conversation list. It reads last-message rows from the local database and
 * turns them into ChatListBean items, adding names and avatars from cached contact, group or
 * official-account data, then publishes them through LiveData fields. Input arrives three ways:
 * load calls that run on the thread pool, receiver callbacks from IMLogic (sync results, batched
 * incoming messages, session status), and write calls that update rows and then post an event.
 * Cache misses found while converting are collected and sent afterwards as batched card and group
 * requests. Top/shield requests are tracked by packet id in a TimeoutHandler, so an ack, a failure
 * or a timeout each end up as a result code on one event stream.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.database.official.TbOfficialAccount;
import com.jd.sdk.imlogic.interf.repositories.RepositoryProvider;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.DDTransferObject;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import com.jd.sdk.imlogic.utils.livedata.UnPeekLiveData;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话列表
 */
@Deprecated
public class ChatListRepo extends DDBaseRepository implements IMessageReceiver {

    /**
     * Factory handed to RepositoryProvider; it ignores the requested class and always builds a
     * ChatListRepo, so the unchecked cast below only holds when ChatListRepo is the class asked
     * for, as in getInstance.
     */
    private static final RepositoryProvider.Factory FACTORY = new RepositoryProvider.Factory() {
        @NonNull
        @Override
        public <T extends DDBaseRepository> T create(@NonNull Class<T> modelClass) {
            return (T) new ChatListRepo();
        }
    };

    /**
     * Session keys of single chats whose enterprise card has already been queued for request.
     * Entries are only added, so the batched path asks for each key at most once during the life
     * of this repository.
     */
    private final Set<String> mGetSessionInfoSet = new HashSet<>();

    /**
     * 会话的 key
     */
    private String mMyKey;

    /**
     * 本地数据库加载的数据
     */
    @Deprecated
    private final UnPeekLiveData<List<ChatListBean>> mLocalData = new UnPeekLiveData<>();

    /**
     * 本地数据库加载的数据，按时间排序
     */
    @Deprecated
    private final UnPeekLiveData<List<ChatListBean>> mLocalDataSort = new UnPeekLiveData<>();

    /**
     * 来自网络的一次全量同步数据
     */
    @Deprecated
    private final UnPeekLiveData<List<ChatListBean>> mNetData = new UnPeekLiveData<>();

    /**
     * 会话状态数据
     */
    @Deprecated
    private final UnPeekLiveData<List<SessionStatusBean>> mSessionStatusResultData = new UnPeekLiveData<>();

    /**
     * 获取本地一个会话信息
     */
    @Deprecated
    private final UnPeekLiveData<ChatListBean> mLocalOneData = new UnPeekLiveData<>();

    /**
     * Result of top/shield requests: result code 0 after an ack, WHAT_SET_SESSION_STATUS (1) after
     * a failure packet or a timeout.
     */
    @Deprecated
    private final UnPeekLiveData<DDTransferObject> mSetSessionStatusEvent = new UnPeekLiveData<>();

    /**
     * Posted by sessionDel with the row it has just hidden.
     */
    @Deprecated
    private final UnPeekLiveData<TbLastMessage> mDelSessionEvent = new UnPeekLiveData<>();

    /**
     * Posted by updateSession with the rebuilt bean after the row is saved.
     */
    @Deprecated
    private final UnPeekLiveData<ChatListBean> mUpdateSessionEvent = new UnPeekLiveData<>();

    /**
     * Outcome of setShowMemberName: succeed when the row existed and was updated, failed
     * otherwise.
     */
    @Deprecated
    private final UnPeekLiveData<DDTransferObject> mSetShowMemberNameEvent = new UnPeekLiveData<>();

    /**
     * 来自网络的接收数据
     */
    @Deprecated
    private final MutableLiveData<List<ChatListBean>> mIncomeData = new MutableLiveData<>();

    /**
     * set session status data
     */
    @Deprecated
    private final MutableLiveData<SessionStatusBean> mIncomeSetSessionStatusData = new MutableLiveData<>();

    /**
     * 当前会话，是否需要显示成员昵称
     */
    @Deprecated
    private final MutableLiveData<Boolean> mIsShowMemberNameData = new MutableLiveData<>();

    /**
     * Live-instance counter shared by all ChatListRepo objects. Each constructor run increments it
     * and onCleared decrements it; it is only used in the log line.
     */
    static int count = 0;

    /*--------------------------------------------------------------*/
    /*----------------------------- 超时机制  start -----------------------------*/
    /*--------------------------------------------------------------*/

    private static final int WHAT_SET_SESSION_STATUS = 1;

    /**
     * Holds one pending timeout per outstanding set-session-status packet id. It is also the lock
     * that makes sending a request and registering its timeout atomic with respect to ack and
     * failure handling.
     */
    private final TimeoutHandler mTimeoutHandler;

    /*--------------------------------------------------------------*/
    /*----------------------------- 超时机制  end -----------------------------*/
    /*--------------------------------------------------------------*/

    public ChatListRepo() {
        // Runs on the main looper. Messages whose what is not WHAT_SET_SESSION_STATUS are left
        // unhandled. A matching one means no ack or failure arrived in time, so the same code as a
        // failure is posted.
        mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), message -> {
            if (message.what != WHAT_SET_SESSION_STATUS) {
                return false;
            }
            postSessionStatusValue(WHAT_SET_SESSION_STATUS);
            return true;
        });

        count++;
        LogUtils2.error("dev_tag", ">>>ChatListRepo count:" + count);
        // Registers this instance for onEventNotify and the packet callbacks; the matching removal
        // is in onCleared.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Converts rows in order, dropping those with an empty session key, and collects cache misses
     * into two lists. Requests for those misses go out only after the whole list is converted. For
     * example, a load of 250 uncached single chats yields card requests of 100, 100 and 50 instead
     * of 250 separate ones.
     */
    private List<ChatListBean> convert(List<TbLastMessage> dbList) {
        final ArrayList<TcpUpGetEnterpriseCard.Body> getList = new ArrayList<>();
        final ArrayList<String> gids = new ArrayList<>();
        final List<ChatListBean> result = new ArrayList<>();
        for (TbLastMessage source : dbList) {
            final ChatListBean dest = convertOne(source, getList, gids);
            if (dest != null) {
                result.add(dest);
            }
        }
        requestInfo(getList, gids);
        return result;
    }

    /**
     * Returns null only for an empty session key. For non-official chats it overwrites
     * source.unreadCount with a fresh count from the chat message table, so the passed row is
     * changed as well; official accounts keep their stored count. The contact and group fills may
     * append to getList or gids, and the caller must then send them through requestInfo.
     */
    private ChatListBean convertOne(TbLastMessage source, ArrayList<TcpUpGetEnterpriseCard.Body> getList, List<String> gids) {
        final String sessionKey = source.sessionKey;
        if (TextUtils.isEmpty(sessionKey)) {
            return null;
        }

        // 官方账号不从数据库统计未读数
        if (!ChatUtils.isOfficialAcctChat(source.conversationType)) {
            int unread = ChatMessageDao.countUnreadMsg(mMyKey, sessionKey);
            source.unreadCount = unread;
        }

        final ChatListBean dest = new ChatListBean(mMyKey);
        dest.fillByTbLastMessage(source);

        if (ChatUtils.isSingleChat(source.conversationType)) {
            fillContactInfo(dest, getList);
        } else if (ChatUtils.isGroupChat(source.conversationType)) {
            fillGroupInfo(dest, gids);
        } else if (ChatUtils.isOfficialAcctChat(source.conversationType)) {
            fillOfficialInfo(dest);
        }
        return dest;
    }

    /**
     * Queues a card request only the first time a session key is seen, then fills name and avatar
     * from the contact cache anyway. On a first-time miss the bean keeps what fillByTbLastMessage
     * set until a card response fills the cache.
     */
    private void fillContactInfo(ChatListBean dest, ArrayList<TcpUpGetEnterpriseCard.Body> getList) {
        final String sessionKey = dest.getSessionKey();
        if (!mGetSessionInfoSet.contains(sessionKey)) {
            final TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
            body.pin = dest.getTargetUserPin();
            body.app = dest.getTargetUserApp();
            body.identity = 1;
            getList.add(body);
            mGetSessionInfoSet.add(sessionKey);
        }
        // just fill info by local data
        realFillContactsInfo(dest, sessionKey);
    }

    /**
     * A cache miss queues the gid for the batched group request and leaves name and avatar
     * untouched. Unlike contacts there is no seen-set here, so the same gid is queued again on
     * every conversion for as long as the cache has no entry for it.
     */
    private void fillGroupInfo(ChatListBean dest, List<String> gids) {
        final TbGroupChatInfo chatInfo = CacheManager.getInstance().getGroupChatInfo(mMyKey, dest.getGid(), true);
        if (chatInfo == null) {
            gids.add(dest.getGid());
        } else {
            dest.setAvatar(chatInfo.avatar);
            dest.setShowName(GroupInfoUtils.getShowName(chatInfo));
        }
    }

    /**
     * Official accounts are filled only from cache; a miss sends no request.
     */
    private void fillOfficialInfo(ChatListBean dest) {
        TbOfficialAccount officialAccount = CacheManager.getInstance().getOfficialAccount(mMyKey, dest.getSessionKey(), true);
        if (officialAccount != null) {
            dest.setAvatar(officialAccount.icon);
            dest.setShowName(officialAccount.name);
        }
    }

    /**
     * Used by updateSession for a single row. Cache misses are requested at once, one call per
     * session, instead of being batched, and mGetSessionInfoSet is not consulted. Official-account
     * sessions are left unfilled here.
     */
    private void fillSessionInfo(final ChatListBean chatListBean, TbLastMessage lastMessage) {
        final String sessionKey = lastMessage.sessionKey;
        if (ChatUtils.isSingleChat(lastMessage.conversationType)) {
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sessionKey, true);
            if (contactInfo != null) {
                chatListBean.setShowName(ContactsUtils.getShowName(contactInfo));
                chatListBean.setAvatar(contactInfo.avatar);
            } else {
                // 主动获取名片
                final String pin = chatListBean.getTargetUserPin();
                final String app = chatListBean.getTargetUserApp();
                IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, pin, app, 1);
            }
        } else if (ChatUtils.isGroupChat(lastMessage.conversationType)) {
            TbGroupChatInfo chatInfo = CacheManager.getInstance().getGroupChatInfo(mMyKey, sessionKey, true);
            if (chatInfo != null) {
                chatListBean.setAvatar(chatInfo.avatar);
                chatListBean.setShowName(GroupInfoUtils.getShowName(chatInfo));
            } else {
                // 主动获取会话信息
                IMLogic.getInstance().getGroupChatApi().sendGroupGet(mMyKey, sessionKey, 2L);
            }
        }
    }

    /**
     * Obtains the repository from the provider and binds it to myKey if it has no key yet. If the
     * returned instance already carries a different key, an IllegalArgumentException is thrown
     * rather than serving another account's data; the same key is accepted.
     */
    public static ChatListRepo getInstance(String myKey, @NonNull RepositoryStore repositoryStore) {
        final ChatListRepo result = new RepositoryProvider(repositoryStore, FACTORY).get(ChatListRepo.class);
        // 设置聊天id
        if (TextUtils.isEmpty(result.mMyKey)) {
            result.setMyKey(myKey);
        } else {
            if (!TextUtils.equals(result.mMyKey, myKey)) {
                throw new IllegalArgumentException(
                        ">> Key not match ,cache repository myKey :"
                                + result.mMyKey + ", params myKey :" + myKey
                );
            }
        }
        return result;
    }

    private void requestGroupChatInfo(List<String> gids) {
        IMLogic.getInstance().getGroupChatApi().sendGroupGet(mMyKey, gids, 2L);
    }

    /**
     * Card requests are sent before group requests. Both helpers return at once on empty lists, so
     * when nothing was collected nothing is sent.
     */
    private void requestInfo(ArrayList<TcpUpGetEnterpriseCard.Body> getList, List<String> gids) {
        // 发送获取用户名片
        sendGetEnterpriseCard(getList);
        // 发送获取群信息
        sendGroupGet(gids);
    }

    private void requestUserCards(ArrayList<TcpUpGetEnterpriseCard.Body> getList) {
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, getList);
    }

    /**
     * Wraps the code in a DDTransferObject. postValue lets this run from the thread pool as well
     * as from the main-looper timeout callback.
     */
    private void postSessionStatusValue(int resultCode) {
        final DDTransferObject result = new DDTransferObject();
        result.setResultCode(resultCode);
        mSetSessionStatusEvent.postValue(result);
    }

    /**
     * Fills only on a cache hit; a miss leaves the bean as it was.
     */
    private void realFillContactsInfo(ChatListBean chatListBean, String sessionKey) {
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sessionKey, true);
        if (contactInfo != null) {
            chatListBean.setAvatar(contactInfo.avatar);
            chatListBean.setShowName(ContactsUtils.getShowName(contactInfo));
        }
    }

    /**
     * Splits the bodies into requests of at most 100. Example: 230 bodies go out as 100, 100 and
     * 30. The same children list is cleared and reused after each send.
     */
    private void sendGetEnterpriseCard(ArrayList<TcpUpGetEnterpriseCard.Body> getList) {
        if (ListUtils.isEmpty(getList)) {
            return;
        }
        LogUtils2.debug(TAG, "Send Get card  ，size:" + getList.size());
        ArrayList<TcpUpGetEnterpriseCard.Body> children = new ArrayList<>();
        for (TcpUpGetEnterpriseCard.Body body : getList) {
            children.add(body);
            if (children.size() >= 100) {
                requestUserCards(children);
                children.clear();
            }
        }
        if (children.size() > 0) {
            requestUserCards(children);
        }
    }

    /**
     * Same batching with a limit of 10 gids per request: 23 gids go out as 10, 10 and 3.
     */
    private void sendGroupGet(List<String> gids) {
        if (ListUtils.isEmpty(gids)) {
            return;
        }
        List<String> request = new ArrayList<>(10);
        LogUtils2.debug(TAG, "Send group get  ，size:" + gids.size());
        for (String gid : gids) {
            request.add(gid);
            if (request.size() >= 10) {
                requestGroupChatInfo(request);
                request.clear();
            }
        }
        if (request.size() > 0) {
            requestGroupChatInfo(request);
        }
    }

    /**
     * Results of get_session_status are published as one list. An invalid bundle or an empty list
     * produces no event.
     */
    private void sessionStatusResult(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }

        ArrayList<SessionStatusBean> datas = (ArrayList<SessionStatusBean>) BundleUtils.getData(bundle);
        if (ListUtils.isEmpty(datas)) {
            return;
        }

        // 回调
        mSessionStatusResultData.postValue(datas);
    }

    /**
     * Turns a set_session_status notification into a SessionStatusBean carrying this repository's
     * key. Nothing is posted if the bundle is invalid, the session key is empty or the status data
     * is absent.
     */
    private void setSessionStatusSync(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }

        // 获取sessionKey
        String sessionKey = BundleUtils.getSessionKey(bundle);
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // 获取状态
        SessionMap sessionMap = (SessionMap) BundleUtils.getData(bundle);
        if (sessionMap == null) {
            return;
        }
        SessionStatusBean bean = new SessionStatusBean();
        bean.setMyKey(mMyKey);
        bean.setSessionKey(sessionKey);
        bean.setTop(sessionMap.top);
        bean.setShield(sessionMap.shield);
        // 派发
        mIncomeSetSessionStatusData.postValue(bean);
    }

    /**
     * Handles results of sendSync. Only packet ids registered by this instance are accepted, so
     * several repositories hearing the same notification each act only on their own request.
     */
    private void syncResult(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        // 判断packetId是否为自己请求的
        String packetId = bundle.getString("bundle_key_packet_id");
        if (!containsPacketId(packetId)) {
            // 不是自己请求的结果
            LogUtils2.debug(TAG, "收到来自其他对象的syncResult. return . current:" + this.hashCode());
            return;
        }
        // Removed before the data checks, so a repeated delivery of the same id is ignored even
        // when this one carried no rows.
        removePacketId(packetId);
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        List<TbLastMessage> dbList = (List<TbLastMessage>) BundleUtils.getData(bundle);
        if (ListUtils.isEmpty(dbList)) {
            LogUtils2.debug(TAG, "收到sync_result. packetId:" + packetId + ",list.size() = 0 ");
            return;
        }
        LogUtils2.debug(TAG, "收到sync_result. packetId:" + packetId + ",size:" + dbList.size());

        // Converting here also sends batched card and group requests for any cache misses.
        List<ChatListBean> result = convert(dbList);
        // After the synced list is posted, session status is fetched so top and shield flags can
        // be refreshed too.
        mNetData.postValue(result);

        // 同步好友会话状态
        sendGetSessionStatus();
    }

    /**
     * 新消息来了，处理会话列表数据
     */
    private void updateChatList(Bundle bundle) {
        // The batch may hold rows of other accounts; only rows whose myKey equals this
        // repository's key are converted and posted to mIncomeData.
        List<TbLastMessage> list = (List<TbLastMessage>) BundleUtils.getData(bundle);
        if (ListUtils.isEmpty(list)) return;
        LogUtils2.debug(TAG, "新消息来了处理会话列表数据,list.size();" + list.size());
        List<TbLastMessage> dbList = new ArrayList<>();
        for (TbLastMessage lastMessage : list) {
            if (TextUtils.equals(lastMessage.myKey, mMyKey)) {
                dbList.add(lastMessage);
            }
        }
        if (ListUtils.isEmpty(dbList)) {
            return;
        }
        List<ChatListBean> result = convert(dbList);
        mIncomeData.postValue(result);
        LogUtils2.debug(TAG, "新消息来了处理会话列表数据,END beans.size();" + result.size());
    }

    /**
     * 清除会话的最后一条消息
     *
     * @param sessionKey 会话key
     */
    public void clearLastMessage(final String sessionKey) {
        // Clears the stored last message of the session and saves the row. No LiveData event is
        // posted, so observers see the change only after a reload.
        runInThreadPool(() -> {
            // 加载数据
            final TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            if (lastMessage != null) {
                lastMessage.clearLastMsg(lastMessage);
                LastMessageDao.updateWithTransaction(mMyKey, lastMessage);
            }

        });
    }

    /**
     * 监听会话删除
     */
    @Deprecated
    public LiveData<TbLastMessage> getDelSessionEvent() {
        return mDelSessionEvent;
    }

    /**
     * 监听新消息来后，增量数据
     * 此处的数据从网络接收，非数据库
     */
    @Deprecated
    public LiveData<List<ChatListBean>> getIncomeData() {
        return mIncomeData;
    }

    /**
     * 数据库返回的会话数据
     */
    @Deprecated
    public LiveData<List<ChatListBean>> getLocalData() {
        return mLocalData;
    }

    /**
     * 数据库返回的会话数据, 按时间排序
     */
    @Deprecated
    public LiveData<List<ChatListBean>> getLocalDataSort() {
        return mLocalDataSort;
    }

    /**
     * 获取会话单条消息
     */
    @Deprecated
    public LiveData<ChatListBean> getLocalOneData() {
        return mLocalOneData;
    }

    /**
     * 同步接口得到的会话数据
     */
    @Deprecated
    public LiveData<List<ChatListBean>> getNetData() {
        return mNetData;
    }

    /**
     * 查询当前会话是否需要显示成员昵称，结果通过 isShowMemberNameData 派发
     */
    @Deprecated
    public void getShowMemberNameEnable(final String sessionKey) {
        // Posts false both when the session row does not exist and when its opt flags say not to
        // show member names.
        runInThreadPool(() -> {
            // 加载数据
            final TbLastMessage message = LastMessageDao.findBySessionKey(mMyKey, sessionKey);

            // 设置结果
            mIsShowMemberNameData.postValue(message != null && OptUtils.isShowMemberName(message.opt));
        });
    }

    /**
     * set session status data
     */
    @Deprecated
    public LiveData<SessionStatusBean> incomeSetSessionStatusData() {
        return mIncomeSetSessionStatusData;
    }

    /**
     * 当前会话，是否需要显示成员昵称
     */
    @Deprecated
    public LiveData<Boolean> isShowMemberNameData() {
        return mIsShowMemberNameData;
    }

    /**
     * 同步数据,从数据库获取
     */
    @Deprecated
    public void loadFromDB() {
        // An empty table still posts an empty list, so observers always receive a result.
        // Otherwise the converted list is posted, and the card and group requests for cache misses
        // are sent from the same worker thread.
        runInThreadPool(() -> {
            List<TbLastMessage> localList = LastMessageDao.findAll(mMyKey);
            if (ListUtils.isEmpty(localList)) {
                LogUtils2.info(TAG, "load from db , local is empty.");
                // 主线程派发数据
                mLocalData.postValue(new ArrayList<>());
                return;
            }
            LogUtils2.debug(TAG, "getLocalData. size:" + localList.size());

            // 抽取数据
            List<ChatListBean> result = convert(localList);

            // 主线程派发数据
            mLocalData.postValue(result);
        });
    }

    /**
     * 同步数据,从数据库获取，按时间排序
     */
    @Deprecated
    public void loadFromDBWithTimestampSort() {
        // Same flow as loadFromDB, but the rows come from the timestamp-sorted query and go to
        // mLocalDataSort; convert keeps the DAO order.
        runInThreadPool(() -> {
            List<TbLastMessage> localList = LastMessageDao.findAllWithTimestampSort(mMyKey);
            if (ListUtils.isEmpty(localList)) {
                LogUtils2.info(TAG, "load from db , local is null.");
                // 主线程派发数据
                mLocalDataSort.postValue(new ArrayList<>());
                return;
            }
            LogUtils2.debug(TAG, "getLocalData. size:" + localList.size());

            // 抽取数据
            List<ChatListBean> result = convert(localList);

            // 主线程派发数据
            mLocalDataSort.postValue(result);
        });
    }

    /**
     * 通过 sessionKey 获取本地一条具体的会话
     *
     * @param sessionKey 会话key
     */
    @Deprecated
    public void loadOneFromDB(final String sessionKey) {
        // A missing row is only logged and posts nothing. A row with an empty session key yields a
        // failed bean with a null key. A converted row is marked succeed, and its cache misses are
        // requested before the bean is posted.
        runInThreadPool(() -> {
            // 加载数据
            final TbLastMessage message = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            if (message == null) {
                LogUtils2.warn(TAG, ">>>> loadFromDB 未找到会话。sessionKey:" + sessionKey);
                return;
            }
            final ArrayList<TcpUpGetEnterpriseCard.Body> getList = new ArrayList<>();
            final ArrayList<String> gids = new ArrayList<>();

            ChatListBean one = convertOne(message, getList, gids);
            if (one == null) {
                one = new ChatListBean(null);
                one.setFailed();
                LogUtils2.error(TAG, ">>>> loadFromDB convert failed 。sessionKey:" + sessionKey);
            } else {
                one.setSucceed();
                requestInfo(getList, gids);
            }

            mLocalOneData.postValue(one);
        });
    }

    @Override
    public void onCleared() {
        count--;
        mTimeoutHandler.release();
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext context, String tag, Bundle data) {
        if (TextUtils.equals(tag, "notify_sync_result")) {
            syncResult(data);
        } else if (TextUtils.equals(tag, "notify_batch_income_msg_recv")) {
            updateChatList(data);
        } else if (TextUtils.equals(tag, "notify_session_status_result")) {
            sessionStatusResult(data);
        } else if (TextUtils.equals(tag, "notify_set_session_status")) {
            setSessionStatusSync(data);
        }
    }

    @Override
    public void onPacketReceived(ICoreContext context, BaseMessage message, Bundle data) {
        if (TextUtils.equals("failure", message.type)) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            if (body == null) {
                return;
            }
            if (body.type == null) {
                return;
            }
            String packetId = message.id;
            if (body.type.equals("set_session_status")) {
                synchronized (mTimeoutHandler) {
                    if (mTimeoutHandler.removeMessage(WHAT_SET_SESSION_STATUS, packetId)) {
                        // A failure reports WHAT_SET_SESSION_STATUS, the same code a timeout
                        // produces.
                        postSessionStatusValue(WHAT_SET_SESSION_STATUS);
                    }
                }
            }
        }
        if (TextUtils.equals("ack", message.type)) {
            TcpDownAck.Body body = (TcpDownAck.Body) message.body;
            if (body == null) {
                return;
            }
            if (body.type == null) {
                return;
            }
            String packetId = message.id;
            if (body.type.equals("set_session_status")) {
                synchronized (mTimeoutHandler) {
                    if (mTimeoutHandler.removeMessage(WHAT_SET_SESSION_STATUS, packetId)) {
                        // An ack reports 0 as success.
                        postSessionStatusValue(0);
                    }
                }
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, BaseMessage packet, Bundle data) {

    }

    /**
     * 发 get_session_status，同步好友会话状态
     */
    @Deprecated
    public void sendGetSessionStatus() {
        // Sends from the thread pool with the last stored session status version for this account;
        // the answer arrives later through the notify_session_status_result tag.
        runInThreadPool(() -> {
            IMLogic.getInstance().getChatApi().sendGetSessionStatus(mMyKey,
                    ChatUtils.getLastSessionStatusVer(mMyKey), 2);
        });
    }

    /**
     * 发 sync，同步消息
     */
    @Deprecated
    public void sendSync() {
        // 拉取每次固定为10条
        String packetId = IMLogic.getInstance().getChatApi().sendSync(mMyKey, 10, -1);
        // Registers the returned packet id so syncResult accepts the answer; results for ids that
        // were not registered are dropped there.
        addPacketId(packetId);
    }

    /**
     * 删除会话。
     *
     * @param sessionKey 会话key
     */
    @Deprecated
    public void sessionDel(final String sessionKey) {
        // Deletion is a soft delete: the row is kept with its visible flag cleared. updateSession
        // sets it visible again when a new message arrives for the session.
        runInThreadPool(() -> {
            // 加载数据
            final TbLastMessage message = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            // 设置不可见
            if (message != null) {
                message.opt = OptUtils.setVisible(message.opt, false);
                LastMessageDao.updateWithTransaction(mMyKey, message);

                // 派发事件
                mDelSessionEvent.postValue(message);
            }

        });
    }

    @Deprecated
    public LiveData<List<SessionStatusBean>> sessionStatusResultData() {
        return mSessionStatusResultData;
    }

    /**
     * 设置群的屏蔽属性。
     */
    @Deprecated
    public void setGroupSessionShield(final String groupId, final boolean shield) {
        // Group form of the shield request. Sending and registering the timeout happen under the
        // same lock that onPacketReceived takes, and the result arrives on mSetSessionStatusEvent.
        runInThreadPool(() -> {
            // 发送
            synchronized (mTimeoutHandler) {
                String packetId = IMLogic.getInstance().getChatApi().setSessionStatusShield(mMyKey,
                        groupId, shield);
                mTimeoutHandler.sendDelayedMessage(WHAT_SET_SESSION_STATUS, packetId);
            }
        });
    }

    /**
     * 设置群的置顶属性。
     */
    @Deprecated
    public void setGroupSessionTop(final String groupId, final boolean top) {
        runInThreadPool(() -> {
            // 发送
            synchronized (mTimeoutHandler) {
                String packetId = IMLogic.getInstance().getChatApi().setSessionStatusTop(mMyKey, groupId,
                        top);
                mTimeoutHandler.sendDelayedMessage(WHAT_SET_SESSION_STATUS, packetId);
            }
        });
    }

    public void setMyKey(String myKey) {
        mMyKey = myKey;
    }

    /**
     * 设置会话屏蔽属性
     *
     * @param userKey 用户key
     * @param shield  屏蔽 true, 解除屏蔽 false
     */
    @Deprecated
    public void setSessionShield(final String userKey, final boolean shield) {
        // The user key is split into pin and app before sending. The request is tracked like the
        // group variants, with its result on mSetSessionStatusEvent.
        runInThreadPool(() -> {
            // 取pin
            String pin = AccountUtils.getUserPinFromKey(userKey);
            // 取app
            String app = AccountUtils.getUserAppIdFromKey(userKey);
            // 发送
            synchronized (mTimeoutHandler) {
                String packetId = IMLogic.getInstance().getChatApi()
                        .setSessionStatusShield(mMyKey, pin, app, shield);
                mTimeoutHandler.sendDelayedMessage(WHAT_SET_SESSION_STATUS, packetId);
            }
        });
    }

    @Deprecated
    public LiveData<DDTransferObject> setSessionStatusEvent() {
        return mSetSessionStatusEvent;
    }

    /**
     * 设置会话置顶属性
     *
     * @param userKey 用户key
     * @param top     置顶 true, 取消置顶 false
     */
    @Deprecated
    public void setSessionTop(final String userKey, final boolean top) {
        runInThreadPool(() -> {
            // 取pin
            String pin = AccountUtils.getUserPinFromKey(userKey);
            // 取app
            String app = AccountUtils.getUserAppIdFromKey(userKey);
            // 发送
            synchronized (mTimeoutHandler) {
                String packetId = IMLogic.getInstance().getChatApi()
                        .setSessionStatusTop(mMyKey, pin, app, top);
                mTimeoutHandler.sendDelayedMessage(WHAT_SET_SESSION_STATUS, packetId);
            }
        });
    }

    /**
     * 设置当前会话，是否需要显示成员昵称
     *
     * @param sessionKey     会话的key
     * @param showMemberName 是否需要显示成员昵称, true 显示， false 不显示
     */
    @Deprecated
    public void setShowMemberName(final String sessionKey, final boolean showMemberName) {
        // Writes the show-member-name bit into the row's opt flags; a missing row gives a failed
        // result and no write.
        runInThreadPool(() -> {

            // 设置结果
            final DDTransferObject result = new DDTransferObject();

            // 加载数据
            final TbLastMessage message = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            if (message != null) {
                message.opt = OptUtils.setShowMemberName(message.opt, showMemberName);
                LastMessageDao.updateWithTransaction(mMyKey, message);
                result.setSucceed();
            } else {
                result.setFailed();
            }
            // 设置结果
            mSetShowMemberNameEvent.postValue(result);
        });
    }

    @Deprecated
    public LiveData<DDTransferObject> setShowMemberNameEvent() {
        return mSetShowMemberNameEvent;
    }

    /**
     * 用新消息更新会话，会话不存在时创建。
     *
     * @param sessionKey session Key
     * @param dbMessage  需要更新的来自 tb_chat_message的消息
     */
    @Deprecated
    public void updateSession(final String sessionKey, final TbChatMessage dbMessage) {
        // An empty session key or a null message ends the task without any event.
        runInThreadPool(() -> {
            if (TextUtils.isEmpty(sessionKey) || dbMessage == null) {
                return;
            }

            boolean isInsert = false;
            TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            // For a new session in a group chat, a row is created only if the group already exists
            // in the group table; otherwise nothing is stored or posted.
            if (lastMessage == null) {
                // 1、检查数据合法性。群聊如果在群库中不存在，则不允许插入。
                if (ChatUtils.isGroupChat(dbMessage) && !GroupChatInfoDao.exist(mMyKey, sessionKey)) {
                    return;
                }
                lastMessage = new TbLastMessage();
                lastMessage.sessionKey = sessionKey;
                lastMessage.myKey = mMyKey;
                isInsert = true;
            }
            // 2、置为可见。
            lastMessage.opt = OptUtils.setVisible(lastMessage.opt, true);

            // 3、更新消息。
            lastMessage.fillByTbChatMessage(dbMessage);

            // The sort time follows the new message's timestamp, so the session moves up in
            // timestamp-sorted loads.
            lastMessage.sortTimestamp = dbMessage.timestamp;

            // 4、保存到数据库
            if (isInsert) {
                // isInsert is true only when no row existed, so a new row is saved and an existing
                // one is updated.
                LastMessageDao.saveWithTransaction(mMyKey, lastMessage);
            } else {
                LastMessageDao.updateWithTransaction(mMyKey, lastMessage);
            }

            ChatListBean result = new ChatListBean(mMyKey);
            result.fillByTbLastMessage(lastMessage);

            // 请求必要信息
            fillSessionInfo(result, lastMessage);

            // 5.设置到回调
            mUpdateSessionEvent.postValue(result);
        });
    }

    /**
     * 更新会话事件通知
     */
    @Deprecated
    public LiveData<ChatListBean> updateSessionEvent() {
        return mUpdateSessionEvent;
    }

    @Deprecated
    public ChatListRepo(String myKey) {
        this();
        setMyKey(myKey);
    }
}
