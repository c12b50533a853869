/*
 * Shows the consultation chat list for one account pin. It hosts a ChatListUpdateFragment inside a
 * pull-to-refresh layout and drives a status bar with PC online status, login state and store
 * status. It also drives a warn bar that is reached through the context provider. Local broadcasts
 * arrive in onLocalLightweightNotify and service commands in onServiceCommand. Each is filtered
 * against mMyPin, then passed to setTips, setPCStatus or the child fragment. A pull-to-refresh
 * asks the presenter for the list and posts a timeout message tagged with a sequence number, so a
 * stale timeout cannot fail a newer refresh.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.WeakHandler;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.StoreStatus;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.chat.widget.UserStatusSwitchDialog;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.dialog.ChatListAccountStylePrompt;
import jd.dd.waiter.ui.widget.dialog.ChatListAccountStyleSwitchDialog;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListStatusHelper;
import jd.dd.waiter.v2.gui.chatlist.ChatListUpdateFragment;
import jd.dd.waiter.v2.gui.dialogs.WindowPopManager;
import jd.dd.waiter.v2.gui.fragments.ChatBroadHelper;
import jd.dd.waiter.v2.gui.widgets.ChatListConnectTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListStatusBar;

import storage.MMKVManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 咨询列表页面
 */
public class ConsultChatListFragment extends AbstractFragment<ConsultChatListPresenter> implements ChatListMainContract.View, BaseHelpInterface, View.OnClickListener {

    private static final String TAG = ConsultChatListFragment.class.getSimpleName();

    private static final float REFRESH_HEADER_HEIGHT = 36f;
    /**
     * Delay of 10 * 1000 ms, that is 10 s, after which the TIME_OUT message fails a refresh that
     * still carries the current sequence number.
     */
    private static final Long REFRESH_TIME_OUT = 10 * 1000L;
    private static final int TIME_OUT = 1;

    /**
     * Incremented once per pull-to-refresh that actually sends a request. Each timeout message
     * carries the new value in arg1. Example: pull one sends arg1 = 1 and pull two sends arg1 = 2
     * before the first delay ends; when the first message fires, 1 != 2, so it is ignored.
     */
    private int mRefreshSeq;

    /**
     * Account pin read in initArguments; almost every broadcast and service command is compared
     * against it before anything changes.
     */
    private String mMyPin;

    /**
     * 窗口模式
     * 多窗口/单窗口
     */
    public int mPageMode;

    // 会话
    private // 自定义功能模块
            ChatListUpdateFragment mChatListFragment;

    /**
     * Receives device status, login state and store status; every setter null-checks it because
     * only initTip assigns it.
     */
    private // PC端在线状态
    ChatListStatusBar mStatusBar;

    /**
     * Handed to ChatListStatusHelper, which updates the connect tip from changeTitleState.
     */
    private // 连接错误提示
            ChatListConnectTipsLayout mConnectTipsLayout;

    /**
     * Maps the raw state in changeTitleState to the state the switch uses, and is released in
     * onDestroy.
     */
    private ChatListStatusHelper mStatusHelper;

    /**
     * Stays null when the layout has no refreshLayout view, which is why refreshFailed and
     * refreshSuccess check it.
     */
    private SmartRefreshLayout mRefreshLayout;

    private DDRefreshHeader mRefreshHeader;

    private ChatBroadHelper mChatBroadHelper;

    /**
     * Created lazily in onResume, registered with WindowPopManager under id 1, removed in onStop,
     * and popped when command 1025 reports status 0.
     */
    private WindowPopManager.PopDialogWrapper mUserStatusDialog;

    /**
     * Looked up once in initArguments and read only by the refresh listener; other methods look
     * the waiter up again each time.
     */
    private Waiter mWaiter;//账号

    /**
     * Cache filled by getContextProvider on its first successful lookup.
     */
    private IJMContextProvider provider;

    /**
     * Kept so that a second tap on the style switch button does not open another dialog while one
     * is already showing.
     */
    private ChatListAccountStyleSwitchDialog mStyleSwitchDialog;

    /**
     * Filter icon; it swaps between the marked and guide drawables depending on the popup and on
     * auth results.
     */
    private ImageView mark;

    private ImageView mStyleSwitchBtn;

