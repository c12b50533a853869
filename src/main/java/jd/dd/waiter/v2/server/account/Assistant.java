/*
 * Keeps one account's chat list and group data up to date. Construction loads stored group info
 * into a ChatListModel. A successful login runs init, which fires network requests for the
 * waiter's info and chat list. One second later it reads the stored chat list and requests starred
 * flags, exclusive statuses and user cards. Incoming packets, service commands and local intents
 * are dropped unless they belong to this account's pin; the rest become database tasks or change
 * notifications to the optional listener and to notifyDataChanged. All database work is queued
 * through ContentDatabaseManager under the account's pin, and mInitialized gates init and the
 * exclusive-status refresh.
 */
package jd.dd.waiter.v2.server.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListModel;

public class Assistant implements BaseHelpInterface {
    private static final String TAG = "Assistant";
    /**
     * Caps how many chat entries go into one exclusive-status request. With 80 matching entries,
     * only the first 50 are sent and the rest are skipped.
     */
    private static final int LIMIT_EXCLUSIVE_USERS = 50;
    private Context mContext;
    protected String mPin;
    private BaseHelper mBaseHelper;
    private ChatListModel mChatListModel;
    /**
     * Set only after init has fired all its requests. It blocks repeat inits unless forceRefresh
     * is passed, is cleared by resetFlag on kick or logout, and while false
     * updateExclusiveStatuses does nothing.
     */
    private boolean mInitialized = false;
    /**
     * Optional; while null, change events only reach notifyDataChanged.
     */
    private IListener mListener = null;

    /**
     * Leaves context, pin, helper and model null until update is called, so methods that use them
     * must not run before that.
     */
    protected Assistant() {
        LogUtils.d(TAG, "" + this);
    }

    public Assistant(Context context, String uid) {
        LogUtils.d(TAG, "" + this);
        update(context, uid);
    }

    /**
     * mContext and mPin must be assigned before queryGroupChtInfo runs, because that task is built
     * from both fields.
     */
    protected void update(Context context, String uid) {
        mBaseHelper = new BaseHelper(context, this);
        mContext = context;
        mPin = uid;
        mChatListModel = new ChatListModel();
        //请求分组信息
        queryGroupChtInfo();
    }

    protected void init(Context context, String uid) {
        init(context, uid, false);
    }

    /**
     * An unknown or offline waiter returns before mInitialized is set, so the next login command
     * tries again. Requests go in order: waiter info, chat list, then the delayed local read.
     */
    protected void init(Context context, String uid, boolean forceRefresh) {
        if (mInitialized && !forceRefresh) {
            return;
        }
        LogUtils.d(TAG, "Initialization: " + uid);
        Waiter waiter = WaiterManager.getInstance().getWaiter(uid);
        if (waiter == null) {
            LogUtils.e(TAG, "NO waiter exists: " + uid);
            return;
        }

        if (!waiter.getState().isOnline()) {
            LogUtils.e(TAG, "The waiter is NOT online: " + uid);
            return;
        }

        //网络请求
        UserRequest.getWaiterInfo(uid);

        //获取chat流水信息
        ChatRequest.requestChatList(uid);

        //如果数据库中存在会话内容，就发送标记和好友卡片请求
        requestDelay(context, uid);

        mInitialized = true;
        LogUtils.d(TAG, "ChatListPresenter 初始化数据 ,myPin :" + uid);

    }

    /**
     * 更新（刷新）专属客服状态
     */
    public void updateExclusiveStatuses() {
        updateExclusiveStatuses(mContext, mPin);
    }

