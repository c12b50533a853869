/*
 * Tracks the chat list state for one logged-in pin. It turns local broadcasts, core service status
 * codes and TCP packets into chat list or group change callbacks, which go to an optional
 * IListener and to the notifyDataChanged hook. It also turns them into ChatListDataTask jobs
 * posted to the pin's database queue. Construction queues a group info load into ChatListModel.
 * Initialization runs only when the waiter for the pin exists and is online. It schedules a chat
 * list query whose result fans out into batched network requests and a reply timing start.
 * mInitialized gates repeated initialization and the periodic refreshes, and it is cleared on the
 * offline and logout codes.
 */
package jd.dd.waiter.v2.server.loader.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.color.request.OrderNewestStatusRequest;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.EmojiRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListModel;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;

public class Assistant implements BaseHelpInterface {

    private static final String TAG = "Assistant";
    /**
     * Upper bound on how many conversations processExclusiveUsersParam passes into a single
     * exclusive status request.
     */
    private static final int LIMIT_EXCLUSIVE_USERS = 50;
    protected String mPin;
    private Context mContext;
    private BaseHelper mBaseHelper;
    /**
     * Set by init only after the requests are scheduled, and cleared by resetFlag. It stops a
     * repeat init unless forced, and it gates updateCustomerLevel and updateExclusiveStatuses.
     */
    private boolean mInitialized = false;
    /**
     * Time in milliseconds of the last customer level refresh. Starting at 0 makes the first
     * one-hour check pass.
     */
    private long mLastRequestCustomerLevel = 0;
    private ChatListModel mChatListModel;

    /**
     * Leaves every field unset. A subclass must call update before other methods, because they use
     * mContext, mPin, mBaseHelper and mChatListModel.
     */
    protected Assistant(){
        LogUtils.d(TAG, this + "");
    }

    public Assistant(Context context, String pin){
        LogUtils.d(TAG, this + "");
        update(context, pin);
    }

    /**
     * mChatListModel must exist before queryGroupChtInfo runs, because that task's finish callback
     * writes group infos into it.
     */
    protected void update(Context context, String pin) {
        mBaseHelper = new BaseHelper(context, this);
        this.mContext = context;
        this.mPin = pin;
        mChatListModel = new ChatListModel();
        queryGroupChtInfo();
    }

