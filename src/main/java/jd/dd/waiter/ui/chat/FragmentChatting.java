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
import android.hardware.SensorEvent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import com.jd.lib.avsdk.JDRtcSdk;
import jd.dd.config.SwitchCenter;
import jd.dd.config.request.SwitchRequest;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ui.audio.AudioRecordController;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.ui.chat.toast.KbActivityToast;
import jd.dd.waiter.ui.chat.toast.KbWinowToast;
import jd.dd.waiter.ui.chat.widget.ChattingBottomPanal;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.SoftKeyBoardListener;
import me.evvedor.navigationbar.NavigationBar;
import java.util.Timer;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.broadcast_status;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.chat.model.DDChatH5CallBackModel;
import jd.dd.waiter.ui.utils.DDPresenceUtils;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.StringUtils;
import android.net.Uri;
import com.jd.unalbumwidget.album.entity.LocalMedia;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import me.evvedor.navigationbar.NavigationItem;
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.content.ContextCompat;
import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.push.DialogUtils2;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.mta.MtaService;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.ActivityContactRemarksGuide;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsSetting;
import jd.dd.waiter.ui.user.ActivityUserInfo;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.entities.IepOrder;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TOrderDetail;
import jd.dd.network.http.protocol.TProduct;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.ui.utils.DDVHOFactory;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.config.ConfigCenter;
import jd.dd.config.env.ThEnv;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.util.SmilyParser;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import com.google.gson.Gson;
import java.io.IOException;
import jd.dd.network.NetUtils;
import jd.dd.network.http.entities.RtcConfig;
import jd.dd.network.http.protocol.TGetUrlInfo;
import jd.dd.network.http.protocol.TbUrlInfoRequest;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.waiter.ddinterface.NetListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen fragment for a single conversation: message list, input panel and title.
 */
