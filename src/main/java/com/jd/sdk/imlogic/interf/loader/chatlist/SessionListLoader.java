/*
 * Answers session-list commands for one pin: loading the list from the local last-message table,
 * requesting it from the network, and clearing the table. A network load is asynchronous.
 * loadNetSessions sends a sync request and stores the command under the returned packet id. When
 * the "notify_sync_result" event arrives, handleSyncResult looks the command up by that id and
 * answers it. Local loads, sync results and incoming-message batches all pass through convert. It
 * turns TbLastMessage rows into ChatListBean, fills names and avatars from CacheManager, and
 * raises follow-up commands for card and group data not yet requested.
 */
package com.jd.sdk.imlogic.interf.loader.chatlist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.database.official.TbOfficialAccount;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imlogic.utils.SwitchCenter;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话列表数据获取
 */
public class SessionListLoader extends DataLoader implements Document, IMessageReceiver {

    /**
     * Holds the session keys and group ids whose card or group info has already been requested.
     * Nothing shown removes entries, so each key is requested at most once for the life of this
     * loader.
     */
    private final Set<String> mGetSessionInfoSet = new HashSet<>();

    public SessionListLoader(String pin) {
        super(pin);
    }

    /**
     * Registering here is what makes onEventNotify receive sync results and new-message batches;
     * destroy() removes the registration.
     */
    @Override
    public void init() {
        // 监听通知消息
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Declines every storage object.
     */
    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {

    }

    @Override
    public boolean execute(final Command command) {
        // Returns true for the three command names handled below and false for anything else. The
        // false result tells the caller the command was not taken here.
        if (command.equals("get-local-sessions")) {
            loadLocalSessions(command);
            return true;
        }

        if (command.equals("get-net-sessions")) {
            loadNetSessions(command);
            return true;
        }

        if (command.equals("clear-session-list")) {
            clearSessionList(command);
            return true;
        }

        return false;
    }

    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onPacketReceived(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {
    }

    @Override
    public void onPacketSent(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {
    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String event, Bundle bundle) {

        if (TextUtils.equals(event, "notify_sync_result")) {
            handleSyncResult(bundle);
        } else if (TextUtils.equals(event, "notify_batch_income_msg_recv")) {
            // 更新会话列表，负责更新会话列表数据
            updateChatList(bundle);
        }
    }

    /**
     * 处理sync_result数据
     *
     * @param bundle 通知数据
     */
    private void handleSyncResult(final Bundle bundle) {
        // Bundles that BundleUtils.checkBundleValid rejects for this pin are dropped.
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }

        final String packetId = bundle.getString("bundle_key_packet_id");
        // The packet id links this result to the command stored by putCommand in loadNetSessions.
        // When no command is stored, nothing is answered and no session-status request is sent
        // either.
        Command command = getCommand(packetId);

        if (command == null) {
            return;
        }

        final List<TbLastMessage> serverList = (List<TbLastMessage>) BundleUtils.getData(bundle);
        if (!ListUtils.isEmpty(serverList)) {
            LogUtils2.verbose(TAG, "收到sync_result. packetId:" + packetId + ",size:" + serverList.size());
            final List<ChatListBean> beans = convert(serverList);
            // The list is answered first. The pull step then reuses the same beans for their
            // server unread counts.
            sendResult(command, beans);

            sendPull(command, beans);
        } else {
            LogUtils2.verbose(TAG, "收到sync_result. packetId:" + packetId + ",list.size() = 0 ");
            // An empty or missing server list is still a success, carrying an empty session list.
            sendResult(command, new ArrayList<ChatListBean>());
        }

        // 拉企业账号的在线状态
        sendGetSessionStatus();
    }

    /**
     * Success unless clearSuccess is false, in which case a failure with an empty message is sent.
     */
    private void sendResult(Command command, boolean clearSuccess) {
        HashMap<String, Object> map = ResponseUtils.succeed();
        if (!clearSuccess) {
            map = ResponseUtils.failed("");
        }
        send(Response.create(command, map));
    }

    /**
     * Always a success response. A null or empty list becomes an empty, non-null sessions list.
     */
    private void sendResult(Command command, List<ChatListBean> list) {
        final SessionsPojo pojo = new SessionsPojo();
        pojo.sessions = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            pojo.sessions.addAll(list);
        }
        send(Response.create(command, ResponseUtils.succeed(pojo)));
    }

    /**
     * 把{@link TbLastMessage} table
     * 转换成{@link ChatListBean} bean
     *
     * @param lastMessageList table data
     * @return bean
     */
    private List<ChatListBean> convert(List<TbLastMessage> lastMessageList) {
        // Card bodies and group ids are collected across the whole batch, so a batch triggers at
        // most one card command and one group command. For example, three single-chat rows with
        // two keys not seen before produce one "inner-get-personal-card" command listing two
        // users.
        final List<TcpUpGetEnterpriseCard.Body> cardBodyList = new ArrayList<>();
        final List<String> groupIdList = new ArrayList<>();
        final List<ChatListBean> listBeans = new ArrayList<>();

        for (TbLastMessage lastMessage : lastMessageList) {
            ChatListBean listBean = convertOne(lastMessage, cardBodyList, groupIdList);
            // Rows with an empty session key are skipped, so the output can be shorter than the
            // input.
            if (listBean == null) {
                continue;
            }

            listBeans.add(listBean);
        }

        // This runs after the loop so the collected ids go out in one request per kind.
        requestInfo(cardBodyList, groupIdList);

        return listBeans;
    }

    private void requestInfo(List<TcpUpGetEnterpriseCard.Body> cardBodyList, List<String> groupIdList) {
        // 请求名片数据，包括人或者商户
        sendGetEnterpriseCard(cardBodyList);

        // 获取群信息数据
        sendGroupGet(groupIdList);
    }

    /**
     * For non-official conversations this overwrites unreadCount on the caller's row with a fresh
     * count from ChatMessageDao before the bean is filled. Official-account rows keep their stored
     * count.
     */
    private ChatListBean convertOne(@NonNull TbLastMessage lastMessage,
                                    List<TcpUpGetEnterpriseCard.Body> cardBodyList,
                                    List<String> groupIdList) {
        final String sessionKey = lastMessage.sessionKey;
        if (TextUtils.isEmpty(sessionKey)) {
            return null;
        }

        // 公众号会话不重新查询未读数
        if (!ChatUtils.isOfficialAcctChat(lastMessage.conversationType)) {
            // 通过查询一次数据库获取最新的未读数
            final int unReadNum = ChatMessageDao.countUnreadMsg(mPin, sessionKey);
            lastMessage.unreadCount = unReadNum;
        }

        final ChatListBean listBean = new ChatListBean(mPin);
        listBean.fillByTbLastMessage(lastMessage);

        // Conversation types other than single, group and official get no name or avatar from the
        // cache.
        if (ChatUtils.isSingleChat(lastMessage.conversationType)) {
            fillContactInfo(listBean, cardBodyList);
        } else if (ChatUtils.isGroupChat(lastMessage.conversationType)) {
            fillGroupInfo(listBean, groupIdList);
        } else if (ChatUtils.isOfficialAcctChat(lastMessage.conversationType)) {
            fillOfficialInfo(listBean);
        }

        return listBean;
    }

    /**
     * A card request is queued only the first time this session key is seen. The cached contact is
     * applied on every call. On a cache miss, the bean keeps what fillByTbLastMessage set.
     */
    private void fillContactInfo(ChatListBean listBean,
                                 List<TcpUpGetEnterpriseCard.Body> cardBodyList) {
        final String sessionKey = listBean.getSessionKey();
        if (!mGetSessionInfoSet.contains(sessionKey)) {
            TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
            body.pin = listBean.getTargetUserPin();
            body.app = listBean.getTargetUserApp();
            body.identity = 1;
            cardBodyList.add(body);

            mGetSessionInfoSet.add(sessionKey);
        }

        // 从缓存里获取昵称和头像
        final TbContactInfo targetInfo = CacheManager.getInstance().getContactInfo(mPin, sessionKey, true);

        // 昵称和头像赋值
        if (targetInfo != null) {
            listBean.setAvatar(targetInfo.avatar);
            listBean.setShowName(ContactsUtils.getShowName(targetInfo));
        }
    }

    /**
     * Group ids share mGetSessionInfoSet with session keys, so a gid equal to some session key
     * would not be requested.
     */
    private void fillGroupInfo(ChatListBean listBean, List<String> groupIdList) {
        final String gid = listBean.getGid();
        if (!mGetSessionInfoSet.contains(gid)) {
            groupIdList.add(gid);
            mGetSessionInfoSet.add(gid);
        }

        final TbGroupChatInfo groupChatInfo = CacheManager.getInstance().getGroupChatInfo(mPin,
                gid, true);

        if (groupChatInfo != null) {
            listBean.setAvatar(groupChatInfo.avatar);
            listBean.setShowName(GroupInfoUtils.getShowName(groupChatInfo));
        }
    }

    /**
     * The session key is used as the official account code. No follow-up request is queued for
     * official accounts; only the cache is consulted.
     */
    private void fillOfficialInfo(ChatListBean listBean) {
        final String officialAccountCode = listBean.getSessionKey();
        final TbOfficialAccount tbOfficialAccount = CacheManager.getInstance().getOfficialAccount(
                mPin, officialAccountCode, true
        );

        if (tbOfficialAccount != null) {
            listBean.setAvatar(tbOfficialAccount.icon);
            listBean.setShowName(tbOfficialAccount.name);
        }
    }

    /**
     * 获取企业账号的会话状态
     */
    public void sendGetSessionStatus() {
        // Called after each sync result that matched a stored command, whether its list was empty
        // or not.
        sendNewCommand("get-session-status");
    }

    /**
     * 发送请求商户卡信息
     *
     * @param cardBodyList body list
     */
    private void sendGetEnterpriseCard(List<TcpUpGetEnterpriseCard.Body> cardBodyList) {
        // An empty batch sends nothing.
        if (ListUtils.isEmpty(cardBodyList)) {
            return;
        }

        LogUtils2.verbose(TAG, "Send Get card  ，size:" + cardBodyList.size());

        // Only pin and app are passed on; the identity set on each body is not copied into the
        // command.
        final List<Map<String, Object>> userList = new ArrayList<>();
        for (TcpUpGetEnterpriseCard.Body bodyData : cardBodyList) {
            userList.add(MapParamUtils.create(
                            new MapParam("userPin", bodyData.pin),
                            new MapParam("userApp", bodyData.app)
                    )
            );
        }

        final Command command = Command.create("inner-get-personal-card",
                MapParamUtils.create(new MapParam("userList", userList),
                        new MapParam("entry", 2)
                )
        );

        sendNewCommand(command);
    }

    /**
     * 发送获取群信息命令
     *
     * @param gIdList gid list
     */
    private void sendGroupGet(List<String> gIdList) {
        // Nothing is sent when the batch has no new group ids.
        if (ListUtils.isEmpty(gIdList)) {
            return;
        }

        LogUtils2.verbose(TAG, "Send Group get  ，size:" + gIdList.size());

        sendNewCommand("inner-get-group-chat-info",
                MapParamUtils.create(new MapParam("gidList", gIdList),
                        new MapParam("type", 3),
                        new MapParam("loadStrategy", 2))
        );
    }

    /**
     * 处理新消息来到列表数据
     *
     * @param bundle 通知数据
     */
    private void updateChatList(Bundle bundle) {
        // Rows are kept only when AccountUtils.isSameUser matches their myKey to this pin. A batch
        // for other accounts ends here without a notification.
        final List<TbLastMessage> beans = (List<TbLastMessage>) BundleUtils.getData(bundle);
        if (ListUtils.isEmpty(beans)) {
            return;
        }

        final List<TbLastMessage> tmpList = new ArrayList<>();
        for (TbLastMessage chatListBean : beans) {
            if (AccountUtils.isSameUser(chatListBean.myKey, mPin)) {
                tmpList.add(chatListBean);
            }
        }

        if (ListUtils.isEmpty(tmpList)) {
            return;
        }

        LogUtils2.verbose(TAG, "新消息来到处理会话列表数据,START list.size();" + beans.size());

        // 转成视图数据
        final List<ChatListBean> realBeans = convert(tmpList);
        // convert can drop every row (empty session keys), and then no notification is sent.
        if (ListUtils.isEmpty(realBeans)) {
            return;
        }

        // 通知更新
        notifySessionsUpdated(realBeans);

        LogUtils2.verbose(TAG, "新消息来到处理会话列表数据,END beans.size();" + realBeans.size());
    }

    /**
     * The update is pushed as a "notify-sessions-updated" response that is tied to no command,
     * unlike sendResult.
     */
    private void notifySessionsUpdated(List<ChatListBean> list) {
        final SessionsPojo pojo = new SessionsPojo();
        pojo.sessions = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            pojo.sessions.addAll(list);
        }
        send(Response.create("notify-sessions-updated", ResponseUtils.succeed(pojo)));
    }