    private void queryGroupChtInfo() {
        // The task's result is cast to a list of TbGroupInfo and cached in mChatListModel under
        // mPin.
        final ChatListDataTask task = new ChatListDataTask(mContext, 16, mPin);
        task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish(){
            @Override
            public void taskFinish(Object result) {
                List<TbGroupInfo> groupInfos = (List<TbGroupInfo>) result;
                updateGroupInfo(groupInfos);
            }
        });
        databasePost(mPin, task);
    }

    private void resetFlag() {
        mInitialized = false;
    }

    /**
     * Only the BaseHelper is destroyed; mInitialized, the listener and the cached model stay as
     * they are.
     */
    public void reset(){
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    public interface IListener {
        void onChatListDataChanged();

        void onGroupDataChanged();

        void onReplayTimingChanged(Response response);
    }

    /**
     * Optional listener; while it is null, change events reach only notifyDataChanged.
     */
    private IListener mListener = null;

    public void setListener(IListener listener) {
        this.mListener = listener;
    }

    /**
     * 初始化
     *
     * @param forceful 强制地
     */
    public void init(boolean forceful) {
        // Uses the stored context and pin. Passing true re-runs initialization even when
        // mInitialized is already set.
        init(mContext, mPin, forceful);
    }

    /**
     * 当前登录ID
     *
     * @param pin pin
     * @return boolean
     */
    protected boolean isCurrentPin(String pin) {
        // Compares against the formatted form of mPin, so callers must pass the pin in that
        // formatted form.
        final String myAppPin = LogicUtils.getFormattedMyPin(mPin);
        return TextUtils.equals(pin, myAppPin);
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String action = intent.getStringExtra("key");
        LogUtils.d(TAG, "action: " + action + " of " + this);

        // Switching on a String throws a NullPointerException when the "key" extra is missing.
        // Unlisted actions are ignored.
        switch (action) {
            case "event_not_in_group_chat":
                dealNotInGroupChat(intent);
                break;
            case "event_update_chat_list":
                dealUpdateChatList(intent);
                break;
            case "key_system_notice_read":
                dealSystemNoticeRead(intent);
                break;
            case "event_order_status_update":
            case "event_chat_dnd":
            case "event_group_chat_session_log_end":
                onGroupDataChanged();
                break;
            case "key_conversion_top":
                dealConservationTop(intent);
                break;
        }
    }

    @Override
    public void onServiceCommand(int what, Object obj1, Object obj2) {
        LogUtils.d(TAG, "what: " + what + " of " + this);

        // The login code starts a non-forced init, which does nothing if already initialized. The
        // offline and logout codes only clear the flag, so the next login code initializes again.
        switch (what) {
            case 1024:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                init(mContext, mPin);
                break;
            case 1040:
            case 1041:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,离线原因：" + what);
                resetFlag();
                break;
            case 1225:
                LogUtils.d(TAG, "=DDUI= 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                resetFlag();
                break;
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage bean) {
        // A packet counts only when the pin taken from it, or the self pin of its group uid,
        // matches mPin. The self pin falls back to an empty string when the packet has no group
        // uid.
        final String myAppPin = LogicUtils.pickMyPinFromPacket(bean);
        final UidTempPojo groupUidBean = LogicUtils.pickGroupUidFromPacket(bean);
        final String selfPin = groupUidBean != null ? groupUidBean.getSelfPin() : "";

        if (!LogicUtils.comparePins(myAppPin, mPin) && !LogicUtils.comparePins(selfPin, mPin)) {
            return;
        }

        switch (bean.type) {
            case "group_get_result":
                handleGroupInfo();
                break;
            case "group_out":
            case "group_member_delete":
                onGroupDataChanged();
                break;
            case "event_message":
                handleBlacklistEvent((TcpDownEvent) bean);
                break;
            case "session_status_result":
            case "set_session_status":
                dealChatSessionChange(bean);
                break;
            case "unified_notice_message":
                handleOtherNoticeMsg(bean);
                break;
        }
    }

    /**
     * 黑名单增删事件，刷新会话列表
     */
    private void handleBlacklistEvent(TcpDownEvent event) {
        TcpDownEvent.Body body = event.body;
        if (body == null) {
            return;
        }
        // Only the "add" and "delete" subtypes refresh the chat list; any other subtype is
        // ignored.
        if ("delete".equals(body.subType) || "add".equals(body.subType)) {
            onChatListDataChanged();
        }
    }

    /**
     * 会话状态变更
     * @param bean
     */
    private void dealChatSessionChange(BaseMessage bean) {
        onChatListDataChanged();
    }

    /**
     * 处理订单状态变化
     * @param bean
     */
    private void handleOtherNoticeMsg(BaseMessage bean) {
        // Runs only for the CN flavor. A failed cast or a null body throws inside the try, and the
        // exception is printed and the notice dropped.
        if (!UiFlavorsManager.getInstance().isCNFlavor()) return;
        try {
            unified_notice_message notice = (unified_notice_message) bean;
            unified_notice_message.Body body = notice.body;

            // A refresh needs both the "order_state_inform" title and a non-null extend field.
            if (TextUtils.equals("order_state_inform", body.title)) {
                if (body.extend != null) {
                    onChatListDataChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGroupInfo() {
        onGroupDataChanged();
    }

    @Override
    public void onServiceSentPacket(BaseMessage bean) {
        if (bean == null) {
            return;
        }
        // Only chat messages sent from this account's own pin post a kind-0 task that carries the
        // sent packet.
        if (LogicHelper.isChatMessage(bean) && isCurrentPin(bean.from.pin)) {
            ChatListDataTask task = new ChatListDataTask(mContext, 0, mPin, bean);
            databasePost(mPin, task);
        }
    }

    private void onChatListDataChanged() {
        if (mListener != null) {
            // The listener is told first, then the subclass hook.
            mListener.onChatListDataChanged();
        }
        notifyDataChanged();
    }

    /**
     * 子类可以重写该方法获得会话列表数据变动的通知
     */
    protected void notifyDataChanged() {
    }

    private void onGroupDataChanged() {
        if (mListener != null) {
            // Same order as onChatListDataChanged: the listener is told first, then the hook.
            mListener.onGroupDataChanged();
        }
        notifyDataChanged();
    }

    /**
     * 设置会话置顶
     */
    private void dealConservationTop(Intent intent) {
        // "value" holds the conversation id and "value2" the sort value, which defaults to 0 when
        // absent.
        String targetId = intent.getStringExtra("value");
        int top = intent.getIntExtra("value2", 0);

        ChatListPojo conversionTopPojo = new ChatListPojo();
        conversionTopPojo.setTargetConversationId(targetId);
        conversionTopPojo.setSort(top);

        chatTopping(conversionTopPojo);
    }

    /**
     * 不在群聊中时，清理本地群数据
     *
     * @param intent 意图
     */
    private void dealNotInGroupChat(Intent intent) {
        if (intent == null) {
            return;
        }

        String mypin = intent.getStringExtra("value");
        String gid = intent.getStringExtra("value2");

        // Both ids must be non-empty, and the pin must equal mPin exactly, not in its formatted
        // form.
        if (!isValidParam(mypin, gid)) {
            return;
        }

        // Clears messages, group users and group info, then the session row, and only then
        // notifies the listeners.
        GroupMessageDbService.deleteChatMessagesByCustomerId(mypin, gid);
        GroupUserService.deleteGroupUsers(mypin, gid);
        GroupInfoService.deleteGroupInfo(mypin, gid);
        ChatListService.deleteSession(DDApp.getApplication(), mypin, gid,null);

        onGroupDataChanged();
    }

    private boolean isValidParam(String mypin, String gid) {
        if (TextUtils.isEmpty(mypin)) {
            return false;
        }

        if (TextUtils.isEmpty(gid)) {
            return false;
        }

        if (!TextUtils.equals(mypin, mPin)) {
            return false;
        }

        return true;
    }

    /**
     * 处理系统通知的红点
     *
     * @param intent intent
     */
    private void dealSystemNoticeRead(Intent intent) {
        String mypin = intent.getStringExtra("value");
        // The kind-5 task is queued under the pin from the intent, which here equals the formatted
        // own pin, rather than under mPin.
        if (isCurrentPin(mypin)) {
            databasePost(mypin, new ChatListDataTask(mContext, 5, mPin));
        }
    }

    /**
     * 有关新消息的广播事件
     *
     * @param intent intent
     */
    private void dealUpdateChatList(Intent intent) {
        handleNewMsgCome(intent);
    }

    /**
     * 有新消息来，进行一系列的统一处理
     *
     * @param intent intent
     */
    protected void handleNewMsgCome(Intent intent) {
        // A missing or null "value" extra ends the handling at once.
        TbChatMessages tb = (TbChatMessages) intent.getSerializableExtra("value");
        if (tb == null) {
            return;
        }

        if (!isCurrentPin(tb.mypin)) {
            return;
        }

        String customerId = tb.gid;

        // For group messages, only a cache miss on the group info triggers the async fetch; a
        // cached group needs nothing more.
        if (MessageUtil.isGroupMessage(tb)) {
            String myAppPin = LogicUtils.getFormattedMyPin(mPin);
            TbGroupInfo group = mChatListModel.getGroupInfoCache(myAppPin, customerId, false);
            if (group == null) {
                // 本地没有群信息缓存时，异步请求群信息
                mChatListModel.getGroupInfo(mPin, customerId);
            }
        }

        // 发了消息，按需触发订单状态
        boolean isSendMessage = intent.getBooleanExtra("value2", false);
        // Only one-to-one messages that this account sent, in the CN flavor, request the newest
        // order status. The callback refreshes the chat list only when the request's mResult is
        // true.
        if (isSendMessage && !MessageUtil.isGroupMessage(tb) && UiFlavorsManager.getInstance().isCNFlavor()) {
            OrderNewestStatusRequest taskCall = new OrderNewestStatusRequest(mPin, tb.from2, tb.fromApp);
            taskCall.setOnEventListener(message -> {
                if (taskCall.mResult) {
                    onChatListDataChanged();
                }
            });
            // The request is registered with mBaseHelper before it starts executing.
            mBaseHelper.addAutoFinishTasker(taskCall);
            taskCall.execute();
        }
    }

    /**
     * 聊天置顶
     * (1)置顶会话 (2)取消置顶会话
     *
     * @param conversionTopPojo 置顶会话 接收pojo
     */
    protected void chatTopping(ChatListPojo conversionTopPojo) {
        ChatListDataTask task = new ChatListDataTask(mContext, 6, mPin, conversionTopPojo);
        // The kind-6 topping task is queued with a 200 ms delay instead of running at once.
        databasePostDelay(mPin, task, 200);
    }

    /**
     * A null task is dropped without posting.
     */
    private void databasePost(String pin, ContentDatabaseManager.OnDatabaseOperationRunnable task) {
        if (task == null) {
            return;
        }
        ContentDatabaseManager manager = ContentDatabaseManager.getInstance();
        manager.post(pin, task);
    }

    private void databasePostDelay(String pin, ContentDatabaseManager.OnDatabaseOperationRunnable task, int delayInMilis) {
        if (task == null) {
            return;
        }
        ContentDatabaseManager manager = ContentDatabaseManager.getInstance();
        manager.postDelayed(pin, task, delayInMilis);
    }

    /**
     * Builds a kind-3 chat list query with the given callback but does not post it; the caller
     * chooses an immediate or delayed post.
     */
    private ChatListDataTask queryChatList(Context context, final String pin, final ChatListDataTask.OnTaskFinish onTaskFinish) {
        ChatListDataTask task = new ChatListDataTask(context, 3, pin);

        task.setOnTaskFinish(onTaskFinish);

        return task;
    }

    private void requestDelay(Context context, final String pin) {
        final Context localContext = context;
        // The query runs 1000 ms after init. A null result stops the whole follow-up chain in
        // onTaskFinished.
        databasePostDelay(pin, queryChatList(context, pin, new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object result) {
                if (result == null) {
                    return;
                }
                onTaskFinished((List<ChatListEntity>) result, localContext, pin);
            }
        }), 1000);
    }

    /**
     * 子类可以重写该方法在chat list加载完毕后添加新的动作
     *
     * @param chatList 加载的chat list
     * @param context  context
     * @param pin      pin
     */
    protected void onTaskFinished(List<ChatListEntity> chatList, Context context, String pin) {

        // The order of steps is starred flags, exclusive status (only when the switch is on),
        // customer level, user cards, then the reply timing start.
        requestFilter(pin, chatList);

        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            requestExclusiveUsers(context, pin, chatList);
        }

        // 获取用户会员等级
        UserRequest.getCustomerLevel(pin, chatList);

        requestUserCard(pin, chatList);

        sendStartTimingResponse(chatList);
    }

    /**
     * 开始会话计时参数
     *
     * @param chatList chatList
     */
    private void sendStartTimingResponse(List<ChatListEntity> chatList) {
        if (mListener != null && !ListUtils.isEmpty(chatList)) {
            // The listener receives a copy of the list, while FlowEventBus below receives the list
            // itself.
            mListener.onReplayTimingChanged(Response.create(Command.create("start-reply-timing"), new ArrayList<>(chatList)));
        }
        if (!ListUtils.isEmpty(chatList)) {
            FlowEventBus.INSTANCE.tryPost("startConversationTiming", chatList);
        }
    }

    /**
     * 获取用户的名片
     *
     * @param pin
     * @param chatList
     */
    private void requestUserCard(String pin, List<ChatListEntity> chatList) {
        // Cards are requested in batches of 10. For example, 23 one-to-one entries give three
        // calls with 10, 10 and 3 bodies.
        if (chatList == null || chatList.size() == 0) {
            return;
        }
        ArrayList<get_card.Body> list = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatListEntity entity = chatList.get(i);
            // Null entries and entries with a non-zero conversation type are skipped.
            if (entity == null || entity.getConversationType() != 0) {
                continue;
            }
            get_card.Body body = new get_card.Body();
            body.pin = entity.getTargetUserPin();
            body.app = entity.getTargetUserApp();
            list.add(body);
            if (list.size() >= 10) {
                // A copy is sent, because the same list is cleared and reused for the next batch.
                UserRequest.getCard(pin, new ArrayList<>(list));
                list.clear();
            }
        }
        if (!list.isEmpty()) {
            UserRequest.getCard(pin, list);
        }
    }

    /**
     * 标记当前会话列表包含的会话，获取属性：是不是重点客户
     *
     * @param chatList chatList
     */
    private void requestFilter(String pin, List<ChatListEntity> chatList) {
        if (chatList == null || chatList.size() == 0) {
            return;
        }
        List<get_customer_starred_flag.Body> list = new ArrayList<>();
        for (ChatListEntity entity : chatList) {
            // Entries with a non-zero conversation type, and those whose app pin marks a group
            // chat, are excluded.
            if (entity.getConversationType() != 0 || LogicUtils.isGroupChatAppPin(entity.getTargetUserAppPin())) {
                continue;
            }
            get_customer_starred_flag.Body body = new get_customer_starred_flag.Body();
            body.pin = entity.getTargetUserPin();
            body.app = entity.getTargetUserApp();
            list.add(body);
            // Batches of 50. The log below prints the size of the last partial batch, not the
            // total: 120 eligible entries give calls of 50, 50 and 20, and the log shows 20.
            if (list.size() >= 50) {
                ChatRequest.getFilter(mContext, pin, new ArrayList<get_customer_starred_flag.Body>(list));
                list.clear();
            }
        }
        if (!list.isEmpty()) {
            ChatRequest.getFilter(mContext, pin, list);
        }
        LogUtils.log("=DDUI= 初始化会话列表完成，请求标记,size:" + list.size());
    }

    /**
     * 专属客用户打标
     */
    private void requestExclusiveUsers(final Context context, final String pin, List<ChatListEntity> chatList) {
        // Validation also requires a waiter for the pin with a non-empty mall id, which the
        // request below reads again.
        if (!isExclusiveParamsValid(pin, chatList)) {
            return;
        }
        List<ChatListEntity> exChatList = processExclusiveUsersParam(pin, chatList);
        if (exChatList == null || exChatList.size() == 0) {
            return;
        }
        // A failure is ignored with no retry. A success posts the result as a kind-8 task through
        // handleExclusiveResult.
        UserRequest.getExclusiveStatus(pin, WaiterManager.getInstance().getWaiter(pin).getMallId(), exChatList, new HttpCallBack<ExclusiveUser.ExclusiveUserList>() {
            @Override
            public void onSucceed(ExclusiveUser.ExclusiveUserList result) {
                handleExclusiveResult(context, pin, result);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Keeps at most LIMIT_EXCLUSIVE_USERS customer entries, in list order. For example, 80
     * eligible customers yield the first 50.
     */
    private List<ChatListEntity> processExclusiveUsersParam(String pin, List<ChatListEntity> chatList) {
        List<ChatListEntity> exChatlist = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            if (exChatlist.size() >= LIMIT_EXCLUSIVE_USERS) {
                break;
            }
            ChatListEntity entity = chatList.get(i);
            if (entity.getConversationType() != 0 || LogicUtils.isGroupChatAppPin(entity.getTargetUserAppPin())) {
                continue;
            }
            // Only entries whose target app counts as a customer are kept.
            if (LogicHelper.isCustomer(entity.getTargetUserApp())) {
                exChatlist.add(entity);
            }
        }
        return exChatlist;
    }

    private boolean isExclusiveParamsValid(String pin, List<ChatListEntity> chatList) {
        if (TextUtils.isEmpty(pin)) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() mMyPin 为空");
            return false;
        }
        if (chatList == null || chatList.size() == 0) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() chatList 为空");
            return false;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() waiter 为空");
            return false;
        }
        if (TextUtils.isEmpty(waiter.getMallId())) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() maillId 为空");
            return false;
        }
        return true;
    }

    private void handleExclusiveResult(Context context, String pin, ExclusiveUser.ExclusiveUserList result) {
        final Context localContext = context;
        final String localPin = pin;
        databasePost(localPin, new ChatListDataTask(localContext, 8, localPin, result));
    }

    /**
     * 批量获取用户在线状态
     *
     * @param pin      pin
     * @param chatList chatList
     */
    private void requestStatusSub(String pin, List<ChatListEntity> chatList) {
        if (chatList == null || chatList.size() == 0) {
            return;
        }
        // Counts the total bodies sent. For example, 60 entries give calls of 25, 25 and 10, and
        // the log shows 60.
        int size = 0;
        ArrayList<status_sub.Body> bodies = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatListEntity entity = chatList.get(i);
            if (entity == null) {
                continue;
            }
            status_sub.Body body = new status_sub.Body();
            body.uid = entity.getTargetUserPin();
            body.app = entity.getTargetUserApp();
            bodies.add(body);
            if (bodies.size() >= 25) {
                UserRequest.statusSub(pin, bodies);
                size += bodies.size();
                bodies.clear();
            }
        }
        if (!bodies.isEmpty()) {
            UserRequest.statusSub(pin, bodies);
            size += bodies.size();
        }
        LogUtils.log("=DDUI= 初始化会话列表完成，请求用户在线状态,size:" + size);
    }

    /**
     * 更新会员等级，离线消息发送去拉取会员等级
     */
    public void updateCustomerLevel() {
        updateCustomerLevel(mContext, mPin);
    }

    protected void updateCustomerLevel(Context context, String pin) {
        long now = System.currentTimeMillis();
        // The window is 3,600,000 ms, one hour.
        boolean needRequestCustomerLevel = (now - mLastRequestCustomerLevel) > 60 * 60 * 1000; // 距离上次请求超过1小时
        if (mInitialized && needRequestCustomerLevel) {
            databasePost(pin, queryChatList(context, pin, new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object result) {

                    // Any result that is not a List, including null, ends the callback without a
                    // request.
                    if (!(result instanceof List)) {
                        return;
                    }
                    // 获取用户会员等级
                    UserRequest.getCustomerLevel(pin, (List<ChatListEntity>) result);
                }
            }));
            // The timestamp is set when the query is posted, not when the level request completes.
            mLastRequestCustomerLevel = now;
        }
    }

    /**
     * 更新专属客状态
     */
    public void updateExclusiveStatuses() {
        updateExclusiveStatuses(mContext, mPin);
    }

    /**
     * 已初始化时，查询会话列表并请求专属客状态
     *
     * @param context
     * @param pin
     */
    protected void updateExclusiveStatuses(final Context context, final String pin) {
        // Does nothing until initialized. The exclusive switch is checked when the result arrives,
        // not when the query is posted.
        if (mInitialized) {
            databasePost(pin, queryChatList(context, pin, new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object result) {
                    if (result == null) {
                        return;
                    }
                    if (ExclusiveHelper.getInstance().exclusiveSwitch()) {

                        requestExclusiveUsers(context, pin, (List<ChatListEntity>) result);
                    }
                }
            }));
        }
    }


    protected void init(Context context, String pin) {
        init(context, pin, false);
    }

    /**
     * 初始化
     *
     * @param context context
     * @param pin     pin
     */
    protected void init(Context context, String pin, boolean forced) {
        // A repeat call is skipped unless forced.
        if (mInitialized && !forced) {
            return;
        }

        LogUtils.d(TAG, "Initialization: " + pin);

        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter == null) {
            LogUtils.e(TAG, "NO waiter exists: " + pin);
            return;
        }

        // An offline waiter leaves mInitialized false, so a later login code or call can retry.
        if (!waiter.getState().isOnline()) {
            LogUtils.e(TAG, "The waiter is NOT online: " + pin);
            return;
        }

        requestDelay(context, pin);
        EmojiRequest.sendSmilePullRequest(context, pin);
        // Set only after both requests are scheduled, so every early return above leaves the flag
        // unset.
        mInitialized = true;
        LogUtils.d(TAG, "ChatListPresenter 初始化数据 ,myPin :" + pin);
    }

    private void updateGroupInfo(List<TbGroupInfo> data) {
        // Caches the loaded groups under mPin, then notifies the listener and the hook.
        mChatListModel.putGroupInfos(mPin, data);
        onGroupDataChanged();
    }
}