public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {

    /**
     * Event type for outgoing typing notifications; sendInputEventMessage and the event_message
     * branch of onServiceReceivedPacket write the same value as a literal.
     */
    private static final String USERINTERFACEEVENT = "user_interface_event";

    /**
     * Sub-type that marks a typing event; incoming events with this sub-type show the typing
     * indicator, and any other sub-type hides it.
     */
    private static final String KEYTYPING = "key_typing";

    private String TAG = "FragmentChatting";

    /**
     * Static flag that blocks repeat call requests across all instances: handlePopClick sets it to
     * false before asking the server for call settings, and both network callbacks set it back to
     * true. While it is false, the audio and video buttons show a "too frequent" toast and do
     * nothing else.
     */
    private static AtomicBoolean rtcEnable = new AtomicBoolean(true);

    /**
     * sRtcTo, sRtcApp and sRtcGid are set together from mTo, the app and the GID when the call
     * plugin (5009) is tapped. sCurrentPin follows the open chat's UID and is cleared on destroy.
     * isChattingRTC compares sCurrentPin with sRtcTo to tell whether the open chat belongs to the
     * call peer.
     */
    public static String sRtcGid;
//当前机器人or客服的GID
    public static String sRtcTo;
//当前机器人or客服的pin
    public static String sRtcApp;
//当前机器人or客服的APP
    public static String sCurrentPin;
//当前联系人的pid

    private BottomDialog mDialog;

    /**
     * Full-screen popup that offers audio, video or cancel. showPopWindow builds a new one on
     * every call, and each button and the background dismiss it.
     */
    private PopupWindow mAVPopWindow;


    /**
     * Shown together with quickReplyLeftImageButton, one at a time: whenever the quick-reply panel
     * closes, the quick-reply button becomes visible again and this keyboard button is hidden.
     */
    private ImageView keyboardLeftImageButton;

    private ImageView quickReplyLeftImageButton;


    /**
     * Created in onAttach, so it already exists when initChattingList hands it to the adapter;
     * revoke acks and revoke failures from the server are passed to it.
     */
    private ChatMenuDialogManager mChatMenuDialogManager;

    /**
     * The ListView inside mHostPanelView, taken in initView; row selection and the fling stop act
     * on it directly.
     */
    private ListView mChatMsgListView;

    /**
     * 底部面板主要逻辑实现
     */
    private ChattingBottomExtView bottomExtView;

    /**
     * Root of the input bar. It is cast to ChattingBottomPanal wherever the extension flag or the
     * recommended-photo hook is needed, and hidePannelOnDown uses its top edge in the window as
     * the line below which touches keep the panels open.
     */
    private View ButtomExtensionPanalView;


    /**
     * The only text input. The send button reads it; drafts, shortcut picks and h5 callbacks fill
     * it; every send clears it. Each focused edit also sends a typing event to the peer.
     */
    private EditeTextWithParseSmily editeTextWithPastSmily;

    /**
     * 智能快捷回复
     */
    private View quickReplyExtensionPanalView;

    /**
     * Emoji panel; togglePannelToClose and the input field's click handler hide it when it is
     * showing.
     */
    private View smilyExtensionPanalView;

    /**
     * Plus-button panel, also used as the DDPluginDashboard. Hiding it must also reset
     * isExtensionBarShowBoolean on the bottom panel, so both places that hide it do both steps.
     */
    private View fileExtensionPanalView;

    /**
     * 消息适配器
     */
    private ChattingMessageAdapter2 mChattingMsgAdapter;


    /**
     * Read from the "isworkmate" extra. It chooses the workmate send path, turns off roaming for
     * pull-down loads, switches the plugin dashboard and is copied into the uploader listener.
     * clearViewText resets it to false.
     */
    private boolean mIsWorkmate = false;

    /**
     * When set, restoreListViewLastPosition selects the row just above the message with this id;
     * when null, that method scrolls to the bottom instead.
     */
    private String mMsgIdForTopPosition;

    /**
     * Packet id returned by sendPushIntoBlacklist. Only push_into_blacklist, failure and
     * server_msg packets that carry this same id cancel the 10-second blacklist timeout on
     * mHandler.
     */
    private String mMsgIdAddToBlackList;


    private ImageView sendImageButton;


    /**
     * Set when a plugin group whose default plugin is not ordered yet gets opened. onStart
     * consumes it once and refreshes the dashboard after the plugin screen returns.
     */
    private boolean isRefreshPlugin = false;

    /**
     * Obtained in initSensorEvent; the proximity listener switches it between in-call and normal
     * mode.
     */
    private AudioManager mAudioManager;

    /**
     * Last choice in the call popup: true for audio, false for video. onRequestPermissionsResult
     * reads it to resume with handlePopClick(0) or handlePopClick(1).
     */
    private AtomicBoolean audio = new AtomicBoolean(true);

    /**
     * Same value that onRequestPermissionsResult compares against as a literal to recognise the
     * call permission request.
     */
    private final int rtcRequestCode = 12315;

    /**
     * What codes for handler, which startChatting registers with AppConfig as the chat handler.
     * This class's handler acts on MSG_SEND_BIG_SMILY (11) and MSG_SMLIY_UP (12) only; every other
     * code reaches the default branch and is ignored here.
     */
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

    /**
     * Same 1000 ms as the delay used to schedule timerTask after each incoming typing event.
     */
    private static final int SHOWINPUTTINGTIME = 1000;

    /**
     * What code for the evaluation-invite timeout that showReviewDialog posts 10 seconds ahead; a
     * chat_invite_evaluate reply removes it.
     */
    private int mWhatEvaluateRequest = 1;

    /**
     * What code for the blacklist timeout that AddtoBlackList posts 10 seconds ahead. Any what
     * code on mHandler other than these two falls into the generic time-out branch, which also
     * dismisses the request dialog.
     */
    private int mWhatAddtoBlackList = 2;

    /**
     * 拍照的目录
     */
    private String mPhotoPath;

    /**
     * One roaming request reused for every history pull. roam creates it lazily on a pool thread,
     * and myDestroy sets isCancel so a response that arrives after leaving is dropped.
     */
    private TGetHistoryMsg mHistoryMsg;

    /**
     * Set when the camera callback hands back a file path. Together with AppConfig.mSendPhoto it
     * decides whether a 1006 result opens the image picker with that photo.
     */
    private boolean mCameraClick = false;

    /**
     * Card info for the current pin, taken from a get_card packet. setNickName and newLastMessage
     * rank its nickname just after the contact's remark note.
     */
    private Info mInfo;

    /**
     * Contact row delivered as the second element of a task 22 result. It is the first nickname
     * source (remark note) and also supplies the avatar and the ddAccount.
     */
    private TbContactUser contactUser;

    private TbContactUser mWorkMateInfo;

    private TbCustomer mCustomerInfo;

    /**
     * Set when the intent carries from_third_app=true; startChatting never clears it.
     */
    private boolean mFromJingMai = false;

    /**
     * True from onResume until onDestroy; isChattingRTC combines it with the pin check.
     */
    private static boolean sIsChatting;

    /**
     * Anchor message for the last loadSection call; null means the newest section was requested.
     */
    private TbChatMessages mTopMsg;

    /**
     * Latest roster change for any contact; the title takes its note only when its pin and app
     * format to mAppPin.
     */
    private down_modify_roster.Body mCurrentRoster;

    /**
     * Extra profile data for the peer. It is the name and ddAccount source for EE and waiter apps
     * in setNickName and CoypUserName.
     */
    private user_info.Body mCurrentUserInfo;

    /**
     * Endless linear rotation of the loading icon in the title, started in initNavigationBar and
     * cancelled in onDestroy.
     */
    private ObjectAnimator refreshLoadingAnimation;

    private AnimationDrawable animationDrawable;

    private ImageView chattingRefreshLoading;

    private LinearLayout refreshLoadingContainer;

    private LinearLayout chattingTitleContaine;

    /**
     * Typing indicator in the title. Its visibility is the only state behind isShowWritting.
     */
    private LinearLayout chattingWritting;

    private ImageView mChattingTeach;

    private TextView mNickName;

    private TextView mOnlineState;

    private ImageView mTitleState;

    /**
     * Pull-to-top container around the message list. It owns the refreshing flag, the pull enable
     * switch and mOnTouchToNextLoad.
     */
    private PullToTopLoadListView mHostPanelView;

    /**
     * Decides whether a product or order card is shown for a pid or order id at a given time. It
     * is cleared when a newer batch replaces the list and again in myDestroy.
     */
    private OrderProductMessageManager mOrderProductMessageFilter;

    private DDPluginDashboard mPluginDashboard;

    /**
     * Built lazily from DDSchemeUri on the first plugin click and reused afterwards to turn plugin
     * URIs into the type codes handled by onPluginClickedInner.
     */
    private UriMatcher mPluginMatcher;

    /**
     * Full text of the last evaluation invite, including the "#E-yaoping" prefix. When the reply's
     * code is "1", this text is shown instead of the server's message.
     */
    private String mReviewMessage;

    /**
     * Waiter id or group name kept from the last transfer dialog, used to build the
     * transfer-success notice.
     */
    private String mTransferWaiter;

    /**
     * Nickname extra from the intent; it is the last fallback for the title.
     */
    private String name;

    /**
     * Time of the last switch request. It starts at 0, so the first onResume always sends one.
     */
    private long requestSwitchTime;

    private Sensor mSensor;

    private SensorEventListener mSensorEventListener;

    private SensorManager mSensorManager;

    /**
     * Key formed by CommonUtil.formatAppPin from the UID and the app. Drafts, presence, the chat
     * list and new-message matching all use it.
     */
    private String mAppPin;

    private String mCurrentChattingApp;

    private String mCurrentChattingGID;

    private String mCurrentChattingUID;

    /**
     * Address for outgoing messages: the UID when it is present, otherwise the GID.
     */
    private String mTo;

    Notifier mNotifier;

    /**
     * True while the screen is not in front. Incoming messages then wait in mPendingMsgList
     * instead of getting a read receipt at once.
     */
    boolean mIsBackground = false;

    /**
     * What codes for mSizeChangeHandler: 1 scrolls to the bottom, 2 ends the pull-refresh state, 3
     * restores the saved top row.
     */
    public static final int SCROLL_FLAG_SCROLL_TO_BOTTOM = 1;

    public static final int SCROLL_FLAG_REFRESH_TOP_LOADING_UI = 2;

    public static final int SCROLL_FLAG_RESTORY_LAST_POSITION = 3;

    /**
     * Matches the 300 ms delays used before ending the refresh state after a restore or a roaming
     * load.
     */
    public static final int SCROLL_FLAG_INTERVAL = 300;

    /**
     * True from startChatting until myDestroy. It makes myDestroy's cleanup run once and makes
     * onLocalLightweightNotify ignore broadcasts after leaving.
     */
    private boolean mIsActivity = true;

    /**
     * Packets in this list are sent again by sendPendingReadNotifyMsgs at each startChatting;
     * myDestroy empties it.
     */
    ArrayList<BaseMessage> mPendingReadNotifyList = new ArrayList<BaseMessage>();

    /**
     * Messages received while in the background. onResume sends their read receipts as one copied
     * batch and then empties the list.
     */
    private List<TbChatMessages> mPendingMsgList = new ArrayList<>();

    /**
     * Set when the proximity sensor reports near. It lets the "switched to speaker" toast appear
     * once, on the first far reading afterwards.
     */
    private boolean mInCallMode = false;

    /**
     * Highest message mid the peer has read, as reported by the server; 0 means no value is known
     * yet.
     */
    private long mReadMaxMid = 0L;

    /**
     * True at each startChatting. The first task 1 result with roaming on clears it and pulls
     * history once through roam(null), which keeps later local loads from starting another roam.
     */
    private boolean mFirstLoadHistory = true;

    /**
     * Shortcut suggestion popup, created on the first non-empty input while input association is
     * switched on.
     */
    private ShortCutsTips shortListDialog;

    /**
     * Overflow menu, built once by initPopMenu and reused; its item visibilities are recomputed on
     * each open.
     */
    private OverflowPopWindow mRightMenu;

    /**
     * Reflected private fling runnable of AbsListView and its endFling method, looked up once in
     * the static block. The method is null when the lookup fails, and stopScroll then falls back
     * to a cancel touch event.
     */
    private static Field mFlingEndField;

    private static Method mFlingEndMethod;


    /**
     * Created in initAfterViewCreated with this fragment as listener, before startChatting uses
     * it. Its results come back through onTaskFinish, whose cases share numbers with the ids
     * started here (1, 4, 9, 22 and others).
     */
    public ChattingTask mChattingTask = null;

    /**
     * Keyboard state tracked by ScreenUtil; a tap on the input field closes the extension panels
     * only while this is false.
     */
    private boolean isOpen = false;

    private ScreenUtil screenUtil = null;

    /**
     * Set when a draft is written into the input. The TextWatcher then skips the shortcut popup
     * for that one change and resets the flag.
     */
    private boolean hasDraft = false;

    /**
     * Single uploader callback shared by all image and video uploads; the ImageMsg it holds is the
     * one most recently set by task 13.
     */
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();

    /**
     * Result of task 23 telling whether older local messages exist. It gates the automatic load on
     * scroll and the pull-to-refresh switch.
     */
    private boolean mHasBeforeMsg = false;

    /**
     * Set when a stored message in state 8 is placed back into the input as a draft.
     */
    private boolean hasDraftMessage = false;

    /**
     * msgids whose read status was already reported, so updateUserMessageReadStatus never sends
     * the same message twice during this fragment's life.
     */
    private HashSet<String> mMessageReadStatusSet = new HashSet<>();


    /**
     * Handles the delayed timeout messages on the main thread. isAdded is checked because the
     * 10-second timeouts can fire after the fragment has been detached.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isAdded()) {
                if (msg.what == mWhatEvaluateRequest) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.dd_tip_evaluate_request_failed));
                } else if (msg.what == mWhatAddtoBlackList) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.dd_tips_add_black_failed));
                } else {
                    // Any other what code counts as a generic request time-out, so the request
                    // dialog is dismissed as well.
                    dismissRequestDialog();
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,
                            getString(R.string.ui_msg_global_time_out));
                }
            }
        }
    };


    /**
     * Scroll and refresh actions keyed by the SCROLL_FLAG codes. Posting through it defers the
     * work until the adapter changes already queued on the main thread have been applied.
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
     * Chat handler registered with AppConfig in startChatting and released in myDestroy, so code
     * outside this class can post MSG_ codes to this screen.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_BIG_SMILY: {
                    // msg.obj must be the text to send; workmates use the workmate sender and
                    // everyone else uses the normal text sender.
                    String text = (String) msg.obj;
                    BaseMessage chatMessage = mIsWorkmate
                            ? ChatMessageSendUtils.sendWorkmateTextMessage(text, mTo,
                            mCurrentChattingGID, mCurrentChattingApp)
                            : ChatMessageSendUtils.sendTextMessage(text, mTo,
                            mCurrentChattingGID, mCurrentChattingApp);
                    if (mChattingMsgAdapter != null) {
                        mChattingMsgAdapter.addChatMsg(chatMessage);
                    }
                    if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                        // Jumps to the new row at once, then also queues a scroll so the jump
                        // still holds after the list lays out again.
                        mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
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
        // Looks up AbsListView's private mFlingRunnable field and its endFling method once per
        // class load, so stopScroll can end a fling directly.
        try {
            mFlingEndField = AbsListView.class.getDeclaredField("mFlingRunnable");
            mFlingEndField.setAccessible(true);
            mFlingEndMethod = mFlingEndField.getType().getDeclaredMethod("endFling");
            mFlingEndMethod.setAccessible(true);
        } catch (Exception e) {
            // A null method tells stopScroll to use its ACTION_CANCEL fallback.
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
        // Inflates the layout only once and returns the same root on later calls. If the root
        // implements ISizeChangeAwareView, every size change, such as the keyboard opening,
        // scrolls the list to the bottom through onSizeChanged.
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


    /**
     * initAfterViewCreated overwrites this with the intent's isReport extra, so a value set
     * earlier lasts only until the view is created.
     */
    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }


    private boolean isReport = false;

    /**
     * Restarts the conversation from the host activity's current intent.
     */
    private void handleChattingFromActivity() {
        Intent intent = getActivity().getIntent();
        startChatting(intent);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyboard observation starts before initialisation so the keyboard timing begun by the
        // first tap can be ended.
        setInputListener(mRootView);
        LogUtils.d(TAG,
                "onViewCreated() 页面构建完毕，当前是否为UI线程 ： " + LogUtils.isInMainThread());
        initAfterViewCreated(view, savedInstanceState);
        GuideManager.getInstance().showChattingGuide(getActivity());
        LogUtils.d("FragmentChatting","FragmentChatting onViewCreated.");
    }


    /**
     * Creates mChattingTask while mTo and the app may still be null, because only startChatting
     * fills them; startChatting then passes the real values through setUserInfo. isReport is read
     * before initView, since the navigation bar and the report layout depend on it.
     */
    private void initAfterViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mOrderProductMessageFilter = new OrderProductMessageManager();
        mChattingTask = new ChattingTask(getContext(), this, mTo, mCurrentChattingApp);

        try {
            mNotifier = new Notifier(mHostActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isReport = getActivity().getIntent().getBooleanExtra("isReport", false);
        initView(view);
        setViewStatus();
        // Configures the shared HTTP client with a 15 s connect timeout, a 10 s read timeout and
        // cookies persisted in shared preferences.
        Http.init(DDUniversalUI.getInstance().getApplication().getApplicationContext())
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .cookieJar(
                        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getActivity()))
                ).build();
        this.sanxing_capture_url = null;
        // After a process restore, a camera path saved by onSaveInstanceState is checked; if that
        // file still exists, the image picker opens again with the photo.
        if (savedInstanceState != null) {
            sanxing_capture_url = savedInstanceState.getString("sanxing_capture_url", "");
            File urlFile = new File(sanxing_capture_url);

            if (urlFile.exists()) {
                // 传入一个image对象
                ArrayList<Image> imageList = new ArrayList<>();
                Image image = new Image();
                image.path = sanxing_capture_url;
                imageList.add(image);
                DDUIHelper.showActivityImageSelect(mHostActivity, imageList);
            }
        }
        startChatting(getActivity().getIntent());
        LogUtils.d("FragmentChatting","FragmentChatting initAfterViewCreated.");
        // Created after startChatting. A java.util.TimerTask cannot be scheduled twice, so the
        // typing handler cancels and replaces this object for each event.
        timerTask = new MyTimerTask(this); // 智能快捷回复
    }

    private MyTimerTask timerTask;

    /**
     * Created lazily on the first typing event; myDestroy cancels it and sets it back to null.
     */
    private Timer typingTimer;
  // 智能快捷回复

    private String sanxing_capture_url;


    /**
     * Set true on every touch down and false when an automatic history load starts, so scrolling
     * only loads more after the user has touched the list again.
     */
    boolean mCanLoadChatRecords = false;


    /**
     * Watches the layout for keyboard open and close; any exception is dropped, so the screen
     * works without the tracking.
     */
    private void setInputListener(View inputlayout) {
        try {
            if (mHostActivity != null
                    && inputlayout != null) {

                screenUtil = new ScreenUtil(mHostActivity);

                screenUtil.observeInputlayout(inputlayout,
                        new ScreenUtil.OnInputActionListener() {
                            @Override
                            public void onOpen() {
                                // Only the change from closed to open ends the keyboard timing
                                // that the input field's click started.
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



    /**
     * Registers local notifications before the service packet broadcasts; unRegistReceiver removes
     * them in the reverse order.
     */
    private void registReceiver() {
         registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }


    private void unRegistReceiver() {
        unregistServiceNotifyBroadcast();
        unregisterLocalNotifyReceiver();
    }


    /**
     * Order matters here: handleActionFromIntent fills the peer fields, fillUIFieldsInfo derives
     * mTo from them, and only then can the task, the title and the list use those values. It can
     * run again for a new intent, since mIsActivity and mFirstLoadHistory are reset at the top.
     */
    public void startChatting(Intent intent) {
        ReportHelper.getInstance().setChatIntent(intent, !isReport);
        mIsActivity = true;
        mFirstLoadHistory = true;
        registReceiver();
        // The flag is only ever set here, never cleared.
        if (intent.getBooleanExtra("from_third_app", false)) {
            mFromJingMai = true;

        }
        handleActionFromIntent(intent);

        setViewStatus();
        initSensorEvent();
        // Lets outside code post MSG_SEND_BIG_SMILY and MSG_SMLIY_UP to this screen.
        AppConfig.getInst().setChatHandler(handler);

        fillUIFieldsInfo();
        mChattingTask.setUserInfo(mTo, mCurrentChattingApp);
        initTitleData();

        // 在消息队列空闲时请求输入框焦点
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                editeTextWithPastSmily.requestFocus();
                editeTextWithPastSmily.setFocusable(true);
                if (!isReport && GuideManager.getInstance().isChattingGuided(mHostActivity)) {
                    InputMethodUtils.showImm(mHostActivity, editeTextWithPastSmily);
                }
                return false;
            }
        });

        // Any queued read notices are sent before loading so the server state is current.
        sendPendingReadNotifyMsgs();
        initChattingList(intent);
        // A pendingMessage extra is sent straight away and also clears the input.
        String pendingMessage = intent.getStringExtra("pendingMessage");
        if (pendingMessage != null) {
            sendTxtMessage(pendingMessage, true);
        }

        // The draft is loaded after the first section has been requested; the server is then asked
        // for the peer's highest read mid.
        loadDraft();
        requestReadMaxMid();
        LogUtils.d(TAG,"FragmentChatting startChatting.");
    }



    // 加载当前会话的草稿并填入输入框
    private void loadDraft() {
        // Type 2 looks up the draft for mAppPin on the database handler thread. A String result
        // goes into the input with the cursor at its end; hasDraft keeps the shortcut popup from
        // opening for this programmatic edit.
        ChattingDataTask chattingDataTask = new ChattingDataTask(this.getContext(), 2, this.mAppPin);
        chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish() {
            @Override
            public  void onFinish(Object result) {
                if (result instanceof String) {
                    hasDraft = true;
                    String txt = (String) result;
                    editeTextWithPastSmily.setText(txt);
                    editeTextWithPastSmily.setSelection(txt.length());
                }

            }
        });
        ContentDatabaseManager.getInstance().getHandler().post(chattingDataTask);
    }



    /**
     * The reply arrives as check_session_read_result in onServiceReceivedPacket, which stores
     * mReadMaxMid and marks rows read.
     */
    private void requestReadMaxMid() {
        ChatRequest.checkSessionRead(mCurrentChattingUID, mCurrentChattingApp, AppConfig.getInst().getMallId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Reads the APP, UID and GID extras plus the workmate flag. Task 22 loads the customer and
     * contact rows, and onTaskFinish then updates the title. getCurrentUserInfo also asks the
     * server for a fresh card and profile.
     */
    private void handleActionFromIntent(Intent intent) {
        mCurrentChattingApp = intent.getStringExtra("APP");
        mCurrentChattingUID = intent.getStringExtra("UID");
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


    /**
     * The UID and GID maps are keyed by this instance's toString, so two chat fragments keep
     * separate entries; the app is a single global value that the latest chat overwrites.
     */
    private void setGlobalChaterInfo() {
        mIsBackground = false;
        AppConfig.getInst().mChatingUidMaps.put(toString(), mCurrentChattingUID);
        AppConfig.getInst().mChatingGidMaps.put(toString(), mCurrentChattingGID);
        AppConfig.getInst().mChatingApp = mCurrentChattingApp;
    }


    /**
     * Removes only this instance's map entries, then clears the global group kind and app.
     */
    private void clearGlobalChaterInfo() {
        mIsBackground = true;
        AppConfig.getInst().mChatingUidMaps.remove(toString());
        AppConfig.getInst().mChatingGidMaps.remove(toString());

        AppConfig.getInst().mChattingGroupKind = null;
        AppConfig.getInst().mChatingApp = null;
    }


    /**
     * Runs last in myDestroy, because updateChatList still needs mAppPin and the UID.
     */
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


    /**
     * Derives mTo: with UID "u1" and GID "g1", mTo becomes "u1"; with a null UID it becomes "g1".
     * The bottom view gets the UID only when it is present.
     */
    private void fillUIFieldsInfo() {
        bottomExtView.initData();
        if (mCurrentChattingUID != null) {
            bottomExtView.setUid(mCurrentChattingUID);
            mTo = mCurrentChattingUID;
        } else {
            mTo = mCurrentChattingGID;
        }
    }



    private Button reportBottomSubmitBtn;

    /**
     * Report mode hides the input bar, shows the submit button and anchors the list above that
     * button.
     */
    private void initReport(){
        if (!isReport) {
            return;
        }
        ButtomExtensionPanalView.setVisibility(View.GONE);
        reportBottomSubmitBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mHostPanelView.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, reportBottomSubmitBtn.getId());
        mHostPanelView.setLayoutParams(params);
    }



    /**
     * Init Navigation.
     *
     * @param view the view
     */
    private void initNavigationBar(View view) {
        // Back is always added; the overflow menu appears only outside report mode. The custom
        // title layout has to be set before its views are looked up.
        NavigationBar navigationBar = getNavigationBar();
        navigationBar.setDisplayOptions(2);
        navigationBar.getLeftItems().add(navigationBar.newItem(R.id.back, null, R.drawable.ic_back_indicator, Gravity.START));
        Log.d("chatting-select", "isReport:" + isReport);
        if (!isReport) {
            navigationBar.getRightItems().add(
                    navigationBar.newItem(R.id.overflow, null, R.drawable.jm_ic_more, Gravity.END));
        }
        navigationBar.setCustomLayoutResource(R.layout.dd_layout_chatting_title);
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
        // The loading icon turns 0 to 360 degrees every 1500 ms with linear speed; a repeat count
        // of -1 means it never stops on its own.
        refreshLoadingAnimation =
                ObjectAnimator.ofFloat(chattingRefreshLoading, "rotation", 0.0F, 360.0F);
        refreshLoadingAnimation.setDuration(1500);
        refreshLoadingAnimation.setInterpolator(new LinearInterpolator());
        refreshLoadingAnimation.setRepeatCount(-1);
        refreshLoadingAnimation.start();
    }


/**
 * Wires the navigation bar, the list and its refresh, the input with its TextWatcher and click
 * rules, the panels, the report mode and the keyboard listener. isReport must already be read from
 * the intent.
 */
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
    // The teaching overlay appears once: the preference is written before it is shown, so later
    // screens skip it. Seller builds never show it.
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
            // Closes the panels on touches above the input bar; returning false lets the list
            // still scroll.
            return hidePannelOnDown(event);
        }
    });
    mHostPanelView.setOnRefreshListener(new PullToTopLoadListView.OnRefreshListener() {

        @Override
        public void onPullDownLoadMore() {
            // A pull-down uses the oldest shown message as its anchor. With roaming on and a
            // non-workmate chat it fetches from the server; otherwise it loads the next local
            // section.
            if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                return;
            }
            if (mChattingMsgAdapter == null) {
                return;
            }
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
    // On each change: sends a typing event while focused, then shows or updates shortcut
    // suggestions when input association is on and the text is non-empty, or dismisses them when
    // the text is empty.
    editeTextWithPastSmily.addTextChangedListener(new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mSmileyLayout != null) {
                mSmileyLayout.getVisibility();
            }
            if (editeTextWithPastSmily.isFocused()) {
                sendInputEventMessage();
            }
            SwitchCenter switchCenter = SwitchCenter.getInstance();
            boolean inputAssociationSwitch = switchCenter.gutInputAssociationSwitch(getContext());
            LogUtils.i(TAG, "输入联想是否打开" + inputAssociationSwitch);
            if (!TextUtils.isEmpty(s.toString()) && inputAssociationSwitch) {
                if (shortListDialog == null) {
                    shortListDialog = new ShortCutsTips(getActivity());
                    shortListDialog.setShortCutsClickListener(FragmentChatting.this);
                }
                // A draft fill skips the popup once; the flag is reset after every non-empty
                // change either way.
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

            // A tap while the keyboard is closed starts the keyboard timing and hides every open
            // panel, so the keyboard takes their place.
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
        // While InputMethodUtils.flag is false, any keyboard that appears is hidden again;
        // onResume sets the flag to true. Hiding the keyboard also closes the shortcut popup.
        SoftKeyBoardListener.setListener(getActivity(),
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                        Log.d(TAG, "软键盘显示符合条件然后关闭1==========" + height + "flag====" + InputMethodUtils.flag);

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


/**
 * Called again from startChatting, so a refresh still running from the previous conversation is
 * ended.
 */
private void setViewStatus() {
    bottomExtView.setUid(mCurrentChattingUID);

    if(mHostPanelView.getIsRefreshing()){
        mHostPanelView.onRefreshComplete();
    }
}


/**
 * Builds the proximity listener; registration happens later in registerSensorEvent from onResume.
 * A far reading (value at least the sensor's maximum range) means normal mode unless listenMode is
 * 1; a near reading switches to earpiece (in-call) mode. For example, a sensor with maximum 5
 * reading 5 counts as far.
 */
private void initSensorEvent() {
    mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Returns without switching when the connection state is 1, or when mAudioManager is
            // null and the state is 10.
            if (mAudioManager == null && JDRtcSdk.getConnectionState() == 10 ||
                    JDRtcSdk.getConnectionState() == 1
                    ) {
                return;
            }
            if (event.values[0] >= mSensor.getMaximumRange()) {
                // 更改模式：听筒耳机->扬声器
                if (AppConfig.getInst().mMySetting != null) {
                    if (1 == AppConfig.getInst().mMySetting.listenMode) {
                        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                    } else {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        // The toast appears only on the first far reading after a near one, and
                        // only while a voice message is playing.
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
    // Both managers and the proximity sensor are fetched after the listener is built; mSensor
    // stays null on devices without that sensor.
    mAudioManager = (AudioManager) mHostActivity.getSystemService(Context.AUDIO_SERVICE);
    mSensorManager = (SensorManager) mHostActivity.getSystemService(Context.SENSOR_SERVICE);
    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
}


/**
 * Registers the proximity sensor listener.
 */
public void registerSensorEvent() {
    // Normal sensor rate; any registration error is dropped. onPause undoes this.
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


/**
 * Shows the cached presence, or subscribes to it, then builds the title from the intent's nickname
 * and the loaded contact data.
 */
private void initTitleData() {
    // 更新客户的在线离线状态
    setCustomerStatus(mAppPin);
    Intent frag = getActivity().getIntent();
    if (frag != null) {
        name = frag.getStringExtra("nickname");
    }
    setNickName();
}


/**
 * Reuses the adapter across conversations: removeAll empties it before rebinding, because rows of
 * a different view type left from the old chat would break the list. After rebinding it asks task
 * 1 for the newest local section through loadSection(null).
 */
private void initChattingList(Intent data) {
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

    // Stops sensor switching and any voice playback before the screen leaves the front.
    unregisterSensorEvent();


    // 停止播放声音
    if (mChattingMsgAdapter != null) {
        mChattingMsgAdapter.updateItemAudioPlayState();
    }

    super.onPause();
}


@Override
public void onResume() {
    // Marks the screen as in front, so keyboard auto-hiding ends and new messages get read
    // receipts at once; receipts held back while in the background go out first.
    InputMethodUtils.flag = true;
    mIsBackground = false;
    sIsChatting = true;
    sendPendingMsgRead();
    registerSensorEvent();
    setCustomerStatus(mAppPin);

    LogUtils.i(TAG, "FragmentChatting onResume---------");
    checkUserLoginState();
    requestSwitch();
    super.onResume();
}


/**
 * Throttles switch requests to one per 5 minutes (300000 ms): a resume 4 minutes after the last
 * request sends nothing, and one after 6 minutes sends a new request.
 */
private void requestSwitch() {
    if (System.currentTimeMillis() - requestSwitchTime >= 5 * 60 * 1000) {
        SwitchRequest switchRequest = new SwitchRequest();
        switchRequest.request();
        requestSwitchTime = System.currentTimeMillis();
    }
}


private void checkUserLoginState() {
    // Any state other than 11 replaces the loading spinner with the normal title.
    if (CoreState.currentState() != 11) {
        hideLoaingTitle();
    }
}


/**
 * Check PendingMessage.
 */
private void sendPendingMsgRead() {
    // Sends the held messages as a copied list so clearing the field right after does not touch
    // the batch handed to the task.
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
    // Cancels the title animation, then runs myDestroy; an exception is logged and super.onDestroy
    // still runs.
    try {
        if (refreshLoadingAnimation != null) {
            refreshLoadingAnimation.cancel();
        }
        myDestroy();
        sIsChatting = false;
    } catch (Exception e) {
        e.printStackTrace();
    }
    super.onDestroy();
}


/**
 * when leave chat，fuction destroy.
 */

public void myDestroy() {


    // The body runs once per startChatting because mIsActivity guards it. It saves the input as a
    // draft, or the last message when the input is empty, before the peer fields are cleared.
    if (mOrderProductMessageFilter != null) {
        mOrderProductMessageFilter.clear();
    }
    if (mIsActivity) {
        unRegistReceiver();
        mIsActivity = false;
        mPendingReadNotifyList.clear();

        if (bottomExtView != null)
            bottomExtView.cancelTasker();
        mHasBeforeMsg = false;

        // 加载历史记录任务标记为取消
        if (mHistoryMsg != null) {
            // Marks any roaming request still in flight as cancelled, so its callback discards the
            // result.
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
        // A non-empty input is stored as the draft; otherwise the last shown message updates the
        // conversation list.
        updateChatList(inputString, message);

        clearCurrentChaterInstance();

        if (timerTask != null) {
            timerTask.cancel();
        }
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer = null;
        }

        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }

}



    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        super.onServiceReceivedPacket(packet);

        // Chat and staff messages are handled only when the sender's pin equals the open UID,
        // ignoring case; they go to task 4, which adds them and sends a read receipt.
        if (TextUtils.equals("chat_message", packet.type) || TextUtils.equals("staff_message", packet.type)) {
            // 只处理当前会话对象发来的消息
            if (packet.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                mChattingTask.startWorkById(4, packet);
            }
        } else if (TextUtils.equals("ack", packet.type)) {
            /*
             * 发消息成功 收到确认
             */
            final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
            if (msgAdapter == null) {
                return;
            }
            // A normal send ack and a "chat_message_repeat" result both record the server mid and
            // set the row's send state to 3.
            down_ack ack = (down_ack) packet;
            if (ack.body != null) {
                down_ack.Body ack_body = ack.body;
                if ("chat_message".equals(ack_body.type) || TextUtils.equals("staff_message", ack_body.type)) {
                    // mid
                    msgAdapter.updateMid(packet.id, ack_body.mid);
                    // state
                    msgAdapter.updateItemSendState(packet.id, 3);
                } else if (TextUtils.equals("chat_message_result", ack_body.type) && TextUtils.equals("chat_message_repeat", ack_body.code)) {
                    // mid
                    msgAdapter.updateMid(packet.id, ack_body.mid);
                    // state
                    msgAdapter.updateItemSendState(packet.id, 3);
                } else if ("revoke_message".equals(ack_body.type)) {
                    mChatMenuDialogManager.revokeSuccess(ack_body.uuid, getContext(), msgAdapter);
                }
            }
        } else if (packet.type.equals("failure")) {
            /*
             * 发消息失败 收到失败确认
             */
            failure ack = (failure) packet;
            // Failures without a body or with an empty message are ignored without updating the
            // row.
            if (ack.body == null) {
                return;
            }
            String errorMsg = ack.body.msg;
            if (TextUtils.isEmpty(errorMsg)) {
                return;
            }
            if ("chat_message".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
                // state
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            } else if("chat_transfer_result".equals(ack.body.type)||
                    "chat_transfer_group".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            } else if("push_into_blacklist".equals(ack.body.type)) {
                // Only the failure for this screen's own blacklist request counts; its timeout is
                // cancelled and the message is shown without trailing punctuation.
                if(StringUtils.isStringEquals(mMsgIdAddToBlackList, packet.id)) {
                    //移除加入黑名单超时
                    mHandler.removeMessages(mWhatAddtoBlackList);
                    //去掉消息后面的句号
                    String errorMsgImpl =  DDTextUtils.trimSuffixPunctuation(errorMsg);
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsgImpl);
                }
            } else if ("revoke_message".equals(ack.body.type)) {
                mChatMenuDialogManager.revokeFailure();
            } else if ("set_roster".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            } else if ("remove_roster".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            }
        } else if (packet.type.equals("server_msg")) {
            // server_msg
            down_server_msg serverMsg = (down_server_msg) packet;
            // 加入黑名单的请求已有回应，移除超时
            if (mMsgIdAddToBlackList!=null &&
                    packet.id!=null && packet.id.equals(mMsgIdAddToBlackList)) {
                mHandler.removeMessages(mWhatAddtoBlackList);
            }
            if (serverMsg.body instanceof down_server_msg.Body) {
                showMsg(serverMsg.body.msg);
            }
        } else if (packet.type.equals("chat_invite_evaluate")) {
            down_chat_invite_evaluate evaInviteMsg = (down_chat_invite_evaluate) packet;
            if (evaInviteMsg.body instanceof down_chat_invite_evaluate.Body) {
                mHandler.removeMessages(mWhatEvaluateRequest);
                down_chat_invite_evaluate.Body body = evaInviteMsg.body;
                // With mReviewMessage "#E-yaopingThanks" and code "1", the notice reads "Thanks";
                // with any other code the server's message is used, also stripped of "#E-yaoping".
                String msg = !TextUtils.isEmpty(mReviewMessage) && "1".equals(body.code) ? mReviewMessage : body.msg;
                msg = !TextUtils.isEmpty(msg) ? msg.replace("#E-yaoping", "") : msg;
                BaseMessage baseMsg = ChatMessageSendUtils.createTextMessage(
                        msg,
                        mCurrentChattingUID,
                        mCurrentChattingGID,
                        mCurrentChattingApp,
                        1);
                mChattingMsgAdapter.addChatMsg(baseMsg);
                mChattingMsgAdapter.notifyDataSetChanged();
                scrollToBottomByMessager();
            }
        } else if ("broadcast_status".equals(packet.type)) {
            broadcast_status broadcastStatus = (broadcast_status) packet;
            // broadcast_status body
            broadcast_status.Body body = broadcastStatus.body;
            // Presence updates are matched to the open peer by pin, ignoring case.
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                DDPresenceUtils.setViewAtStatus(mTitleState, body.status);
            }
        } else if ("broadcast".equals(packet.type)) {
            broadcast broadcastData = (broadcast) packet;
            broadcast.Body body = broadcastData.body;
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                // Workmates use the waiter status from the packet; customers known to AppConfig
                // refresh from the cached presence instead.
                if (mIsWorkmate) {
                    DDPresenceUtils.setViewAtStatus(mTitleState, body.waiterStatus);
                } else if (AppConfig.getInst().getMyCustomer(body.pin)!=null) {
                    this.setCustomerStatus(this.mAppPin);
                }
            }
        } else if (packet.type.equals("status_sub")) {
            if (packet instanceof down_status_sub) {
                down_status_sub body = (down_status_sub) packet;
                if (body.body != null && !TextUtils.isEmpty(mCurrentChattingUID)){
                    for (down_status_sub.status_sub_item item : body.body) {
                        if (!TextUtils.isEmpty(item.uid) && mCurrentChattingUID.equalsIgnoreCase(item.uid)) {
                            // Items for the open UID refresh the title status unless their app
                            // equals TcpConstant.CLIENT_APP.
                            if (!TcpConstant.CLIENT_APP.equals(item.app)) {
                                this.setCustomerStatus(this.mAppPin);
                            }
                        }
                    }
                }
            }
        } else if ("chat_transfer_result".equals(packet.type)) {
            // 转接结果回调
            final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
            if (msgAdapter == null) {
                return;
            }
            down_chat_transfer_result body = (down_chat_transfer_result) packet;
            if (body.body != null) {
                if ("1".equals(body.body.code)) { // 成功时
                    TbContactUser contactUser = null;
                    if (!TextUtils.isEmpty(mTransferWaiter)) {
                        contactUser = AppConfig.getInst().getContactInfo(mTransferWaiter);
                    }

                    // The notice names the customer by nickname when there is one and otherwise by
                    // UID, and names the target by the contact's nickname when there is one and
                    // otherwise by the raw waiter value; for example, no customer nickname plus a
                    // contact "Ann" gives (UID, "Ann").
                    BaseMessage baseMsg = ChatMessageSendUtils
                            .createTextMessage(
                                    mCustomerInfo != null && !TextUtils.isEmpty(mCustomerInfo.nickname) ?
                                            contactUser != null && !TextUtils.isEmpty(contactUser.nickname) ?
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCustomerInfo.nickname, contactUser.nickname) :
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCustomerInfo.nickname, mTransferWaiter) :
                                            contactUser != null && !TextUtils.isEmpty(contactUser.nickname) ?
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCurrentChattingUID, contactUser.nickname) :
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCurrentChattingUID, mTransferWaiter),
                                    mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp,
                                    1);
                    mChattingMsgAdapter.addChatMsg(baseMsg);
                    scrollToBottomByMessager();
                } else { // 处理失败
                    showMsg(body.body.msg);
                }
            }
        } else if ("chat_transfer_in".equals(packet.type)) {
            if (packet instanceof down_chat_transfer_in) {
                final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
                if (msgAdapter == null) {
                    return;
                }

                down_chat_transfer_in body = (down_chat_transfer_in) packet;
                // Only transfers in for this customer and this app add the transfer notice row.
                if (body.body != null
                        && mCurrentChattingUID.equalsIgnoreCase(body.body.customer)
                        && mCurrentChattingApp.equalsIgnoreCase(body.body.appId)) {
                    TbChatMessages chatMessages = new TbChatMessages();
                    chatMessages.fillMsgByTransferIn(mHostActivity, body);
                    // 加入显示
                    mChattingMsgAdapter.addChatMsg(chatMessages);
                    mChattingMsgAdapter.notifyDataSetChanged();
                    scrollToBottomByMessager();
                }
            }
        } else if (TextUtils.equals("push_into_blacklist", packet.type)) {
            String msgId = packet.id;
            if(StringUtils.isStringEquals(mMsgIdAddToBlackList, msgId)) {
                // On success the full blacklist is requested again, a success toast is shown and
                // the timeout is cancelled.
                ServiceManager.getInstance().send_all_black_list_request(AppConfig.getInst().getUid());
                showMyMsg(true, DDUniversalUI.getInstance().getContextProvider().string(R.string.notification_block_user_success));
                mHandler.removeMessages(mWhatAddtoBlackList);
            }
        } else if ("get_card".equals(packet.type)) {
            down_get_card downGetCard = (down_get_card) packet;
            if (downGetCard.body != null && !downGetCard.body.isEmpty()) {
                for (Info info : downGetCard.body) {
                    // Keeps the card for the open pin and reruns task 22 so the title can use the
                    // card's nickname.
                    if (!TextUtils.isEmpty(info.pin) && info.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                        mInfo = info;
                        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                }
            }
        }else if ("event_message".equals(packet.type)) {//处理买家发过来的正在输入
            // Typing events count only when they come from the open UID; events from anyone else
            // are dropped.
            boolean isComeForMeForEVENT=packet.from!=null&&packet.from.pin!=null
                    &&packet.from.pin.equalsIgnoreCase(mCurrentChattingUID);
            if(!isComeForMeForEVENT){//必须要保证买家id相同，否则不处理
                return;
            }
            LogUtils.d(TAG, " onServiceReceivedPacket(),MESSAGE_DOWN_EVENT >>><<<EVENT_MESSAGE");
            if(packet instanceof TcpDownEvent){
                TcpDownEvent event = (TcpDownEvent)packet;
                if(event.body==null){
                    return;
                }
                if("user_interface_event".equals(event.body.type)){
                    if("key_typing".equals(event.body.subType)){
                        // Shows the indicator and arms a fresh task 1000 ms ahead; each new typing
                        // event cancels the previous task, so the indicator lasts until a second
                        // passes without a new event.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWrittingTitle();
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = new MyTimerTask(FragmentChatting.this);
                                    if (typingTimer == null) {
                                        typingTimer = new Timer();
                                    }
                                    typingTimer.schedule(timerTask, 1000);

                                }
                            }
                        });
                    }else{
                        hideWrittingTitle();
                    }
                }else{
                    if(isShowWritting()){
                        hideWrittingTitle();
                    }
                }
            }
        } else if ("check_session_read_result".equals(packet.type)) {
            if(packet instanceof down_check_session_read){
                down_check_session_read read = (down_check_session_read) packet;
                if(read.body != null) {
                    // Stores the server's highest read mid and marks every row up to it as read.
                    mReadMaxMid = read.body.mid;
                    updateReadByMid();
                }
            }
        }
    }


    /**
     * Also resets the workmate flag in the uploader so the next conversation does not inherit it.
     */
    private void clearViewText() {
        editeTextWithPastSmily.setText(null);
        mNickName.setText("");
        mIsWorkmate = false;
        mediaUploaderListener.setWorkmate(mIsWorkmate);

    }



    /**
     * Handles local broadcasts by their "key" extra, only while mIsActivity is true. A missing key
     * makes strKey.equals throw, and that, like any other exception here, is caught and logged.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        super.onLocalLightweightNotify(intent);
        if (intent != null) {
            // 界面没显示不管那些操作
            if (!mIsActivity) {
                return;
            }
            try {
                String strKey = intent.getStringExtra("key");
                /*界面通知*/
                if (strKey.equals("iep_erp_get")) {
                    int nResult = intent.getIntExtra(
                            "key.result",
                            0);
                    // Result 1 recomputes mTo, and rows are redrawn only when the key.id extra
                    // names the adapter.
                    if (1 == nResult) {
                        fillUIFieldsInfo();
                        final String erp = intent.getStringExtra("key.id");
                        if (erp != null
                                && erp.equals("ChattingMessageAdapter2")) {
                            mChattingMsgAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (strKey.equals("chat_message_cleared")) {
                    if (intent != null) {
                        String value = intent.getStringExtra("value");
                        // Empties the list only when the cleared conversation is the open UID,
                        // ignoring case.
                        if (mCurrentChattingUID != null
                                && value != null
                                && value.equalsIgnoreCase(mCurrentChattingUID)) {
                            mChattingMsgAdapter.removeAll();
                        }
                    }
                } else if (strKey.equals("image_upload_complete")) {
                    // Upload results go to task 18 on success and task 16 on error; errors also
                    // toast the message passed in value2.
                    String path = intent.getStringExtra("value");
                    mChattingTask.startWorkById(18, path);
                } else if (strKey.equals("image_upload_err")) {
                    String path = intent.getStringExtra("value");
                    showMsg(intent.getStringExtra("value2"));
                    mChattingTask.startWorkById(16, path, null);
                } else if (strKey.equals("image_upload_create")) {
                } else if (strKey.equals("video_upload_error")) {
                    String path = intent.getStringExtra("value");
                    mChattingTask.startWorkById(16, path, null);
                } else if (strKey.equals("video_upload_complete")) {
                    String viedoBeforeBgPath = intent.getStringExtra("value");
                    String vieoBg = intent.getStringExtra("value2");
                    mChattingTask.startWorkById(19, viedoBeforeBgPath,
                            vieoBg);

                } else if (strKey.equals("iep_message_hidden")) {
                    // 关闭删除对话框
                    dismissRequestDialog();

                    // On success the selected rows are deleted from the database first; only if
                    // that succeeds are they removed from the adapter one by one, by index, after
                    // which the list jumps to the end.
                    int result = intent.getIntExtra("key.result", 0);
                    if (1 == result) {
                        ArrayList<String> delMsgIds = mChattingMsgAdapter.getDeleteMsgids();
                        boolean delsucss = ChatDbHelper.deleteChatMessages(AppConfig.getInst().getUid(), delMsgIds);
                        if (delsucss) {
                            showMyMsg(true, "操作成功");
                            for (String msgId : delMsgIds) {
                                int msgIndex = mChattingMsgAdapter.findMsgIndex(msgId);
                                mChattingMsgAdapter.remove(msgIndex);
                            }
                            mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
                            mChattingMsgAdapter.notifyDataSetChanged();
                        } else {
                            showMyMsg(false, "操作失败");
                        }
                    } else {
                        showMyMsg(false, "操作失败");
                    }
                } else if (strKey.equals("unlockGesture")) {
                    final String txt = intent.getStringExtra("value");
                    final BaseMessage baseMsg = (BaseMessage) intent.getSerializableExtra("value2");
                    // Added only for a one-to-one customer chat: same UID, not a workmate, no GID.
                    if (!TextUtils.isEmpty(txt) && baseMsg != null
                            && txt.equalsIgnoreCase(mCurrentChattingUID)
                            && !mIsWorkmate
                            && TextUtils.isEmpty(mCurrentChattingGID)) {

                        mChattingMsgAdapter.addChatMsg(baseMsg);
                        mChattingMsgAdapter.notifyDataSetChanged();
                        scrollToBottomByMessager();
                    }
                } else if ("transfer_waiter".equals(strKey)) {
                    String waiter = intent.getStringExtra("value");
                    Transfer(waiter);
                } else if ("transfer_group".equals(strKey)) {
                    // A missing value defaults to -1, which TransferGroup treats as no group.
                    long gid = intent.getLongExtra("value", -1);
                    String groupName = intent.getStringExtra("value2");
                    TransferGroup(gid, groupName);
                } else if (strKey.equals("download_finished")) {
                    String filePath = intent.getStringExtra("value");
                    String msgid = intent.getStringExtra("value2");
                    System.out.println("createNinePatchPathImage.make.FragmentChatting.msgid="+msgid);
                    if (!TextUtils.isEmpty(msgid) && mChattingMsgAdapter != null  && !mChattingMsgAdapter.isEmpty()) {
                            BaseMessage baseMessage = mChattingMsgAdapter.findMsgbyMsgId(msgid);
                            if (baseMessage != null) {
                                System.out.println("createNinePatchPathImage.make.FragmentChatting.computerImageViewSize");
                            }
                    }
                    if (mChattingMsgAdapter != null) {
                        mChattingMsgAdapter.notifyDataSetChanged();
                    }
                }  else if (strKey.equals("h5callback")) {
                    // Link callbacks send their URL list, image callbacks send the URL as an
                    // image, and text is either put into the input or sent at once, depending on
                    // sendFlg.
                    String jsonStr = intent.getStringExtra("param");
                    DDChatH5CallBackModel callBackModel = DDChatH5CallBackModel
                            .modelFromJson(jsonStr);
                    if (callBackModel.checkInvalidate()) {
                        return;
                    }
                    if (callBackModel.isLinkUrl()) {
                        sendTxtMessage(callBackModel.getUrls());
                    }else if(callBackModel.isImg()){
                        sendImageAsUrl(callBackModel.content);
                    }else {
                        String text =  callBackModel.content;
                        if(!callBackModel.sendFlg){
                            editeTextWithPastSmily.setText(text);
                            editeTextWithPastSmily.setSelection(text.length());
                        }else{//否则，直接发送文本
                            sendTxtMessage(text,true);
                        }
                    }
                } else if(strKey.equals("left_revoke_message")) {
                    String msgId = intent.getStringExtra("value");
                    mChattingMsgAdapter.updateRevokeMessage(msgId);
                } else if("removeRoster".equals(strKey)) {
                    showMyMsg(true, getString(R.string.dd_remove_success));
                    getCurrentUserInfo();
                } else if("event_modify_roster".equals(strKey)) {
                    mCurrentRoster = (down_modify_roster.Body) intent.getSerializableExtra("value");
                    String pinApp = CommonUtil.formatAppPin(mCurrentRoster.pin, mCurrentRoster.app);
                    // Only a roster change for this chat's app pin updates the title.
                    if(mAppPin.equalsIgnoreCase(pinApp)) {
                       mNickName.setText(mCurrentRoster.note);
                    }
                }else if ("event_user_info".equals(strKey)) {
                    mCurrentUserInfo = (user_info.Body) intent.getSerializableExtra("value");
                    // A profile for the open pin reloads the customer and contact rows so the
                    // title can change.
                    if (mCurrentChattingUID.equalsIgnoreCase(mCurrentUserInfo.pin)) {
                        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                } else if ("event_chat_translate_result".equals(strKey)) {
                    chat_translate_result.Body body = (chat_translate_result.Body) intent.getSerializableExtra("value");
                    mChattingMsgAdapter.updateChatTranslateResult(body);
                } else if ("jd_rtc_conference_finish_event".equals(strKey)) {
                    String sendTxt = intent.getStringExtra("txt");
                    sendTxtMessage(sendTxt, false);
                } else if ("jd_rtc_conference_refresh_av_plugin".equals(strKey)) {
                    if(mPluginDashboard != null) {
                        mPluginDashboard.refreshPlugins(true);
                    }
                } else if ("event_right_msg_read".equals(strKey)) {
                    processMsgReadAck((msg_read_ack) intent.getSerializableExtra("value"));
                }
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }
    }


    /**
     * Skips the update while no read mid is known (0). Otherwise it marks rows read up to that mid
     * and hands the mid to task 24 with mAppPin.
     */
    private void updateReadByMid() {
        if (mReadMaxMid != 0) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid,AppConfig.getInst().getUid());
            mChattingMsgAdapter.notifyDataSetChanged();
            mChattingTask.startWorkById(24,mAppPin, mReadMaxMid);


        }
    }


    /**
     * Marks the acknowledged message read, then marks rows read up to the larger of the ack's mid
     * and the known max: ack mid 120 with a stored 150 uses 150. mReadMaxMid itself stays as it
     * was.
     */
    private void processMsgReadAck(BaseMessage message) {
        if (message instanceof msg_read_ack) {
            msg_read_ack messageack = (msg_read_ack) message;
            msg_read_ack.BodyRead bodyRead = (msg_read_ack.BodyRead) messageack.body;
            if (bodyRead != null && !TextUtils.isEmpty(bodyRead.id)) {
                mChattingMsgAdapter.updateReadStatus(bodyRead.id, 1);
                mChattingMsgAdapter.updateReadByMid(Math.max(bodyRead.mid, mReadMaxMid),AppConfig.getInst().getUid());
                mChattingMsgAdapter.notifyDataSetChanged();
            }

        }
    }



    /**
     * 优先级
     * 顾客（customer）和 workmate：
     * 备注的昵称-》profile中的nickname-》TbContactUser的中的nickname-》init时的nickname
     * 如果以上都没有，显示的是顾客pin
     * EE，JDWAIER：
     * 备注的昵称-》profile中的name-》TbContactUser的nickname-》profile中的ddAccount-》TbContactUser的ddAccount-》 init时的nickname
     * 其他：init时的nickname
     */
    private void setNickName() {
        String nickName = "";
        if (LogicHelper.isCustomer(mCurrentChattingApp) || LogicHelper.isWorkmate(mCurrentChattingApp)) {
            nickName = mCurrentChattingUID;
            if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                nickName = contactUser.remarksNote;
            } else if (mInfo != null && !TextUtils.isEmpty(mInfo.nickname)) {
                nickName = mInfo.nickname;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                nickName = contactUser.nickname;
            } else if (!TextUtils.isEmpty(name)) {
                nickName = name;
            }
            mNickName.setText(nickName);
            return;
        }
        if (LogicHelper.isEEUser(mCurrentChattingApp) || LogicHelper.isJDWaier(mCurrentChattingApp)) {
            if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                nickName = contactUser.remarksNote;
            } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.name)) {
                nickName = mCurrentUserInfo.name;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                nickName = contactUser.nickname;
            } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.ddAccount)) {
                nickName = mCurrentUserInfo.ddAccount;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.ddAccount)) {
                nickName = contactUser.ddAccount;
            } else if (!TextUtils.isEmpty(name)) {
                nickName = name;
            }
            if (!TextUtils.isEmpty(nickName)) {
                mNickName.setText(nickName);
            }
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            mNickName.setText(name);
        }
    }


    /**
     * Keeps the earlier value when the new lookup returns null. Workmates are read from
     * AppConfig's contacts, not from the task result.
     */
    private void fillTempUserInfo(final TbCustomer customer) {
        if (mIsWorkmate) {
            TbContactUser workmate = AppConfig.getInst().getContactInfo(mCurrentChattingUID);
            if (workmate != null) {
                mWorkMateInfo = workmate;
            }
        } else {
            if (customer != null) {
                mCustomerInfo = customer;
            }
        }
    }


    /**
     * Reacts only to chat messages sent from this account's UID, or to any staff message; the row
     * with the packet's id then gets its send state updated.
     */
    @Override
    public void onServiceSentPacket(BaseMessage message) {
        super.onServiceSentPacket(message);
        if (message == null || message.from == null) {
            return;
        }
        if (!(TextUtils.equals("chat_message", message.type) && message.from.pin.equalsIgnoreCase(AppConfig.getInst().getUid())
                || TextUtils.equals("staff_message", message.type))) {
            return;
        }
        if (mChattingMsgAdapter == null) {
            return;
        }
        if (4 == message.sendState) {
            mChattingMsgAdapter.updateItemSendState(message.id, 3);
        } else if (3 == message.sendState) {
            mChattingMsgAdapter.updateItemSendState(message.id, 4);
        }
        LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
    }



    /**
     * 发出sendLinkMessage 自定义卡片消息
     *
     * @param fcfUrl
     * @param pid
     */
    private void sendLinkMessage(String fcfUrl, long pid) {
        // Blank input is ignored; if the adapter returns no row, the method stops before touching
        // the input. A pid without product data loads it from the database or from the network;
        // any other case fetches the URL preview through task 9.
        if (TextUtils.isEmpty(fcfUrl) || TextUtils.isEmpty(fcfUrl.trim())) {
            return;
        }
        BaseMessage message = ChatMessageSendUtils.sendTextMessageWithPid(fcfUrl, pid, mTo, mCurrentChattingGID, mCurrentChattingApp);
        final TbChatMessages chatMsg = mChattingMsgAdapter.addChatMsg(message);
        if (chatMsg == null) {
            return;
        }
        chatMsg.url = fcfUrl;
        mChattingMsgAdapter.notifyDataSetChanged();
        editeTextWithPastSmily.setText(null);
        scrollToBottomWithDelay(200);

        if (chatMsg != null && (chatMsg.product == null && (chatMsg.pid > 0))) {
            TbProduct product = ProductDbHelper.getProduct(chatMsg.pid);
            if (product == null) {
                getProductInfo(chatMsg.msgid, chatMsg.pid);
            } else {
                chatMsg.product = product;
                mChattingMsgAdapter.updateItemProduct(chatMsg.msgid, product);
            }
        } else if (chatMsg != null) {
            mChattingTask.startWorkById(9, chatMsg.url, chatMsg.msgid);
        }
    }



    /**
     * 图片
     *
     * @param imageURL 发送图片Url
     */
    private void sendImageAsUrl(String imageURL) {
        // Sends one remote image URL through task 12 as a single-item list.
        if (TextUtils.isEmpty(imageURL)) {
            return;
        }
        ArrayList<String> selectedImagePaths = new ArrayList<>();
        selectedImagePaths.add(imageURL);
        mChattingTask.startWorkById(12, mIsWorkmate, selectedImagePaths);
    }



    /**
     * Shows the request dialog; task 10's result starts task 11, whose case in onTaskFinish
     * dismisses it.
     */
    public void sendTxtMessage(ArrayList<String> selectedImagePaths) {
        showRequestDialog();
        mChattingTask.startWorkById(10, mTo, mCurrentChattingGID, mCurrentChattingApp, selectedImagePaths);
    }


    /**
     * Sent once per focused text change.
     */
    public void sendInputEventMessage() {
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = "user_interface_event";
        body.subType = "key_typing";
        ServiceManager.getInstance().sendTcpUpEvent(mCurrentChattingUID, mCurrentChattingApp, body);
    }


    /**
     * Blank text, a missing mTo or adapter, no network, no UID or status 0 all stop the send;
     * offline cases show a toast. The row is shown from memory at once, and the database write
     * runs on the chat database executor.
     */
    protected void sendTxtMessage(final String txt, boolean clearInput) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        if (TextUtils.isEmpty(mTo) || null == mChattingMsgAdapter) {
            return;
        }

        if (!CommonUtil.isNetworkAvailable() || TextUtils.isEmpty(AppConfig.getInst().getUid()) || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        final BaseMessage msgBaseMessage = ChatMessageSendUtils.sendTextMessage2(txt, mTo, mCurrentChattingGID, mCurrentChattingApp);
        if (null != mChattingMsgAdapter) {
            final TbChatMessages temp = mChattingMsgAdapter.addChatMsg(msgBaseMessage);
            LogUtils.log("=DDUI= FragmentChatting 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            // A row with a URL but no preview yet gets task 9 to fetch the preview.
            if (temp != null && !TextUtils.isEmpty(temp.url) && (temp.mUrlInfo == null)) {
                mChattingTask.startWorkById(9, temp.url, temp.msgid);
            }
            if (clearInput) {
                editeTextWithPastSmily.setText(null);
            }
            //处理该聊天界面在中间发送消息的逻辑
            scrollToBottomByMessager();
        }

        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("文本消息已经发出，现在将数据存储到数据库中");
                ChatDbHelper.saveChatMessage(AppConfig.getInst().getUid(), msgBaseMessage);
            }
        });
    }


    /**
     * Same offline checks as sendTxtMessage, but without the mTo check and without a separate
     * database write here; the input is always cleared.
     */
    private void sendWorkmateTxtMessage(String txt) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable() || TextUtils.isEmpty(AppConfig.getInst().getUid()) || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }
        LogUtils.log("=DDUI= FragmentChatting 给workmate发文本消息");
        BaseMessage messageBase = ChatMessageSendUtils.sendWorkmateTextMessage(txt, mTo, mCurrentChattingGID, mCurrentChattingApp);
        TbChatMessages temp = mChattingMsgAdapter.addChatMsg(messageBase);
        mChattingMsgAdapter.notifyDataSetChanged();
        if (temp != null && !TextUtils.isEmpty(temp.url)
                && (temp.mUrlInfo == null)) {
            mChattingTask.startWorkById(9, temp.url, temp.msgid);
        }
        editeTextWithPastSmily.setText(null);
        scrollToBottomByMessager();
    }


    /**
     * Request codes: 1004 gallery, 1011 single image, 1006 camera or video capture, 1017 plugin
     * settings. -1 is Activity.RESULT_OK; 1004 and 1006 check only that data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1004:
                if (data != null) {
                    if (TcpConstant.isVideoSwitchOpen) {
                        List<LocalMedia> selectedMedias = data.getParcelableArrayListExtra("selcte_medias");

                        if (selectedMedias != null && !selectedMedias.isEmpty()) {
                            ArrayList<Image> imageList = new ArrayList<>();
                            for (int i = 0; i < selectedMedias.size(); i++) {
                                LocalMedia media = selectedMedias.get(i);
                                // Items whose d() is false go to task 13 one by one; all the
                                // others are collected into a single image batch for task 7.
                                if (!media.d()) {
                                    //发送视频
                                    mChattingTask.startWorkById(13, mIsWorkmate, media.a());
                                } else {
                                    final Image image = new Image();
                                    image.path = media.a();
                                    image.thumbnailPath = media.a();
                                    imageList.add(image);
                                }
                            }
                            //发送图片
                            if (!imageList.isEmpty()) {
                                mChattingTask.startWorkById(7, mIsWorkmate, true, imageList);
                            }
                        }
                    } else {
                        ArrayList<Image> selectedImages = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                        boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                        mChattingTask.startWorkById(7, mIsWorkmate, showOriginal, selectedImages);
                    }
                }
                break;
            case 1011:
                // Only a RESULT_OK return is used, and only the first selected image is sent.
                if (-1 != resultCode) {
                    return;
                }
                ArrayList selectedImages = (ArrayList) data.getSerializableExtra("ImagePathes");
                ArrayList selectedImagePathes = new ArrayList<>();
                selectedImagePathes.add(selectedImages.get(0));
                boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                mChattingTask.startWorkById(7, mIsWorkmate, showOriginal, selectedImagePathes);
                break;
            case 1006:
                // isVideoTake is set when "record video" is chosen in the camera dialog; it is
                // reset here so the next 1006 result is treated as a photo.
                if (AppConfig.getInst().isVideoTake) {
                    AppConfig.getInst().isVideoTake = false;
                    if (data != null) {
                        List<LocalMedia> selectedMedias = data.getParcelableArrayListExtra("selcte_medias");
                        if (selectedMedias != null && !selectedMedias.isEmpty()) {
                            String path = selectedMedias.get(0).a();
                            //发送视频
                            mChattingTask.startWorkById(13, mIsWorkmate, path);

                        }
                    }
                } else {
                    // A photo is offered only when photo sending is on or the camera callback ran,
                    // and only if the file at mPhotoPath exists.
                    if ((AppConfig.getInst().mSendPhoto || mCameraClick) && (new File(mPhotoPath).exists())) {
                        ArrayList<Image> temp = new ArrayList<>();
                        Image image = new Image();
                        image.path = mPhotoPath;
                        image.setChecked(true);
                        temp.add(image);
                        DDUIHelper.showActivityImageSelect(mHostActivity, temp);
                    }
                }
                break;
            case 1017:
                // Reloads the plugin dashboard only when the settings screen returns RESULT_OK.
                if (resultCode == -1 && mPluginDashboard != null) {
                    mPluginDashboard.refreshPlugins(false);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onNavigationItemClick(NavigationItem item) {
        // The overflow menu is refreshed before each showing. Back first closes panels or the
        // keyboard; only when nothing was closed does it announce that the chat is finished. In
        // report mode back clears the temporary report and leaves.
        if (item.getId() == R.id.overflow) {
            initPopMenu();
            mRightMenu.showPopupWindow(item.getView());
        } else if (item.getId() == R.id.back) {
            if (shortListDialog != null && shortListDialog.isShowing()) {
                shortListDialog.dismiss();
            }

            if (isReport) {
                ReportHelper.getInstance().clearTemp();
                getActivity().onBackPressed();
            } else {
                if (!togglePannelToClose()) {
                    BCLocaLightweight.notifyChatFinished(mHostActivity);
                }
            }
        }
    }


    /**
     * Builds the menu view once and recomputes the visibilities on each call. When reporting is
     * switched on, isCustomer is forced to false, so a customer chat shows "report" but not
     * "blacklist"; copyusername gets the bottom-rounded background whenever it is the last visible
     * item.
     */
    private void initPopMenu() {
        View contentView = null;
        if (mRightMenu != null) {
            contentView = mRightMenu.getContentView();
        } else {
            contentView = LayoutInflater.from(mHostActivity).inflate(R.layout.dd_layout_chatting_right_overflow_item, null, false);
            contentView.findViewById(R.id.switch_messages).setOnClickListener(this);
            contentView.findViewById(R.id.copyusername).setOnClickListener(this);
            contentView.findViewById(R.id.addBlackList).setOnClickListener(this);
            contentView.findViewById(R.id.toReport).setOnClickListener(this);
            contentView.findViewById(R.id.addFriends).setOnClickListener(this);
            contentView.findViewById(R.id.remove_contact).setOnClickListener(this);
            mRightMenu = new OverflowPopWindow(mHostActivity, contentView, R.style.Scorpio_Animation_Top);
        }

        TextView addFriends = (TextView) contentView.findViewById(R.id.addFriends);
        View add_friends_divider = contentView.findViewById(R.id.add_friends_divider);
        View addBlackList = contentView.findViewById(R.id.addBlackList);
        boolean isCustomer = LogicHelper.isCustomer(mCurrentChattingApp);

        View llreport = contentView.findViewById(R.id.toReport);
        boolean isReportVisible = ReportHelper.getInstance().reportSwitch();
        llreport.setVisibility(isReportVisible ? View.VISIBLE : View.GONE);
        isCustomer = isReportVisible ? false : isCustomer;
        addBlackList.setVisibility(isCustomer ? View.VISIBLE : View.GONE);
        View copyUserName = contentView.findViewById(R.id.copyusername);
        if (isCustomer || isReportVisible) {
            copyUserName.setBackgroundResource(R.drawable.selector_overflow_bottom);
        } else {
            copyUserName.setBackgroundResource(R.drawable.selector_overflow);
        }
        //判断是否存在联系人列表
        TextView remove_contact = (TextView) contentView.findViewById(R.id.remove_contact);
        View remove_contact_divider = contentView.findViewById(R.id.remove_contact_divider);
        boolean isRoster = UserService.isRoster(this.getContext(), mCurrentChattingUID, mCurrentChattingApp);
        String pin = DDUniversalUI.getInstance().getContextProvider().getAccountPin();
        if (pin != null) {
            pin = pin.toLowerCase();
        }
        // Contacts already in the roster see "set" and a remove option; others see "add" and no
        // remove option.
        if (isRoster) {
            addFriends.setText(R.string.option_set_friends);
            remove_contact.setVisibility(View.VISIBLE);
            remove_contact_divider.setVisibility(View.VISIBLE);
        } else {
            addFriends.setText(R.string.option_add_friends);
            remove_contact.setVisibility(View.GONE);
            remove_contact_divider.setVisibility(View.GONE);
        }
        View v = contentView.findViewById(R.id.line_bottom);
        ViewUtils.setViewVisible(v, isCustomer);
    }

    /**
     * Plugins without a URI are ignored; the matcher is built on the first click.
     */
    @Override
    public void onPluginClicked(DDPluginGroupModel pluginGroup) {
        Uri pluginUri = pluginGroup.mSchema;
        if (pluginUri == null) {
            return;
        }
        if (mPluginMatcher == null) {
            mPluginMatcher = DDSchemeUri.getJMSMatcher();
        }
        int matchResult = mPluginMatcher.match(pluginUri);
        onPluginClickedInner(pluginGroup, matchResult, pluginUri);
    }


    /**
     * Dispatches by matched code: 5003 gallery, 5004 camera, 5005 evaluation invite, 5006
     * transfer, 5007 plugin settings, 5008 plugin group, 5009 audio or video call, 5010 report,
     * 5011 shortcut settings. Unmatched codes do nothing.
     */
    private void onPluginClickedInner(DDPluginGroupModel model, int type, Uri uri) {
        if (type == 5003) {

            if (TcpConstant.isVideoSwitchOpen) {
                DDUIHelper.showPictureAndVideoGallery(getActivity(), 1004);
            } else {
                DDUIHelper.showPictureGallery(getActivity(), 1004, 16777201);
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Picture");
        } else if (type == 5004) {
            // Camera use is refused while the conference state is 1.
            if (JDConferenceManager.getInstance().getState().callState == 1) {
                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_conference_ing);
                return;
            }

            if (TcpConstant.isVideoSwitchOpen) {
                if (mDialog == null) {
                    mDialog = new BottomDialog(getActivity());
                }

                // Action codes 1 record video, 2 take photo, 3 cancel; any code other than 1 and 2
                // dismisses the dialog.
                BottomDialog.FunctionItem dialogTakeVideo = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_FF3B30), 20, "录视频", 1);
                BottomDialog.FunctionItem dialogTakePhoto = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_007AFF), 20, "拍照片", 2);
                ArrayList<BottomDialog.FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(dialogTakeVideo);
                functionItems.add(dialogTakePhoto);

                mDialog.setFunctionConfigList(functionItems);

                BottomDialog.FunctionItem cancelItem = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_007AFF), 20, "取消", 3);
                mDialog.setCancelConfig(cancelItem);
                mDialog.setFunctionItemClickListener(new BottomDialog.OnFunctionItemClickListener() {
                    @Override
                    public void onFunctionItemClick(int actionCode) {
                        switch (actionCode) {
                            case 1:
                                AppConfig.getInst().isVideoTake = true;
                                DDUIHelper.showVideoTakeActivity(FragmentChatting.this.getActivity(), 1006);
                                break;
                            case 2:
                                IJMContextProvider contextProvider1 = DDUniversalUI.getInstance().getContextProvider();
                                if (contextProvider1 != null) {
                                    contextProvider1.startCameraActivity(FragmentChatting.this.getActivity(), new IDDUriCallBack() {
                                        @Override
                                        public void echoUri(Uri uri, String originAbsPath) {
                                            // The path is kept in both fields: onSaveInstanceState
                                            // saves sanxing_capture_url, and the 1006 result reads
                                            // mPhotoPath.
                                            FragmentChatting.this.sanxing_capture_url = mPhotoPath = originAbsPath;
                                            mCameraClick = true;
                                        }
                                    }, 1006);
                                }
                                break;
                            default:
                                mDialog.dismiss();
                                break;
                        }
                    }
                });
                mDialog.show();
            } else {
                IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
                if (contextProvider != null) {
                    contextProvider.startCameraActivity(getActivity(), new IDDUriCallBack() {
                        @Override
                        public void echoUri(Uri uri, String originAbsPath) {
                            FragmentChatting.this.sanxing_capture_url = mPhotoPath = originAbsPath;
                            mCameraClick = true;
                        }
                    }, 1006);
                }
            }

            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Photograp");
        } else if (type == 5005) {
            // Evaluation invites and transfers are offered only in customer chats; other chats get
            // a failure toast.
            if (LogicHelper.isCustomer(mCurrentChattingApp)) {
                showReviewDialog();
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Yaoping");
            } else {
                ToastUtils.showToast(R.string.tips_invite_failed);
            }

        } else if (type == 5006) {
            if (LogicHelper.isCustomer(mCurrentChattingApp)) {
                mRightMenu.dismiss();
                SwitchToWorkmate();
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Zhuanjie");
            } else {
                ToastUtils.showToast(R.string.tips_transfer_failed);
            }
        } else if (type == 5007) {
            DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getActivity(), 0);
        } else if (type == 5008) {
            // An unordered default plugin sets isRefreshPlugin so onStart reloads the dashboard; a
            // group without a default opens settings with request code 1017.
            if (model.hasDefaultPlugin()) {
                if (!model.isDefaultPluginOrdered()) {
                    isRefreshPlugin = true;
                    ToastUtils.showToast(R.string.order_free_for_u);
                }
                DDUniversalUI.getInstance().getContextProvider().startChatPlugin(getActivity(), mCurrentChattingUID, mCurrentChattingApp, model);
            } else {
                DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getActivity(), 1017);
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Plugin", model.groupCode);
        } else if (type == 5009) {
            // Calls are refused during a conference or while the status is 0. Otherwise the call
            // target is stored in the static sRtc fields and the popup opens.
            if (JDConferenceManager.getInstance().getState().callState == 1) {
                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_conference_ing);
                return;
            }

            if (AppConfig.getInst().getStatus() == 0) {
                ToastUtils.showToast(R.string.tip_add_contact_offline);
                return;
            }

            sRtcTo = mTo;
            sRtcApp = mCurrentChattingApp;
            sRtcGid = mCurrentChattingGID;

            showPopWindow();
        } else if (type == 5010) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Report");
            ReportHelper.getInstance().startReportInfoActivity(getContext());
        } else if (type == 5011) {
            ShortCutsSetting shortCutsDialog = new ShortCutsSetting(getContext());
            shortCutsDialog.show(mRootView);
        }
    }


    /**
     * Closes panels first so the popup covers a settled layout. Each button records the audio or
     * video choice, checks the static guard and permissions, and then dismisses.
     */
    private void showPopWindow() {
        togglePannelToClose();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_pop_window_av_alter, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });


        view.findViewById(R.id.pop_window_av_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is recorded before the guard check so a later permission result
                // resumes the same call type.
                FragmentChatting.this.audio.set(true);
                //防频繁
                if (!rtcEnable.get()) {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_click_frequency);
                    if (mAVPopWindow != null) {
                        mAVPopWindow.dismiss();
                    }
                    return;
                }
                if (checkPermissions(Manifest.permission.RECORD_AUDIO)) {
                    handlePopClick(0);
                } else {
                    RtcUtils.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            jd.dd.utils.ToastUtils.showToast(R.string.avsdk_permission_av_tips);
                        }
                    });
                }
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.pop_window_av_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentChatting.this.audio.set(false);
                //防频繁
                if (!rtcEnable.get()) {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_click_frequency);
                    if (mAVPopWindow != null) {
                        mAVPopWindow.dismiss();
                    }
                    return;
                }
                if (checkPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                    handlePopClick(1);
                } else {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_permission_av_tips);
                }
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.pop_window_av_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });

        // Focusable and full-screen, so a tap outside the buttons lands on the background view and
        // dismisses the popup.
        mAVPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mAVPopWindow.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.START | Gravity.BOTTOM, 0, 0);
    }


    /**
     * Runs on the main thread: fills the SDK's own user info from the account (avatar, shop name,
     * nickname and mall id) when both are present, then places the call.
     */
    private void startAVConference(final UserInfo userInfo, final int type) {

        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {

                if (JDRtcSdk.Sdk().DEBUG) {
                    jd.dd.utils.ToastUtils.showToast(type == 1 ? R.string.avsdk_type_video : R.string.avsdk_type_audio);
                }

                TbAccountInfo accountInfo = AppConfig.getInst().getAccountInfo();
                UserInfo info = JDRtcSdk.getUserInfo();
                if (info != null) {
                    if (accountInfo != null) {
                        if (!TextUtils.isEmpty(accountInfo.avatar)) {
                            info.setAvatar(accountInfo.avatar);
                        }
                        if (!TextUtils.isEmpty(accountInfo.mallName)) {
                            info.setName(accountInfo.mallName);
                        }
                        if (!TextUtils.isEmpty(accountInfo.nickname)) {
                            info.setSubName(accountInfo.nickname);
                        }
                        info.setVendorId(String.valueOf(accountInfo.mallId));
                        JDRtcSdk.updateUserInfo(info);
                    }
                }

                JDRtcSdk.call(userInfo, type);
            }
        });

    }



    /**
     * Describes the callee from the open UID, the contact's avatar (empty when unknown) and the
     * current title text; the app id depends on the SDK's DEBUG flag.
     */
    private UserInfo getRtcUserInfo() {

        UserInfo info = new UserInfo();
        info.setPin(mCurrentChattingUID);
        info.setAppId(JDRtcSdk.Sdk().DEBUG ? "voip" : "im.customer");
        info.setAvatar(contactUser != null && contactUser.avatar != null ? contactUser.avatar : "");
        info.setName(mNickName.getText().toString());
        info.setSubName("");
        info.setVendorId(String.valueOf(""));
        return info;

    }



    /**
     * Avatar and title taps open the peer's profile. Menu items dismiss the menu before acting.
     * The send button picks the workmate or normal text path. The report button stores the
     * selected messages and finishes the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_message_user_avatar_left_iv || id == R.id.layout_chatting_title) {
            if (id == R.id.chat_message_user_avatar_left_iv) {
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Head");
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", mCurrentChattingUID);//聊天界面点击好友账号名称
            startActivity(ActivityUserInfo.getIntent(mHostActivity, mCurrentChattingUID, mCurrentChattingApp));
        } else if (v.getId() == R.id.addFriends) {
            mRightMenu.dismiss();
            addContact();
        } else if (v.getId() == R.id.remove_contact) {
            mRightMenu.dismiss();
            removeContact();
        } else if (v.getId() == R.id.addBlackList) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Blacklist");
            mRightMenu.dismiss();
            showAddBlackListDialog();
        } else if (v.getId() == R.id.toReport) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Report");
            mRightMenu.dismiss();
            ReportHelper.getInstance().startReportInfoActivity(getContext());
        } else if (v.getId() == R.id.copyusername) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_CopyPin");
            mRightMenu.dismiss();
            CoypUserName();
        } else if (v.getId() == R.id.chatting_bar_send_ib) {
            MtaService.tempLog("点击发送按钮");
            TimeTracker.start(TimeTracker.TrackEvent.TS_SEND_MSG);
            String msgContent = editeTextWithPastSmily.getText().toString();
            if (mIsWorkmate) {
                sendWorkmateTxtMessage(msgContent);
            } else {
                sendTxtMessage(msgContent, true);
            }
            TimeTracker.end(TimeTracker.TrackEvent.TS_SEND_MSG);
        } else if (v.getId() == R.id.report_bottom_button) {
            ReportHelper.getInstance().addTempToMsgIds();
            getActivity().finish();
        }
    }


    /**
     * Needs network and a non-zero status. Task 3 loads the user entity on the database thread,
     * and the remove packet is sent only when it carries a label id.
     */
    private void removeContact() {
        if (!CommonUtil.isNetworkAvailable() || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        ChattingDataTask mTask = new ChattingDataTask(getContext(), 3, mAppPin);
        mTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish() {
            @Override
            public void onFinish(Object obj) {
                if (obj instanceof UserEntity) {
                    UserEntity userEntity = (UserEntity) obj;
                    if (!TextUtils.isEmpty(userEntity.getLabelId())) {
                        ServiceManager.getInstance().sendRemoveRoster(mCurrentChattingUID, userEntity.getLabelId(), mCurrentChattingApp);
                    }
                }
            }
        });
        ContentDatabaseManager.getInstance().getHandler().post(mTask);
    }


    private void addContact() {
        if (!CommonUtil.isNetworkAvailable() || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }

        // The remarks screen opens in "add" mode only for contacts not yet in the roster, with the
        // current title text as the suggested remark.
        boolean isRoster = UserService.isRoster(getContext(), mCurrentChattingUID, mCurrentChattingApp);

        String remark = mNickName.getText().toString();
        ActivityContactRemarksGuide.startActivity(getActivity(), mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, !isRoster, remark);
    }


    /**
     * Loads the settings lazily; the saved invite text, or the default one, fills the dialog with
     * the cursor at its end. On commit a pool thread saves the text, sends the prefixed invite and
     * arms the 10-second timeout on mHandler.
     */
    private void showReviewDialog() {
        EditDialog editDialog = new EditDialog(mHostActivity);
        if (AppConfig.getInst().mMySetting == null) {
            AppConfig.getInst().mMySetting = SettingDbHelper.getMySetting(AppConfig.getInst().getUid());
        }
        if (AppConfig.getInst().mMySetting != null && !TextUtils.isEmpty(AppConfig.getInst().mMySetting.ReviewStr)) {
            editDialog.setMessage(AppConfig.getInst().mMySetting.ReviewStr);
            editDialog.setCurrentPosition(AppConfig.getInst().mMySetting.ReviewStr.length());
        } else {
            String defaultString = DDUniversalUI.getInstance().getContextProvider().string(R.string.review_message);
            editDialog.setMessage(defaultString);
            editDialog.setCurrentPosition(defaultString.length());
        }
        editDialog.toggleCountViewVisible(false);
        editDialog.setTitleText(StringUtils.string(R.string.invite_evaluation));
        editDialog.setEditHint(StringUtils.string(R.string.dd_input_invitation_comment));
        editDialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(final String message) {

                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,StringUtils.string(R.string.dd_input_invitation_comment));
                } else {
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Assumes mMySetting is loaded; the settings are saved before the
                            // invite goes out.
                            AppConfig.getInst().mMySetting.ReviewStr = message;
                            SettingDbHelper.saveMySetting(AppConfig.getInst().mMySetting);
                            String text = "#E-yaoping" + message;
                            mReviewMessage = text;
                            ServiceManager.getInstance().sendInviteEvaluate(mCurrentChattingUID, mCurrentChattingApp, text);
                            mHandler.sendEmptyMessageDelayed(mWhatEvaluateRequest, 10000L);
                        }
                    });
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
        editDialog.show();
    }


    private void SwitchToWorkmate() {
        DDUIHelper.openAddressBookActivity(mHostActivity, 1);
    }


    private void showAddBlackListDialog() {
        DialogUtils2.showDialog(getActivity(), true, getString(R.string.title_notify), getString(R.string.dd_block_blacklist), getString(R.string.confirm), getString(R.string.dd_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddtoBlackList();
            }
        }, null);
    }


    /**
     * Sends the customer's nickname when it is known and an empty string otherwise, then arms the
     * 10-second timeout, which only a reply with the returned id cancels.
     */
    private void AddtoBlackList() {

        if (mCustomerInfo == null) {
            mMsgIdAddToBlackList = ServiceManager.getInstance().sendPushIntoBlacklist(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), mCurrentChattingUID, "");
        } else {
            mMsgIdAddToBlackList = ServiceManager.getInstance().sendPushIntoBlacklist(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), mCurrentChattingUID, mCustomerInfo.nickname);
        }
        mHandler.sendEmptyMessageDelayed(mWhatAddtoBlackList, 10000L);
    }


    private void CoypUserName() {
        String userPin = mCurrentChattingUID;
        // EE users are copied by ddAccount, from the profile or else the contact; without one a
        // toast is shown and nothing is copied.
        if (LogicHelper.isEEUser(mCurrentChattingApp)) {
            //ee用户
            userPin = null;
            if (mCurrentUserInfo != null) {
                userPin = mCurrentUserInfo.ddAccount;
            } else if (contactUser != null) {
                userPin = contactUser.ddAccount;
            }

            if (TextUtils.isEmpty(userPin)) {
                showMyMsg(true, getString(R.string.dd_no_user_name));
                return;
            }
        }

        ClipboardManager cm = (ClipboardManager) mHostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("", userPin);
        cm.setPrimaryClip(data);
        showMyMsg(true, StringUtils.string(R.string.dd_copy_successfully));
    }


    /**
     * Bundle key for the camera path; initAfterViewCreated reads the same literal back.
     */
    private static final String SANXING_CAPTURE_URL = "sanxing_capture_url";



    /**
     * 填充最近会话的目标、显示名称和账号信息
     */
    private void newLastMessage(TbLastMessage lastMessage, String groupId, String appPin) {
        if (TextUtils.isEmpty(groupId)) {
            lastMessage.lastMsgTarget = CommonUtil.getPinFromAppPinAtApp(appPin, mCurrentChattingApp);
            if (!LogicHelper.isCustomer(mCurrentChattingApp) && !LogicHelper.isWorkmate(mCurrentChattingApp)) {
                if (LogicHelper.isEEUser(mCurrentChattingApp) || LogicHelper.isJDWaier(mCurrentChattingApp)) {
                    if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                        lastMessage.remarksNote = contactUser.remarksNote;
                    } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.name)) {
                        lastMessage.nickname = mCurrentUserInfo.name;
                    } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                        lastMessage.nickname = contactUser.nickname;
                    } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.ddAccount)) {
                        lastMessage.ddAccount = mCurrentUserInfo.ddAccount;
                    } else if (contactUser != null && !TextUtils.isEmpty(contactUser.ddAccount)) {
                        lastMessage.ddAccount = contactUser.ddAccount;
                    } else if (!TextUtils.isEmpty(name)) {
                        lastMessage.nickname = name;
                    }
                }
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                lastMessage.remarksNote = contactUser.remarksNote;
            } else if (mInfo != null && !TextUtils.isEmpty(mInfo.nickname)) {
                lastMessage.nickname = mInfo.nickname;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                lastMessage.nickname = contactUser.nickname;
            } else if (!TextUtils.isEmpty(name)) {
                lastMessage.nickname = name;
            }
        } else {
            lastMessage.groupId = groupId;
            lastMessage.nickname = groupId;
        }
        lastMessage.chatType = TextUtils.isEmpty(groupId) ? 1 : 2;
        lastMessage.app = mCurrentChattingApp;
        lastMessage.app_pin = mAppPin;
        lastMessage.mypin = AppConfig.getInst().getUid();
    }


    /**
     * The first argument is the input text: non-empty text is saved as the draft through task 0,
     * otherwise task 1 stores the last message for mAppPin.
     */
    private void updateChatList(String msgid, TbChatMessages message) {
        if (!TextUtils.isEmpty(msgid)) {
            Object[] params = {mAppPin, msgid};
            ContentDatabaseManager.getInstance().getHandler().post(new ChattingDataTask(getContext(), 0, params));
        } else {
            Object[] params = {mAppPin, mCurrentChattingUID, message};
            ContentDatabaseManager.getInstance().getHandler().post(new ChattingDataTask(getContext(), 1, params));
        }
    }


    /**
     * Returns true when any panel was closed or the keyboard was hidden, so back can consume the
     * press. The quick-reply and keyboard buttons swap back when the quick-reply panel closes.
     */
    private boolean togglePannelToClose() {
        Log.d(TAG, "togglePannelToClose() called");
        boolean closed = false;
        if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
            fileExtensionPanalView.setVisibility(View.GONE);
            ((ChattingBottomPanal) ButtomExtensionPanalView).isExtensionBarShowBoolean = false;
            closed = true;
        }
        if (smilyExtensionPanalView != null && smilyExtensionPanalView.isShown()) {
            smilyExtensionPanalView.setVisibility(View.GONE);
            closed = true;
        }
        if (quickReplyExtensionPanalView != null && quickReplyExtensionPanalView.isShown()) {
            quickReplyExtensionPanalView.setVisibility(View.GONE);
            quickReplyLeftImageButton.setVisibility(View.VISIBLE);
            keyboardLeftImageButton.setVisibility(View.GONE);
            closed = true;
        }
        View currentFocus = mHostActivity.getCurrentFocus();
        boolean hideImm = CommonUtil.hideImm(mHostActivity, currentFocus);
        return closed || hideImm;
    }


    /**
     * On touch down, allows one more automatic history load, then compares the touch's y with the
     * bottom bar's top edge in the window: a touch at y=400 with the bar at 900 closes the panels.
     * Always returns false so the list still handles the touch.
     */
    public boolean hidePannelOnDown(MotionEvent ev) {
        Log.d(TAG, "hidePannelOnDown() called with: ev = [" + ev + "]");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mCanLoadChatRecords = true;
            if (ButtomExtensionPanalView != null) {
                // 点击位置在底部面板上方时收起面板
                float y = ev.getY();
                int[] location = new int[2];
                ButtomExtensionPanalView.getLocationInWindow(location);
                if (y < location[1]) {
                    togglePannelToClose();
                }
            }
        }
        return false;
    }


    private void scrollToBottomWithDelay(long delay) {
        if (mChattingMsgAdapter != null) {
            // Attaches the adapter if the list has none, then selects the last row after the
            // delay.
            if (mChatMsgListView.getAdapter() == null) {
                mChatMsgListView.setAdapter(mChattingMsgAdapter);
            }
            mChatMsgListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                        mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
                    }
                }
            }, delay);
        }
    }


    private void scrollToBottom() {
        scrollToBottomWithDelay(0L);
    }


    /**
     * Code 1 on mSizeChangeHandler, so the scroll waits until the queued adapter updates have run.
     */
    public void scrollToBottomByMessager() {
        mSizeChangeHandler.sendEmptyMessage(1);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the plugins once after returning from a plugin that was opened for ordering.
        if (isRefreshPlugin) {
            isRefreshPlugin = false;
            if (mPluginDashboard != null) {
                mPluginDashboard.refreshPlugins(true);
            }
        }
        AppConfig.getInst().toggleFragmentChattingStatus(true);
    }



    @Override
    public void onStop() {
        super.onStop();
        // Marks the screen as in the background so new messages wait for read receipts, clears the
        // pending info, stops tasks and hides the typing indicator.
        mIsBackground = true;
        AppConfig.getInst().toggleFragmentChattingStatus(false);
        AppConfig.getInst().clearPendingInfo();//清除Quick通道的pending的Info
        cancelTasker();
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }


    private void restoreListViewLastPosition() {
        if (mMsgIdForTopPosition != null) {
            // Selects the row above the saved message: index 5 selects 4 and index 0 stays 0. The
            // refresh state ends 300 ms later.
            int index = mChattingMsgAdapter.findMsgIndex(mMsgIdForTopPosition);
            int position = index > 0 ? index - 1 : index;
            mChatMsgListView.setSelection(position);
            mSizeChangeHandler.sendEmptyMessageDelayed(2, 300L);
        } else {
            scrollToBottomByMessager();
        }
    }


    /**
     * Any size change of the root, such as the keyboard opening, scrolls to the newest message.
     */
    @Override
    public void onSizeChanged(ViewGroup v, int w, int h, int oldw, int oldh) {
        scrollToBottomByMessager();
    }



    @Override
    public void onShortCutsClickListener(String msg) {
        // Empty picks are ignored; a pick replaces the input and puts the cursor at its end.
        if (TextUtils.isEmpty(msg))
            return;

        editeTextWithPastSmily.setText(msg);
        editeTextWithPastSmily.setSelection(msg.length());
    }


    /**
     * Re-sends the queued packets without removing them; myDestroy empties the list.
     */
    private void sendPendingReadNotifyMsgs() {
        for (BaseMessage item : mPendingReadNotifyList) {
            ServiceManager.getInstance().sendPacket(item);
        }
    }


    /**
     * A null anchor loads the newest local section; a message anchor loads older ones and first
     * stops any fling so the list does not jump while rows are inserted.
     */
    private void loadSection(TbChatMessages item) {
        mTopMsg = item;
        if (mTopMsg != null) {
            stopScroll();
        }
        mChattingTask.startWorkById(1, item);
    }


    /**
     * Fetches product data for one pid. Once the request finishes, and only if the fragment is
     * still valid, the row is updated and the product is cached in the database; failures are
     * dropped.
     */
    public void getProductInfo(final String msgid, final long pid) {
        final TProduct tProduct = new TProduct();
        tProduct.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (tProduct.responseSuccess() && tProduct.mProductData != null) {
                    TbProduct product = new TbProduct();
                    product.fillByIepProduct(tProduct.mProductData);
                    mChattingMsgAdapter.updateItemProduct(msgid, product);
                    ProductDbHelper.updateProduct(product);
                }
            }
        });

        try {
            tProduct.pid = pid;
            tProduct.aid = AppConfig.getInst().getAid();
            addAutoFinishTasker(tProduct);
            tProduct.execute();
        } catch (Exception e) {
        }
    }


    /**
     * Always updates the row, even on failure, in which case a null order goes to DDVHOFactory.
     */
    @Deprecated
    private void getOrderInfo(final String msgid, final long orderid) {
        final TOrderDetail mOrderDetail = new TOrderDetail();
        mOrderDetail.aid = AppConfig.getInst().getAid();
        mOrderDetail.uid = AppConfig.getInst().getUid();
        mOrderDetail.keyowrd = String.valueOf(orderid);

        mOrderDetail.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }

                IepOrder data = DDVHOFactory.getOrderFromIepCustomerOrder(
                        mOrderDetail.responseSuccess() ? mOrderDetail.orderDetail : null);
                mChattingMsgAdapter.updateItemOrder(msgid, data);
            }
        });

        try {
            addAutoFinishTasker(mOrderDetail);
            mOrderDetail.execute();
        } catch (Exception e) {
        }
    }


    /**
     * Asks the server for the peer's card and extra profile; the replies come back as get_card and
     * event_user_info.
     */
    private void getCurrentUserInfo() {
        ArrayList<get_card.Body> getCardBodys = new ArrayList<get_card.Body>();
        get_card.Body cardBody = new get_card.Body();
        cardBody.app = mCurrentChattingApp;
        cardBody.pin = mCurrentChattingUID;
        getCardBodys.add(cardBody);
        ServiceManager.getInstance().sendGetCard(getCardBodys);//从服务器获取更新卡片信息

        ServiceManager.getInstance().sendGetUsersInfo(mCurrentChattingUID, mCurrentChattingApp);//获取顾客额外信息

        LogUtils.e("TK", "-------------getCard---FragmentChatting---getCustumerInfo");
    }


    /**
     * Despite the parameter name it is called with mAppPin. Without cached presence it subscribes
     * to the peer's status and shows status 0 until an update arrives.
     */
    private void setCustomerStatus(String uid) {
        int status = 0;

        LocalStatus localStatus;
        //查找具体的用户状态
        localStatus = AppConfig.getInst().getPresenceInfo(uid);
        if (localStatus != null) {
            status = localStatus.status;
        } else {
            ArrayList<status_sub.Body> mStatus = new ArrayList<status_sub.Body>(1);
            status_sub.Body subBody = new status_sub.Body();
            subBody.app = mCurrentChattingApp;
            subBody.uid = mCurrentChattingUID;
            mStatus.add(subBody);
            ServiceManager.getInstance().sendStatusSub(AppConfig.getInst().getUid(), mStatus);//添加到订阅列表
        }

        DDPresenceUtils.setViewAtStatus(mTitleState, status);
    }


    /**
     * Saves the camera path so a restore can reopen the picker with the photo.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SANXING_CAPTURE_URL, sanxing_capture_url);
    }


    /**
     * Runs on a pool thread and reuses one request. The anchor's uuid is preferred, then its mid;
     * without either it asks for the newest history. The callback marks each result as a pull
     * (msgRecType "3"), reloads the local section through task 1, and ends the refresh 300 ms
     * later even when nothing came back.
     */
    private void roam(final TbChatMessages base) {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final String offId;
                final long mid;
                final String msgid;
                final String datetime;

                offId = (base == null ? null : base.uuid);
                mid = (base == null ? 0L : base.mid);
                msgid = (base == null ? null : base.msgid);
                datetime = (base == null ? null : base.datetime);

                LogUtils.d(TAG, "ROAM =======> 1. 用户开始准备发送请求...");

                if (mHistoryMsg == null) {
                    mHistoryMsg = new TGetHistoryMsg();
                    mHistoryMsg.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
                        @Override
                        public void onFinished(Object result) {
                            LogUtils.d(TAG, "ROAM =======> 3. Http请求获取到漫游消息");

                            TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
                            if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                                return;
                            }
                            if (mChattingMsgAdapter == null) {
                                return;
                            }
                            if (mChattingTask == null) {
                                return;
                            }
                            if (mHistoryMsg != null) {
                                if (mHistoryMsg.isCancel) {
                                    // 用户已经放弃选择
                                    return;
                                }
                            }
                            boolean bSuccess = false;

                            if (mHistoryMsg.mHistoryMsgData != null
                                    && mHistoryMsg.mHistoryMsgData.body != null
                                    && !mHistoryMsg.mHistoryMsgData.body.isEmpty()) {

                                // A roaming result with messages also asks for the read max mid if
                                // none is known yet.
                                if (mReadMaxMid == 0L) {
                                    requestReadMaxMid();
                                }

                                for (TbChatMessages message : mHistoryMsg.mHistoryMsgData.body) {
                                    message.msgRecType = "3";
                                    receiveMsgShowPoint(message);
                                }

                                boolean bLoadMore = false;
                                // More history exists when the request was anchored by mid or
                                // uuid; the reload then stays anchored at the current top row.
                                bLoadMore = (mHistoryMsg.maxMid > 0 || !TextUtils.isEmpty(mHistoryMsg.uuid));
                                if (bLoadMore) {
                                    Object nextWorkData = null;
                                    if (mChattingMsgAdapter != null) {
                                        nextWorkData = mChattingMsgAdapter.getItem(0);
                                    }
                                    if (nextWorkData instanceof TbChatMessages) {
                                        mChattingTask.startWorkById(1, (TbChatMessages) nextWorkData);
                                    } else {
                                        mChattingTask.startWorkById(1);
                                    }
                                } else {
                                    mChattingTask.startWorkById(1);
                                }
                                LogUtils.d(TAG, "ROAM =======> 4. 收到漫游消息后开始数据处理");

                                bSuccess = true;
                            }

                            LogUtils.d(TAG, (bSuccess ? "漫游消息拉取成功." : "漫游消息拉取失败或者内容为空"));
                            mSizeChangeHandler.sendEmptyMessageDelayed(2, 300);
                        }
                    });
                }

                mHistoryMsg.customer = mCurrentChattingUID;
                mHistoryMsg.appId = mCurrentChattingApp;
                mHistoryMsg.venderId = String.valueOf(AppConfig.getInst().getMallId());

                if (!TextUtils.isEmpty(offId)) {
                    mHistoryMsg.uuid = offId;
                    mHistoryMsg.data = ChatMessageSendUtils.getRoamUUIDData(mCurrentChattingUID, mCurrentChattingApp, datetime, msgid);
                } else {
                    mHistoryMsg.uuid = null;
                    if (mid > 0) {
                        mHistoryMsg.maxMid = mid; // 最新收到拉取牵引消息
                        mHistoryMsg.data = ChatMessageSendUtils.getRoamMid(mCurrentChattingUID, mCurrentChattingApp, mid);
                    } else {
                        mHistoryMsg.maxMid = 0; // 最新收到拉取牵引消息
                        mHistoryMsg.data = null;
                    }
                }
                addAutoFinishTasker(mHistoryMsg);
                LogUtils.d(TAG, "ROAM =======> 2. 发送漫游Http请求...");
                mHistoryMsg.execute();
            }
        });
    }


    /**
     * Inserts each message at the top of the list and counts only those actually added; drafts are
     * not counted.
     */
    private int AddMsgsToList(List<TbChatMessages> list) {
        int count = 0;
        for (TbChatMessages msg : list) {
            if (AddMsgToList(false, msg)) {
                count++;
            }
        }
        return count;
    }


	/**
	 * Builds a separate product or order card to show next to a template message with a pid or an
	 * order id; it returns null for other messages or when the filter suppresses a repeat card.
	 * The card's msg_type is 5 when CommonUtil.isRightMsg holds and 16 otherwise.
	 */
	private TbChatMessages addOrderOrProductMessage(TbChatMessages msg) {
		if (msg == null) {
			return null;
		}
		TbChatMessages item = null;
		long pid = msg.pid;
		long orderId = msg.orderId;
		if (!isTemplateMessage(msg) || (pid <= 0 && orderId <= 0)) {
			return null;
		}

		TbChatInfo chatInfo = new TbChatInfo();
		chatInfo.pid = pid;
		chatInfo.orderId = orderId;
		final String mundDatetimeStr = msg.datetime;
		// The filter compares cards by time in milliseconds, so the message datetime string is
		// converted first.
		long mundDatetimeLong = DateUtils.convertDateTime2MsecAsLong(mundDatetimeStr);
		// 先判断是商品信息
		if (CommonUtil.isShowGoodsInfo(pid, orderId)
				&& mOrderProductMessageFilter.showProductMessage(pid, mundDatetimeLong)) {// 如果是商品信息类型
			item = ChatMessageSendUtils.createGoodsMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, chatInfo, msg.datetime);
			item.mid = msg.mid;
			item.datetime = msg.datetime;
			item.pid = pid;
			item.userInfo = msg.userInfo;
			if (CommonUtil.isRightMsg(msg)) {
				item.msg_type = 5;
			} else {
				item.msg_type = 16;
			}
		} else if (CommonUtil.isShowOrderInfo(orderId)
				&& mOrderProductMessageFilter.showOrderMessage(orderId, mundDatetimeLong)) {
			item = ChatMessageSendUtils.createGoodsMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, chatInfo, msg.datetime);
			item.mid = msg.mid;
			item.datetime = msg.datetime;
			item.orderId = orderId;
			item.userInfo = msg.userInfo;
			//解析物流消息卡片
			if (ConfigCenter.curEnv() instanceof ThEnv) {
				MessageUtils.parseOrderMessageData(msg);
				item.order = msg.order;
			}
			if (CommonUtil.isRightMsg(msg)) {
				item.msg_type = 5;
			} else {
				item.msg_type = 16;
			}
		}
		return item;
	}


	/**
	 * In the ThEnv environment only "template2" counts; elsewhere any message with a non-empty
	 * type does.
	 */
	private static boolean isTemplateMessage(TbChatMessages msg) {
		if (msg == null || TextUtils.isEmpty(msg.type)) {
			return false;
		}
		if (ConfigCenter.curEnv() instanceof ThEnv) {
			return TextUtils.equals(msg.type, "template2");
		} else {
			return true;
		}
	}


	/**
	 * Draft rows (state 8) go back into the input and are not listed. Other rows get product,
	 * order and URL data requested, are translated, and then are either appended (bNotifyList
	 * true) or inserted at the top for history.
	 */
	private boolean AddMsgToList(boolean bNotifyList, TbChatMessages msg) {

		//草稿消息填回输入框
		if (8 == msg.state) {
			String hisString = msg.content;
			if (!TextUtils.isEmpty(hisString)) {
				CharSequence cSMyChatMsg = SmilyParser.getInstance().addSmileySpans(hisString);
				editeTextWithPastSmily.setText(cSMyChatMsg);
				editeTextWithPastSmily.setSelection(cSMyChatMsg.length());
				hasDraftMessage = true;
			}
			return false;
		}
		// Types 11, 5 and 17 carry a product (pid) or an order (orderId); the product comes from
		// the database when cached, otherwise from the network.
		if (11 == msg.msg_type
				|| 5 == msg.msg_type
				|| 17 == msg.msg_type) {
			if (msg.pid > 0) {
				if (msg.product == null) {
					TbProduct item = ProductDbHelper.getProduct(msg.pid);
					if (item == null) {
						getProductInfo(msg.msgid, msg.pid);
					} else {
						msg.product = item;
					}
				}
			} else if (msg.orderId > 0) {//订单/物流
				if (msg.order == null) {
					getOrderInfo(msg.msgid, msg.orderId);
				}
			}
		}

		if (!TextUtils.isEmpty(msg.url)) {
			//判断是否为url类型，若是则调用服务
			if (msg.mUrlInfo == null) {
				mChattingTask.startWorkById(9, msg.url, msg.msgid);
			}
		}

		if (mChattingMsgAdapter == null) {
			return false;
		}

		TranslateUtils.doChatTranslate(msg, AppConfig.getInst().mLang);//翻译

		//判断是否需要生成订单或商品消息
		TbChatMessages order_or_product = addOrderOrProductMessage(msg);

		//输出消息内容到聊天界面
		if (bNotifyList) {
			if (order_or_product != null) {//插入商品或订单消息
				setContentUrl(order_or_product);
				mChattingMsgAdapter.addNoNotifyUI(order_or_product);
				refreshMessageOrderOrProduct(order_or_product, true);
				if (CommonUtil.isShowGoodsInfo(order_or_product.pid, order_or_product.orderId)) {
					mChattingMsgAdapter.addNoNotifyUI(msg);
				}
			} else {
				mChattingMsgAdapter.addNoNotifyUI(msg);
			}
			mChattingMsgAdapter.notifyDataSetChanged();
		} else {	//历史消息插入到头部
			if (order_or_product != null) {
				//插在两条历史消息最上面
				if (CommonUtil.isShowGoodsInfo(order_or_product.pid, order_or_product.orderId)) {//是商品
					mChattingMsgAdapter.insertNoNotifyUI(0, msg);
				} else {//是物流
					mChattingMsgAdapter.insertNoNotifyUI(0, msg);
				}
				setContentUrl(order_or_product);
				mChattingMsgAdapter.insertNoNotifyUI(0, order_or_product);
				refreshMessageOrderOrProduct(order_or_product, true);
			} else {
				mChattingMsgAdapter.insertNoNotifyUI(0, msg);
			}
		}
		return true;
	}


	public static void setContentUrl(TbChatMessages item) {
		if (item == null) {
			return;
		}
		if (!TextUtils.isEmpty(item.url)) {
			if (item.url.startsWith("http")) {
				item.content = item.url;
			} else {
				item.content = "http:" + item.url;
				item.url = item.content;
			}
		} else if (item.product != null && !TextUtils.isEmpty(item.product.url)) {
			if (item.product.url.startsWith("http")) {
				item.content = item.product.url;
			} else {
				item.content = "http:" + item.product.url;
				item.product.url = item.content;
			}
		}
	}


	/**
	 * For types 11, 5 and 16, a missing product is loaded through task 15, and an order is either
	 * fetched or applied to the row.
	 */
	private void refreshMessageOrderOrProduct(TbChatMessages order_or_product, boolean forceUpdate) {
		if (order_or_product == null) {
			return;
		}

		if (11 == order_or_product.msg_type
				|| 5 == order_or_product.msg_type
				|| 16 == order_or_product.msg_type) {

			if (order_or_product.pid > 0) {//更新商品
				if (order_or_product.product == null) {
					mChattingTask.startWorkById(15, order_or_product);
				}
			} else if (order_or_product.orderId > 0) {//订单/物流
				if (order_or_product.order == null) {
					getOrderInfo(order_or_product.msgid, order_or_product.orderId);
				} else {
					mChattingMsgAdapter.updateItemOrder(order_or_product.msgid, order_or_product.order);
				}
			}
		}

	}


	/**
	 * Receives ChattingTask results by task type and applies them to the list on this fragment;
	 * most cases return early when no adapter exists.
	 */
	@Override
	public void onTaskFinish(int taskType, ArrayList<Object> rsList) {
		switch (taskType) {
			//数据处理完毕后，通知界面刷新
			case 1:
				LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					TbChatMessages firstTop = getFirstItem();
					TbChatMessages lastTop = getLatestItem();
					int newAdd = -1;
					List<TbChatMessages> msgs = (List<TbChatMessages>) rsList.get(0);
					if (msgs != null && !msgs.isEmpty()) {
						LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + msgs.size());

						// Rows in state 2 become state 4 with readStatus 0 before display.
						for (int i = 0; i < msgs.size(); i++) {
							if (msgs.get(i).state == 2) {
								msgs.get(i).state = 4;
								msgs.get(i).readStatus = 0;
							}
						}
						if (lastTop != null) {
							LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + lastTop.toString());
							TbChatMessages msg = msgs.get(0);
							LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + msg.toString());
							if (msg.state == 8) {
								msg = (TbChatMessages) CollectionUtils.objectAtIndex(msgs, 1);
							}
							// The date check uses msg, which skips a leading draft and moves to
							// the second entry. When the newest loaded message is not older
							// than the newest shown one, the list and the order/product filter are
							// cleared so the batch replaces the old messages.
							if (msg != null && DateUtils.isDateLaterEqualThan(msg.datetime, lastTop.datetime)) {
								// 当前查询到的数据为新信息，需要清除本地原来的旧信息
								LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
								mChattingMsgAdapter.removeAll();
								if (mOrderProductMessageFilter != null) {
									mOrderProductMessageFilter.clear();
								}
							}
						}

						// 输出到会话界面
						LogUtils.d(TAG, "加载聊天结果到会话中");
						// Each message is inserted at index 0, so a batch ordered newest first
						// ends with the newest row at the bottom.
						newAdd = AddMsgsToList(msgs);

						// 进入会话发msg消息已读通知
						updateUserMessageReadStatus(msgs);
						if (mReadMaxMid != 0) {
							mChattingMsgAdapter.updateReadByMid(mReadMaxMid, AppConfig.getInst().getUid());
							mChattingTask.startWorkById(24, mAppPin, mReadMaxMid);
						}

					} else {
						//没有读取到新消息
						LogUtils.d(TAG, "未获取到聊天信息");
						setListViewAdapter();
					}
					// An empty list before the load means the first load, so it scrolls to the
					// bottom. Otherwise, with 20 older rows added, row 19 is selected, keeping the
					// previous top row just below the view.
					if (firstTop == null) {
						if (mChatMsgListView != null && mChattingMsgAdapter != null) {
							mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
						}
						scrollToBottomByMessager();
					} else if (-1 == newAdd && firstTop == null) {
						scrollToBottomByMessager();
					} else if (newAdd > 0) {
						mChatMsgListView.setSelection(newAdd - 1);
					} else {
						mChatMsgListView.setSelection(newAdd);
					}

					// Task 23 reports whether even older rows exist, which sets mHasBeforeMsg and
					// the pull switch.
					mChattingTask.startWorkById(23, getFirstItem(), mAppPin);
					mChattingMsgAdapter.notifyDataSetChanged();
					LogUtils.d(TAG, "数据处理完毕，通知会话列表进行刷新。");
				}
				// Roaming runs only on the first load of each startChatting; later loads just end
				// the refresh and show the normal title.
				if (AppConfig.getInst().mMySetting != null && AppConfig.getInst().mMySetting.msg_roaming
						&& !mIsWorkmate && mFirstLoadHistory) {
					mFirstLoadHistory = false;//防止无限刷新...
					LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
					roam(null);
				} else {
					mHostPanelView.onRefreshComplete();
					hideLoaingTitle();
				}
				TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
				break;
			case 3:
				if (mChattingMsgAdapter == null) {
					return;
				}
				// Only the second element, a list, is inserted; the first element is read but not
				// used.
				if (rsList != null && rsList.size() > 1) {
					TbChatMessages top_first = (TbChatMessages) rsList.get(0);
					AddMsgsToList(((ArrayList<TbChatMessages>) rsList.get(1))); //list2
				}
				break;
			case 4://接收消息并输出到会话中
				if (mChattingMsgAdapter == null) {
					return;
				}
				// An incoming message gets a read receipt at once while in front; in the
				// background it is queued, without duplicates, as long as the activity is not
				// finishing.
				if (rsList != null && rsList.size() > 0) {
					final TbChatMessages msg = (TbChatMessages) rsList.get(0);
					AddMsgToList(true, msg);
					if (!mIsBackground) {
						mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, new ArrayList<TbChatMessages>() {{
							add(msg);
						}});
					} else if (getActivity() != null && !getActivity().isFinishing()) {
						if (!mPendingMsgList.contains(msg)) {
							mPendingMsgList.add(msg);
						}
					}
					receiveMsgShowPoint(msg);
				}
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
				break;

			case 5:
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					//输出消息内容到聊天界面
					AddMsgsToList(((ArrayList<TbChatMessages>) rsList.get(0)));
				}
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
				break;

			case 7:
				if (mChattingMsgAdapter == null) {
					return;
				}
				// Element 0 picks original or thumbnail upload and element 1 holds the ImageMsg
				// list; each row is shown and then uploaded under its message id.
				if (rsList != null && rsList.size() > 0) {
					final boolean isOri = (Boolean) rsList.get(0);
					final ArrayList<ChattingTask.ImageMsg> imageMsgList =	(ArrayList<ChattingTask.ImageMsg>) rsList.get(1);
					for (ChattingTask.ImageMsg imageMsg : imageMsgList){
						mChattingMsgAdapter.addChatMsg(imageMsg.msg);
						HttpManager.getInstance().UploadBitmapMessage(mHostActivity, isOri ? imageMsg.originalPath : imageMsg.thumbnailPath, imageMsg.msg.id, mediaUploaderListener, false);
					}
					scrollToBottomByMessager();
				}
				break;

			case 9:
				//rsList -> UrlInfo, url, msgId
				if (mChattingMsgAdapter == null) {
					return;
				}
				// A missing preview triggers a network fetch; otherwise the row's preview is set.
				if (rsList != null && rsList.size() >= 3) {
					final TbUrlInfo linkInfo = (TbUrlInfo) rsList.get(0);
					final String url = (String) rsList.get(1);
					final String msgId = (String) rsList.get(2);
					if (linkInfo == null) {
						getUrlInfo(msgId, url);
						break;
					}
					mChattingMsgAdapter.updateUrlInfo(msgId, linkInfo);
				}
				break;

			case 10:
				if (CollectionUtils.isListNotEmpty(rsList)) {
					if (mChattingMsgAdapter == null) {
						return;
					}
					// Task 11 receives the same batch, and its finish dismisses the request dialog
					// opened by sendTxtMessage.
					Object batch = rsList.get(0);
					mChattingTask.startWorkById(11, batch);
					List batchMsgs = new ArrayList<>();
					if (batch instanceof ArrayList) {
						batchMsgs.addAll((ArrayList) batch);
					}
					List<TbChatMessages> insertedMsgs = mChattingMsgAdapter.insertChatMsgBatch(batchMsgs);
					int size = CollectionUtils.size(insertedMsgs);
					for (int i = 0; i < size; i++) {
						TbChatMessages insertedMsg = insertedMsgs.get(i);
						if (insertedMsg != null && !TextUtils.isEmpty(insertedMsg.url) && insertedMsg.mUrlInfo == null) {
							mChattingTask.startWorkById(9, insertedMsg.url, insertedMsg.msgid);
						}
					}
					scrollToBottomByMessager();
				}
				break;

			case 11:
				dismissRequestDialog();
				break;

			case 12: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				// Accepts either a list or a single BaseMessage; every packet is sent before being
				// inserted into the list.
				Object packets = rsList.get(0);
				List packetList = new ArrayList<>();
				if (packets instanceof ArrayList) {
					packetList.addAll((ArrayList) packets);
				} else if (packets instanceof BaseMessage) {
					packetList.add((BaseMessage) packets);
				}
				int size = CollectionUtils.size(packetList);
				for (int i = 0; i < size; i++) {
					BaseMessage packet = (BaseMessage) packetList.get(i);
					ServiceManager.getInstance().sendPacket(packet);
				}
				mChattingMsgAdapter.insertChatMsgBatch(packetList);
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
			}
			break;

			case 13:
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					// Remembers this video's ImageMsg in the shared listener, then uploads the
					// original file as a video.
					ChattingTask.ImageMsg imageMsg = (ChattingTask.ImageMsg) rsList.get(0);
					mChattingMsgAdapter.addChatMsg(imageMsg.msg);
					mediaUploaderListener.setMsg(imageMsg);
					HttpManager.getInstance().UploadBitmapMessage(mHostActivity, imageMsg.originalPath, imageMsg.msg.id, mediaUploaderListener, true);
					scrollToBottomByMessager();
				}
				break;

			case 15: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				// A cached null product triggers a network fetch for the pid in element 2.
				TbProduct product = (TbProduct) rsList.get(0);
				String msgid = (String) rsList.get(1);
				long pid = (Long) rsList.get(2);
				if (product == null) {
					getProductInfo(msgid, pid);
				} else {
					mChattingMsgAdapter.updateItemProduct(msgid, product);
				}
			}
			break;

			case 16: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				// After a failed upload the row shows its local content; after a successful one
				// (case 18) it shows the uploaded URL.
				final TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				mChattingMsgAdapter.updateImageState(imMsg, imMsg.content);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 18: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				mChattingMsgAdapter.updateImageState(imMsg, imMsg.url);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 19: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				final TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				final String videoUrl = (String) rsList.get(1);
				mChattingMsgAdapter.updateVideoState(imMsg, videoUrl);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 21:
				// Refreshes the personal data in the bottom panel only when the result's first
				// element reads "1".
				if (rsList != null && rsList.size() >= 1 && rsList.get(0) != null && "1".equals(rsList.get(0).toString())) {
					((ChattingBottomPanal) ButtomExtensionPanalView).updateAdapterDataForPersonal();
				}
				break;

			case 22: {
				// The local variable shadows the field; fillTempUserInfo copies it into the field
				// only when it is non-null.
				TbCustomer mCustomerInfo = (TbCustomer) rsList.get(0);
				contactUser = (TbContactUser)rsList.get(1);
				fillTempUserInfo(mCustomerInfo);
				setNickName();
			}
			break;
			case 23:
				if (rsList != null && rsList.size() > 0) {
					// The pull switch depends on whether older rows exist; mFirstLoadHistory keeps
					// pulling enabled during the first load.
					mHasBeforeMsg = Boolean.parseBoolean(rsList.get(0).toString());
					LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + mHasBeforeMsg);
					resetPullToRefreshState(mFirstLoadHistory);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Does nothing in the background. A null argument means all shown rows. Only msgids not yet
	 * reported are sent, and task 2 runs whenever the input list is non-empty, even if every
	 * message was already reported.
	 */
	private void updateUserMessageReadStatus(List<?> chatMsgs) {
		if (mIsBackground) {
			return;
		}
		if (chatMsgs == null) {
			chatMsgs = mChattingMsgAdapter.items();
		}
		List<TbChatMessages> readStatusMsgs = new ArrayList<TbChatMessages>();
		if (chatMsgs != null && !chatMsgs.isEmpty()) {
			for (Object item : chatMsgs) {
				if (item instanceof TbChatMessages) {
					TbChatMessages msg = (TbChatMessages) item;
					if (!mMessageReadStatusSet.contains(msg.msgid)) {
						readStatusMsgs.add(msg);
						mMessageReadStatusSet.add(msg.msgid);
					}
				}
			}
			mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, readStatusMsgs);
		}
	}


	/**
	 * Logs a receive event for analytics; pulled messages (msgRecType "3") use the pull event name
	 * and all others use the receive event name.
	 */
	private void receiveMsgShowPoint(TbChatMessages msg) {
		TReceiveMsgPointParams mParams = new TReceiveMsgPointParams();
		mParams.setParams("clientRecShowChatMsg", msg);
		String json = BaseGson.instance().gson().toJson(mParams);
		String point = "DongdongChat_ClientRecShowChatMsg";
		//msgRecType为3时点传主动拉取消息,否则点传被动接收消息
		if (TextUtils.equals(msg.msgRecType, "3")) {
			point = "DongdongChat_ClientPullMsg";
		}
		LogUtils.v("DongdongChat_Client", json);
		StaticUtil.onEvent(getContext(), point, json, "DongdongChat_Main");
	}


    /**
     * Asks for a reason of at most 200 characters and sends the transfer to the chosen waiter on
     * commit.
     */
    private void Transfer(final String waiter) {
        final EditDialog dialog = new EditDialog(mHostActivity);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String mContent) {
                mTransferWaiter = waiter;//转移的接待员
                ServiceManager.getInstance().sendTransferUser(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), waiter, mCurrentChattingApp, mCurrentChattingUID, waiter, mContent);
            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.setEditHint(StringUtils.string(R.string.dd_input_transfer_reason));
        dialog.setTitleText(StringUtils.string(R.string.dd_title_transfer));
        dialog.setEditMaxCount(200);
        dialog.show();
    }



    /**
     * 转移 组下客服
     */
    private void TransferGroup(final long workgroupId, final String groupName) {
        if (-1 == workgroupId) {
            return;
        }
        final String groupid = String.valueOf(workgroupId);
        EditDialog dialog = new EditDialog(mHostActivity);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String mContent) {
                mTransferWaiter = groupName;//转移的接待员
                ServiceManager.getInstance().sendTransferGroup(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), groupid, mCurrentChattingApp, mCurrentChattingUID, groupid, mContent);

            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.setEditHint(getString(R.string.dd_input_transfer_reason));
        dialog.setTitleText(getString(R.string.option_switch_messages));
        dialog.setEditMaxCount(200);
        dialog.show();
    }


    /**
     * Ignores calls without a message id or URL; the ThEnv environment uses its own preview
     * service.
     */
    public void getUrlInfo(final String msgId, final String url) {
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(url)) {
            return;
        }

        if (ConfigCenter.curEnv() != null && ConfigCenter.curEnv() instanceof ThEnv) {
            getUrlInfoFromTH(msgId, url);
        } else {
            getUrlInfoFromChina(msgId, url);
        }

    }


    /**
     * A failure or an unsuccessful result shows a fallback preview whose title is the URL itself,
     * with an empty price and image; a successful preview is also handed to task 8. OkHttp runs
     * these callbacks off the main thread.
     */
    private void getUrlInfoFromTH(final String msgId, final String url) {
        TbUrlInfoRequest urlInfoRequest = new TbUrlInfoRequest(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("getUrlInfoFromTH onFailure:" + e.getMessage());
                TbUrlInfo tbUrlInfo = new TbUrlInfo();
                tbUrlInfo.price = "";
                tbUrlInfo.image = "";
                tbUrlInfo.title = url;
                mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                try {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    TbUrlInfo.TbUrlInfoResult urlInfoResult = gson.fromJson(jsonData, TbUrlInfo.TbUrlInfoResult.class);
                    if (urlInfoResult != null && urlInfoResult.success) {
                        final TbUrlInfo tbUrlInfo = urlInfoResult.result;
                        if (tbUrlInfo != null) {
                            mChattingTask.startWorkById(8, tbUrlInfo);
                            mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                        }
                    } else {
                        TbUrlInfo tbUrlInfo = new TbUrlInfo();
                        tbUrlInfo.price = "";
                        tbUrlInfo.image = "";
                        tbUrlInfo.title = url;
                        mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                    }
                } catch (Exception e) {
                    LogUtils.i("onResponse Execption:" + e.getMessage());
                }
            }
        }, url);
        urlInfoRequest.execute();
    }



    /**
     * On success the preview is stored through task 8 and shown; on failure a fallback preview
     * titled with the request's URL is shown.
     */
    private void getUrlInfoFromChina(final String msgId, final String url) {
        final TGetUrlInfo mTGetUrlinfo = new TGetUrlInfo();
        mTGetUrlinfo.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message mess) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                if (mTGetUrlinfo.responseSuccess()) {
                    if (mTGetUrlinfo.mUrlInfo != null) {
                        mChattingTask.startWorkById(8, mTGetUrlinfo.mUrlInfo);
                        mChattingMsgAdapter.updateUrlInfo(msgId, mTGetUrlinfo.mUrlInfo);
                    }
                } else {
                    TbUrlInfo tbUrlInfo = new TbUrlInfo();
                    tbUrlInfo.price = "";
                    tbUrlInfo.image = "";
                    tbUrlInfo.title = mTGetUrlinfo.url;
                    mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                }
            }
        });
        mTGetUrlinfo.url = url;
        mTGetUrlinfo.execute();
    }


    /**
     * Ignored until a conversation is open. 1024 and 1025 recheck the login state; 1165 routes a
     * new message for this app pin to task 4 and always sets the title status to 1; 1166 refreshes
     * the status from the first entry that matches.
     */
    @Override
    public void onServiceCommand(int typeID, Object data, Object extraData) {
        super.onServiceCommand(typeID, data, extraData);
        LogUtils.d(TAG, "接收到服务端消息：" + mAppPin + "，消息类型为：" + typeID);
        if (TextUtils.isEmpty(mAppPin)) {
            return;
        }
        switch (typeID) {
            case 1024:
            case 1025:
                checkUserLoginState();
                break;
            case 1165: // 新消息
                TbChatMessages tbChatMessages = (TbChatMessages) data;
                if (tbChatMessages.app_pin.equalsIgnoreCase(mAppPin)) {
                    mChattingTask.startWorkById(4, tbChatMessages);
                    if (isShowWritting()) {
                        hideWrittingTitle();
                    }
                }
                if (null != mTitleState) {
                    DDPresenceUtils.setViewAtStatus(mTitleState, 1);
                }
                break;
            case 1166:// 接收到客户状态消息
                try {
                    LogUtils.d(TAG, "接收到客户状态消息。。。。");
                    if (data != null) {
                        ArrayList<LocalStatus> _status = (ArrayList<LocalStatus>) data;
                        if (CollectionUtils.isListNotEmpty(_status)) {
                            ArrayList<LocalStatus> _allStatusInfo = new ArrayList<LocalStatus>(_status);
                            for (LocalStatus status : _allStatusInfo) {
                                if (status != null) {
                                    LogUtils.d(TAG, "更新客户状态消息 mAppPin : " + mAppPin + ",status app pin : " + status.app_pin);
                                    if (TextUtils.equals(mAppPin, status.app_pin)) {
                                        if (mIsWorkmate) {
                                            DDPresenceUtils.setViewAtStatus(mTitleState, status.status);
                                        } else {
                                            setCustomerStatus(mAppPin);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }


    /**
     * Oldest shown row, or null when the list is empty; it is the anchor for loading older
     * messages.
     */
    public TbChatMessages getFirstItem() {
        TbChatMessages firstItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            firstItem = (TbChatMessages) mChattingMsgAdapter.getItem(0);
        }
        return firstItem;
    }


    /**
     * Newest shown row, or null when empty; case 1 compares it with a loaded batch.
     */
    public TbChatMessages getLatestItem() {
        TbChatMessages latestItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            int count = mChattingMsgAdapter.getCount();
            latestItem = (TbChatMessages) mChattingMsgAdapter.getItem(count - 1);
        }
        return latestItem;
    }


    /**
     * Attaches the adapter the first time; after that it only redraws.
     */
    public void setListViewAdapter() {
        if (mChatMsgListView.getAdapter() == null) {
            mChatMsgListView.setAdapter(mChattingMsgAdapter);
        } else {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Turns pulling off when local rows remain and keepState is false; otherwise pulling follows
     * the roaming setting, or stays on when no settings are loaded. With older rows and keepState
     * true, roaming decides.
     */
    public void resetPullToRefreshState(boolean keepState) {
        if (mHostPanelView == null) return;

        if (mHasBeforeMsg && !keepState) {
            mHostPanelView.setCanPullToRefresh(false);
        } else if (AppConfig.getInst().mMySetting != null) {
            mHostPanelView.setCanPullToRefresh(AppConfig.getInst().mMySetting.msg_roaming);
        } else {
            mHostPanelView.setCanPullToRefresh(true);
        }
    }


    public void stopScroll() {
        stopScroll(mChatMsgListView);
    }


    /**
     * Ends a fling through the reflected endFling when that is available; otherwise it sends an
     * ACTION_CANCEL touch event to the list.
     */
    public static void stopScroll(ListView mPinnDdListView) {
        if (mFlingEndMethod != null) {
            try {
                mFlingEndMethod.invoke(mFlingEndField.get(mPinnDdListView));
                return;
            } catch (Exception ee) {
            }
        }
        mPinnDdListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows a toast for it and stops; when all are granted the call
        // resumes with the type recorded in audio.
        if (12315 == requestCode) { //操作权限回调
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String p = permissions[i];
                    if (android.Manifest.permission.CAMERA.equals(p)) {
                        jd.dd.utils.ToastUtils.showToast(R.string.avsdk_not_granted_video);
                    } else if (android.Manifest.permission.RECORD_AUDIO.equals(p)) {
                        jd.dd.utils.ToastUtils.showToast(R.string.avsdk_not_granted_audio);
                    }
                    return;
                }
            }
            handlePopClick(audio.get() ? 0 : 1);
        }
    }


    /**
     * Returns false at the first permission not granted, so later permissions are not checked.
     */
    private boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "All Permission has not granted");
                return false;
            }
            Log.d(TAG, "All Permission has granted：" + permission);
        }
        Log.d(TAG, "All Permission has granted");
        return true;
    }



    /**
     * type 0 is audio and 1 is video. Offline shows a toast. Otherwise the static guard is closed,
     * the server is asked for call settings, and the guard reopens in both callbacks; a response
     * with status 0 shows its error and any other status starts the call.
     */
    private void handlePopClick(final int type) {
        //检测网络正常
        if (NetUtils.isNetworkAvailable(getContext())) {
            final UserInfo infos = getRtcUserInfo();
            JSONObject json = new JSONObject();
            try {
                json.put("vendorId", AppConfig.getInst().getMallId());//从app端自传的数据.
                json.put("customer", mCurrentChattingUID);//从app端自传的数据.
                json.put("waiter", AppConfig.getInst().getUid());//从app端自传的数据.
                json.put("typeStatus", "0");//从app端自传的数据.
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //调用移动端的验证并且获取数据
            rtcEnable.set(false);
            DDUniversalUI.getInstance().getAccountInfoProvider().requestUserAVConfig("visualWaiterFeatures", json.toString(), new NetListener() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        final RtcConfig rtcConfig = new Gson().fromJson(result, RtcConfig.class);
                        if (rtcConfig.status == 0) {
                            //从Toast中获取服务端的错误msg信息.
                            RtcUtils.getMain().post(new Runnable() {
                                @Override
                                public void run() {
                                    jd.dd.utils.ToastUtils.showToast(rtcConfig.errorMsg);
                                }
                            });
                        } else { //判断参数是ok的
                            startAVConference(infos, type);
                        }
                    } else {
                        RtcUtils.getMain().post(new Runnable() {
                            @Override
                            public void run() {
                                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_server_err_state);
                            }
                        });
                    }
                    rtcEnable.set(true);
                }

                @Override
                public void onError(Exception exception, String json) {
                    rtcEnable.set(true);
                    RtcUtils.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            jd.dd.utils.ToastUtils.showToast(R.string.avsdk_server_err_state);
                        }
                    });
                }
            });
        } else {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    jd.dd.utils.ToastUtils.showToast(R.string.tips_net_network_disable);
                }
            });
        }
    }



    /**
     * Switches the title from the loading spinner to the name and status.
     */
    private void hideLoaingTitle() {
        chattingTitleContaine.setVisibility(View.VISIBLE);
        refreshLoadingContainer.setVisibility(View.GONE);
    }


    /**
     * The loading title also hides the typing indicator, since both share the title area.
     */
    private void showLoaingTitle() {
        chattingTitleContaine.setVisibility(View.GONE);
        refreshLoadingContainer.setVisibility(View.VISIBLE);
        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }


    public boolean isShowWritting() {
        return chattingWritting.getVisibility() == View.VISIBLE;
    }


    /**
     * Posts to the UI thread, so it can be called from network callbacks.
     */
    public void hideWrittingTitle() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chattingWritting.setVisibility(View.GONE);
            }
        });
    }


    public void showWrittingTitle() {
        chattingWritting.setVisibility(View.VISIBLE);
    }


    /**
     * True only while a chat screen is active and its pin equals the stored call peer.
     */
    public static boolean isChattingRTC() {
        return sIsChatting && TextUtils.equals(sCurrentPin, sRtcTo);
    }


    /**
     * Keeps each row's out-of-view flag current and starts an automatic history load when the top
     * row is reached.
     */
    class MyListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Rows outside firstVisibleItem through lastVisibleItem are marked out of view;
            // visible rows have their progress bar reset to 0.
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
                for (int i = 0; i < mChattingMsgAdapter.getCount(); i++) {
                    TbChatMessages tbChatMessages = (TbChatMessages) mChattingMsgAdapter.getItem(i);
                    if (i < firstVisibleItem || i > lastVisibleItem) {
                        tbChatMessages.isOutListView = true;
                    } else {
                        tbChatMessages.isOutListView = false;
                        if (tbChatMessages.progressBar != null) {
                            tbChatMessages.progressBar.setProgress(0);
                        }
                    }
                }
            }

            // Auto-loading needs all of: the top row visible, older rows available, a touch since
            // the last load, the container's flag set, no refresh running and a non-empty list. It
            // starts when the first child's top is above -20 px, so a row scrolled 10 px up
            // qualifies and one scrolled 30 px up does not.
            if (firstVisibleItem == 0 && mHasBeforeMsg && mCanLoadChatRecords && mHostPanelView.mOnTouchToNextLoad && !mHostPanelView.getIsRefreshing() && !mChattingMsgAdapter.isEmpty()) {
                View firstVisibleItemView = view.getChildAt(0);
                if (firstVisibleItemView != null && firstVisibleItemView.getTop() > -20) {
                    stopScroll(mChatMsgListView);
                    LogUtils.d("TAG3", "提取 数据 ------>");
                    mHostPanelView.autoPullDownAnim(new Runnable() {
                        @Override
                        public void run() {
                            mHostPanelView.mOnTouchToNextLoad = false;
                            // Both flags are cleared before loading so the next scroll does not
                            // start a second load.
                            TbChatMessages mTopMsg = (TbChatMessages) mChattingMsgAdapter.getItem(0);
                            mCanLoadChatRecords = false;
                            loadSection(mTopMsg);
                        }
                    });
                }
            }
        }
    }


    /**
     * Shared upload callback. setMsg stores the ImageMsg of the latest video upload, which is
     * passed on with every error and completion.
     */
    private class MediaUploaderListener implements TBitmapUploader.TBitMapUploaderListener {
        private ChattingTask.ImageMsg imageMsg;
        private boolean isWorkmate = false;

        public MediaUploaderListener() {
        }

        public void setWorkmate(boolean workmate) {
            isWorkmate = workmate;
        }

        public void setMsg(ChattingTask.ImageMsg _imageMsg) {
            imageMsg = _imageMsg;
        }

        @Override
        public void onError(String file, String errorMsg, String msgid, boolean cached) {
            // Cached failures skip the toast, but the row is still marked failed through task 16.
            if (!cached) {
                showMsg(errorMsg);
            }
            mChattingTask.startWorkById(16, msgid, imageMsg);
        }

        @Override
        public void onCompleted(String file, String filePath, String pictureUrl, String msgid, boolean isvideo) {
            LogUtils.d("swzz", "上传成功====msgid=" + msgid + "---file=" + file + "---filePath=" + filePath + "---urlTail=" + pictureUrl + "---isvideo=" + isvideo + "--imagemsg=" + imageMsg + "---isworkmate=" + isWorkmate);
            mChattingTask.startWorkById(17, msgid, file, filePath, pictureUrl, isvideo, imageMsg, isWorkmate);
        }
    }


    private void showShortListByInput(String exactString) {
    }
}