    /**
     * Created in onCreate with this fragment as its BaseHelpInterface, and destroyed in onDestroy.
     */
    private BaseHelper mBaseHelper;

    public WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case TIME_OUT:
                    // Only a timeout whose arg1 matches the latest mRefreshSeq finishes the
                    // refresh as failed.
                    if (message.arg1 == mRefreshSeq) {
                        refreshFailed();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 管理的UI界面
     *
     * @param manager   用于查找已存在的实例
     * @param myPin     所在的账号
     * @param pageMode  窗口模式 单/多
     */
    public static ConsultChatListFragment newInstance(FragmentManager manager, String myPin, int pageMode) {
        // When the manager already holds a fragment tagged with this class's simple name, that
        // instance is reused with the new arguments instead of creating another. A null manager
        // always creates a new fragment.
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putInt("pageMode", pageMode);
        if (manager != null) {
            ConsultChatListFragment fragment = (ConsultChatListFragment) manager.findFragmentByTag(ConsultChatListFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.setArguments(args);
                return fragment;
            }
        }
        ConsultChatListFragment fragment = new ConsultChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ddwaiter_fragment_consult_v2_chat_list;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        mMyPin = arguments.getString("myPin");
        mPageMode = arguments.getInt("pageMode", 0);
        // May be null when no waiter is registered for the pin; the refresh listener then fails
        // every pull.
        mWaiter = WaiterManager.getInstance().getWaiter(mMyPin);
    }

    @Override
    public boolean immersionBarEnabled() {
        return UiFlavorsManager.getInstance().isInitImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }


    @Override
    protected void initView() {
        // initRefreshLayout runs before initTip, because initTip builds ChatListStatusHelper
        // with mRefreshLayout.
        initRefreshLayout();
        initTip();
        // The child fragment is added under the container id, and its view-created callback later
        // sets that container as the refresh content.
        initFragment();
        // 同步接待状态
        initPCStatus();
        initReceptionState();
        // Also registers a store status listener, which onDestroy removes.
        setStoreStatus();
    }

    @Override
    protected ConsultChatListPresenter bindPresenter() {
        // Uses mMyPin, which is only set by initArguments, so the arguments must be read before
        // the presenter is bound.
        return new ConsultChatListPresenter(mMyPin, ConsultChatListFragment.this);
    }

    @Override
    public void changeTitleState(int state) {
        // PC status is reset to 0 both for state 0 and whenever the network is down, whatever the
        // state is.
        if (state == 0 || !CommonUtil.isNetworkAvailable() /*网络不可用也需要*/) {
            setPCStatus(0);
        }
        if (mStatusHelper != null) {
            mStatusHelper.changeConnectTip(state);
            // From here on, the switch and the status bar use the helper's mapped value rather
            // than the incoming state.
            state = mStatusHelper.getUserStatus(state);
        }
        setStatusBarLogin(state);

        // Each handled state shows or hides warn-bar categories 0 and 1. Example: state 3 shows
        // category 0 and hides category 1 with the pin as its url. Any other state leaves both
        // categories untouched.
        switch (state) {
            case 0:
                setTips(true, 1, mMyPin);
                setTips(false, 0, null);
                break;
            case 1:
                setTips(false, 0, null);
                setTips(false, 1, null);
                break;
            case 3:
                setTips(true, 0, null);
                setTips(false, 1, mMyPin);
                break;
            default:
                break;
        }
        // 网络状态提示
        if (!CommonUtil.isNetworkAvailable()) {
            setTips(true, 3, null);
        } else {
            setTips(false, 3, null);
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View v) {
        if (v.getId() == R.id.main_select_mark) {
            if (mChatListFragment == null) {
                return;
            }
            mark.setImageDrawable(getResources().getDrawable(R.drawable.ddwaiter_main_select_marked_new));
            // The popup belongs to the child fragment. On dismiss, the icon goes back to the guide
            // drawable unless the child is still in filter mode.
            mChatListFragment.ddPop.showPopupWindow(v, 0, 0);
            mChatListFragment.ddPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mChatListFragment.isFilterMode()) {
                        mark.setImageDrawable(getResources().getDrawable(R.drawable.ddwaiter_main_select_marked_new));
                    } else {
                        mark.setImageDrawable(getResources().getDrawable(R.drawable.ddwaiter_main_select_guide));
                    }
                }
            });
            // Click types 1 (filter) and 3 (address book) are reported through the context
            // provider; the style switch reports none.
            notifyClickEvent(1);
            KfBizStatistic.clickEvent("Dongdong_SessionList_Filter",mMyPin);
        } else if (v.getId() == R.id.btn_add_address_book) {
            // 新增添加用户
            DDUIHelper.openAddressBookActivity(getActivity(), 0, mMyPin, null);
            notifyClickEvent(3);
        } else if (v.getId() == R.id.main_account_style_switch) {
            if (mStyleSwitchDialog != null && mStyleSwitchDialog.isShowing()) {
                return;
            }
            mStyleSwitchDialog = new ChatListAccountStyleSwitchDialog(mContext, mMyPin);
            mStyleSwitchDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BaseHelper is built with getActivity, so it needs the fragment to be attached when
        // onCreate runs.
        registerBaseHelpInterface();
        mChatBroadHelper = new ChatBroadHelper(mMyPin);
        mChatBroadHelper.onCreate(getActivity());
        // Posts a consult-unread broadcast for this pin as soon as the fragment is created.
        initConsultUnreadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate and setStoreStatus: the BaseHelper, the store status listener, the
        // broadcast helper and the status helper.
        unregisterBaseHelpInterface();
        removeStoreStatusUpdatedListener();
        mChatBroadHelper.onDestroy();
        if (mStatusHelper != null) {
            mStatusHelper.release();
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }
        // Dispatches on the "key" extra. PC online status compares pins with
        // LogicUtils.comparePins, while the clear, robot and reception branches compare formatted
        // pins. The style branch does no pin check at all.
        String key = intent.getStringExtra("key");
        if ("event_pc_online_status_notify".equals(key)) {
            String pin = intent.getStringExtra("value");
            if (!LogicUtils.comparePins(pin, mMyPin)) {
                return;
            }
            dealPCOnlineNotify(intent);
        } else if ("event_clear_all_chats".equals(key)) {
            String myPin = intent.getStringExtra("value");
            if (!TextUtils.equals(LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(myPin))) {
                return;
            }
            dealClearChats(myPin);
        } else if (TextUtils.equals("key_open_robot_remind", key)) {
            String myPin = intent.getStringExtra("value");
            if (!TextUtils.equals(LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(myPin))) {
                return;
            }
            if (mChatListFragment == null) {
                return;
            }
            boolean isOpen = intent.getBooleanExtra("isOpen", false);
            String hint = intent.getStringExtra("hint");
            mChatListFragment.addRobotRemindView(isOpen, hint);
        } else if (TextUtils.equals("key_close_robot_remind", key)) {
            String myPin = intent.getStringExtra("value");
            if (!TextUtils.equals(LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(myPin))) {
                return;
            }
            if (mChatListFragment == null) {
                return;
            }
            mChatListFragment.closeRobotRemindView();
        } else if ("key_attach_account_style_changed".equals(key)) {
            // A missing style extra counts as 1 (normal icon); every other value shows the
            // easy-mode icon. The icon updates even when mPageMode is 1 and the button is hidden.
            int style = intent.getIntExtra("style", 1);
            if (style == 1) {
                mStyleSwitchBtn.setImageResource(R.drawable.ddwaiter_chat_list_style_normal);
            } else {
                mStyleSwitchBtn.setImageResource(R.drawable.ddwaiter_chat_list_style_easy_mode);
            }
        } else if (TextUtils.equals("event_reception_info_update", key)) {
            String pin = intent.getStringExtra("value");
            if (!TextUtils.equals(LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(pin))) {
                return;
            }
            // A missing value2 counts as visible, so category 4 is shown unless the sender says
            // otherwise.
            boolean isVisible = intent.getBooleanExtra("value2", true);
            setTips(isVisible, 4, null);
        } else if ("event_scroll_chat_list".equals(key)) {
            String introId = intent.getStringExtra("value");
            String scrollAnchor = intent.getStringExtra("value2");
            // Scrolling happens only when both the intro id and the anchor match exactly; a null
            // in either extra returns early.
            if (!TextUtils.equals(introId, "INTRO_ID_DD_WAITER_TAB")) {
                return;
            }
            if (!TextUtils.equals(scrollAnchor, "scroll_to_unread")) {
                return;
            }
            if (mChatListFragment != null) {
                mChatListFragment.scrollToUnread();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so chatting users are cleared and dialog id 1 is registered again
        // after onStop removed it.
        clearChattingUser();
        setOnUserStatusPopListener();
    }

    @Override
    public void onServiceCommand(int command, Object obj1, Object obj2) {
        switch (command) {
            // Resets the filter icon for an auth result of this pin in either page mode. Only when
            // mPageMode is not 1 can the status dialog pop, and only if currentStatus parses to 0.
            // A non-numeric status throws NumberFormatException, which is caught and logged like
            // any other exception here.
            case 1025:
                try {
                    if (!(obj1 instanceof auth_result)) {
                        return;
                    }
                    auth_result result = (auth_result) obj1;
                    if (TextUtils.equals(result.to.pin, mMyPin)) {
                        if (mark != null) {
                            mark.setImageDrawable(getResources().getDrawable(R.drawable.ddwaiter_main_select_guide));
                        }
                    }
                    if (mPageMode == 1) {
                        return;
                    }
                    if (!TextUtils.equals(result.to.pin, mMyPin)) {
                        return;
                    }
                    if (TextUtils.isEmpty(result.body.currentStatus)) {
                        return;
                    }
                    int currentStatus = Integer.valueOf(result.body.currentStatus);
                    if (currentStatus != 0) {
                        return;
                    }
                    WindowPopManager.popDialog(mContext, 1, mUserStatusDialog);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                break;
            case 1177:
                String myPin = (String) obj1;
                // A null obj1 makes equalsIgnoreCase return false, so the command is ignored.
                if (!mMyPin.equalsIgnoreCase(myPin)) {
                    return;
                }
                setTips(false, 4, null);
                // After hiding category 4, the waiter's reception info is emptied, so later
                // setTips calls read empty content and url.
                clearReceptionInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Both packet callbacks are required by BaseHelpInterface and do nothing here.
     */
    @Override
    public void onServiceSentPacket(BaseMessage message) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {

    }

    @Override
    public void onStop() {
        super.onStop();
        mChatBroadHelper.onStop();
        // Pairs with setOnUserStatusPopListener in onResume, so the dialog can pop only while the
        // fragment is started.
        WindowPopManager.removePopSingleDialog(1, mUserStatusDialog);
    }

    @Override
    public void refreshFailed() {
        if (mRefreshLayout == null) {
            return;
        }
        // Passing false finishes the refresh animation as a failure.
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void refreshSuccess() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * 清除正在聊天的账号
     */
    private void clearChattingUser() {
        AppConfig.getInst().clearAllChattingUser();
    }

    /**
     * 清除接待信息
     */
    private void clearReceptionInfo() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            return;
        }
        // Sets isRecept to false and clears the two strings, which initReceptionState and setTips
        // later read.
        waiter.setReceptionInfo(false, "", "");
    }

    /**
     * 处理一键清空
     */
    private void dealClearChats(String pin) {
        if (mChatListFragment == null) {
            return;
        }
        mChatListFragment.dealClearChatsClick(pin);
    }

    /**
     * 处理PC在线提示
     */
    private void dealPCOnlineNotify(Intent intent) {
        try {
            // A missing value2 means status 0. When the waiter is not in state 1 or 3, the pushed
            // status is replaced by 0.
            int status = intent.getIntExtra("value2", 0);
            //客户端在线不可用没理由后台持续推送PC状态
            if (!isNeedChangePcOnlineStatus()) {
                setPCStatus(0);
                return;
            }
            setPCStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getConfigStyle() {
        // A missing preference counts as style 1, which initTip shows with the normal icon.
        return AppPreference.getInt(getContext(), "key_attach_account_style", 1);
    }

    private IJMContextProvider getContextProvider() {
        // When DDUniversalUI is unavailable, the result is null and nothing is cached, so the next
        // call tries the lookup again.
        if (provider != null) {
            return provider;
        }
        DDUniversalUI dDUniversalUI = DDUniversalUI.getInstance();
        if (dDUniversalUI != null) {
            provider = dDUniversalUI.getContextProvider();
        }
        return provider;
    }

    /**
     * 初始化未读信息
     */
    private void initConsultUnreadCount() {
        BCLocaLightweight.notifyConsultUnread(mMyPin);
    }

    private void initFragment() {
        // FragmentTransaction.commit only schedules the add, so the child's view does not exist
        // yet. The callback waits for it before setting the container as refresh content.
        mChatListFragment = ChatListUpdateFragment.newInstance(mMyPin, mPageMode);
        mChatListFragment.setOnViewCreatedListener(new ChatListUpdateFragment.OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                mRefreshLayout.setRefreshContent(findViewById(R.id.main_framelayout_chat_list));
            }
        });
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.main_framelayout_chat_list, mChatListFragment, ChatListUpdateFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * 初始化PC端在线状态
     */
    private void initPCStatus() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter != null) {
            // Requests the PC status with the waiter's aid; no request is sent when no waiter
            // exists for the pin.
            String aid = waiter.getAid();
            ServiceManager.getInstance().sendGetStatus(aid, mMyPin);
        }
    }

    /**
     * 初始化接待状态
     */
    private void initReceptionState() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null || waiter.getReceptionInfo() == null) {
            return;
        }
        // Category 4 starts shown or hidden from the stored isRecept flag, with the stored url.
        setTips(waiter.getReceptionInfo().isRecept, 4, waiter.getReceptionInfo().url);
    }

    private void initRefreshLayout() {
        // When the view is missing, the listener is never set, so pulling can never reach the
        // presenter.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        if (mRefreshLayout == null) {
            return;
        }

        mRefreshHeader = new DDRefreshHeader(mContext);
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        mRefreshLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The first two checks finish the refresh at once. No network, no waiter or no
                // state counts as failure; state 0 counts as success without any request. Any
                // other state sends statistics, schedules the timeout and asks the presenter for
                // the list.
                if (!CommonUtil.isNetworkAvailable() || mWaiter == null || mWaiter.getState() == null) {
                    refreshFailed();
                    return;
                }
                if (mWaiter.getState().getState() == 0) {
                    refreshSuccess();
                    return;
                }
                MtaService.sendChatListRefresh(mMyPin);
                Message msg = new Message();
                msg.what = TIME_OUT;
                // The pre-increment tags the first pull with 1, and the message is sent only after
                // the field already holds the new value that handleMessage compares against.
                msg.arg1 = ++mRefreshSeq;
                mHandler.sendMessageDelayed(msg, REFRESH_TIME_OUT);
                mPresenter.requestChatList(mMyPin);
            }
        });
    }

    private void initTip() {
        mStatusBar = findViewById(R.id.main_status_bar);
        mStatusBar.setPin(mMyPin);
        mark = findViewById(R.id.main_select_mark);
        mark.setOnClickListener(this);

        mStyleSwitchBtn = findViewById(R.id.main_account_style_switch);
        // When mPageMode is 1, the style button is hidden and gets no click listener; otherwise
        // its icon follows the stored style.
        if (mPageMode == 1) {
            mStyleSwitchBtn.setVisibility(View.GONE);
        } else {
            mStyleSwitchBtn.setVisibility(View.VISIBLE);
            mStyleSwitchBtn.setOnClickListener(this);
            if (getConfigStyle() == 1) {
                mStyleSwitchBtn.setImageResource(R.drawable.ddwaiter_chat_list_style_normal);
            } else {
                mStyleSwitchBtn.setImageResource(R.drawable.ddwaiter_chat_list_style_easy_mode);
            }
        }

        ImageView addAddressBook = findViewById(R.id.btn_add_address_book);
        addAddressBook.setOnClickListener(this);

        mConnectTipsLayout = findViewById(R.id.chat_list_connect_tips);
        // Gets mRefreshLayout, so initRefreshLayout must run first, as initView does.
        mStatusHelper = new ChatListStatusHelper(mMyPin, mConnectTipsLayout, mRefreshLayout);
        if (isShowConfigStyleGuide()) {
            try {
                // Posting to the button lets the prompt anchor to it after the current layout
                // pass. The context check skips the prompt if the fragment was detached before the
                // runnable ran.
                mStyleSwitchBtn.post(() -> {
                    if (getContext() == null) {
                        return;
                    }
                    ChatListAccountStylePrompt prompt = new ChatListAccountStylePrompt(getContext());
                    prompt.show(mStyleSwitchBtn);
                });
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 是否需要更改状态
     */
    private boolean isNeedChangePcOnlineStatus() {
        // True only for waiter states 3 and 1; a missing waiter gives false, which makes PC status
        // notifications show 0.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            return false;
        }
        int status = waiter.getState().getState();
        if (3 == status) {
            return true;
        } else if (1 == status) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示引导设置账号样式提示
     */
    private boolean isShowConfigStyleGuide() {
        boolean show = MMKVManager.getInstance().getMMKV("config_account_style_prompt")
                .getBoolean("key_account_style_guide_show", false);
        // The guide is shown while the stored flag is false or absent.
        return !show;
    }

    private void notifyClickEvent(int type) {
        // Returns silently without a provider or an attached activity, so click reporting is
        // best-effort.
        if (getContextProvider() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getContextProvider().onClickEvent(getActivity(), type);
    }

    private void registerBaseHelpInterface() {
        mBaseHelper = new BaseHelper(getActivity(), this);
    }

    private void removeStoreStatusUpdatedListener() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            return;
        }
        waiter.removeStoreStatusUpdatedListener();
    }

    private void sendTips(boolean visible, int tipsCategory, String contentUrl, String content) {
        IJMContextProvider contextProvider = getContextProvider();
        if (contextProvider != null) {
            // ConcurrentHashMap rejects null values, and the isEmpty checks also keep nulls out.
            // Only non-empty url and content entries are sent, and nothing is sent without a
            // provider.
            Map<String, Object> params = new ConcurrentHashMap<String, Object>();
            if (!TextUtils.isEmpty(contentUrl)) {
                params.put("param", contentUrl);
            }
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            contextProvider.updateJMWarnBar(mMyPin, visible, tipsCategory, params);
        }
    }

    /**
     * 设置窗口状态更新
     */
    private void setOnUserStatusPopListener() {
        // The dialog wrapper is built once per fragment and reused on every resume.
        if (mUserStatusDialog == null) {
            UserStatusSwitchDialog dialog = new UserStatusSwitchDialog(mContext, mMyPin);
            mUserStatusDialog = WindowPopManager.createPopSingleDialog(dialog);
        }
        WindowPopManager.setPopSingleDialog(1, mUserStatusDialog);
    }

    /**
     * 设置PC端状态
     */
    private void setPCStatus(int status) {
        if (mStatusBar != null) {
            mStatusBar.setDeviceStatus(status);
        }
    }

    /**
     * 设置接待状态
     */
    private void setStatusBarLogin(int state) {
        if (mStatusBar != null) {
            mStatusBar.setStatus(state);
        }
    }

    private void setStoreStatus() {
        // When FallbackSwitch.withJM6240 returns true for this key, store status is neither shown
        // nor listened to.
        if (FallbackSwitch.withJM6240("DDLimitUseDD")) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null || mStatusBar == null) {
            LogUtils.e(TAG, "setStoreStatus: waiter or mStatusBar is null");
            return;
        }
        StoreStatus status = waiter.getStoreStatus();
        mStatusBar.setStoreStatus(status);
        // The listener pushes each later store status into the status bar until onDestroy removes
        // it through the waiter.
        waiter.addStoreStatusUpdatedListener(status1 -> mStatusBar.setStoreStatus(status1));
    }

    /**
     * 提示栏显示
     */
    private void setTips(boolean visible, int tipsCategory, String contentUrl) {
        // Content always comes from the waiter's reception info. A null or empty contentUrl falls
        // back to the stored reception url. Example: changeTitleState state 1 passes null, so the
        // reception url is sent with categories 0 and 1.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        String content = "";
        if (waiter != null && waiter.getReceptionInfo() != null) {
            content = waiter.getReceptionInfo().content;
            if (TextUtils.isEmpty(contentUrl)) {
                contentUrl = waiter.getReceptionInfo().url;
            }
        }
        sendTips(visible, tipsCategory, contentUrl, content);
    }

    private void unregisterBaseHelpInterface() {
        // Null-checked because onCreate may not have created the helper before destruction.
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }
}
