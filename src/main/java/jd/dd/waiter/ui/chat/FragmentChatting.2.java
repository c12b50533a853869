package jd.dd.waiter.ui.chat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.jd.lib.avsdk.JDRtcSdk;

import dd.ddui.R;
import java.util.ArrayList;
import java.util.List;
import jd.dd.config.SwitchCenter;
import jd.dd.config.request.SwitchRequest;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.protocol.TGetHistoryMsg;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ui.audio.AudioRecordController;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.toast.KbActivityToast;
import jd.dd.waiter.ui.chat.toast.KbWinowToast;
import jd.dd.waiter.ui.chat.widget.ChattingBottomExtView;
import jd.dd.waiter.ui.chat.widget.ChattingBottomPanal;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MyTimerTask;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.SoftKeyBoardListener;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;

import me.evvedor.navigationbar.b;

public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener,
        BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener,
        ShortCutsTips.ShortCutsClickListener {
    private static boolean sIsChatting;

    private String TAG = "FragmentChatting";

    private String mCurrentChattingUID;
    private String mCurrentChattingGID;
    private String mCurrentChattingApp;
    private String mTo;

    boolean mIsBackground = false;
    ArrayList<BaseMessage> mPendingReadNotifyList = new ArrayList<>();
    private List<TbChatMessages> mPendingMsgList = new ArrayList<>();
    private boolean mIsActivity = true;

    private String mAppPin;

    private ChatMenuDialogManager mChatMenuDialogManager;

    private TGetHistoryMsg mHistoryMsg;

    // UI
    private View mRootView;
    private PullToTopLoadListView mHostPanelView;
    private ListView mChatMsgListView;

    private View smilyExtensionPanalView;
    private View quickReplyExtensionPanalView;
    private View fileExtensionPanalView;
    private View ButtomExtensionPanalView;
    private DDPluginDashboard mPluginDashboard;
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private ChattingBottomExtView bottomExtView;

    private ImageView sendImageButton;
    private ImageView quickReplyLeftImageButton;
    private ImageView keyboardLeftImageButton;

    private ImageView mTitleState;
    private TextView mNickName;
    private TextView mOnlineState;
    private ImageView chattingRefreshLoading;
    private ObjectAnimator refreshLoadingAnimation;

    private ImageView mChattingTeach;

    private LinearLayout chattingTitleContaine;
    private LinearLayout chattingWritting;
    private LinearLayout refreshLoadingContainer;

    private Button reportBottomSubmitBtn;

    // Adapter
    private ChattingMessageAdapter2 mChattingMsgAdapter;

    private String name;

    private boolean mInCallMode = false;

    private boolean isReport = false;

    private OrderProductMessageManager mOrderProductMessageFilter;
    public ChattingTask mChattingTask = null;

    // 监听键盘
    private boolean isOpen = false;

    private boolean hasDraft = false;

    /**
     * Is Workmate Session, for workmate/group chat.
     */
    private boolean mIsWorkmate = false;


    /**
     * Init Navigation.
     *
     * @param view the view
     */
    private void initNavigationBar(View view) {
        b navigationBar = getNavigationBar();
        navigationBar.c(2);
        navigationBar.c().a(navigationBar.a(R.id.back, null, R.drawable.ic_back_indicator, Gravity.START));
        Log.d("chatting-select", "isReport:" + isReport);
        if (!isReport) {
            navigationBar.d().a(
                    navigationBar.a(R.id.overflow, null, R.drawable.jm_ic_more, Gravity.END));
        }
        navigationBar.b(R.layout.dd_layout_chatting_title);
        mTitleState = (ImageView) view.findViewById(R.id.layout_chatting_title_state);
        mNickName = (TextView) view.findViewById(R.id.layout_chatting_title_name);
        mOnlineState = (TextView) view.findViewById(R.id.layout_chatting_title_online);

        view.findViewById(R.id.layout_chatting_title).setOnClickListener(this);
        // 刷新提示区域
        chattingTitleContaine = (LinearLayout) view.findViewById(R.id.layout_chatting_title_userinfo);
        refreshLoadingContainer = (LinearLayout) view.findViewById(R.id.activity_chatting_refresh);
        chattingWritting = (LinearLayout) view.findViewById(R.id.chatting_writting);
        refreshLoadingContainer.setOnClickListener(this);
        chattingRefreshLoading = (ImageView) view.findViewById(R.id.activity_chatting_refresh_loading);
        refreshLoadingAnimation =
                ObjectAnimator.ofFloat(chattingRefreshLoading, "rotation", 0.0F, 360.0F);
        refreshLoadingAnimation.setDuration(1500);
        refreshLoadingAnimation.setInterpolator(new LinearInterpolator());
        // -1 repeats the 1500 ms linear full turn without end; onDestroy cancels it.
        refreshLoadingAnimation.setRepeatCount(-1);
        refreshLoadingAnimation.start();
    }

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
private void initView(View view) {
    initNavigationBar(view);
    mChattingTeach = (ImageView) view.findViewById(R.id.chatting_teach);
    mChattingTeach.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mChattingTeach.setVisibility(View.GONE);
        }
    });
    // The teaching overlay shows once, only on non-seller builds. The preference is written before
    // the overlay is shown, so it never comes up again.
    if (!TcpConstant.IS_SELLER_VERSION && !AppPreference.getBoolean(getActivity(), "chatting_teach")) {
        AppPreference.putBoolean(getActivity(), "chatting_teach", true);
        mChattingTeach.setVisibility(View.VISIBLE);
    }
    // ListView
    mHostPanelView = (PullToTopLoadListView) view.findViewById(R.id.activity_chatting_lv);
    mChatMsgListView = mHostPanelView.getListView();
    mChatMsgListView.setOnScrollListener(new MyListScrollListener());
    mChatMsgListView.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return hidePannelOnDown(event);
        }
    });
    mHostPanelView.setOnRefreshListener(new PullToTopLoadListView.OnRefreshListener() {

        @Override
        public void onPullDownLoadMore() {
            if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                return;
            }
            if (mChattingMsgAdapter == null) {
                return;
            }
            // Item 0 is the oldest message shown and is the anchor for loading earlier history.
            // With roaming on, and not a workmate session, history comes from the server;
            // otherwise it comes from the local store.
            TbChatMessages m = (TbChatMessages) mChattingMsgAdapter.getItem(0);
            if (AppConfig.getInst().mMySetting != null
                    && AppConfig.getInst().mMySetting.msg_roaming && !mIsWorkmate) {
                roam(m);
            } else {
                loadSection(m);
            }
        }
    });


    editeTextWithPastSmily = (EditeTextWithParseSmily) view.findViewById(R.id.chatting_custom_et);
    final ChattingInputControlView mSmileyLayout = (ChattingInputControlView)
            editeTextWithPastSmily.findViewById(R.id.activity_chatting_bottom_panal);
    editeTextWithPastSmily.addTextChangedListener(new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mSmileyLayout != null) {
                mSmileyLayout.getVisibility();
            }
            // Input events are sent only when the user is typing in the focused field, not when
            // text is set from code.
            if (editeTextWithPastSmily.isFocused()) {
                sendInputEventMessage();
            }
            SwitchCenter switchCenter = SwitchCenter.getInstance();
            boolean inputAssociationSwitch = switchCenter.gutInputAssociationSwitch(getContext());
            LogUtils.i(TAG, "输入联想是否打开" + inputAssociationSwitch);
            // Shortcut tips show only for non-empty input with the input-association switch on;
            // empty input or the switch off dismisses any tips already shown.
            if (!TextUtils.isEmpty(s.toString()) && inputAssociationSwitch) {
                if (shortListDialog == null) {
                    shortListDialog = new ShortCutsTips(getActivity());
                    shortListDialog.setShortCutsClickListener(FragmentChatting.this);
                }
                // When the text change comes from restoring a draft, the shortcut tips are skipped
                // once, and the flag is then reset, so only that first change is skipped.
                if (!hasDraft) {
                    shortListDialog.setInput(s.toString());
                    if (!shortListDialog.isShowing()) {
                        shortListDialog.show(editeTextWithPastSmily);
                    }
                }
                hasDraft = false;
            } else if (shortListDialog != null) {
                shortListDialog.dismiss();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    });
    editeTextWithPastSmily.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // Tapping the field while the keyboard is closed hides any open file, smiley or
            // quick-reply panel so the keyboard does not stack on top of them. Closing the
            // quick-reply panel also swaps its left button back from keyboard to quick-reply.
            if (!isOpen) {
                TimeTracker.start(TimeTracker.TrackEvent.TS_KEYBOARD);
                if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
                    fileExtensionPanalView.setVisibility(View.GONE);
                    ((ChattingBottomPanal) ButtomExtensionPanalView).isExtensionBarShowBoolean = false;
                }
                if (smilyExtensionPanalView != null && smilyExtensionPanalView.isShown()) {
                    smilyExtensionPanalView.setVisibility(View.GONE);
                }
                if (quickReplyExtensionPanalView != null && quickReplyExtensionPanalView.isShown()) {
                    quickReplyExtensionPanalView.setVisibility(View.GONE);
                    quickReplyLeftImageButton.setVisibility(View.VISIBLE);
                    keyboardLeftImageButton.setVisibility(View.GONE);
                }
            }
        }
    });


    sendImageButton = (ImageView) view.findViewById(R.id.chatting_bar_send_ib);
    sendImageButton.setOnClickListener(this);

    reportBottomSubmitBtn = (Button) view.findViewById(R.id.report_bottom_button);

    // 点击加号弹出的文件菜单
    ButtomExtensionPanalView = view.findViewById(R.id.activity_chatting_bottom_panal);
    fileExtensionPanalView = view.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
    mPluginDashboard = (DDPluginDashboard) fileExtensionPanalView;
    mPluginDashboard.setDDPluginClickListener(this);

    // 表情页面
    smilyExtensionPanalView = view.findViewById(R.id.smily_view);

    // 快捷回复菜单
    quickReplyExtensionPanalView = view.findViewById(R.id.quick_reply_view);
    quickReplyLeftImageButton = (ImageView) view.findViewById(R.id.chatting_bar_left_quick_reply_ib);
    keyboardLeftImageButton = (ImageView) view.findViewById(R.id.chatting_bar_left_keyboard_ib);

    bottomExtView = (ChattingBottomExtView) view.findViewById(R.id.chatting_bottom_ext_view);

    // 推荐图片被点击时回调去执行发送逻辑
    ((ChattingBottomPanal) ButtomExtensionPanalView).setOnRecommendPhotoPopClick(new OnRecommendPhotoPopClick() {
        @Override
        public void onClick(Image image) {
            if (image != null) {
                List<Image> imageList = new ArrayList<>();
                imageList.add(image);
                // One recommended image is wrapped in a list and passed to task 7 for sending.
                mChattingTask.startWorkById(7, mIsWorkmate, true, imageList);
            }
        }
    });

    // 初始化底部输入区域的各子组件可见状态
    ((ChattingBottomPanal) ButtomExtensionPanalView).initViewState(true);
    reportBottomSubmitBtn.setOnClickListener(this);

    // 举报模式下的配置
    initReport();

    // 顶部更多菜单的初始化
    initPopMenu();
    try {
        SoftKeyBoardListener.setListener(getActivity(),
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                        Log.d(TAG, "软键盘显示符合条件然后关闭1==========" + height + "flag====" + InputMethodUtils.flag);

                        // The keyboard is forced closed on show unless InputMethodUtils.flag
                        // allows it; onResume sets the flag to true.
                        if (!InputMethodUtils.flag) {
                            InputMethodUtils.hideImm(getActivity(), mRootView);
                        }
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        if (shortListDialog != null && shortListDialog.isShowing()) {
                            shortListDialog.dismiss();
                        }
                        Log.d(TAG, "软键盘隐藏1==========" + height);
                    }
                }

        );
    } catch (Exception e) {
        Log.d(TAG, "监听软键盘异常1==========" + e.getMessage());
        e.printStackTrace();
    }

}