    /**
     * 主动从数据库里获取本地缓存
     *
     * @param command 命令
     */
    private void loadLocalSessions(Command command) {
        // The query and conversion run on a worker thread. The optional "timestampSort" parameter,
        // false by default, chooses which DAO query is used.
        runInWorkThread(() -> {
            // 查询表
            final List<TbLastMessage> serverList;
            if (MapParamUtils.getValue(command, "timestampSort", false)) {
                serverList = LastMessageDao.findAllWithTimestampSort(mPin);
            } else {
                serverList = LastMessageDao.findAll(mPin);
            }

            final List<ChatListBean> beans;
            if (ListUtils.isEmpty(serverList)) {
                LogUtils2.info(TAG, "load from db , local is empty.");
                beans = new ArrayList<>();
            } else {
                LogUtils2.verbose(TAG, "getLocalData. size:" + serverList.size());
                beans = convert(serverList);
            }

            sendResult(command, beans);
        });
    }

    /**
     * 网络请求拉取会话列表
     *
     * @param command 命令
     */
    private void loadNetSessions(Command command) {
        // The request version comes from ChatUtils.getLastMessageVer unless the "requestUseVer"
        // switch is open. For example, a stored version of 3 is sent as 3 with the switch closed
        // and as 1 with it open.
        runInWorkThread(() -> {
            final int dbWitchVer = ChatUtils.getLastMessageVer(mPin);
            // 开关打开时强制使用版本1
            final int destVer = SwitchCenter.getInstance().isSwitchOpen("requestUseVer", mPin,
                    false) ? 1 : dbWitchVer;
            final String packetId = IMLogic.getInstance().getChatApi().sendSync(mPin,
                    10, destVer
            );

            // The command is stored under the packet id returned by sendSync so handleSyncResult
            // can find it when the result event arrives.
            putCommand(packetId, command);
        });
    }

