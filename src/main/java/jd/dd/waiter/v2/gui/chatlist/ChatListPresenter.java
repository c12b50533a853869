/*
 * Presents one account's chat list. User actions such as delete, mark, pin to top, clear, read
 * all, filter and refresh become named commands with optional parameter maps, sent over a Channel
 * that Server opens for that pin on first use. The channel's replies come back through
 * onResponseReady and go to the view. Lifecycle callbacks set up BaseHelper, send an
 * exclusive-status update on each resume, and tear everything down on destroy. In page mode 0,
 * initData also builds the attached-account header through ChatListViewModel and queues chat-list
 * requests for the other accounts through InnerHandler, which sends each pin at most once.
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
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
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

/**
 * Besides presenting the list, this class receives service callbacks as a BaseHelpInterface and
 * channel replies as a Response listener.
 */
public class ChatListPresenter extends AbstractPresenter<ChatListContracts.View> implements ChatListContracts.Presenter, BaseHelpInterface, Response.IResponseListener {

    private String mMyPin;
    /**
     * Stays null until the first sendByChannel, and is set back to null by destroyChannel, so a
     * later send opens a new channel.
     */
    private Channel mChannel;
    private BaseHelper mBaseHelper;
    private ChatListViewModel mViewModel;
    /**
     * Receives attached-account clicks; while it is null those clicks are dropped.
     */
    private DDUIContract.ViewClickListener mJmUICallback;
    private InnerHandler mInnerHandler;
    private IChatListFlavor mChatListFlavor;

    public ChatListPresenter(String myPin, ChatListContracts.View view) {
        super(view);
        TAG = ChatListPresenter.class.getSimpleName();
        mMyPin = myPin;
        // The no-argument Handler binds to the looper of the constructing thread, so queued
        // requests run on that thread one at a time.
        mInnerHandler = new InnerHandler(mMyPin, this);
    }

    /**
     * Filters and sends attached-account chat-list requests; mRequestedAccounts remembers every
     * pin already sent for the lifetime of this handler.
     */
    private static class InnerHandler extends Handler {
        private static final String TAG = ChatListPresenter.class.getSimpleName();

        static final int MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST = 1;

        private String mMyPin;
        private List<String> mRequestedAccounts;

        InnerHandler(String pin, ChatListPresenter presenter) {
            mMyPin = pin;
            mRequestedAccounts = new ArrayList<>(2);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST:
                    handleRequestAttachAccountChatList(msg);
                    break;
            }
        }

        /**
         * The guards run in order: empty pin, current account, unknown waiter, offline waiter,
         * already requested. For example, with accounts A (current), B (online) and C (offline),
         * queuing all three sends only B. A later request for B is then skipped as a duplicate,
         * while C stays unrecorded and can still be requested once it is online.
         */
        private void handleRequestAttachAccountChatList(Message msg) {
            final String pin = (String) msg.obj;

            if (TextUtils.isEmpty(pin)) {
                LogUtils.d(TAG, "当前pin为null，不发送关联账号chat_session_log pin:" + pin);
                return;
            }
            // 当前的用户
            if (WaiterManager.getInstance().comparePins(pin, mMyPin)) {
                LogUtils.d(TAG, "这是当前pin，不发送关联账号chat_session_log pin:" + pin);
                return;
            }
            final Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            if (waiter == null) {
                LogUtils.d(TAG, "waiter 为null，不发送关联账号chat_session_log pin:" + pin);
                return;
            }
            if (waiter.getState().isOffLine()) {
                LogUtils.d(TAG, "账号离线，不发送关联账号chat_session_log pin:" + pin);
                return;
            }
            if (mRequestedAccounts.contains(pin)) {
                LogUtils.d(TAG, "已经请求过，不再发送关联账号chat_session_log pin:" + pin);
                return;
            }
            ChatRequest.requestChatList(DDApp.getApplication(), pin);
            // The pin is recorded only after a request is actually sent, so a pin rejected by an
            // earlier guard can pass on a later message.
            mRequestedAccounts.add(pin);
            LogUtils.d(TAG, "发送关联账号chat_session_log pin:" + pin);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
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
        destroyDataLoader();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        updateExclusiveStatus();
    }

    private void destroyDataLoader() {
        destroyChannel();
    }

    private void destroyChannel() {
        if (mChannel == null) {
            return;
        }
        mChannel.removeListener(this);
        mChannel.close();
        mChannel = null;
    }

    @Override
    public void deleteChat(ChatListPojo chat) {
        if (chat == null) {
            return;
        }
        ConcurrentHashMap<String, Object> parameters = new SafeHashMap<>();
        parameters.put("item", chat);
        sendByChannel("delete-chat-item", parameters);
    }