    /**
     * 更新（刷新）专属客服状态
     */
    protected void updateExclusiveStatuses(Context context, String uid) {
        // Reads the stored chat list on this pin's database queue. If the exclusive switch is on
        // when the task finishes, it re-queries statuses for that list.
        if (mInitialized) {
            ChatListDataTask task = queryChatList(context, uid, new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object data) {
                    if (data == null) {
                        return;
                    }
                    if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                        // The type-3 task delivers its result as a list of ChatListEntity, hence
                        // the raw cast.
                        List<ChatListEntity> list = (List) data;
                        requestExclusiveUsers(context, uid, list);
                    }
                }
            });
            databasePost(uid, task);
        }
    }

    /**
     * Posts the local chat-list read with a 1000 ms delay, after the network chat-list request has
     * already been fired in init.
     */
    private void requestDelay(Context context, String uid) {
        //延迟执行
        ChatListDataTask task = queryChatList(context, uid, new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object data) {
                if (data == null) {
                    return;
                }
                List<ChatListEntity> list = (List) data;
                onTaskFinished(list,context,uid);
            }
        });
        databasePostDelay(uid, task, 1000);
    }

    /**
     * Order: starred flags, then exclusive statuses (only when the switch is on), then user cards.
     * Subclasses may override this to change what follows the delayed read.
     */
    protected void onTaskFinished(List<ChatListEntity> list, Context context, String uid) {
        requestFilter(uid, list);
        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            requestExclusiveUsers(context, uid, list);
        }
        requestUserCard(uid, list);
    }

    /**
     * 查询用户的专属状态
     */
    private void requestExclusiveUsers(Context context, String uid, List<ChatListEntity> list) {
        if (!isExclusiveParamsValid(uid, list)) {
            return;
        }
        List<ChatListEntity> chatList = processExclusiveUsersParam(uid, list);
        if (null == chatList || chatList.size() == 0) {
            return;
        }
        // The validation above already confirmed that a waiter with a non-empty mall id exists for
        // this pin. A failed request is silently dropped.
        Waiter waiter = WaiterManager.getInstance().getWaiter(uid);
        UserRequest.getExclusiveStatus(uid, waiter.getMallId(), chatList, new HttpCallBack<ExclusiveUser.ExclusiveUserList>() {
            @Override
            public void onSucceed(ExclusiveUser.ExclusiveUserList data) {
                handleExclusiveResult(context, uid, data);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Returns false, and logs which check failed, for an empty pin, a null or empty list, an
     * unknown waiter or an empty mall id.
     */
    private boolean isExclusiveParamsValid(String pin, List<ChatListEntity> chatList) {
        if (TextUtils.isEmpty(pin)) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() mMyPin 为空");
            return false;
        }
        if (null == chatList || chatList.size() == 0) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() chatList 为空");
            return false;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (null == waiter) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() waiter 为空");
            return false;
        }
        String maillId = waiter.getMallId();
        if (TextUtils.isEmpty(maillId)) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() maillId 为空");
            return false;
        }
        return true;
    }

    /**
     * Keeps entries whose target app equals the configured target app for this pin, in list order,
     * and stops once 50 are collected. If every other entry of 120 matches, the 50th match is at
     * index 98 and scanning stops there.
     */
    private List<ChatListEntity> processExclusiveUsersParam(String pin, List<ChatListEntity> list) {
        List<ChatListEntity> chatList = new ArrayList();
        for (int i = 0; i < list.size() && chatList.size() < LIMIT_EXCLUSIVE_USERS; i++) {
            ChatListEntity entity = list.get(i);
            if (TextUtils.equals(entity.getTargetUserApp(), ConfigCenter.getTargetApp(pin))) {
                chatList.add(entity);
            }
        }
        return chatList;
    }


    /**
     * Only conversation type 0 entries are sent, and nulls are skipped. Requests go out in batches
     * of 10: for 23 such entries that is 10, 10, then 3.
     */
    private void requestUserCard(String uid, List<ChatListEntity> list) {
        if (null == list || list.size() == 0) {
            return;
        }

        List<get_card.Body> ucards = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatListEntity item = list.get(i);
            if (item == null) {
                continue;
            }
            if (item.getConversationType() == 0) {
                get_card.Body param = new get_card.Body();
                param.pin = item.getTargetUserPin();
                param.app = item.getTargetUserApp();
                ucards.add(param);
                //每10个请求一次
                if (ucards.size() >= 10) {
                    // A copy is passed because ucards is cleared and reused right after.
                    UserRequest.getCard(uid, new ArrayList<>(ucards));
                    ucards.clear();
                }
            }
        }
        if (!ucards.isEmpty()) {
            UserRequest.getCard(uid, ucards);
        }
    }

    /**
     * Subscribes every non-null entry, of any conversation type, in batches of 25. count totals
     * what was sent: for 60 entries the batches are 25, 25 and 10, and count is 60.
     */
    private void requestStatusSub(String uid, List<ChatListEntity> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        ArrayList<status_sub.Body> stat_subs = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ChatListEntity item = list.get(i);
            if (item == null) {
                continue;
            }
            status_sub.Body param = new status_sub.Body();
            param.uid = item.getTargetUserPin();
            param.app = item.getTargetUserApp();
            stat_subs.add(param);
            //每25个请求一次
            if (stat_subs.size() >= 25) {
                UserRequest.statusSub(uid, stat_subs);
                count = count + stat_subs.size();
                stat_subs.clear();
            }
        }
        if (stat_subs.isEmpty() != true) {
            UserRequest.statusSub(uid, stat_subs);
            count = count + stat_subs.size();
        }
        LogUtils.log("=DDUI= 初始化会话列表完成，请求用户在线状态,size:" + count);
    }

    /**
     * Collects type-0 entries that are not group-chat pins and sends them in one request with no
     * batching. If every entry is filtered out, the request still goes with an empty list.
     */
    private void requestFilter(String uid, List<ChatListEntity> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        ArrayList<get_customer_starred_flag.Body> stat_subs = new ArrayList<>();
        for (ChatListEntity item : list) {
            if (item.getConversationType() != 0) {
                continue;
            }
            if (LogicHelper.isGroupChatAppPin(item.getTargetUserAppPin())) {
                continue;
            }

            get_customer_starred_flag.Body param = new get_customer_starred_flag.Body();
            param.pin = item.getTargetUserPin();
            param.app = item.getTargetUserApp();
            stat_subs.add(param);
        }
        ChatRequest.getFilter(uid, stat_subs);
        LogUtils.log("=DDUI= 初始化会话列表完成，请求标记,size:" + stat_subs.size());
    }

    /**
     * Type 3 is the task whose finished result the callers cast to a list of ChatListEntity.
     */
    private ChatListDataTask queryChatList(Context context, String uid, ChatListDataTask.OnTaskFinish onTaskFinish) {
        ChatListDataTask task = new ChatListDataTask(context, 3, uid);
        task.setOnTaskFinish(onTaskFinish);
        return task;
    }

    private void resetFlag() {
        mInitialized = false;
    }

    protected void notifyDataChanged() {
    }

    /**
     * The listener is told first, then the subclass hook.
     */
    private void onChatListDataChanged() {
        if (null != mListener) {
            mListener.onChatListDataChanged();
        }
        notifyDataChanged();
    }

    private void onGroupDataChanged() {
        if (null != mListener) {
            mListener.onGroupDataChanged();
        }
        notifyDataChanged();
    }

    private void handleGroupInfo() {
        onGroupDataChanged();
    }

    private void dealChatSessionChange(BaseMessage message) {
        onChatListDataChanged();
    }

    /**
     * Compares a pin from a message against the formatted form of mPin, not the raw value.
     */
    protected boolean isCurrentPin(String pin) {
        return TextUtils.equals(pin, LogicUtils.getFormattedMyPin(mPin));
    }

    /**
     * Queued on mPin's database queue after 200 ms.
     */
    protected void chatTopping(ChatListPojo chatListEntity) {
        ChatListDataTask task = new ChatListDataTask(mContext, 6, mPin, chatListEntity);
        databasePostDelay(mPin, task, 200);
    }

    protected void handleTransferResult(BaseMessage message) {
    }

    /**
     * Ignores messages for other accounts. For a group message whose group is not cached, it asks
     * the model to fetch the group info. When the "value2" extra is true, the message is not a
     * group one and the flavor is CN, it fetches the newest order state and refreshes the list on
     * success; failures are ignored.
     */
    protected void handleNewMsgCome(Intent intent) {
        TbChatMessages chatMessage = (TbChatMessages) intent.getSerializableExtra("value");
        if (chatMessage != null && isCurrentPin(chatMessage.mypin)) {
            boolean isGroup = MessageUtil.isGroupMessage(chatMessage);
            if (isGroup) {
                if (mChatListModel.getGroupInfoCache(LogicUtils.getFormattedMyPin(mPin), chatMessage.gid, false) == null) {
                    mChatListModel.getGroupInfo(mPin, chatMessage.gid);
                }
            }
            boolean needRefreshOrderState = intent.getBooleanExtra("value2", false);
            if (needRefreshOrderState && !MessageUtil.isGroupMessage(chatMessage) && UiFlavorsManager.getInstance().isCNFlavor()) {
                new ChattingFlavorImpl().requestNewestOrderState(mPin, chatMessage.from2, new NetCallBack<String>() {
                    @Override
                    public void success(String result) {
                        onChatListDataChanged();
                    }

                    @Override
                    public void fail(Exception e) {
                    }
                });
            }
        }
    }

    /**
     * Loads stored group info with a type-16 task, puts it into the model and announces a group
     * change.
     */
    private void queryGroupChtInfo() {
        ChatListDataTask task = new ChatListDataTask(mContext, 16, mPin);
        task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object data) {
                List<TbGroupInfo> tempList = (List) data;
                updateGroupInfo(tempList);
            }
        });
        databasePost(mPin, task);
    }

    private void updateGroupInfo(List<TbGroupInfo> tempList) {
        mChatListModel.putGroupInfos(mPin, tempList);
        onGroupDataChanged();
    }

    /**
     * The intent carries the account pin in "value" and the group id in "value2". The pin must
     * equal mPin. The group's messages, members, group info and session are then deleted in that
     * order, followed by a group change notice.
     */
    private void dealNotInGroupChat(Intent intent) {
        if (intent == null) {
            return;
        }
        String uid = intent.getStringExtra("value");
        String groupId = intent.getStringExtra("value2");
        if (!isValidParam(uid, groupId)) {
            return;
        }
        GroupMessageDbService.deleteChatMessagesByCustomerId(uid, groupId);
        GroupUserService.deleteGroupUsers(uid, groupId);
        GroupInfoService.deleteGroupInfo(uid, groupId);
        ChatListService.deleteSession(DDApp.getApplication(), uid, groupId);
        onGroupDataChanged();
    }

    /**
     * Unlike isCurrentPin, this compares uid with the raw mPin. Any empty argument or a mismatch
     * returns false.
     */
    private boolean isValidParam(String uid, String groupId) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        if (!TextUtils.equals(uid, mPin)) {
            return false;
        }
        return true;
    }

    /**
     * CN flavor only. A refresh fires only for the "order_state_inform" title with a non-null
     * extend. A failed cast or a null body is caught and printed, not rethrown.
     */
    private void handleOtherNoticeMsg(BaseMessage message) {
        if (!UiFlavorsManager.getInstance().isCNFlavor()) {
            return;
        }
        try {
            unified_notice_message uni = (unified_notice_message) message;
            unified_notice_message.Body body = uni.body;
            if (TextUtils.equals("order_state_inform", body.title)) {
                if (body.extend != null) {
                    onChatListDataChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the server's exclusive-status result through a type-8 task on the pin's queue.
     */
    private void handleExclusiveResult(Context context, String pin, ExclusiveUser.ExclusiveUserList data) {
        ChatListDataTask task = new ChatListDataTask(context, 8, pin, data);
        databasePost(pin, task);
    }

    /**
     * A null runnable is ignored. Tasks run on the queue ContentDatabaseManager keeps for the pin.
     */
    private void databasePost(String pin, ContentDatabaseManager.OnDatabaseOperationRunnable runnable) {
        if (runnable == null) {
            return;
        }
        ContentDatabaseManager.getInstance().post(pin, runnable);
    }

    /**
     * Same as databasePost, but the task starts after timeMillis milliseconds.
     */
    private void databasePostDelay(String pin, ContentDatabaseManager.OnDatabaseOperationRunnable runnable, int timeMillis) {
        if (runnable == null) {
            return;
        }
        ContentDatabaseManager.getInstance().postDelayed(pin, runnable, timeMillis);
    }

    protected ChatListModel getModel() {
        return mChatListModel;
    }

    /**
     * 系统消息已读
     */
    private void dealSystemNoticeRead(Intent intent) {
        // Acts only when the pin in "value" is this account's.
        String uid = intent.getStringExtra("value");
        if (isCurrentPin(uid)) {
            ChatListDataTask task = new ChatListDataTask(mContext, 5, mPin);
            databasePost(uid, task);
        }
    }

    private void dealUpdateChatList(Intent intent) {
        handleNewMsgCome(intent);
    }

    /**
     * The pojo carries only the target conversation id from "value" and the sort from "value2",
     * which defaults to 0.
     */
    private void dealConservationTop(Intent intent) {
        String targetId = intent.getStringExtra("value");
        int sort = intent.getIntExtra("value2", 0);
        ChatListPojo pojo = new ChatListPojo();
        pojo.setTargetConversationId(targetId);
        pojo.setSort(sort);
        chatTopping(pojo);
    }

    protected void handleRefreshReplyTiming(Intent intent) {

    }

    /**
     * Only blacklist "add" and "delete" subtypes refresh the list; a null body or any other
     * subtype is ignored.
     */
    private void handleBlacklistEvent(TcpDownEvent msg) {
        if (msg.body == null) {
            return;
        }
        if ("delete".equals(msg.body.subType) || "add".equals(msg.body.subType)) {
            onChatListDataChanged();
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String action = intent.getStringExtra("key");
        LogUtils.d(TAG, "action: " + action + " of " + this);
        switch (action) {
            case "event_order_status_update":
            case "event_chat_dnd":
            case "event_group_chat_session_log_end":
                onGroupDataChanged();
                break;
            case "event_not_in_group_chat":
                dealNotInGroupChat(intent);
                break;
            case "key_system_notice_read":
                dealSystemNoticeRead(intent);
                break;
            case "event_update_chat_list":
                dealUpdateChatList(intent);
                break;
            case "key_refresh_reply_timing":
                handleRefreshReplyTiming(intent);
                break;
            case "key_conversion_top":
                dealConservationTop(intent);
                break;
        }
    }

    public void setListener(IListener listener) {
        this.mListener = listener;
    }

    /**
     * 清理数据
     */
    public void reset() {
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }


    @Override
    public void onServiceSentPacket(BaseMessage message) {
        if (message == null) {
            return;
        }
        if (LogicHelper.isChatMessage(message) && isCurrentPin(message.from.pin) == true) {
            ChatListDataTask task = new ChatListDataTask(mContext, 0, mPin, message);
            databasePost(mPin, task);
        }
    }

    @Override
    public void onServiceCommand(int command, Object source, Object extra) {
        LogUtils.d(TAG, "what: " + command + " of " + this);
        switch (command) {
            case 1024:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                //更新离线会话列表
                init(mContext, mPin);
                break;
            case 1040:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,被踢了");
                resetFlag();
                break;
            case 1225:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                resetFlag();
                break;
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        String myPin = LogicUtils.pickMyPinFromPacket(message);
        UidTempPojo uidTemp = LogicUtils.pickGroupUidFromPacket(message);
        String tempPin = uidTemp != null ? uidTemp.getSelfPin() : "";
        if (!(LogicUtils.comparePins(myPin, mPin)) && !(LogicUtils.comparePins(tempPin, mPin))) {
            return;
        }

        switch (message.type) {
            case "group_get_result":
                handleGroupInfo();
                break;
            case "group_member_delete":
            case "group_out":
                onGroupDataChanged();
                break;
            case "set_session_status":
            case "session_status_result":
                dealChatSessionChange(message);
                break;
            case "chat_transfer_result":
                handleTransferResult(message);
                break;
            case "unified_notice_message":
                handleOtherNoticeMsg(message);
                break;
            case "event_message":
                //黑名单事件
                handleBlacklistEvent((TcpDownEvent) message);
                break;
        }
    }

    /**
     * Uses the context and pin stored by update. With forceRefresh true, it re-runs even after a
     * successful init.
     */
    public void init(boolean forceRefresh) {
        init(mContext, mPin, forceRefresh);
    }

    /**
     * Callbacks run from whatever thread delivered the triggering packet, intent or task result.
     */
    public interface IListener {
        void onChatListDataChanged();

        void onGroupDataChanged();
    }
}