    /**
     * 清空会话列表数据
     *
     * @param command 命令
     */
    private void clearSessionList(final Command command) {
        // doInBackground only ever returns true, so failure is reported only through an exception.
        // onOperationFailed then sends a failed result on the main thread, and onSuccess sends
        // success.
        runInWorkThread(new BackgroundTask<Boolean>() {

            @Override
            public void onOperationFailed(Exception ex) {
                super.onOperationFailed(ex);
                runInMainThread(() -> sendResult(command, false));
            }

            @Override
            public Boolean doInBackground() throws Exception {
                LastMessageDao.deleteAll(mPin);
                return true;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                sendResult(command, aBoolean);
            }
        });
    }

    /**
     * 发送pull
     */
    private void sendPull(Command command, List<ChatListBean> list) {
        // 拉未读消息
        boolean pullUnreadMessages = MapParamUtils.getValue(command, "pullUnreadMessages", false);
        // Pulling happens only on the sync-result path, and only when the original command set
        // "pullUnreadMessages" to true; local loads never pull.
        if (pullUnreadMessages) {
            pullUnreadMessage(list);
        }
    }

    /**
     * 拉取未读消息
     */
    private void pullUnreadMessage(List<ChatListBean> list) {
        // 根据未读数据，自动请求pull拉取消息
        if (ListUtils.isEmpty(list)) {
            return;
        }

        // One "pull" command is sent per session whose server unread count is non-zero, asking for
        // at most 20 messages. For example, 35 unread gives count 20, and 7 gives 7.
        for (ChatListBean chatListBean : list) {
            final int serverUnreadCount = chatListBean.getServerUnreadCount();
            if (chatListBean.getServerUnreadCount() == 0) {
                continue;
            }

            final String targetUserPin = chatListBean.getTargetUserPin();
            final String targetUserApp = chatListBean.getTargetUserApp();
            final String gid = chatListBean.getGid();
            LogUtils2.info(TAG, ">>> pull by sync . pin :" + targetUserPin + ", app :"
                    + targetUserApp + ",gid :" + gid + ",server unread count = " + serverUnreadCount);

            // 每次最多拉取20条
            final int count;
            if (serverUnreadCount > 20) {
                count = 20;
            } else {
                count = serverUnreadCount;
            }

            // 发送
            final HashMap<String, Object> cmd = new HashMap<>();
            // Both the gid and the user pin and app are set from the bean, whichever kind of
            // session it is.
            cmd.put("gid", gid);
            cmd.put("userApp", targetUserApp);
            cmd.put("userPin", targetUserPin);
            cmd.put("startChatMessage", null);
            cmd.put("entry", 2);
            cmd.put("count", count);
            cmd.put("queryType", 2);
            sendNewCommand(Command.create("pull", cmd));
        }
    }
}