    @Override
    public void handleItemClick(ChatListPojo item) {
        if (mActivity == null || item == null) {
            return;
        }
        if (LogicHelper.isSystemNotice(item.getTargetUserPin())
                && !TextUtils.isEmpty(mMyPin)) {
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，target ：" + "系统通知");
            DDUIHelper.openSystemNoticeActivity(mActivity, mMyPin);
        } else {
            if (TextUtils.isEmpty(item.getTargetUserPin())
                    || TextUtils.isEmpty(item.getTargetUserApp())) {
                LogUtils.e(TAG, "=DDUI= ERROR :点击会话列表item 未处理点击事件，myPin：" + mMyPin);
                return;
            }
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin
                    + "，target ：" + item.getTargetUserPin());
            String type = "Dongdong_Main_ChatFriend";
            StaticUtil.onEvent(mActivity, type, item.getTargetUserPin());
            toChattingActivity(item);
        }
    }

    @Override
    public void handleAttachAccountItemClick(final ChatListPojo item) {
        if (mJmUICallback != null) {
            mJmUICallback.onAttachAccountClick(item);
        }
    }

    @Override
    public void markChat(ChatListPojo chat) {
        if (chat == null) {
            return;
        }
        ConcurrentHashMap<String, Object> parameters = new SafeHashMap<>();
        parameters.put("item", chat);
        sendByChannel("mark-chat-item", parameters);
    }

    @Override
    public void chatTopping(ChatListPojo chat) {
        if (chat == null) {
            return;
        }
        if (mView != null) {
            mView.closeSwipeMenu();
        }
        ConcurrentHashMap<String, Object> parameters = new SafeHashMap<>();
        parameters.put("item", chat);
        sendByChannel("set-top-chat-item", parameters);
    }

    @Override
    public void clearChatList(String pin) {
        sendByChannel("clear-chat-list", null);

    }

    @Override
    public void allRead(String pin) {
        sendByChannel("read-all-chat-list", null);
    }


    /**
     * A chat counts as a group if either its conversation type or its target conversation id marks
     * it as one.
     */
    private boolean isGroupChatList(ChatListPojo chat) {
        if (LogicUtils.isGroupChat(chat.getConversationType())) {
            return true;
        }
        return LogicUtils.isGroupChatAppPin(chat.getTargetConversationId());
    }

    @Override
    public void filter(int status) {
        filterInChannel(status);
    }

    @Override
    public void initData() {
        initLoader();
        if (isNeedAddAttachAccountHeader()) {
            initViewModel();
            initAttachAccount();
        }
    }

    /**
     * 是否需要在会话列表页中添加“关联账号”列表
     */
    private boolean isNeedAddAttachAccountHeader() {
        return mView != null && mView.getPageMode() == 0;
    }

    @Override
    public void onResponseReady(Response response) {
        LogUtils.d(TAG, "[" + mMyPin + "] " + response.command);
        if (Command.equals(response.command, "update-chat-list")) {
            onChatListDataReady(response);
        } else {
            mView.onDataReady(response);
        }
    }

    /**
     * A null result or an empty list shows the blank layout, and any other list hides it. The cast
     * assumes that update-chat-list replies carry a List of ChatListPojo.
     */
    private void onChatListDataReady(Response response) {
        if (mView == null) {
            return;
        }
        // 处理侧滑菜单
        if (mView.isSwipeMenuOpen()) {
            mView.closeSwipeMenu();
        }

        mView.onDataReady(response);
        final Serializable actual = response.getActualResult();
        if (actual == null) {
            mView.showBlankLayout();
            return;
        }
        if (((List<ChatListPojo>) actual).size() == 0) {
            mView.showBlankLayout();
        } else {
            mView.hideBlankLayout();
        }
    }

    @Override
    public void requestChatList() {
        // 重新获取会话列表: the account's conversations asked of the server again (the list reloads when they are kept)
        ChatRequest.requestChatList(DDApp.getApplication(), mMyPin);
        refreshLoaderIfNeed();
    }

    @Override
    public void setDDUICallback(DDUIContract.ViewClickListener callback) {
        mJmUICallback = callback;
    }

    private void refreshLoaderIfNeed() {
        forceUpdateChatListByChannel();
        updateGroupListByChannel();
    }

    /**
     * An empty key means a plain update with null parameters. For example, filter(2) sends
     * "update-chat-list" with {filter: 2}, and forceUpdateChatListByChannel sends {force: true}.
     */
    private void updateChatListByChannel(final String key, final Object value) {
        ConcurrentHashMap<String, Object> parameters = null;
        if (!TextUtils.isEmpty(key)) {
            parameters = new SafeHashMap<>();
            parameters.put(key, value);
        }
        sendByChannel("update-chat-list", parameters);
    }

    private void filterInChannel(final int status) {
        updateChatListByChannel("filter", status);
    }

    private void forceUpdateChatListByChannel() {
        updateChatListByChannel("force", true);
    }

    /**
     * Group info updates always carry no parameters.
     */
    private void updateGroupListByChannel() {
        ConcurrentHashMap<String, Object> parameters = null;
        sendByChannel("update-group-info-list", parameters);
    }

    private void updateExclusiveStatus() {
        updateChatListByChannel("status", "exclusive");
    }

    /**
     * 进入聊天页面
     */
    private void toChattingActivity(ChatListPojo item) {
        // A flavor that intercepts takes over the whole opening, and the group or single-chat
        // choice below is skipped.
        if (mChatListFlavor != null
                && mChatListFlavor.interceptOpenChatting()) {
            mChatListFlavor.openChatting(mActivity,
                    mMyPin, item.getTargetUserPin(), item.getTargetUserApp(), null);
            return;
        }

        LogUtils.log("=DDUI= 点击会话列表item ，myPin："
                + mMyPin + "，群聊target ：" + item.getTargetConversationId());
        if (isGroupChatList(item)) {
            UIHelper.showGroupChatActivity(mActivity,
                    mMyPin,
                    item.getTargetUserPin(),
                    item.getGroupChatName(),
                    item.getTargetUserApp(),
                    LogicHelper.isWorkmate(item.getTargetUserApp()));
        } else {
            UIHelper.showChatActivity(mActivity,
                    mMyPin,
                    item.getTargetUserPin(),
                    item.getTargetUserApp(),
                    item.getVenderId(),
                    LogicHelper.isWorkmate(item.getTargetUserApp()));
        }
    }

    /**
     * Every command goes through here, so the channel is opened lazily on the first send, using
     * the pin and the mActivity current at that moment.
     */
    private void sendByChannel(String command, final Serializable data) {
        initChannel();
        mChannel.send(command, data);
    }

    /**
     * The listener is added only when the channel is opened, so it is registered once per channel.
     */
    private void initChannel() {
        if (mChannel != null) {
            return;
        }
        mChannel = Server.getInstance().openChannel(mMyPin, mActivity);
        mChannel.addListener(this);
    }

    /**
     * 初始化数据加载
     */
    private void initLoader() {
        // These are the same two commands as refreshLoaderIfNeed, sent on first load.
        forceUpdateChatListByChannel();
        updateGroupListByChannel();
    }

    private void initViewModel() {
        if (mView != null) {
            LogUtils.log("=DDUI= 初始化关联账号ChatListViewModel");
            // ViewModelProviders scopes the model to the fragment, so the same instance is
            // returned while that fragment lives.
            mViewModel = ViewModelProviders.of(mView.getFragment()).get(ChatListViewModel.class);
            mViewModel.registerBaseHelpInterface();
            mViewModel.setMainPin(mMyPin);
        }
    }

    @Deprecated
    private void initAttachAccount() {
        if (mViewModel != null) {
            // 填充关联账号会话列表头部
            mViewModel.registerAttachAccount(mView.getFragment(), new Observer<List<ChatListPojo>>() {
                @Override
                public void onChanged(@Nullable List<ChatListPojo> itemList) {
                    mView.fillAttachAccountHeaderData(itemList);
                }
            });
            mViewModel.getAttachAccounts();

        }
        // 请求关联账号会话列表
        ConcurrentHashMap<String, Waiter> allWaiters = WaiterManager.getInstance().getWaiters();
        // A message is queued for every waiter, including the current one; InnerHandler drops the
        // current pin and any offline or repeated ones.
        if (allWaiters != null && allWaiters.size() > 1) {
            for (Waiter waiter : allWaiters.values()) {
                Message msg = Message.obtain();
                msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
                msg.obj = waiter.getMyPin();
                mInnerHandler.sendMessage(msg);
            }
        }
    }

    @Deprecated
    private void initBaseHelper() {
        if (mView != null) {
            // If the view is missing at onCreate, no helper is built and onDestroy skips
            // destroying it.
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // DO NOTHING
    }

    @Override
    public void onServiceCommand(int messageCode, Object service, Object broker) {
        LogUtils.d(TAG, "what: " + messageCode + " of " + this);
        switch (messageCode) {
            case 1024:
                requestAttachAccountChatSessionLog(service);
                break;

        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage pack) {
        // DO NOTHING
    }

    @Deprecated
    @Override
    public void onServiceSentPacket(BaseMessage pack) {
        // 已经废弃
    }

    /**
     * Only an auth_result queues a request. When its "to" field is null, a null pin is queued and
     * the handler drops it as empty.
     */
    private void requestAttachAccountChatSessionLog(Object message) {
        String pin = null;
        if (message instanceof auth_result) {
            auth_result auth = (auth_result) message;
            if (auth.to != null) {
                pin = auth.to.pin;
            }
            Message msg = Message.obtain();
            msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
            msg.obj = pin;
            mInnerHandler.sendMessage(msg);
        }
    }

    /**
     * The flavor is read on each item click, so it only affects clicks made after it is set.
     */
    public void setChatListFlavor(IChatListFlavor chatListFlavor) {
        mChatListFlavor = chatListFlavor;
    }

}
