package jd.dd.waiter.ui.chat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.http.okhttp.PersistentCookieJar;
import jd.dd.network.http.okhttp.SetCookieCache;
import jd.dd.network.http.okhttp.SharedPrefsCookiePersistor;
import jd.dd.network.http.protocol.TGetHistoryMsg;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.Notifier;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.utils.ScreenUtil;
import jd.dd.waiter.ui.chat.widget.BottomDialog;
import jd.dd.waiter.ui.chat.widget.ChattingBottomExtView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeAwareView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MyTimerTask;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;
import jd.dd.waiter.v2.guide.GuideManager;

/**
 * Chat screen fragment for a single conversation: message list, input panel and title.
 */
public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface
        , ISizeChangeListener, IDDPluginClickListener,ShortCutsTips.ShortCutsClickListener {
    private static final String USERINTERFACEEVENT = "user_interface_event";
    private static final String KEYTYPING = "key_typing";
    private String TAG = "FragmentChatting";
    private static AtomicBoolean rtcEnable = new AtomicBoolean(true);
    public static String sRtcGid;//当前机器人or客服的GID
    public static String sRtcTo;//当前机器人or客服的pin
    public static String sRtcApp;//当前机器人or客服的APP
    public static String sCurrentPin;//当前联系人的pid

    private BottomDialog mDialog;
    private PopupWindow mAVPopWindow;

    private ImageView keyboardLeftImageButton;
    private ImageView quickReplyLeftImageButton;

    private ChatMenuDialogManager mChatMenuDialogManager;
    private ListView mChatMsgListView;
    /**
     * 底部面板主要逻辑实现
     */
    private ChattingBottomExtView bottomExtView;
    private View ButtomExtensionPanalView;

    private EditeTextWithParseSmily editeTextWithPastSmily;
    /**
     * 智能快捷回复
     */
    private View quickReplyExtensionPanalView;
    private View smilyExtensionPanalView;
    private View fileExtensionPanalView;
    /**
     * 消息适配器
     */
    private ChattingMessageAdapter2 mChattingMsgAdapter;

    private boolean mIsWorkmate = false;
    private String mMsgIdForTopPosition;
    private String mMsgIdAddToBlackList;

    private ImageView sendImageButton;

    private boolean isRefreshPlugin = false;
    private AudioManager mAudioManager;
    private AtomicBoolean audio = new AtomicBoolean(true);
    private final int rtcRequestCode = 12315;
    public static final int MSG_REQUEST_GROUP_INVITE_MSG = 1;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_START_MSG = 2;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_CANCEL_MSG = 3;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_FINISH_MSG = 4;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_ERROR_MSG = 5;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_SHOW_CANCEL_TIP_MSG = 6;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_HIDE_CANCEL_TIP_MSG = 7;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_TEN_SECOND_COUNTDOWN = 8;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_TIME_COUNTDOWN = 9;
    public static final int MSG_UPDATE_UI_AUDIO_PALY_AUDIO_VALUE_TOO_DOWN = 10;
    public static final int MSG_SEND_BIG_SMILY = 11;
    public static final int MSG_SMLIY_UP = 12;
    public static final int MSG_INPUTCONTROL_FOUCS = 13;
    public static final int MSG_CREAT_TEMPGROUP = 14;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_TIME_START_COUNTDOWN = 15;
    public static final int MSG_VOICE_DISMISS = 16;
    public static final int MSG_GET_QUICK_DATA_UP = 33;
    private static final int SHOWINPUTTINGTIME = 1000;
    private int mWhatEvaluateRequest = 1;
    private int mWhatAddtoBlackList = 2;
    /**
     * 拍照的目录
     */
    private String mPhotoPath;
    private TGetHistoryMsg mHistoryMsg;
    private boolean mCameraClick = false;
    private Info mInfo;
    private TbContactUser contactUser;
    private TbContactUser mWorkMateInfo;
    private TbCustomer mCustomerInfo;
    private boolean mFromJingMai = false;
    private static boolean sIsChatting;
    private TbChatMessages mTopMsg;
    private down_modify_roster.Body mCurrentRoster;
    private user_info.Body mCurrentUserInfo;
    private ObjectAnimator refreshLoadingAnimation;
    private AnimationDrawable animationDrawable;
    private ImageView chattingRefreshLoading;
    private LinearLayout refreshLoadingContainer;
    private LinearLayout chattingTitleContaine;
    private LinearLayout chattingWritting;
    private ImageView mChattingTeach;
    private TextView mNickName;
    private TextView mOnlineState;
    private ImageView mTitleState;
    private PullToTopLoadListView mHostPanelView;
    private OrderProductMessageManager mOrderProductMessageFilter;
    private DDPluginDashboard mPluginDashboard;
    private UriMatcher mPluginMatcher;
    private String mReviewMessage;
    private String mTransferWaiter;
    private String name;
    private long requestSwitchTime;
    private Sensor mSensor;
    private SensorEventListener mSensorEventListener;
    private SensorManager mSensorManager;
    private String mAppPin;
    private String mCurrentChattingApp;
    private String mCurrentChattingGID;
    private String mCurrentChattingUID;
    private String mTo;
    Notifier mNotifier;
    boolean mIsBackground = false;
    public static final int SCROLL_FLAG_SCROLL_TO_BOTTOM = 1;
    public static final int SCROLL_FLAG_REFRESH_TOP_LOADING_UI = 2;
    public static final int SCROLL_FLAG_RESTORY_LAST_POSITION = 3;
    public static final int SCROLL_FLAG_INTERVAL = 300;
    private boolean mIsActivity = true;
    ArrayList<BaseMessage> mPendingReadNotifyList = new ArrayList<BaseMessage>();
    private List<TbChatMessages> mPendingMsgList = new ArrayList<>();
    private boolean mInCallMode = false;
    private long mReadMaxMid = 0L;
    private boolean mFirstLoadHistory = true;
    private ShortCutsTips shortListDialog;
    private OverflowPopWindow mRightMenu;
    private static Field mFlingEndField;
    private static Method mFlingEndMethod;

    public ChattingTask mChattingTask = null;
    private boolean isOpen = false;
    private ScreenUtil screenUtil = null;
    private boolean hasDraft = false;
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    private boolean mHasBeforeMsg = false;
    private boolean hasDraftMessage = false;
    private HashSet<String> mMessageReadStatusSet = new HashSet<>();

    /**
     * Shows failure toasts for timed-out requests: what equal to mWhatEvaluateRequest (1) or
     * mWhatAddtoBlackList (2) get their own message, any other what dismisses the request dialog
     * and shows the generic timeout toast.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips all UI work once the fragment is detached, because getString and the dialog
            // need a live host.
            if (isAdded()) {
                if (msg.what == mWhatEvaluateRequest) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.dd_tip_evaluate_request_failed));
                } else if (msg.what == mWhatAddtoBlackList) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.dd_tips_add_black_failed));
                } else {
                    dismissRequestDialog();
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.ui_msg_global_time_out));
                }
            }
        }
    };

    /**
     * Runs list scroll work posted with the SCROLL_FLAG_ constants; any other what is ignored.
     */
    public Handler mSizeChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_FLAG_REFRESH_TOP_LOADING_UI) {
                mHostPanelView.onRefreshComplete();
            } else if (msg.what == SCROLL_FLAG_RESTORY_LAST_POSITION) {
                restoreListViewLastPosition();
            } else if (SCROLL_FLAG_SCROLL_TO_BOTTOM == msg.what) {
                scrollToBottom();
            }
        }
    };

    /**
     * Registered globally through AppConfig.setChatHandler in startChatting, so messages from
     * outside this fragment reach it; MSG_SEND_BIG_SMILY expects msg.obj to be the text String.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_BIG_SMILY: {
                    String text = (String) msg.obj;
                    // Workmate chats and customer chats use different send paths; mTo must already
                    // be set by fillUIFieldsInfo or the message goes to a null recipient.
                    BaseMessage chatMessage = mIsWorkmate
                            ? ChatMessageSendUtils.sendWorkmateTextMessage(text, mTo,
                            mCurrentChattingGID, mCurrentChattingApp)
                            : ChatMessageSendUtils.sendTextMessage(text, mTo,
                            mCurrentChattingGID, mCurrentChattingApp);
                    if (mChattingMsgAdapter != null) {
                        mChattingMsgAdapter.addChatMsg(chatMessage);
                    }
                    if (mChatMsgListView != null) {
                        // Passes a pixel coordinate as an adapter position; the following
                        // scrollToBottomByMessager call does the actual scroll to the end.
                        mChatMsgListView.setSelection(mChatMsgListView.getBottom());
                    }
                    scrollToBottomByMessager();
                    break;
                }
                case MSG_SMLIY_UP:
                    scrollToBottomByMessager();
                    break;
                default:
                    break;
            }
        }
    };

    static {
        try {
            mFlingEndField = AbsListView.class.getDeclaredField("mFlingRunnable");
            mFlingEndField.setAccessible(true);
            mFlingEndMethod = mFlingEndField.getType().getDeclaredMethod("endFling");
            mFlingEndMethod.setAccessible(true);
        } catch (Exception e) {
            // Only the method is reset here; mFlingEndField may still hold a value when
            // getDeclaredMethod failed, so the method being null is the single signal that fling
            // stopping is unavailable.
            mFlingEndMethod = null;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mChatMenuDialogManager = new ChatMenuDialogManager(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("FragmentChatting","FragmentChatting onCreate.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable ViewGroup parentContainer, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and reused, so a recreated view hierarchy keeps the
        // same widgets and size listener.
        if(mRootView == null) {
            mRootView = inflater.inflate(R.layout.dd_activity_chatting, container, false);
            if(mRootView instanceof ISizeChangeAwareView) {
                ((ISizeChangeAwareView) mRootView).setSizeChangedListener(this);
            }
        }
        LogUtils.d("FragmentChatting","FragmentChatting onCreateView.");
        return mRootView;
    }

    private View mRootView;

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }

    private boolean isReport = false;
    private void handleChattingFromActivity() {
        Intent intent = getActivity().getIntent();
        startChatting(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInputListener(mRootView);
        LogUtils.d(TAG,
                "onViewCreated() 页面构建完毕，当前是否为UI线程 ： " + LogUtils.isInMainThread());
        // Must run after setInputListener so the keyboard observer is attached before
        // startChatting may request focus and open the keyboard.
        initAfterViewCreated(view, savedInstanceState);
        GuideManager.getInstance().showChattingGuide(getActivity());
        LogUtils.d("FragmentChatting","FragmentChatting onViewCreated.");
    }

    private void initAfterViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mOrderProductMessageFilter = new OrderProductMessageManager();
        // mTo and mCurrentChattingApp are still null on first creation here; startChatting later
        // supplies the real values through setUserInfo.
        mChattingTask = new ChattingTask(getContext(), this, mTo, mCurrentChattingApp);

        try {
            mNotifier = new Notifier(mHostActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read again from the intent, so it overrides any earlier value given through setIsReport.
        isReport = getActivity().getIntent().getBooleanExtra("isReport", false);
        initView(view);
        setViewStatus();
        // Builds the shared HTTP client with a 15 s connect and 10 s read timeout and cookies
        // persisted in shared preferences.
        Http.init(DDUniversalUI.getInstance().getApplication().getApplicationContext())
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .cookieJar(
                        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getActivity()))
                ).build();
        // Reset first so a stale capture path is never reused; when restoring, a missing key gives
        // "" and the exists check then fails for that path.
        this.sanxing_capture_url = null;
        if (savedInstanceState != null) {
            sanxing_capture_url = savedInstanceState.getString("sanxing_capture_url", "");
            File urlFile = new File(sanxing_capture_url);

            // A photo taken before the activity was recreated is handed on to the image selector
            // as a one-item list.
            if (urlFile.exists()) {
                // 传入一个image对象
                ArrayList<Image> imageList = new ArrayList<>();
                Image image = new Image();
                image.path = sanxing_capture_url;
                imageList.add(image);
                DDUIHelper.showActivityImageSelect(mHostActivity, imageList);
            }
        }
        // Must follow initView, since startChatting touches bottomExtView and the input field.
        startChatting(getActivity().getIntent());
        LogUtils.d("FragmentChatting","FragmentChatting initAfterViewCreated.");
        timerTask = new MyTimerTask(this); // 智能快捷回复
    }
    private MyTimerTask timerTask;  // 智能快捷回复

    private String sanxing_capture_url;

    boolean mCanLoadChatRecords = false;

    private void setInputListener(View inputlayout) {
        try {
            if (mHostActivity != null
                    && inputlayout != null) {

                screenUtil = new ScreenUtil(mHostActivity);

                screenUtil.observeInputlayout(inputlayout,
                        new ScreenUtil.OnInputActionListener() {
                            @Override
                            public void onOpen() {
                                // onOpen and onClose may fire repeatedly; isOpen ensures the
                                // keyboard timing event is ended only on the first open after a
                                // close.
                                if (!isOpen) {
                                    TimeTracker.end(TimeTracker.TrackEvent.TS_KEYBOARD);
                                    isOpen = true;
                                }
                            }

                            @Override
                            public void onClose() {
                                if (isOpen) {
                                    isOpen = false;
                                }
                            }
                        });
            }
        } catch (Exception e) {
        }
    }


    private void registReceiver() {
         registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    private void unRegistReceiver() {
        unregistServiceNotifyBroadcast();
        unregisterLocalNotifyReceiver();
    }

    /**
     * Order matters: handleActionFromIntent sets the ids, fillUIFieldsInfo derives mTo from them,
     * and only then are the task user info, title, history and draft loaded. Calling this again
     * for a new intent reregisters receivers and resets first-load state.
     */
    public void startChatting(Intent intent) {
        ReportHelper.getInstance().setChatIntent(intent, !isReport);
        mIsActivity = true;
        mFirstLoadHistory = true;
        registReceiver();
        // Only ever sets the flag; a later intent without the extra does not clear it.
        if (intent.getBooleanExtra("from_third_app", false)) {
            mFromJingMai = true;

        }
        handleActionFromIntent(intent);

        setViewStatus();
        initSensorEvent();
        AppConfig.getInst().setChatHandler(handler);

        fillUIFieldsInfo();
        mChattingTask.setUserInfo(mTo, mCurrentChattingApp);
        initTitleData();

        // 在消息队列空闲时请求输入框焦点
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Done when the queue is idle so the view is laid out before focusing; the
                // keyboard opens only outside report mode and after the chatting guide was shown.
                // Returning false runs this once.
                editeTextWithPastSmily.requestFocus();
                editeTextWithPastSmily.setFocusable(true);
                if (!isReport && GuideManager.getInstance().isChattingGuided(mHostActivity)) {
                    InputMethodUtils.showImm(mHostActivity, editeTextWithPastSmily);
                }
                return false;
            }
        });

        sendPendingReadNotifyMsgs();
        initChattingList(intent);
        String pendingMessage = intent.getStringExtra("pendingMessage");
        // A pending message from the intent is sent immediately on opening the chat.
        if (pendingMessage != null) {
            sendTxtMessage(pendingMessage, true);
        }

        loadDraft();
        requestReadMaxMid();
        LogUtils.d(TAG,"FragmentChatting startChatting.");
    }


    // 加载当前会话的草稿并填入输入框
    private void loadDraft() {
        // Task type 2 loads the draft for mAppPin on the database handler thread; only a String
        // result counts as a draft, anything else leaves the input untouched.
        ChattingDataTask chattingDataTask = new ChattingDataTask(this.getContext(), 2, this.mAppPin);
        chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish() {
            @Override
            public  void onFinish(Object result) {
                if (result instanceof String) {
                    hasDraft = true;
                    String txt = (String) result;
                    editeTextWithPastSmily.setText(txt);
                    // Puts the cursor after the draft text, e.g. at 5 for a five-character draft.
                    editeTextWithPastSmily.setSelection(txt.length());
                }

            }
        });
        ContentDatabaseManager.getInstance().getHandler().post(chattingDataTask);
    }


    private void requestReadMaxMid() {
        ChatRequest.checkSessionRead(mCurrentChattingUID, mCurrentChattingApp, AppConfig.getInst().getMallId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void handleActionFromIntent(Intent intent) {
        mCurrentChattingApp = intent.getStringExtra("APP");
        mCurrentChattingUID = intent.getStringExtra("UID");
        // The static pin mirrors the current uid so other code can see which contact is open;
        // clearCurrentChaterInstance resets it.
        sCurrentPin = mCurrentChattingUID;
        mCurrentChattingGID = intent.getStringExtra("GID");
        mAppPin = CommonUtil
                .formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
        mIsWorkmate = intent.getBooleanExtra("isworkmate",
                false);
        mediaUploaderListener.setWorkmate(mIsWorkmate);
        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID,
                mCurrentChattingApp);
        setGlobalChaterInfo();
        getCurrentUserInfo();
    }

    private void setGlobalChaterInfo() {
        mIsBackground = false;
        // Entries are keyed by this fragment's toString so several chat screens can register at
        // once and remove only their own entry.
        AppConfig.getInst().mChatingUidMaps.put(toString(), mCurrentChattingUID);
        AppConfig.getInst().mChatingGidMaps.put(toString(), mCurrentChattingGID);
        AppConfig.getInst().mChatingApp = mCurrentChattingApp;
    }

    private void clearGlobalChaterInfo() {
        mIsBackground = true;
        AppConfig.getInst().mChatingUidMaps.remove(toString());
        AppConfig.getInst().mChatingGidMaps.remove(toString());

        // Unlike setGlobalChaterInfo, this also clears the group kind; mChatingApp is a single
        // shared value, so the last fragment to set or clear it wins.
        AppConfig.getInst().mChattingGroupKind = null;
        AppConfig.getInst().mChatingApp = null;
    }

    private void clearCurrentChaterInstance() {
        mCurrentChattingApp = null;
        mCurrentChattingUID = null;
        sCurrentPin = null;
        mCurrentChattingGID = null;
        mAppPin = null;
        contactUser = null;
        mWorkMateInfo = null;
        mCustomerInfo = null;
    }

    private void fillUIFieldsInfo() {
        bottomExtView.initData();
        // A one-to-one chat addresses the uid; without a uid the chat is addressed to the gid.
        if (mCurrentChattingUID != null) {
            bottomExtView.setUid(mCurrentChattingUID);
            mTo = mCurrentChattingUID;
        } else {
            mTo = mCurrentChattingGID;
        }
    }


    private Button reportBottomSubmitBtn;
    private void initReport(){
        // Report mode replaces the input panel with a submit button and pins the list above that
        // button.
        if (!isReport) {
            return;
        }
        ButtomExtensionPanalView.setVisibility(View.GONE);
        reportBottomSubmitBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mHostPanelView.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, reportBottomSubmitBtn.getId());
        mHostPanelView.setLayoutParams(params);
    }
}
