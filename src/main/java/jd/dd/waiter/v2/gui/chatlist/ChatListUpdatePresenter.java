/*
 * Presenter for one account's chat list screen. It turns list actions (read all, clear, delete,
 * pin to top, mark, filter, refresh) into named commands on a Server channel. It sends the
 * channel's responses back to the view and shows the blank layout when the list is empty. The
 * channel is opened lazily on the first send and closed in onDestroy, so a later send reopens it.
 * Pushed transfer packets and local broadcasts refresh single per-conversation unanswered timers
 * in the view. A login command, given as what 1024 in onServiceCommand, queues chat-list requests
 * for the other logged-in accounts through InnerHandler, which skips duplicates.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.server.Channel;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.Server;
import jd.dd.waiter.v2.veiwmodel.ChatListViewModel;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;

/**
 * Bound to the single pin given at construction; transfer packets and most broadcasts are compared
 * against it before the view is touched, while channel responses arrive already scoped because the
 * channel is opened for that pin.
 */
public class ChatListUpdatePresenter extends AbstractPresenter<ChatListContracts.View>
        implements ChatListContracts.Presenter, BaseHelpInterface, Response.IResponseListener {

    /**
     * Account pin this presenter serves; used to open the channel, passed to InnerHandler and to
     * every database query here.
     */
    private String mMyPin;

    /**
     * Null until the first sendByChannel, and null again after destroyChannel.
     */
    private Channel mChannel;

    /**
     * Optional; when set and interceptOpenChatting returns true it replaces the built-in chat and
     * group-chat navigation.
     */
    private IChatListFlavor mChatListFlavor;

    /**
     * Created in onCreate only when a view exists; destroyed in onDestroy.
     */
    private BaseHelper mBaseHelper;
    /**
     * Only created when the page mode is 0, so it stays null on other page modes.
     */
    private ChatListViewModel mViewModel;
    private InnerHandler mInnerHandler;

    public ChatListUpdatePresenter(String pin, ChatListContracts.View view) {
        super(view);
        TAG = ChatListUpdatePresenter.class.getSimpleName();
        this.mMyPin = pin;
        // The handler is built here, before initData or onServiceCommand can post to it. Handler's
        // no-argument constructor binds to the calling thread's Looper, so the presenter must be
        // constructed on a thread that has one.
        mInnerHandler = new InnerHandler(mMyPin, ChatListUpdatePresenter.this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Deferred to onCreate because the BaseHelper needs the view's FragmentActivity.
        initBaseHelper();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        if (mViewModel != null) {
            mViewModel.unregisterBaseHelpInterface();
        }
        // Closes the channel and removes this listener, so onResponseReady no longer reaches the
        // destroyed view.
        destroyDataLoader();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Both refreshes are update-chat-list commands with a "status" key; the exclusive one is
        // sent only while the exclusive switch is on, and each send reopens the channel if
        // onDestroy closed it.
        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            updateExclusiveStatus();
        }
        updateCustomerLevel();
    }

    @Override
    public void initData() {
        // Sends a forced update-chat-list and then update-group-info-list, which also opens the
        // channel.
        initLoader();
        // The attach-account header and its view model exist only on page mode 0.
        if (isNeedAddAttachAccountHeader()) {
            initViewModel();
            initAttachAccount();
        }
        //初始化我的信息
        initWaiterTbAccount();
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        final BaseMessage msg = message;
        // Only the two transfer packet types are handled; every other type is ignored.
        switch (msg.type) {
            case "chat_transfer_in":
                handleTransferIn(msg);
                break;
            case "chat_transfer_result":
                handleTransferResult(msg);
                break;
        }
    }

    @Override
    @Deprecated
    public void onServiceSentPacket(BaseMessage msg) {

    }

    @Override
    public void setDDUICallback(DDUIContract.ViewClickListener listener) {

    }

    @Override
    public void onResponseReady(Response response) {
        LogUtils.d(TAG, "[" + mMyPin + "] " + response.command);
        // update-chat-list responses also toggle the blank layout and close an open swipe menu,
        // start-reply-timing starts the view's timer, and any other command is handed to the view
        // unchanged.
        if (Command.equals(response.command, "update-chat-list")) {
            onChatListDataReady(response);
        } else if (Command.equals(response.command, "start-reply-timing")) {
            startReplyTiming(response);
        } else {
            mView.onDataReady(response);
        }
    }

    @Override
    public void onServiceCommand(int what, Object object1, Object object2) {
        LogUtils.d(TAG, "what: " + what + " of " + this);
        // Only what == 1024 is handled; object1 is passed to the helpers, which act only when it
        // is an auth_result and ignore anything else.
        if (what == 1024) {
            //用户成功登录，请求关联账号chat_session_log
            requestAttachAccountChatSessionLog(object1);
            //获取用户的答题情况
            requestUserExamInfo();
            //获取智能机器人的提示配置信息
            requestRobotRemindConfig();
            //再次恢复排队界面
            clearFilter(object1);
        }
    }

    public void setChatListFlavor(IChatListFlavor chatListFlavor) {
        this.mChatListFlavor = chatListFlavor;
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }
        // The "key" extra selects the action; unknown keys and a null intent do nothing.
        String key = intent.getStringExtra("key");
        if ("key_attach_account_style_changed".equals(key)) {//分配了关联账号样式
            // Falls back to style 1 when the intent has no "style" extra.
            int style = intent.getIntExtra("style", 1);
            if (mView != null) {
                mView.changeAccountListStyle(style);
            }
        } else if ("key_update_chat_list".equals(key)) {
            if (mView != null) {
                mView.adapterNotify();
            }
        } else if ("key_refresh_reply_timing".equals(key)) {
            handleRefreshUnansweredTiming(intent);
        } else if ("after_left_revoke_message".equals(key)) {
            doAfterRevokeMessage(intent);
        } else if ("event_update_chat_list".equals(key)) {
            TbChatMessages message = (TbChatMessages) intent.getSerializableExtra("value");
            // The message must belong to this pin; its app_pin is used directly as the timer key.
            if (message == null || !isCurrentPin(message.mypin)) {
                return;
            }
            if (mView == null) {
                return;
            }
            LogUtils.v("AnsweredTimer",
                    "--- EVENT_UPDATE_CHAT_LIST refresh one key " + message.app_pin);
            mView.refreshUnansweredTiming(message.app_pin, new UnansweredTimerPojo(message));
        }
    }

    /**
     * 消息撤回调用此方法
     */
    private void doAfterRevokeMessage(Intent intent) {
        // The "value" extra holds the owning pin and "value2" the revoke_message; notifications
        // for other pins are ignored.
        String myPin = (String) intent.getSerializableExtra("value");
        if (!WaiterManager.getInstance().comparePins(myPin, mMyPin)) {
            return;
        }
        final revoke_message msg = (revoke_message) intent.getSerializableExtra("value2");
        final String uuid = msg.body.uuid;
        // The lookup by the revoked message's uuid runs in doInBackground, and onSuccess then
        // refreshes the view, so database work stays off the callback thread.
        ContentDatabaseManager.getInstance().post(mMyPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<UnansweredTimerPojo>() {
                    @Override
                    public UnansweredTimerPojo doInBackground()
                            throws Exception {
                        return updateTimingStamp(uuid);
                    }

                    @Override
                    public void onSuccess(UnansweredTimerPojo result) {
                        // Null when updateTimingStamp found no message, the message has no
                        // app_pin, or its conversation is not in the chat list.
                        if (result == null) {
                            return;
                        }
                        // The timer key is built from the target pin and app with the same
                        // formatAppPin that the transfer handlers use, so all of them update the
                        // same entry.
                        String key = CommonUtil.formatAppPin(result.getTargetPin(), result.getTargetAPP());
                        if (mView != null) {
                            LogUtils.v("AnsweredTimer",
                                    "--- do after revoke refresh one key " + key);
                            mView.refreshUnansweredTiming(key, result);
                        }
                    }
                });
    }

    /**
     * 刷新计时器标志
     */
    private void handleRefreshUnansweredTiming(Intent intent) {
        // The "value" extra is the owning pin, "value2" the timer pojo and "value3" the key; the
        // pojo is passed to the view as it is.
        String extra = intent.getStringExtra("value");
        UnansweredTimerPojo pojo = (UnansweredTimerPojo)
                intent.getSerializableExtra("value2");
        String key = intent.getStringExtra("value3");
        if (mView == null || !isCurrentPin(extra)) {
            return;
        }
        LogUtils.v("AnsweredTimer",
                "--- KEY_REFRESH_REPLY_TIMING refresh one key " + key);
        mView.refreshUnansweredTiming(key, pojo);
    }

    private void handleTransferIn(BaseMessage msg) {
        // The type is checked before the cast, so a packet whose type string matches but whose
        // class does not is ignored.
        if (!(msg instanceof down_chat_transfer_in)) {
            return;
        }
        down_chat_transfer_in body = (down_chat_transfer_in) msg;
        if (body.body == null || body.to == null) {
            return;
        }
        // Only transfers addressed to this pin refresh a timer, keyed by the customer and appId
        // from the packet body.
        boolean currentPin = isCurrentPin(body.to.pin);
        if (!currentPin) {
            return;
        }
        String key = CommonUtil.formatAppPin(body.body.customer, body.body.appId);
        UnansweredTimerPojo pojo = new UnansweredTimerPojo(mMyPin, body);
        if (mView != null) {
            LogUtils.v("AnsweredTimer", "--- handleTransferIn refresh one key " + key);
            mView.refreshUnansweredTiming(key, pojo);
        }
    }

    private void handleTransferResult(BaseMessage msg) {
        if (!(msg instanceof down_chat_transfer_result)) {
            return;
        }
        down_chat_transfer_result body = (down_chat_transfer_result) msg;
        if (body.body == null || body.to == null) {
            return;
        }
        if (!isCurrentPin(body.to.pin)) {
            return;
        }
        // Only code "1" goes on to refresh the timer; any other code, including null, returns
        // here.
        if (!"1".equals(body.body.code)) {//不成功
            return;
        }
        String key = CommonUtil.formatAppPin(body.body.customer, body.body.appId);
        UnansweredTimerPojo pojo = new UnansweredTimerPojo(mMyPin, body);
        if (mView != null) {
            LogUtils.v("AnsweredTimer", "--- handleTransferResult refresh one key " + key);
            mView.refreshUnansweredTiming(key, pojo);
        }
    }

    private void initLoader() {
        refreshLoaderIfNeed();
    }

    @Deprecated
    private void initBaseHelper() {
        if (mView != null) {
            // Without a view at onCreate time no BaseHelper exists, and onDestroy then skips
            // destroying it.
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    private void initChannel() {
        // Idempotent: an open channel is reused, so repeated sends share one channel and one
        // listener registration.
        if (mChannel != null) {
            return;
        }
        mChannel = Server.getInstance().openChannel(mMyPin, mActivity);
        mChannel.addListener(this);
    }

    private void destroyDataLoader() {
        destroyChannel();
    }

    private void destroyChannel() {
        if (mChannel == null) {
            return;
        }
        // The listener is removed and the field nulled, so the next sendByChannel opens a fresh
        // channel instead of using a closed one.
        mChannel.removeListener(this);
        mChannel.close();
        mChannel = null;
    }

    private void refreshLoaderIfNeed() {
        forceUpdateChatListByChannel();
        updateGroupListByChannel();
    }

    private void onChatListDataReady(Response response) {
        if (mView == null) {
            return;
        }
        // The swipe menu is closed before the view receives new rows.
        if (mView.isSwipeMenuOpen()) {
            mView.closeSwipeMenu();
        }
        mView.onDataReady(response);
        // The actual result is treated as a List: null or size 0 shows the blank layout, and any
        // other size hides it.
        Serializable result = response.getActualResult();
        if (result == null) {
            mView.showBlankLayout();
            return;
        }
        if (((List) result).size() == 0) {
            mView.showBlankLayout();
        } else {
            mView.hideBlankLayout();
        }
    }

    private void startReplyTiming(Response response) {
        if (mView != null) {
            mView.startNotResponseTiming(response);
        }
    }

    private void updateChatListByChannel(String key, Object val) {
        // With an empty key params stays null and a plain update-chat-list is sent; for example
        // forceUpdate sends {force=true} and filter(2) sends {filter=2}.
        ConcurrentHashMap<String, Object> params = null;
        if (!TextUtils.isEmpty(key)) {
            params = new SafeHashMap<>();
            params.put(key, val);
        }
        sendByChannel("update-chat-list", params);
    }

    private void forceUpdateChatListByChannel() {
        updateChatListByChannel("force", Boolean.TRUE);
    }

    private void filterInChannel(int val) {
        updateChatListByChannel("filter", val);
    }

    private void updateExclusiveStatus() {
        updateChatListByChannel("status", "exclusive");
    }

    private void updateCustomerLevel() {
        updateChatListByChannel("status", "customerLevel");
    }

    private void updateGroupListByChannel() {
        sendByChannel("update-group-info-list", null);
    }

    /**
     * Every command passes through here, so the channel is opened on demand before the first send
     * and after any destroy.
     */
    private void sendByChannel(String command, Serializable params) {
        initChannel();
        mChannel.send(command, params);
    }

    private void setAllRead(String pin) {
        // The target pin travels under the "pin" key; the same shape is used by clearAllChat with
        // the clear-chat-list command.
        ConcurrentHashMap<String, Object> params = new SafeHashMap<>();
        params.put("pin", pin);
        sendByChannel("read-all-chat-list", params);
    }

    private void clearAllChat(String pin) {
        ConcurrentHashMap<String, Object> params = new SafeHashMap<>();
        params.put("pin", pin);
        sendByChannel("clear-chat-list", params);
    }

    @Override
    public void allRead(String secondId) {
        setAllRead(secondId);
    }

    @Override
    public void clearChatList(String pin) {
        clearAllChat(pin);
    }

    @Override
    public void deleteChat(ChatListPojo item) {
        // Null items are dropped before anything is sent; the whole ChatListPojo goes to the
        // channel under "item".
        if (item == null) {
            return;
        }
        ConcurrentHashMap<String, Object> params = new SafeHashMap<>();
        params.put("item", item);
        sendByChannel("delete-chat-item", params);
    }

    @Override
    public void chatTopping(ChatListPojo item) {
        if (item == null) {
            return;
        }
        // Pinning to top closes the swipe menu itself, while delete and mark leave it to the next
        // update-chat-list response.
        if (mView != null) {
            mView.closeSwipeMenu();
        }
        ConcurrentHashMap<String, Object> params = new SafeHashMap<>();
        params.put("item", item);
        sendByChannel("set-top-chat-item", params);
    }

    @Override
    public void markChat(ChatListPojo item) {
        if (item == null) {
            return;
        }
        ConcurrentHashMap<String, Object> params = new SafeHashMap<>();
        params.put("item", item);
        sendByChannel("mark-chat-item", params);
    }

    @Override
    public void filter(int status) {
        filterInChannel(status);
    }

    @Override
    public void handleItemClick(ChatListPojo chatListPojo) {
        // Clicks are checked in order: system-notice targets open the notice page (this needs a
        // non-empty mMyPin), then targets with an empty pin or app are logged and dropped, and
        // only then is the event recorded and the chat opened.
        if (mActivity == null || chatListPojo == null) {
            return;
        }
        //点击系统消息
        if (LogicHelper.isSystemNotice(chatListPojo.getTargetUserPin()) && !TextUtils.isEmpty(mMyPin)) {
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，target ：系统通知");
            DDUIHelper.openSystemNoticeActivity(mActivity, mMyPin);
            return;
        }

        if (TextUtils.isEmpty(chatListPojo.getTargetUserPin()) ||
                TextUtils.isEmpty(chatListPojo.getTargetUserApp())) {
            LogUtils.e(TAG, "=DDUI= ERROR :点击会话列表item 未处理点击事件，myPin：" + mMyPin);
            return;
        }
        LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，target ："
                + chatListPojo.getTargetUserPin() + ",venderId:" + chatListPojo.getVenderId());
        StaticUtil.onEvent(mActivity, "Dongdong_Main_ChatFriend",
                chatListPojo.getTargetUserPin());
        toChattingActivity(chatListPojo);
    }

    /**
     * 跳转到对应的会话界面 两种，一种是普通会话，另一种是群回话
     */
    private void toChattingActivity(ChatListPojo chatListPojo) {
        // The flavor takes priority; otherwise a group chat opens the group page with its name,
        // and everything else opens a single chat with the vender id. Both pass whether the target
        // app counts as a workmate.
        if (mChatListFlavor != null && mChatListFlavor.interceptOpenChatting()) {
            mChatListFlavor.openChatting(mActivity, mMyPin, chatListPojo.getTargetUserPin(),
                    chatListPojo.getTargetUserApp(), null);
        } else if (isGroupChatList(chatListPojo)) { //进入群对话
            UIHelper.showGroupChatActivity(mActivity, mMyPin, chatListPojo.getTargetUserPin(),
                    chatListPojo.getGroupChatName(), chatListPojo.getTargetUserApp(),
                    LogicHelper.isWorkmate(chatListPojo.getTargetUserApp()));
        } else {
            UIHelper.showChatActivity(mActivity, mMyPin, chatListPojo.getTargetUserPin(),
                    chatListPojo.getTargetUserApp(), chatListPojo.getVenderId(),
                    LogicHelper.isWorkmate(chatListPojo.getTargetUserApp()));
        }
    }

    @Override
    public void handleAttachAccountItemClick(ChatListPojo pojo) {
        // Items without their own pin are ignored; otherwise the app jumps to that account's chat
        // list, passing 0 as the last argument.
        if (pojo == null || TextUtils.isEmpty(pojo.getMyPin())) {
            return;
        }
        DDUniversalUI.getInstance().getContextProvider().jumpOtherChatList(mActivity, pojo.getMyPin(), 0);
    }

    @Override
    public void requestChatList() {
        // Same as initLoader: a forced list update followed by a group list update.
        refreshLoaderIfNeed();
    }

    private void clearFilter(Object userPin) {
        // The filter is cleared only when the auth_result is addressed exactly to mMyPin, compared
        // with TextUtils.equals rather than comparePins.
        if (userPin instanceof auth_result) {
            auth_result authResult = (auth_result) userPin;
            final String pin = authResult.to != null ? authResult.to.pin : null;
            if (TextUtils.equals(pin, mMyPin) && mView != null) {
                mView.clearFilter();
            }
        }
    }

    private void initViewModel() {
        if (mView == null) {
            return;
        }
        LogUtils.log("=DDUI= 初始化关联账号ChatListViewModel");
        // Scoped to the fragment, so the model survives as long as the fragment does; the main pin
        // is set after registration.
        mViewModel = ViewModelProviders.of(mView.getFragment()).get(ChatListViewModel.class);
        mViewModel.registerBaseHelpInterface();
        mViewModel.setMainPin(mMyPin);
    }

    @Deprecated
    private void initAttachAccount() {
        if (mViewModel != null) {
            // Each attach-account list change is forwarded to the header; getAttachAccounts runs
            // after the observer is attached, so the first result is observed.
            mViewModel.registerAttachAccount(mView.getFragment(), new Observer<List<ChatListPojo>>() {
                @Override
                public void onChanged(@Nullable List<ChatListPojo> attachAccountItems) {
                    mView.fillAttachAccountHeaderData(attachAccountItems);
                }
            });
            // 注册完毕后启动
            mViewModel.getAttachAccounts();
        }
        // Runs only when more than one waiter is logged in. Every waiter's pin is queued,
        // including the main one, and the handler filters them: with waiters A (main), B and C,
        // requests go out only for B and C, and only while they are online.
        ConcurrentHashMap<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
        if (waiters != null && waiters.size() > 1) {
            for (Waiter waiter : waiters.values()) {
                Message msg = Message.obtain();
                msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
                msg.obj = waiter.getMyPin();
                mInnerHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 获取我的信息
     */
    private void initWaiterTbAccount() {
        // Runs on a background dispatcher; account info is read from the database only when the
        // waiter exists and has none yet, and missing rows leave it unset.
        DDThreadFactory.obtainThreadDispatcher().execute(() -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            if (waiter == null) {
                return;
            } else if (waiter.getAccountInfo() != null) {
                return;
            }
            TbAccountInfo tbAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
            if (tbAccountInfo == null) {
                return;
            }
            waiter.setAccountInfo(tbAccountInfo);
        });
    }

    /**
     * 是否群聊列表
     */
    private boolean isGroupChatList(ChatListPojo chatListPojo) {
        // A chat counts as a group when either its conversation type or its conversation id says
        // so.
        return LogicUtils.isGroupChat(chatListPojo.getConversationType())
                || LogicUtils.isGroupChatAppPin(chatListPojo.getTargetConversationId());
    }

    private boolean isNeedAddAttachAccountHeader() {
        // Page mode 0 is the queue list page; a null view counts as not needing the header.
        return mView != null && mView.getPageMode() == 0;
    }

    private void requestAttachAccountChatSessionLog(Object object1) {
        if (object1 instanceof auth_result) {
            auth_result authResult = (auth_result) object1;
            // The pin may be null when the result has no recipient; the handler drops empty pins.
            final String attachAccountPin = authResult.to != null ? authResult.to.pin : null;
            Message msg = Message.obtain();
            msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
            msg.obj = attachAccountPin;
            mInnerHandler.sendMessage(msg);
        }
    }

    private void requestUserExamInfo() {
        if (mView == null) {
            return;
        }
        // Like requestRobotRemindConfig, this runs only on the queue list page.
        if (mView.getPageMode() != 0) {
            //非排队列表界面
            return;
        }
        ChatRequest.checkUserExamInfo(mActivity, mMyPin);
    }

    /**
     * 关联账号请求chat_session_log，排除主账号、离线账号和已请求过的账号
     */
    private static class InnerHandler extends Handler {

        /**
         * The only message code handled; each message carries one account pin in obj.
         */
        static final int MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST = 0x01;

        private static final String TAG = ChatListUpdatePresenter.class.getSimpleName();
        private String mMyPin;
        /**
         * Pins already requested by this handler; it is never cleared, so each attach account is
         * requested at most once per presenter, and lookups scan the list linearly.
         */
        private List<String> mRequestedAccounts;

        InnerHandler(String myPin, ChatListUpdatePresenter presenter) {
            this.mMyPin = myPin;
            mRequestedAccounts = new ArrayList<>(2);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST:
                    handleRequestAttachAccountChatList(msg);
                    break;
                default:
                    break;
            }
        }

        private void handleRequestAttachAccountChatList(Message msg) {
            // The checks run cheapest first: empty pin, main pin, unknown waiter, offline waiter,
            // already requested.
            String attachAccountPin = (String) msg.obj;
            if (TextUtils.isEmpty(attachAccountPin)) {
                LogUtils.d(TAG, "当前pin为null，不发送关联账号chat_session_log pin:" + attachAccountPin);
                return;
            }

            boolean currentPin = WaiterManager.getInstance().comparePins(attachAccountPin, mMyPin);
            if (currentPin) {// 返回的是主账号，不做处理
                LogUtils.d(TAG, "这是当前pin，不发送关联账号chat_session_log pin:" + attachAccountPin);
                return;
            }

            Waiter waiter = WaiterManager.getInstance().getWaiter(attachAccountPin);
            if (waiter == null) {// 未获取到对象
                LogUtils.d(TAG, "waiter 为null，不发送关联账号chat_session_log pin:" + attachAccountPin);
                return;
            }

            if (waiter.getState().isOffLine()) {
                LogUtils.d(TAG, "账号离线，不发送关联账号chat_session_log pin:" + attachAccountPin);
                return;
            }

            if (mRequestedAccounts.contains(attachAccountPin)) {
                LogUtils.d(TAG, "已经请求过，不再发送关联账号chat_session_log pin:" + attachAccountPin);
                return;
            }

            // The pin is recorded after the request is issued, so later login commands or
            // initAttachAccount passes skip it.
            ChatRequest.requestChatList(DDApp.getApplication(), attachAccountPin);
            mRequestedAccounts.add(attachAccountPin);
            LogUtils.d(TAG, "发送关联账号chat_session_log pin:" + attachAccountPin);
        }

    }

    private void requestRobotRemindConfig() {
        if (mView == null) {
            return;
        }
        if (mView.getPageMode() != 0) {
            //非排队列表界面
            return;
        }
        ChatRequest.checkRobotRemindConfig(mActivity, mMyPin);
    }

    protected boolean isCurrentPin(String myPin) {
        // Uses LogicUtils.comparePins, while the revoke and handler paths use
        // WaiterManager.comparePins.
        return LogicUtils.comparePins(myPin, mMyPin);
    }

    /**
     * 通过消息id查询撤回的消息，结合缓存中的等待对象重新生成计时对象
     *
     * @param key 消息id
     */
    private UnansweredTimerPojo updateTimingStamp(String key) throws DbException {
        // Called from doInBackground. It finds the revoked message by uuid, requires that its
        // conversation is still in the chat list, and finds the message that timing should now
        // start from using the message's datetime and mid. It then merges these with the view's
        // cached timer for that app_pin.
        TbChatMessages message = ChatDbHelper.findMessageByMsgId(mMyPin, key);
        if (message == null || TextUtils.isEmpty(message.app_pin)) {
            return null;
        }
        if (ChatListService.query(mActivity, mMyPin, message.app_pin, message.venderId) == null) {
            return null;
        }
        TbChatMessages host = ChatDbHelper.findMessageForTiming(mMyPin, message.app_pin, message.datetime, message.mid);
        UnansweredTimerPojo timer = mView.getUnansweredPojo(message.app_pin);
        return new UnansweredTimerPojo(timer, message, host);
    }
}