private void setViewStatus() {
    bottomExtView.setUid(mCurrentChattingUID);

    // Ends any pull-to-refresh still running so the header does not stay stuck.
    if(mHostPanelView.getIsRefreshing()){
        mHostPanelView.onRefreshComplete();
    }
}

private MyTimerTask timerTask;

private SensorEventListener mSensorEventListener;
private AudioManager mAudioManager;
private SensorManager mSensorManager;
private Sensor mSensor;

private void initSensorEvent() {
    mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Returns early while the RTC connection reports state 1, or state 10 with no audio
            // manager yet, so the proximity sensor does not switch the audio route during those
            // states. Because && binds tighter than ||, state 1 returns whatever mAudioManager is.
            if (mAudioManager == null && JDRtcSdk.getConnectionState() == 10 ||
                    JDRtcSdk.getConnectionState() == 1
                    ) {
                return;
            }
            // A reading at or above the sensor's maximum range means nothing is near the screen;
            // anything lower means the phone is held to the ear and the route goes to the
            // earpiece.
            if (event.values[0] >= mSensor.getMaximumRange()) {
                // 更改模式：听筒耳机->扬声器
                if (AppConfig.getInst().mMySetting != null) {
                    if (1 == AppConfig.getInst().mMySetting.listenMode) {
                        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                    } else {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        // The speaker toast is shown only on a real transition back from earpiece
                        // mode, and only while a voice clip is playing, so repeated far readings
                        // do not show it again.
                        if (mInCallMode) {
                            mInCallMode = false;
                            if (mChattingMsgAdapter != null && mChattingMsgAdapter.isVoicePlaying()) {
                                KbActivityToast toast = new KbActivityToast(mHostActivity, KbWinowToast.Type.BUTTON);
                                toast.setAnimations(KbWinowToast.Animations.FADE);
                                toast.setDuration(2750);
                                toast.setBackground(KbWinowToast.Background.GRAY);
                                toast.setTextSize(18);
                                toast.setSwipeToDismiss(true);
                                toast.setText("已切换为扬声器模式");
                                toast.setIcon(R.drawable.icon_speaker);
                                toast.show();
                            }
                        }
                    }
                }
            } else {
                // 更改模式：扬声器->听筒耳机
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                mInCallMode = true;
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    // The listener is created before the managers are fetched, but it only runs once registered,
    // by which time mAudioManager and mSensor are set.
    mAudioManager = (AudioManager) mHostActivity.getSystemService(Context.AUDIO_SERVICE);
    mSensorManager = (SensorManager) mHostActivity.getSystemService(Context.SENSOR_SERVICE);
    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
}

/**
 * Registers the proximity sensor listener.
 */
public void registerSensorEvent() {
    // Both register and unregister are no-ops until initSensorEvent has run; failures from the
    // sensor service are swallowed.
    if (mSensorManager != null) {
        try {
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {

        }
    }
}

/**
 * Unregisters the proximity sensor listener.
 */
public void unregisterSensorEvent() {
    if (mSensorManager != null) {
        try {
            mSensorManager.unregisterListener(mSensorEventListener);
        } catch (Exception e) {

        }
    }
}

private void initTitleData() {
    // 更新客户的在线离线状态
    setCustomerStatus(mAppPin);
    Intent frag = getActivity().getIntent();
    if (frag != null) {
        name = frag.getStringExtra("nickname");
    }
    setNickName();
}

private void initChattingList(Intent data) {
    // The adapter is reused when one exists; removeAll is needed because keeping items of a
    // different view type would break the view.
    if (mChattingMsgAdapter == null) {
        // 创建adapter
        mChattingMsgAdapter =
                new ChattingMessageAdapter2(
                        mHostActivity,
                        this,
                        mCurrentChattingUID,
                        mCurrentChattingGID,
                        mCurrentChattingApp, mIsWorkmate);
    } else {
        // if the view type of the two is different,so the view will exception
        // (such as:access images with gifImages),and removeAll to update
        mChattingMsgAdapter.removeAll();
    }
    // 设置举报模式下
    mChattingMsgAdapter.setShowCheckBox(isReport);
    // 更新同事IsWorkMate
    mChattingMsgAdapter.setAdapterID(mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, mIsWorkmate);
    mChattingMsgAdapter.setChatMenuDialogManager(mChatMenuDialogManager);

    if (mPluginDashboard != null) {
        mPluginDashboard.toggleWaiterSession(mIsWorkmate);
    }
    mChatMsgListView.setAdapter(mChattingMsgAdapter);

    // Local messages are loaded first (a null anchor means the latest section), then tasks 6 and
    // 14 start.
    loadSection(null);
    LogUtils.d("FragmentChatting", "FragmentChatting 页面渲染完毕，开始加载本地数据.loadSection()");
    mChattingTask.startWorkById(6, mIsWorkmate);
    mChattingTask.startWorkById(14);

    //音视频开关
    TcpConstant.isVideoSwitchOpen = AppConfig.getInst().getVideoSwitchConfig();

    //撤回消息开关
    TcpConstant.isRevokeMsgSwitchOpen = AppConfig.getInst().getRevokeMsgSwitchConfig();
}

@Override
public void onPause() {

    // Stops proximity-driven audio switching while the page is not visible, and resets the audio
    // play state of the list items.
    unregisterSensorEvent();


    // 停止播放声音
    if (mChattingMsgAdapter != null) {
        mChattingMsgAdapter.updateItemAudioPlayState();
    }

    super.onPause();
}

private long requestSwitchTime;
private ShortCutsTips shortListDialog;

@Override
public void onResume() {
    InputMethodUtils.flag = true;
    mIsBackground = false;
    sIsChatting = true;
    // Read receipts held back while the page was in the background are sent on every resume.
    sendPendingMsgRead();
    registerSensorEvent();
    setCustomerStatus(mAppPin);

    LogUtils.i(TAG, "FragmentChatting onResume---------");
    checkUserLoginState();
    requestSwitch();
    super.onResume();
}

private void requestSwitch() {
    // Rate-limits the switch request to at most once every 5 minutes (5 * 60 * 1000 = 300000 ms).
    // On first resume requestSwitchTime is 0, so the request always goes out.
    if (System.currentTimeMillis() - requestSwitchTime >= 5 * 60 * 1000) {
        SwitchRequest switchRequest = new SwitchRequest();
        switchRequest.request();
        requestSwitchTime = System.currentTimeMillis();
    }
}

private void checkUserLoginState() {
    // The loading title is hidden when the core is in any state other than 11.
    if (CoreState.currentState() != 11) {
        hideLoaingTitle();
    }
}

/**
 * Check PendingMessage.
 */
private void sendPendingMsgRead() {
    if (mPendingMsgList != null && mPendingMsgList.size() > 0) {
        LogUtils.d(TAG, "PendingMsg === >" + mPendingMsgList.size());
        // 已读消息发送已读
        mChattingTask.startWorkById(2, mTo, mCurrentChattingApp,
                new ArrayList<TbChatMessages>(mPendingMsgList));
        mPendingMsgList.clear();
    }
}

@Override
public void onDestroy() {
    try {
        if (refreshLoadingAnimation != null) {
            refreshLoadingAnimation.cancel();
        }
        myDestroy();
        // Set only when teardown completes without an exception; a failure in myDestroy leaves the
        // flag true.
        sIsChatting = false;
    } catch (Exception e) {
        e.printStackTrace();
    }
    super.onDestroy();
}

private boolean mHasBeforeMsg;

/**
 * when leave chat，fuction destroy.
 */

public void myDestroy() {


    if (mOrderProductMessageFilter != null) {
        mOrderProductMessageFilter.clear();
    }
    // mIsActivity makes teardown run only once; calling it again only clears the order product
    // filter.
    if (mIsActivity) {
        unRegistReceiver();
        mIsActivity = false;
        mPendingReadNotifyList.clear();

        if (bottomExtView != null)
            bottomExtView.cancelTasker();
        mHasBeforeMsg = false;

        // 加载历史记录任务标记为取消
        if (mHistoryMsg != null) {
            // Marks any history load still running as cancelled so its result is dropped.
            mHistoryMsg.isCancel = true;
        }

        mHostPanelView.mOnTouchToNextLoad = false;

        clearGlobalChaterInfo();

        // 获取当前聊天内容
        String inputString = editeTextWithPastSmily.getText().toString();

        clearViewText();

        if (AudioRecordController.inst() != null) {
            AudioRecordController.getInst().releaseResource();
        }

        if (AudioTrackController.inst() != null) {
            AudioTrackController.getInst().releaseAudioTrackController();
        }

        AppConfig.getInst().releaseChatHandler();

        TbChatMessages message = null;
        // 退出时，获取最后一条聊天记录，放入聊天列表中
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null && !mChattingMsgAdapter.items().isEmpty()) {
            List<Object> l = mChattingMsgAdapter.items();
            message = (TbChatMessages) l.get(l.size() - 1);
            LogUtils.d(TAG, "get last chat message when destroy : " + message);
        }
        updateChatList(inputString, message);

        // The current chatter instance is cleared only after updateChatList, which still uses this
        // session's ids.
        clearCurrentChaterInstance();

        if (timerTask != null) {
            timerTask.cancel();
        }

        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }

}

}
