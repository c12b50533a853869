/*
 * Runs a one-to-one chat screen inside its host activity. It reads the waiter pin and the chat
 * partner from the activity intent, builds ChattingUserInfo, a ChatSingleMsgPresenter and a
 * message adapter, then wires the bottom input panel, plugin dashboard, navigation bar and side
 * panels to them. The presenter and other components report back through the ViewCallback methods
 * and through chattingUiHandler, whose integer codes pick UI actions such as scrolling, filling
 * the input or sending text. onViewCreated must run initData, initModel, initView, initListener
 * and startChatting in that order, because each step reads state the previous one set. Picker and
 * forward screens return through onActivityResult, keyed by request code, and release() undoes the
 * global registrations when the view is destroyed.
 */
package jd.dd.waiter.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.libmedia.model.MediaSpaceModel;
import com.jd.taronative.api.TaroNative;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.jdbimtaronativemodule.utils.TnViewCacheUtils;
import jd.dd.model.MessageInterceptEvent;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.NetUtils;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.entity.ProductRecommendEntity;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ConversationTag;
import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.chat_session_close;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.repository.ConversationTagsRepo;
import jd.dd.repository.TodoRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.dependency.PhotoResult;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChatHolderEvent;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.chat.toast.KbActivityToast;
import jd.dd.waiter.ui.chat.toast.KbWinowToast;
import jd.dd.waiter.ui.chat.utils.MessageInterceptUiHelper;
import jd.dd.waiter.ui.chat.utils.ScreenUtil;
import jd.dd.waiter.ui.chat.utils.SingleChatItemOwner;
import jd.dd.waiter.ui.chat.widget.ChattingRecyclerScrollListener;
import jd.dd.waiter.ui.chat.widget.DDTodoCard;
import jd.dd.waiter.ui.chat.widget.ISizeChangeAwareView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.chat.widget.ITouchActionListener;
import jd.dd.waiter.ui.chat.widget.ITouchActionView;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.coupon.request.CouponListItem;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.AvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.DefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.EECardClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.EmptyClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.FileClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.FileItemCancelEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GoodsCardClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.MagicCardButtonsClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.MagicCardShowMoreClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageForwardUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.OrderCardClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.RedPacketClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.RightRedPacketClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.SendGoodsCardEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.TextReadMoreClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.TextTranslateClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VideoItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VoiceItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardUtils;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.file.FileMsgBean;
import jd.dd.waiter.v2.file.FileMsgRepo;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;
import jd.dd.waiter.v2.gui.dialogs.DialogFactory;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;
import jd.dd.waiter.v2.guide.GuideManager;
import jd.dd.waiter.v3.chatting.ChattingBackPressedCallback;
import jd.dd.waiter.v3.chatting.IChattingShareContext;
import jd.dd.waiter.v3.chatting.IChattingStatistics;
import jd.dd.waiter.v3.chatting.assisant.ChattingImage;
import jd.dd.waiter.v3.chatting.assisant.ChattingVideo;
import jd.dd.waiter.v3.chatting.assisant.IChattingViewDelegate;
import jd.dd.waiter.v3.chatting.assisant.SingleChattingAssistant;
import jd.dd.waiter.v3.chatting.fullInput.FullInputPanel;
import jd.dd.waiter.v3.chatting.navigation.SingleChatNavigationBar;
import jd.dd.waiter.v3.chatting.navigation.SingleChatNavigationBarPanel;
import jd.dd.waiter.v3.chatting.navigation.SingleChatNavigationMenuPanel;
import jd.dd.waiter.v3.chatting.quickentry.QuickEntryBar;
import jd.dd.waiter.v3.chatting.quickentry.QuickEntryBarPanel;
import jd.dd.waiter.v3.salesai.AISalesPanel;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;
import jd.dd.waiter.v3.tn.TNDowngrade;
import jd.dd.waiter.v3.utils.ToastUI;
import jd.dd.waiter.v3.widgets.tn.richtext.manager.TNRichTextViewManager;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Serves as the single-chat presenter's view, and as the share context, statistics source and view
 * delegate handed to panels, plugins and the menu manager. It also receives size-change and touch
 * callbacks from the root view when that view implements the matching interfaces.
 */
public class ChattingFragment extends BaseFragment implements View.OnClickListener,
        ISizeChangeListener, ViewCallback, ChatMenuDialogManager.OnChatMenuItemSelectedListener,
        IChattingViewDelegate, IChattingShareContext, IChattingStatistics, MsgOptionPopupWindow.OnOptionClickListener, ITouchActionListener {

    private static final String TAG = "ChattingFragment";

    /**
     * 是否为同事会话，默认值为false
     */
    private boolean mIsWorkmate = false;
    /**
     * Built once per initData from the intent extras. The presenter, adapter, panels and plugins
     * all receive this same object, so it must exist before initModel and initView run.
     */
    private ChattingUserInfo chattingUserInfo;
    private String mMyPin;
    private String mVenderId;
    private String mCurrentChattingApp;
    private String mCurrentChattingGID;
    private String mCurrentChattingUID;
    /**
     * Combined uid/app key built by CommonUtil.formatAppPin in initData. Upload broadcasts are
     * matched against it through chattingUserInfo, and release clears it.
     */
    private String mAppPin;
    /**
     * Recipient id for text sends. initData sets it to the UID when that is non-null and to the
     * GID otherwise.
     */
    private String mTo;
    /**
     * Filled by the camera callback in cameraPluginClick. Request 1006 checks that a file exists
     * at this path before opening the image-select screen.
     */
    private String mPhotoPath; //拍照图片存储路径

    /**
     * Kept across view recreation. initModel creates it only when it is null and otherwise empties
     * it with removeAll, so statMessageCount runs only on the first view creation.
     */
    private AbsChattingMessageAdapter mChattingMsgAdapter;
    /**
     * Inflated only once in onCreateView and returned again on later calls, so every view created
     * by this fragment reuses the same root.
     */
    private View mRootView;
    private RecyclerView mChatMsgListView;
    /**
     * Pull-to-top container. Its refresh listener pages in older messages, and its inner
     * RecyclerView becomes mChatMsgListView.
     */
    private PullToTopLoadListView mHostPanelView;

    private ChattingBottomPanel bottomPanel;
    /**
     * The full-input, quick-entry and AI-sales panels are created with the fragment. initView
     * binds them, and release() tears them down.
     */
    private final FullInputPanel mFullInputPanel = new FullInputPanel();
    private final QuickEntryBarPanel mQuickEntryBarPanel = new QuickEntryBarPanel();
    private final AISalesPanel mAISalesPanel = new AISalesPanel();
    private ChatSingleMsgPresenter chatMsgPresenter;
    private SingleChatNavigationBarPanel mSingleChatNavigationBarPanel;
    private DDPluginDashboard mPluginDashboard;

    private LinearLayout negativeReviewWarningBar;
    private LinearLayout eimCustomerWarningBar;


    private View reportBottomLayout;

    private Button reportBottomSubmitBtn;

    private Button reportBottomResetBtn;

    /**
     * Set once the camera callback delivers a path. This lets request 1006 open the image-select
     * screen even when AppConfig's mSendPhoto flag is off.
     */
    private boolean mCameraClick;

    /**
     * Holds the "verifyDta" intent extra. checkNeedSwitchToOnline shows the switch-online dialog
     * only when this value is non-null.
     */
    private String verifyData; //消息验证信息

    /**
     * Set in startChatting. release() unregisters receivers, panels and the global chat entry only
     * while this is true, and clears it first, so that teardown runs at most once per start.
     */
    private boolean mIsActivity = false;
    /**
     * Cleared on resume and by setGlobalChaterInfo, set on stop and by clearGlobalChaterInfo.
     * isBackground() exposes it to the presenter.
     */
    boolean mIsBackground = false;

    private ImageView sendImageButton;

    /**
     * Created lazily by showLoading on first use and reused for later loading dialogs.
     */
    private Dialog mProgressDialog;

    private String mVendorName;

    // 聊天界面UI消息处理
    public WeakHandler chattingUiHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 1001 and 1002 show failure toasts only while the fragment is attached. Every
            // other code below is handled whether or not the fragment is added.
            LogUtils.d(TAG, "handleMessage() called with: msg = [" + msg.what + "]");
            if (isAdded()) {
                if (msg.what == 1001) {
                    ToastUI.showFailure(getString(2131821674));
                } else if (msg.what == 1002) {
                    ToastUI.showFailure(getString(2131821675));
                }
            }
            int what = msg.what;
            // 2002 ends the pull-to-refresh spinner. 2003 and 3003 reach a scroll only indirectly:
            // scrollToBottomByMessager posts a new 2001, which then lands in the 2001 branch and
            // scrolls to the last row.
            if (what == 2002) {
                mHostPanelView.onRefreshComplete();
            } else if (what == 2003) {
                scrollToBottomByMessager();
            } else if (what == 2001) {
                scrollToBottom();
            } else if (what == 3002) {
                // 3002 builds and sends a text message from msg.obj. Workmate chats take the
                // client app from mMyPin; customer chats take it from chattingUserInfo's pin. The
                // message is appended locally, the list jumps straight to its last row, and a 2001
                // follows for a second scroll after layout.
                String text = (String) msg.obj;
                BaseMessage textMessage = mIsWorkmate
                        ? ChatMessageSendUtils.sendWorkmateTextMessage(text, mTo, mCurrentChattingGID,
                        mCurrentChattingApp, mMyPin, ConfigCenter.getClientApp(mMyPin), mVenderId)
                        : ChatMessageSendUtils.sendTextMessage(text, mTo, mCurrentChattingGID,
                        mCurrentChattingApp, mMyPin, ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()), mVenderId);
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.addChatMsg(textMessage);
                }
                if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                    mChatMsgListView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                }
                scrollToBottomByMessager();
            } else if (what == 3003) {
                scrollToBottomByMessager();
            } else if (what == 4003) {
                if (mPluginDashboard != null) {
                    mPluginDashboard.refreshPlugins(true);
                }
            } else if (what == 4004) {
                // 4004 puts the given text into the input box. 4008 below does the same for a
                // quick reply packed in the message's Bundle.
                String text = (String) msg.obj;
                bottomPanel.fillText(text);
            } else if (what == 4005) {
                // 4005 carries a Boolean in obj. true clears the input before scrolling, and a
                // null obj would fail when it is unboxed.
                if ((Boolean) msg.obj) {
                    bottomPanel.fillText(null);
                }
                scrollToBottomByMessager();
            } else if (what == 4007) {
                // 4007 drops the anchor (author) message state and redraws the whole list.
                mChattingMsgAdapter.clearAuthorMsg();
                mChattingMsgAdapter.notifyDataSetChanged();
            } else if (what == 4008) {
                bottomPanel.fillQuickReplyText(msg.getData());
            } else if (what == 1003) {
                chatMsgPresenter.sendExclusiveInvite();
            } else if (what == 3006) {
                togglePannelToClose();
            } else if (what == 61) {
                // Code 61 hands msg.obj unchanged to the presenter's smiley send. 1003 sends an
                // exclusive invite, and 3006 closes open panels.
                chatMsgPresenter.doSmlieSend(msg.obj);
            } else if (what == 4009) {
                if (mPluginDashboard != null) {
                    // 4009 and 4011 push exclusive-member and shop-member invite status into the
                    // plugin dashboard, when it exists.
                    mPluginDashboard.setExclusiveStatus((ExclusiveUser.ExclusiveUserQuery) msg.obj);
                }
            } else if (what == 4011) {
                if (mPluginDashboard != null) {
                    mPluginDashboard.setInviteShopMemberStatus((Boolean) msg.obj);
                }
            } else if (what == 4010) {
                // 4010 is the delayed timeout that showLoading schedules. It toasts the carried
                // text when that text is non-empty and then closes the loading dialog.
                String tip = (String) msg.obj;
                if (!TextUtils.isEmpty(tip)) {
                    ToastUI.showToast(tip);
                }
                dismissLoading();
            }
            // Every code returns false, so this callback never marks a message as consumed.
            return false;
        }
    });
    // 视频客服
    private IRtcProxy mIRtcProxy;
    /**
     * Proximity listener built in initSensorEvent, registered in onResume and unregistered in
     * onPause.
     */
    private SensorEventListener mSensorEventListener;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private AudioManager mAudioManager;
    /**
     * The last accepted distance and maximum range. validSensorState drops events that repeat both
     * values.
     */
    private float mLastSensorRange;
    private float mMaxRange;
    /**
     * Set when the phone comes near the sensor. It makes the "switched to speaker" toast appear
     * once when the phone moves away again during voice playback.
     */
    private boolean mInCallMode = false;

    private boolean isReport = false;

    /**
     * Created in initView and fed "messageIntercept" events from the FlowEventBus subscription in
     * initListener.
     */
    private MessageInterceptUiHelper messageInterceptUiHelper;

    /**
     * Receives chattingUserInfo and this fragment in initData. It loads drafts, sends images and
     * videos, and refreshes the chat list entry.
     */
    private final SingleChattingAssistant mAssistant = new SingleChattingAssistant();

    /**
     * Main-looper handler used to move callbacks from other threads onto the UI thread. release()
     * removes everything still queued on it.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private IChattingFlavor mIChattingFlavor;

    // 是否已拉取会话标签
    private boolean mHasFetchedConversationTag = false;

    private DDTodoCard ddTodoCard;

    /**
     * The lambda reads chatMsgPresenter at click time, so it uses the presenter that initModel
     * creates after this field is initialised.
     */
    private final TextTranslateClickEvent.OnTextTranslateListener mTextTranslateClickListener =
            messages -> chatMsgPresenter.translateMessage(messages);

    /**
     * 闪拍图片路径
     */
    private String sanxing_capture_url;

    /**
     * Finishes the host when there is no activity, no extras, or an empty "myPin" extra. Execution
     * continues after doFinish, and onViewCreated then bails out on the finishing activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((this.getActivity() == null) || (this.getActivity().getIntent().getExtras() == null) ||
                TextUtils.isEmpty(this.getActivity().getIntent().getExtras().getString("myPin"))) {
            doFinish();
        }
        // The flavor is created here, before onViewCreated, so initData and initModel can hand it
        // to chattingUserInfo and the presenter.
        mIChattingFlavor = UiFlavorsManager.getInstance().createChattingFlavor();

        // Avatar updates apply only when the map has both keys and userPin matches the signed-in
        // waiter. Then user info is requested again and the adapter swaps that user's avatar URL.
        DDBus.getInstance().<Map<String, String>>with("update_user_avatar").observe(this, s -> {
            if (s == null || s.size() == 0) {
                return;
            }
            if (!s.containsKey("userPin") || !s.containsKey("avatarUrl")) {
                return;
            }
            String userPin = (String) s.get("userPin");
            if (!LogicUtils.comparePins(userPin, mMyPin)) {
                return;
            }
            ServiceManager.getInstance().sendGetUserInfo(mMyPin);
            mChattingMsgAdapter.updateUserAvatar(userPin, (String) s.get("avatarUrl"));
        });
        if (getActivity() != null) {
            // The back callback is tied to this fragment's lifecycle and holds the full-input
            // panel, so back presses can act on that panel.
            ChattingBackPressedCallback callback = new ChattingBackPressedCallback();
            callback.setActivity(getActivity());
            callback.setFullInputPanel(mFullInputPanel);
            getActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        }
    }

    /**
     * Counts stored messages for this vendor on a background dispatcher and reports them as a
     * "messageCount" event with desc {"count": n}. Any failure is only logged, and the downgrade
     * switch skips it entirely.
     */
    private void statMessageCount() {
        if (FallbackSwitch.downgradeAddUserDataMonitor()) {
            return;
        }
        DDThreadFactory.obtainThreadDispatcher().execute(() -> {
            try {
                KfBizMonitorParams params = KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createClientBuilder())
                        .subBiz("message_list")
                        .eventName("messageCount")
                        .waiterPin(mMyPin)
                        .build();
                int messageCount = ChatDbHelper.getMessageCountByVenderId(mMyPin, mVenderId);
                Map<String, Object> desc = new HashMap<>();
                desc.put("count", messageCount);
                params.setDesc(desc);
                KfBizMonitor.bizEvent(params);
            } catch (Exception e) {
                LogUtils.e(TAG, "statMessageCount error" + e.getMessage());
            }
        });

    }

    /**
     * Returns the cached root on later calls, so views found in initView belong to the same tree
     * each time.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mRootView) {
            mRootView = inflater.inflate(2131493040, container, false);
        }
        LogUtils.d(TAG, "ChattingFragment onCreateView.");
        return mRootView;
    }

    /**
     * release() runs inside a try block, so a failing step in it still lets view destruction
     * finish.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the goods-card click event from the fragment lifecycle. initItemClickEvent added it
     * there as an observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsCardClickEvent != null) {
            getLifecycle().removeObserver(goodsCardClickEvent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated() 页面构建完毕");
        // Also covers the case where onCreate called doFinish: once the activity is finishing, no
        // setup runs.
        if (isActivityFinished()) {
            return;
        }
        final Intent intent = getActivity().getIntent();
        initData(intent);
        if (mChattingMsgAdapter == null) {
            // A null adapter here means this is the first view creation, because initModel below
            // creates the adapter.
            statMessageCount();
        }
        initModel();
        initView(view);
        initListener();
        initOther(savedInstanceState);
        startChatting(intent);
        // The presenter is created in initModel, so its smiley preferences can only be assigned
        // after that call.
        chatMsgPresenter.sp = getActivity().getApplicationContext().getSharedPreferences("smile_config", Context.MODE_PRIVATE);
        chatMsgPresenter.updateOrderStatus();
        checkNeedSwitchToOnline();
    }

    /**
     * Marks the chat as active, registers the UI handler globally, and loads history. It may
     * anchor on a searched message, and it sends any pending message from the intent.
     */
    public void startChatting(Intent intent) {
        /**
         * 初始化聊天相关消息
         */
        mIsActivity = true;
        // 初始化距离感应器及音频管理
        initSensorEvent();
        // AppConfig routes global chat events to this handler. release() calls releaseChatHandler
        // to undo this.
        AppConfig.getInst().setChatHandler(chattingUiHandler);
        popKeyboard();
        Bundle dataBundle = intent.getExtras();
        String authorMsg = null;
        String keyword = null;
        // Entry from search carries an anchor message id and a keyword. The anchor makes
        // initChattingList load around that message instead of the newest ones.
        Bundle bundle = dataBundle.getBundle("start_chatting_param_bundle");
        if (bundle != null) {
            authorMsg = bundle.getString("bundle_key_msg_id");
            keyword = bundle.getString("bundle_key_search_keyword");
            chattingUserInfo.setSearchKeyword(keyword);
            LogUtils.d(TAG, "启动Chatting页面，从搜索进入，authorMsg = " + authorMsg + ",keyword:" + keyword);
        }
        chatMsgPresenter.initChattingList(isReport, authorMsg);
        // A "pendingMessage" extra is sent at once as edited text, before the draft is loaded.
        String mPendingMessage = dataBundle.getString("pendingMessage");
        if (mPendingMessage != null) {
            chatMsgPresenter.sendTxtMessage(mPendingMessage, true);
        }
        loadDraft();
        // 上报当前会话已读
        requestReadMaxMid();
        loadRecommendWord();
    }

    /**
     * Tied to the view lifecycle, so FlowEventBus subscriptions and repository calls stop with the
     * view. getViewLifecycleOwner throws if it is called while no view exists.
     */
    @Nullable
    private CoroutineScope getViewLifecycleScope() {
        return LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle());
    }

    private void initListener() {

        try {
            // Keeps the bottom panel's open flag in sync with the soft keyboard. The keyboard
            // timing measurement ends only on a closed-to-open change, and any setup failure is
            // ignored.
            if (mHostActivity != null && mRootView != null) {
                new ScreenUtil(mHostActivity).observeInputlayout(mRootView, new ScreenUtil.OnInputActionListener() {
                    @Override
                    public void onOpen() {
                        if (!bottomPanel.isOpen()) {
                            TimeTracker.end(TimeTracker.TrackEvent.TS_KEYBOARD);
                            bottomPanel.setOpen(true);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (bottomPanel.isOpen()) {
                            bottomPanel.setOpen(false);
                        }
                    }
                });
            }
        } catch (Exception ignore) {

        }

        // The root gets size and touch listeners only when its class implements the matching
        // interfaces.
        if (mRootView instanceof ISizeChangeAwareView) {
            ((ISizeChangeAwareView) mRootView).setSizeChangedListener(this);
        }
        if (mRootView instanceof ITouchActionView) {
            ((ITouchActionView) mRootView).setTouchActionListener(this);
        }

        // injectRtcProxy reads the presenter's customer info and the navigation bar name, so
        // initModel and initView must already have run.
        ChatMsgPluginImpl plugin = new ChatMsgPluginImpl(getContext(), chattingUserInfo);
        plugin.setShareContext(this);
        injectRtcProxy(plugin);
        injectChattingProxy(plugin);

        // 添加插件点击
        plugin.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener() {
            @Override
            public void cameraPluginClick() {
                ChattingFragment.this.cameraPluginClick();
            }

            @Override
            public void exclusiveInviteClick() {
                chatMsgPresenter.sendExclusiveInvite();
            }

            @Override
            public void shopMemberInviteClick() {
                chatMsgPresenter.sendInviteShopMemberRequest();
            }
        });
        chatMsgPresenter.listenDDPlugin(mPluginDashboard, plugin);

        sendImageButton.setOnClickListener(this);

        mChatMsgListView.addOnScrollListener(new ChattingRecyclerScrollListener(mChattingMsgAdapter));
        // Touches above the bottom panel close open panels. The listener returns false, so the
        // list still scrolls.
        mChatMsgListView.setOnTouchListener((v, event) -> hidePannelOnDown(event));
        // Item 0 is the oldest loaded message. With roaming enabled, older pages come from the
        // server through roam; otherwise they are read from the local store before that message.
        mHostPanelView.setOnRefreshListener(() -> {
            if ((AsyncUtils.checkInValid(ChattingFragment.this)) || (mChattingMsgAdapter == null)) {
                return;
            }

            //获取消息列表中的第一条消息
            TbChatMessages firstMessage = (TbChatMessages) mChattingMsgAdapter.getItem(0);
            // 向上翻页，加载chatting list
            if (isRoamEnable()) {
                chatMsgPresenter.roam(firstMessage);
            } else {
                chatMsgPresenter.loadLocalMessage(firstMessage, null);
            }
        });

        //----------报表模式----------//
        reportBottomSubmitBtn.setOnClickListener(this);
        reportBottomResetBtn.setOnClickListener(this);
        bottomPanel.setKeyBoardListener(mRootView);
        FlowEventBus.subscribe(getViewLifecycleScope(), "refreshTodo", (String data) -> {
            fetchTodo();
            return Unit.INSTANCE;
        });
        FlowEventBus.subscribe(getViewLifecycleScope(), "fetchTodo", data -> {
            fetchTodo();
            return Unit.INSTANCE;
        });

        FallbackConfig config = FallbackConfig.INSTANCE;
        // The intercept subscription exists when at least one of the two intercept kinds,
        // diversion or abuse, is not downgraded.
        if (!config.downgradeMessageDiversionIntercept() || !config.downgradeMessageAbuseIntercept()) {
            FlowEventBus.subscribe(getViewLifecycleScope(), "messageIntercept",
                    (MessageInterceptEvent event) -> {
                        if (messageInterceptUiHelper != null) {
                            messageInterceptUiHelper.onInterceptEvent(event);
                        }
                        return Unit.INSTANCE;
                    });
        }

        if (!config.downgradeInvoicePlugin()) {
            FlowEventBus.subscribe(getViewLifecycleScope(), "scrollChatToBottom",
                    data -> {
                        scrollToBottom();
                        return Unit.INSTANCE;
                    });
        }

        // Conversation-tag and session-close events drive the negative-review warning, and are
        // ignored unless they match this chat's uid, app and vendor.
        if (!FallbackSwitch.downgradeNegativeReviewWarning()) {
            FlowEventBus.subscribe(getViewLifecycleScope(), "updateConversationTag",
                    conversationTags -> {
                        // Only the first tag that matches this chat is applied, because the loop
                        // breaks after it.
                        for (ConversationTag conversationTag : (List<ConversationTag>) conversationTags) {
                            if (conversationTag.verifyChattingUser(mCurrentChattingUID, mCurrentChattingApp, mVenderId)) {
                                updateConversationTag(conversationTag);
                                break;
                            }
                        }
                        return Unit.INSTANCE;
                    });

            FlowEventBus.subscribe(getViewLifecycleScope(), "chatSessionClose",
                    (chat_session_close sessionClose) -> {
                        // A closed session hides the negative-review warning.
                        if (sessionClose.verifyChattingUser(mCurrentChattingUID, mCurrentChattingApp, mVenderId)) {
                            handleChatSessionClose();
                        }
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * 初始化界面View
     */
    private void initView(View view) {
        // The navigation bar is bound first, because the presenter needs its panel reference and
        // initListener later reads the displayed name.
        chatMsgPresenter.registerReceiver();
        initNavigationBar(view);

        mHostPanelView = view.findViewById(R.id.chatting_list_panel_view);
        chatMsgPresenter.setHostPanelView(mHostPanelView);
        // The RecyclerView inside the pull-to-top panel carries all messages. Scroll helpers and
        // the 3002 handler act on it.
        mChatMsgListView = mHostPanelView.getListView();

        sendImageButton = view.findViewById(R.id.img_came);

        //report mode tab
        reportBottomLayout = view.findViewById(R.id.bottom_layout);
        reportBottomSubmitBtn = view.findViewById(R.id.submit_btn);
        reportBottomResetBtn = view.findViewById(R.id.reset_btn);

        bottomPanel = view.findViewById(R.id.chatting_bottom_panel);
        mPluginDashboard = view.findViewById(R.id.plugin_dashboard);
        mPluginDashboard.setChattingUserInfo(chattingUserInfo);
        // The plugin list is keyed by the waiter pin. The dashboard also receives chattingUserInfo
        // before plugins are wired in initListener.
        mPluginDashboard.setImPluginList(mMyPin);

        negativeReviewWarningBar = view.findViewById(R.id.negativeReviewWarning);
        eimCustomerWarningBar = view.findViewById(R.id.eimCustomerWarning);


        ddTodoCard = view.findViewById(R.id.latest_todo_card_view);
        // The EIM customer warning and its close button are set up outside report mode only.
        if (!isReport) {
            updateEimCustomerWarning();
            View eimCustomerWarningClose = view.findViewById(R.id.eimCustomerWarning_close);
            if (eimCustomerWarningClose != null) {
                eimCustomerWarningClose.setOnClickListener(v -> ViewUtils.setViewVisible(eimCustomerWarningBar, false));
            }

        }

        // Quick replies are hidden for EE users. When the app is empty, the panel keeps its
        // default visibility.
        if (!TextUtils.isEmpty(mCurrentChattingApp)) {
            bottomPanel.setQuickReplyVisible(!LogicHelper.isEEUser(mCurrentChattingApp));
        }
        bottomPanel.setChattingShareContext(ChattingFragment.this);
        bottomPanel.setChatInfo(chattingUserInfo);
        bottomPanel.initViewState(true);
        bottomPanel.initListener();
        bottomPanel.setChattingHandler(chattingUiHandler);
        // A recommended photo is wrapped in a one-element list and sent as a compressed image,
        // since the original flag is false.
        bottomPanel.setOnRecommendPhotoPopClick(image -> {
            if (image != null) {
                List<Image> imgs = new ArrayList<>();
                imgs.add(image);
                sendImageMessage(imgs, false);
            }
        });
        bottomPanel.setOnCustomEmojiChatSendListener((imgUrl, bizCode) -> chatMsgPresenter.sendImageAsUrl(imgUrl, bizCode));
        // Runs after bottomPanel is found, because report mode hides that panel and moves the list
        // above the report bar.
        initReport();
        // A refresh left over from an earlier view would keep the spinner showing, so it is ended
        // here.
        if (mHostPanelView.getIsRefreshing()) {
            mHostPanelView.onRefreshComplete();
        }
        bottomPanel.setViewCallback(this);
        // 绑定发送动作
        bottomPanel.setSendClickListener(text -> send());

        // The presenter needs the bottom panel to fill or clear input after its own sends.
        if (chatMsgPresenter != null) {
            chatMsgPresenter.setBottomPanel(bottomPanel);
        }
        // The full-input, quick-entry and AI-sales panels all bind to bottomPanel, so they are set
        // up after it.
        initFullInput();
        initQuickEntryBar();
        initAISales();

        // 消息拦截（引流+辱骂）
        messageInterceptUiHelper = new MessageInterceptUiHelper(this, mChattingMsgAdapter, bottomPanel,
                chatMsgPresenter, mUIHandler, new MessageInterceptUiHelper.Callbacks() {
            @Override
            public void popKeyboard() {
                ChattingFragment.this.popKeyboard();
            }

            @Override
            public void updateChatListMsg() {
                ChattingFragment.this.updateChatListMsg();
            }
        });
    }

    /**
     * Starts a file download for the waiter's pin. Progress comes back through the FileMsgRepo
     * LiveData observed in initModel and reaches updateFileDownload.
     */
    private final FileClickEvent.OnDownloadListener mOnDownloadListener =
            new FileClickEvent.OnDownloadListener() {
                @Override
                public void onDownload(TbChatMessages item) {
                    FileMsgRepo.getInstance().start(mMyPin, item);
                }
            };

    /**
     * Cancels the download keyed by the message id.
     */
    private final FileItemCancelEvent.OnDownloadCancelListener mOnDownloadCancelListener =
            item -> FileMsgRepo.getInstance().cancel(item.msgid);

    /**
     * An empty card shows a message. Otherwise the card content is sent as unedited text, and the
     * list scrolls down.
     */
    private SendGoodsCardEvent.OnEventListener mGoodsClick = (cardContent) -> {
        if (TextUtils.isEmpty(cardContent)) {
            showMsg(StringUtils.string(2131821681));
        } else {
            //点击商品卡片，发送商品信息
            sendTxtMessage(cardContent, false);
            scrollToBottom();
        }
    };

    /**
     * Kept as a field because it is also a lifecycle observer. It must be removed before a new
     * chain is built and again in onDestroy.
     */
    private GoodsCardClickEvent goodsCardClickEvent;

    /**
     * Builds the click chain for message rows. EmptyClickEvent is the first link, and each later
     * link is attached through the return of the previous setNext, in the order written. The
     * flavor may add more links before the handler is created.
     */
    private void initItemClickEvent(AbsChattingMessageAdapter chattingAdapter) {
        if (chattingAdapter == null) {
            return;
        }
        SingleChatItemOwner owner = new SingleChatItemOwner(this, chattingAdapter, chatMsgPresenter, mAssistant);
        // Removes the observer from any earlier chain, so a rebuilt chain does not leave two
        // goods-card observers on the lifecycle.
        if (goodsCardClickEvent != null) {
            getLifecycle().removeObserver(goodsCardClickEvent);
        }
        goodsCardClickEvent = new GoodsCardClickEvent(owner);
        AbstractChatClickHandler clickHandler = new ChatClickHandler();
        AbstractChatClickEvent clickEvent = new EmptyClickEvent(owner);
        clickEvent
                .setNext(new AvatarClickEvent(owner))
                .setNext(new ImageItemClickEvent(owner))
                .setNext(new RedPacketClickEvent(owner))
                .setNext(new RightRedPacketClickEvent(owner))
                .setNext(new DefaultLongClickEvent(owner))
                .setNext(new ResendClickEvent(owner))
                .setNext(new VideoItemClickEvent(owner))
                .setNext(new VoiceItemClickEvent(owner))
                .setNext(goodsCardClickEvent)
                .setNext(new OrderCardClickEvent(owner))
                .setNext(new SendGoodsCardEvent(owner, mGoodsClick))
                .setNext(new FileClickEvent(owner, mOnDownloadListener))
                .setNext(new FileItemCancelEvent(owner, mOnDownloadCancelListener))
                .setNext(new EECardClickEvent(owner))
                // 营销卡片事件
                .setNext(new MagicCardButtonsClickEvent(owner))
                .setNext(new MagicCardShowMoreClickEvent(owner))
                .setNext(new TextReadMoreClickEvent(owner))
                .setNext(new TextReadMoreClickEvent(owner))
                .setNext(new TextTranslateClickEvent(owner, mTextTranslateClickListener));
        if (mIChattingFlavor != null) {
            mIChattingFlavor.initItemClickEvent(clickEvent, owner);
        }
        // The handler is created from the finished chain and then given to the adapter. The
        // goods-card link is registered last, as an observer.
        clickHandler.onCreate(clickEvent);
        chattingAdapter.setChatClickHandler(clickHandler);
        getLifecycle().addObserver(goodsCardClickEvent);
    }

    /**
     * Text from the full-screen input is sent as edited text, and the full input closes first.
     * Empty text is ignored and leaves the full input open.
     */
    private void initFullInput() {
        mFullInputPanel.init(mRootView, bottomPanel, sequence -> {
            if (!TextUtils.isEmpty(sequence)) {
                mFullInputPanel.closeFullInput();
                sendTxtMessage(sequence.toString(), true);
            }
        });
    }

    /**
     * Design vendors get no quick-entry bar. Everyone else gets the bar loaded, with service cards
     * sent through the presenter.
     */
    private void initQuickEntryBar() {
        if (VenderUtils.isDesignVender(mVenderId)) {
            return;
        }
        QuickEntryBar quickEntryBar = bottomPanel.findViewById(R.id.quick_entry_bottom_bar);
        mQuickEntryBarPanel.init(this, quickEntryBar);
        mQuickEntryBarPanel.setOnServiceCardSendListener(serviceCardData -> {
            if (chatMsgPresenter != null) {
                chatMsgPresenter.sendServiceCardMsg(serviceCardData);
            }
        });
        mQuickEntryBarPanel.loadEntryList();
    }

    private void initAISales() {
        mAISalesPanel.bind(mHostActivity, chattingUserInfo, bottomPanel, mPluginDashboard);
    }


    private void initModel() {
        // The menu manager reports item choices to onDialogItemSelected and option clicks to
        // onOptionClick, and it also gets this fragment as share context.
        ChatMenuDialogManager chatMenuDialogManager = new ChatMenuDialogManager(getActivity(), mMyPin);
        chatMenuDialogManager.setOnChatMenuItemSelectedListener(ChattingFragment.this);
        chatMenuDialogManager.setAfterOptionClickListener(this);
        chatMenuDialogManager.setShareContext(this);
        LogUtils.i(TAG, "ChattingFragment initModel new ChatSingleMsgPresenter");
        LogUtils.i(TAG, "chattingUserInfo=" + chattingUserInfo);
        chatMsgPresenter = new ChatSingleMsgPresenter(getContext(), chattingUserInfo, chatMenuDialogManager, mIChattingFlavor);
        // 设置chat聊天界面的activity
        chatMsgPresenter.setActivity(getActivity());
        // On a rebuilt view the old adapter is emptied instead of replaced. This keeps the same
        // instance the file and avatar callbacks write to.
        if (mChattingMsgAdapter == null) {
            mChattingMsgAdapter = new ChattingMessageAdapter3(mHostActivity, chattingUserInfo, mIsWorkmate, chatMenuDialogManager);
        } else {
            mChattingMsgAdapter.removeAll();
        }
        // The click chain is attached before the presenter takes the adapter, so rows bound by the
        // presenter already have a handler.
        initItemClickEvent(mChattingMsgAdapter);
        chatMsgPresenter.setMsgAdatper(mChattingMsgAdapter);
        chatMsgPresenter.setViewCallback(this, mIChattingFlavor);
        chatMsgPresenter.setIsWorkmate(mIsWorkmate);
        // Queues presenter work id 22 with the app pin, uid and app of this chat.
        startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
        // Observed with the view lifecycle owner, so download updates stop when the view is
        // destroyed.
        FileMsgRepo.getInstance().getData().observe(getViewLifecycleOwner(), item -> updateFileDownload(item));


    }

    /**
     * Null updates are skipped. Attachment state 2 also shows a toast, and every other update only
     * refreshes the row's path, state and progress.
     */
    private void updateFileDownload(FileMsgBean fileMsgBean) {
        if (fileMsgBean == null) {
            return;
        }

        if (fileMsgBean.getAttachmentState() == 2) {
            ToastUI.showToast(2131821791);
        }
        mChattingMsgAdapter.updateFileMsg(fileMsgBean.getMsgId(), fileMsgBean.getFilePath(), fileMsgBean.getAttachmentState(), fileMsgBean.getProgress());
    }

    private void initData(Intent intent) {
        // Without extras there is no chat to open, so the activity finishes and no fields are set.
        if ((intent == null) || (intent.getExtras() == null)) {
            LogUtils.e(TAG, "ChattingFragment initData intent is null");
            LogUtils.e(TAG, "intent=" + intent);
            if (intent != null) {
                LogUtils.e(TAG, "intent.extras=" + intent.getExtras());
            }
            doFinish();

            return;
        }
        LogUtils.i(TAG, "ChattingFragment initData Intent: " + intent);
        Bundle bundle = intent.getExtras();
        logBundle(bundle);

        mMyPin = bundle.getString("myPin");
        String msgId = null;
        String keyword = null;
        // The nested start bundle holds report mode, the anchor message id and the search keyword.
        // Without it, all three keep their defaults.
        Bundle bundle2 = bundle.getBundle("start_chatting_param_bundle");
        if (bundle2 != null) {
            isReport = bundle2.getBoolean("isReport", false);
            msgId = bundle2.getString("bundle_key_msg_id");
            keyword = bundle2.getString("bundle_key_search_keyword");
        }
        mCurrentChattingApp = bundle.getString("APP");
        mCurrentChattingUID = bundle.getString("UID");
        mCurrentChattingGID = bundle.getString("GID");
        verifyData = bundle.getString("verifyDta");
        mVenderId = LogicHelper.getChattingVenderId(mMyPin, bundle);
        mAppPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
        mIsWorkmate = bundle.getBoolean("isworkmate", false);

        // Example: UID "u1" with GID "g1" gives mTo "u1". A null UID with GID "g1" gives "g1".
        if (null != mCurrentChattingUID) {
            mTo = mCurrentChattingUID;
        } else {
            mTo = mCurrentChattingGID;
        }
        LogUtils.i(TAG, "ChattingFragment initData new ChattingUserInfo");
        chattingUserInfo = new ChattingUserInfo(mMyPin, mAppPin, mCurrentChattingApp, mCurrentChattingUID, mCurrentChattingGID, mTo, mIsWorkmate);
        LogUtils.i(TAG, "ChattingFragment initData chattingUserInfo has been assigned");
        // chattingUserInfo renew 时 需要重新设置 IChattingFlavor
        chattingUserInfo.setIChattingFlavor(mIChattingFlavor);
        chattingUserInfo.setReport(isReport);
        chattingUserInfo.setAnchor(msgId);
        chattingUserInfo.setSearchKeyword(keyword);
        chattingUserInfo.setVenderId(mVenderId);
        mVendorName = bundle.getString("vendor_name");
        chattingUserInfo.setVendorName(mVendorName);
        // Registers this chat globally under the fragment's hashCode. clearGlobalChaterInfo pops
        // the same entry on release.
        setGlobalChaterInfo();
        getCurrentUserInfo();
        // The assistant needs this info before loadDraft runs in startChatting.
        mAssistant.setInfo(chattingUserInfo);
        mAssistant.register(this);

        // Called before initView has looked up ddTodoCard, which is why fetchTodo's callback
        // checks for a null card.
        if (!FallbackSwitch.downgradeDDTodoList() && !isReport) {
            fetchTodo();
        }
        // Registers the rich-text view manager for Taro Native pages unless Taro Native is
        // downgraded. release() clears the cache for this page UUID.
        if (!TNDowngrade.isDowngrade()) {
            TaroNative.INSTANCE.registerCustomViewManager(new TNRichTextViewManager(mHostActivity, chattingUserInfo.getmMyPin()));
        }
    }


    /**
     * Hands the current input text and the last adapter message to the assistant, which refreshes
     * this chat's entry in the conversation list. It runs on pause and from the intercept helper.
     */
    private void updateChatListMsg() {
        if (bottomPanel == null) {
            return;
        }
        String draft = bottomPanel.getEditContent().toString();
        TbChatMessages authMsg2 = (mChattingMsgAdapter != null ? mChattingMsgAdapter.getLastMsg() : null);
        mAssistant.refreshChatList(draft, authMsg2);
    }

    private void changeHighlightStatus() {
        if (chatMsgPresenter == null) {
            return;
        }
        chatMsgPresenter.changeHighlightStatus();
    }

    /**
     * For customers that are not GNE, tag code 1 drives the negative-review warning. For GNE
     * customers the warning is left unchanged.
     */
    private void updateConversationTag(ConversationTag conversationTag) {
        if (!LogicUtils.isGneCustomer(mCurrentChattingApp, mMyPin)) {
            updateNegativeReviewWarning(conversationTag.hasTag(1));
        }
    }


    private void handleChatSessionClose() {
        updateNegativeReviewWarning(false);
    }

    /**
     * The navigation bar indicator and the in-page warning bar always show the same state.
     */
    private void updateNegativeReviewWarning(boolean negative) {
        mSingleChatNavigationBarPanel.updateNegativeReviewWarning(negative);
        ViewUtils.setViewVisible(negativeReviewWarningBar, negative);
    }

    /**
     * Runs at most once per fragment instance. It is skipped in report mode and when the warning
     * is downgraded, and in those cases the flag stays false.
     */
    @Override
    public void onChatMessageListLoaded() {
        if (mHasFetchedConversationTag) {
            return;
        }
        if (!FallbackSwitch.downgradeNegativeReviewWarning() && !isReport) {
            mHasFetchedConversationTag = true;
            LogUtils.d(TAG, "onChatMessageListLoaded -> fetchConversationTag");
            fetchConversationTag();
        }
    }

    /**
     * Uses the newest loaded message's timestamp as the query bound. Example: "12345" parses to
     * 12345L, while a missing message or non-numeric text leaves 0 and is logged.
     */
    private void fetchConversationTag() {
        long lastTimestamp = 0;
        try {
            lastTimestamp = Long.parseLong(mChattingMsgAdapter.getLastMsg().timestamp);
        } catch (Exception e) {
            LogUtils.w(TAG, "fetchConversationTag parse lastMessage timestamp failed: " + e.getMessage());
        }
        ConversationTag query = new ConversationTag(mCurrentChattingApp, mCurrentChattingUID, mVenderId, null, null, lastTimestamp);
        ConversationTagsRepo.queryConversationTags(getViewLifecycleScope(), mMyPin, ObjectListHelper.toList(query));
    }


    /**
     * The EIM warning bar is shown exactly when this chat is with a GNE customer.
     */
    private void updateEimCustomerWarning() {
        boolean isGne = LogicUtils.isGneCustomer(mCurrentChattingApp, mMyPin);
        ViewUtils.setViewVisible(eimCustomerWarningBar, isGne);
    }

    private void fetchTodo() {
        TodoRepo.getPendingTodo(getViewLifecycleScope(), mMyPin, mCurrentChattingUID, mCurrentChattingApp, mVenderId, todo -> {
            if (ddTodoCard == null) {
                LogUtils.w(TAG, "fetchTodo callback but ddTodoCard not ready yet, skip");
                return Unit.INSTANCE;
            }
            if (todo == null) {
                ddTodoCard.setVisibility(View.GONE);
            } else {
                ddTodoCard.setTodo(mMyPin, todo);
                ddTodoCard.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * After process recreation, a saved capture path whose file still exists reopens the
     * image-select screen, so the photo can still be sent.
     */
    private void initOther(Bundle savedInstanceState) {
        sanxing_capture_url = null;
        if (null != savedInstanceState) {
            sanxing_capture_url = savedInstanceState.getString("sanxing_capture_url", "");
            //存在闪拍图片需要发送
            if (new File(sanxing_capture_url).exists()) {
                ArrayList<Image> sent_images = new ArrayList<>();
                Image temp = new Image();
                temp.path = sanxing_capture_url;
                sent_images.add(temp);
                DDUIHelper.showActivityImageSelect(mHostActivity, sent_images);
            }
        }
    }


    // 图片上传失败时更新消息状态
    private void dealImageUploadFailure(final Intent intent) {
        // Runs on the main thread. It ignores broadcasts for other waiters or other chats, then
        // marks the message's send state as 4. Exceptions are swallowed.
        mUIHandler.post(() -> {
            try {
                String loginedPin = intent.getStringExtra("value");
                if (!LogicUtils.comparePins(loginedPin, mMyPin)) {
                    return;
                }
                String srcApp = intent.getStringExtra("value4");
                if (!LogicUtils.comparePins(srcApp, chattingUserInfo.getmAppPin())) {
                    return;
                }

                String msgId = intent.getStringExtra("value2");
                String desc = intent.getStringExtra("value3");
                LogUtils.e(TAG, ">>> upload image error ,msgId: " + msgId + ",desc: " + desc);
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.updateItemSendState(msgId, 4);
                }
            } catch (Exception ignore) {

            }
        });
    }

    /**
     * 图片上传成功时更新消息状态
     *
     * @param intent
     */
    private void dealImageUploadSucceed(final Intent intent) {
        // Same pin and chat check as the failure path. Here the chat key comes from "value7", and
        // the message's size fields and URL are written into the adapter.
        mUIHandler.post(() -> {
            try {
                String loginedPin = intent.getStringExtra("value");
                if (!LogicUtils.comparePins(loginedPin, mMyPin)) {
                    return;
                }
                String srcApp = intent.getStringExtra("value7");
                if (!LogicUtils.comparePins(srcApp, chattingUserInfo.getmAppPin())) {
                    return;
                }
                String msgId = intent.getStringExtra("value2");
                String l = intent.getStringExtra("value3");
                String w = intent.getStringExtra("value4");
                String h = intent.getStringExtra("value5");
                String imgUrl = intent.getStringExtra("value6");

                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.updateImageMessage(msgId, l, w, h, imgUrl);
                }
            } catch (Exception ignore) {

            }
        });
    }

    /**
     * Dispatches local broadcasts by their "key" extra. Only the two image upload events are
     * handled; any other key is ignored.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }
        String eventName = intent.getStringExtra("key");
        if (eventName == null) {
            return;
        }
        switch (eventName) {
            case "event_image_upload_failure":
                dealImageUploadFailure(intent);
                break;
            case "event_image_upload_succeed":
                dealImageUploadSucceed(intent);
                break;
        }
    }

    //返回报表模式
    private void initReport() {
        // In report mode the input panel is hidden, the report bar is shown, and the list is laid
        // out above the bar so the two do not overlap.
        if (!isReport) {
            return;
        }
        //report bottom tab
        bottomPanel.setVisibility(View.GONE);
        reportBottomLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) mHostPanelView.getLayoutParams();
        vp.addRule(RelativeLayout.ABOVE, reportBottomLayout.getId());
        mHostPanelView.setLayoutParams(vp);
    }

    /**
     * Any popup option click clears text selection in all message rows.
     */
    @Override
    public void onOptionClick(@NonNull MsgOptionPopupWindow.OptionItem item, @NonNull View view) {
        resetTextSelection();
    }

    private void resetTextSelection() {
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.notifyChatHolderEvent(ChatHolderEvent.create("reset_text_selection"));
        }
    }

    @Override
    public void loadingShow(@Nullable String msg) {
        try {
            showRequestDialog(msg);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    public void loadingDismiss() {
        try {
            dismissRequestDialog();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * The session id comes from the adapter. Without an adapter it is an empty string.
     */
    @Override
    public String sid() {
        if (this.mChattingMsgAdapter != null) {
            return this.mChattingMsgAdapter.getSid();
        }
        return "";
    }

    /**
     * 注册监听器
     */
    private void initSensorEvent() {
        // Reacts to proximity changes only when a value changed and a video service call is
        // connected.
        mSensorEventListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // For the proximity sensor, values[0] is the measured distance.
                float range = event.values[0];
                float maxRange = mSensor.getMaximumRange();
                if (!validSensorState(range, maxRange)) {
                    return;
                }
                mLastSensorRange = range;
                mMaxRange = maxRange;
                LogUtils.i("onSensorChanged(), maxRang: " + mMaxRange + " mLastSensorRange:" + mLastSensorRange);
                if (mIRtcProxy != null && !mIRtcProxy.isDisconnected()) {
                    dealWithSensor(range);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mAudioManager = (AudioManager) mHostActivity.getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) mHostActivity.getSystemService(Context.SENSOR_SERVICE);
        // Picks the default proximity sensor, which is the sensor registerSensorEvent registers
        // for.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Example: 5.0 then 5.0 with an unchanged maximum is ignored, and 5.0 then 0.0 passes. Without
     * an AudioManager, every event is rejected.
     */
    private boolean validSensorState(float currRange, float maxRange) {
        if (mAudioManager == null) {
            return false;
        }
        return (mLastSensorRange != currRange) || (mMaxRange != maxRange);
    }

    /**
     * A distance at or above the maximum counts as far. Far applies the waiter's listen mode: mode
     * 1 keeps in-call audio, and any other mode returns to normal, with a toast when leaving
     * in-call during voice playback. Near always switches to in-call. Example: maximum 5.0,
     * distance 0.0 gives in-call.
     */
    private void dealWithSensor(float distance) {
        if (distance >= mMaxRange) {//远离
            // Without a waiter or its settings, moving away leaves the audio mode unchanged.
            if (WaiterManager.getInstance().getWaiter(mMyPin) != null && WaiterManager.getInstance().getWaiter(mMyPin).getMySetting() != null) {
                if (1 == WaiterManager.getInstance().getWaiter(mMyPin).getMySetting().listenMode) {
                    mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                } else {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    if (mInCallMode) {
                        mInCallMode = false;
                        // 正在播放语音时提示已切换为扬声器
                        if ((mChattingMsgAdapter != null) && mChattingMsgAdapter.isVoicePlaying()) {
                            KbActivityToast toast1 = new KbActivityToast(mHostActivity, KbWinowToast.Type.BUTTON);
                            toast1.setAnimations(KbWinowToast.Animations.FADE);
                            toast1.setDuration(2750);
                            toast1.setBackground(KbWinowToast.Background.GRAY);
                            toast1.setTextSize(18);
                            toast1.setSwipeToDismiss(true);
                            toast1.setText("已切换为扬声器模式");
                            toast1.setIcon(2131233238);
                            toast1.show();
                        }
                    }
                }
            }
        } else {//靠近
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mInCallMode = true;
        }
    }

    /**
     * 注册监听器，这个可以放在onresume里面
     **/
    public void registerSensorEvent() {
        // mSensorManager is null until startChatting has called initSensorEvent. Registration
        // failures are ignored so some devices do not crash.
        if (mSensorManager != null) {
            try {
                mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) { //防止特定机型因为监听器异常而闪退
            }
        }
    }

    /**
     * 注销监听器
     */
    public void unregisterSensorEvent() {
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener);
            } catch (Exception e) { //防止特定机型因为监听器异常而闪退
            }
        }
    }


    /**
     * 重新刷新聊天列表
     */
    @Override
    public void refresh() {
        // Posted to the main thread so callers on any thread can refresh the list. Failures are
        // only logged.
        mUIHandler.post(() -> {
            try {
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Logs each extra, and one level of nested bundles; deeper nesting is not expanded.
     */
    private void logBundle(Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Object values;
            for (String key : keys) {
                values = bundle.get(key);
                LogUtils.i(TAG, "ChattingFragment initData IntentExtra: " + key + " : " + values);
                if (values instanceof Bundle) {
                    Bundle bundle1 = (Bundle) values;
                    Set<String> keys1 = bundle1.keySet();
                    for (String key1 : keys1) {
                        values = bundle1.get(key1);
                        LogUtils.i(TAG, "ChattingFragment initData IntentExtra-Bundle: " + key1 + " : " + values);
                    }
                }
            }
        }
    }


    /**
     * Finishes the host activity if there is one. A null activity or a failing finish is only
     * logged.
     */
    private void doFinish() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            } else {
                LogUtils.e(TAG, "ChattingFragment doFinish activity is null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ChattingFragment doFinish An error occurred when activity.finish()");
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 开始一个异步任务
     */
    @Deprecated
    public void startWorkById(int workId, Object... objs) {
        // Calls made before initModel creates the presenter are dropped.
        if (chatMsgPresenter == null) {
            return;
        }
        chatMsgPresenter.startWorkById(workId, objs);
    }

    @Override
    public void onPause() {
        // The sensor is released first, then playing voice items are updated, then the
        // conversation list entry is refreshed with the current draft.
        unregisterSensorEvent();
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.updateItemAudioPlayState();
        }
        updateChatListMsg();
        if (chatMsgPresenter != null) {
            chatMsgPresenter.removeOnUserStatusPopListener();
        }

        // 定时逻辑
        dealUnansweredTiming();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // The presenter sends pending read receipts and listens for user status popups again.
        // onPause removes that listener.
        mIsBackground = false;

        //检测是否需要主动拉消息状态
        if (chatMsgPresenter != null) {
            chatMsgPresenter.sendPendingMsgRead();
            chatMsgPresenter.setOnUserStatusPopListener();
        }
        // 注册距离感应器
        registerSensorEvent();
        LogUtils.i(TAG, "ChattingFragment onResume >>> waiter:" + mMyPin + ",customer:" + mCurrentChattingUID + ",vendeId:" + mVenderId + ",客服状态:" + WaiterManager.getInstance().getCurrentStateStr(mMyPin));

        FlavorsManager.getInstance().requestSwitch(mMyPin);


        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Does nothing once the activity is finishing. Otherwise it refreshes plugins and marks
        // the chat fragment as visible in AppConfig.
        if (isActivityFinished()) {
            return;
        }
        chatMsgPresenter.refreshPlugin();
        AppConfig.getInst().toggleFragmentChattingStatus(true);


    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the chat as hidden, clears AppConfig's pending info, and cancels background tasks.
        mIsBackground = true;
        AppConfig.getInst().toggleFragmentChattingStatus(false);
        AppConfig.getInst().clearPendingInfo();

        cancelTasker();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The capture path is saved so initOther can offer the photo again after recreation.
        super.onSaveInstanceState(outState);
        //保存闪拍图片所在路径
        outState.putString("sanxing_capture_url", sanxing_capture_url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases that return early skip the super call at the end. Cases that break pass the result
        // on to super.
        switch (requestCode) {
            // Gallery result. It needs RESULT_OK and an online waiter, and the video switch picks
            // the PhotoHelper path over the plain "ImagePathes" list.
            case 1004: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(2131824653);
                    return;
                }
                if (data != null) {
                    if (SwitchCenter.getInstance().getVideoSwitch(getContext())) {
                        handleGalleryResult(data);
                    } else {
                        sendImageMessage((ArrayList<Image>) data.getSerializableExtra("ImagePathes"),
                                data.getBooleanExtra("ShowOriginal", false));
                    }
                }
                break;
            }
            // Single-image pick: only the first selected image is sent.
            case 1011: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                ArrayList<Image> selectedImages = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                if (selectedImages == null || selectedImages.isEmpty()) {
                    return;
                }
                boolean isOriginal = data.getBooleanExtra("ShowOriginal", false);
                ArrayList<Image> images = new ArrayList<>();
                images.add(selectedImages.get(0));
                sendImageMessage(images, isOriginal);
                break;
            }
            case 1017: {
                if (resultCode == Activity.RESULT_OK) {
                    if (mPluginDashboard != null) {
                        mPluginDashboard.refreshPlugins(false);
                    }
                }
                break;
            }
            // Camera result. A pending video flag is cleared before the video is handled.
            // Otherwise a photo at mPhotoPath opens the image-select screen, when sending was
            // requested through mSendPhoto or the camera plugin.
            case 1006: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(2131824653);
                    return;
                }
                if (AppConfig.getInst().isVideoTake) {
                    AppConfig.getInst().isVideoTake = false;
                    if (data != null) {
                        handleRecordVideoResult(data);
                    }
                } else if ((AppConfig.getInst().mSendPhoto || mCameraClick) && new File(mPhotoPath).exists()) {
                    ArrayList<Image> images = new ArrayList<>();
                    Image image = new Image();
                    image.path = mPhotoPath;
                    image.setChecked(true);
                    images.add(image);
                    DDUIHelper.showActivityImageSelect(mHostActivity, images);
                }
                break;
            }
            case 1007: {
                if (resultCode == Activity.RESULT_OK) {
                    handleFileSelector(data.getStringExtra("files"));
                }
                break;
            }
            case 1019: {
                if (bottomPanel != null) {
                    bottomPanel.notifyEmojiUpdate();
                }
                break;
            }
            // Forward result. It is handled for any result code, and the message is rebuilt and
            // sent on a background thread.
            case 1020: {
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(2131824653);
                    return;
                }
                // 转发消息
                DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            return;
                        }
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        TbChatMessages message = (TbChatMessages) extras.getSerializable("message");
                        if (message == null) {
                            return;
                        }
                        String gid = data.getStringExtra("gid");
                        String uid = data.getStringExtra("uid");
                        String app = data.getStringExtra("app");
                        String vender = data.getStringExtra("vender");
                        boolean isGroup = data.getBooleanExtra("isGroup", false);
                        // There must be a target uid or gid. Revoked messages and messages without
                        // a type are not forwarded.
                        if (TextUtils.isEmpty(gid) && TextUtils.isEmpty(uid)) {
                            return;
                        }
                        if (TextUtils.equals(message.revokeStatus, "1")) {
                            return;
                        }
                        if (TextUtils.isEmpty(message.type)) {
                            return;
                        }
                        if (mHostActivity == null) {
                            return;
                        }
                        // A video forwarded to a group needs the group short-video switch. If it
                        // is off, a failure toast is shown on the UI thread.
                        if (isGroup && TextUtils.equals(message.type, "video")
                                && !SwitchCenter.getInstance().getGroupShortVideoSwitch(mHostActivity)) {
                            mHostActivity.runOnUiThread(() -> ToastUI.showFailure(getString(2131821751)));
                            return;
                        }
                        MessageForwardUtil forwardUtil = new MessageForwardUtil();
                        // Each supported type is sent again through MessageForwardUtil. Types not
                        // listed fall to default and send nothing.
                        switch (message.type) {
                            case "file": {
                                BaseMessage sent = forwardUtil.sendFileMessage(mMyPin,
                                        forwardUtil.formatFromApp(gid, app, mMyPin), message, uid, app, gid, vender);
                                // For files, the result is reported only when a message was
                                // produced.
                                if (sent != null) {
                                    dealForwardTaskFinish(uid, sent, null);
                                }
                                break;
                            }
                            case "text": {
                                String content = message.content;
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                BaseMessage sent = forwardUtil.sendTextMessage(content, mMyPin,
                                        forwardUtil.formatFromApp(gid, app, mMyPin), isGroup, uid, gid, app,
                                        message.atUsers, vender);
                                dealForwardTaskFinish(uid, sent, null);
                                break;
                            }
                            case "image": {
                                String url = message.url;
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                BaseMessage sent = forwardUtil.sendImageUrlMessage(mMyPin,
                                        forwardUtil.formatFromApp(gid, app, mMyPin), isGroup, uid, gid, app, url,
                                        message.md5, mVenderId);
                                dealForwardTaskFinish(uid, sent, null);
                                break;
                            }
                            case "video": {
                                BaseMessage sent = forwardUtil.sendVideoMessage(getContext(), mMyPin,
                                        forwardUtil.formatFromApp(gid, app, mMyPin), isGroup, uid, gid, app,
                                        message.url, message.localFilePath, message.thumbnail_url, message.thumbWidth,
                                        message.thumbHeight, message.format, message.size, message.duration,
                                        message.thumbnail, vender);
                                dealForwardTaskFinish(uid, sent, null);
                                break;
                            }
                            // Card messages are sent as a one-item content list, and the returned
                            // list is passed on instead of a single message.
                            case "template2": {
                                String content = message.content;
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                ArrayList<String> contents = new ArrayList<>();
                                contents.add(content);
                                List<BaseMessage> sentList = forwardUtil.sendCardMessage(mMyPin,
                                        forwardUtil.formatFromApp(gid, app, mMyPin), contents, uid, gid, app, vender);
                                dealForwardTaskFinish(uid, null, sentList);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                break;
            }
            // A red packet result goes to the presenter. Parse failures are only logged.
            case 1021: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                try {
                    RedPacketData redPacketData = (RedPacketData) data.getSerializableExtra("activity_result_send_red_packet");
                    chatMsgPresenter.sendRedPacketMsg(redPacketData);
                } catch (Exception e) {
                    LogUtils.d(TAG, "parse red packet data error");
                }
                break;
            }
            // A chosen coupon is turned into a magic card and sent. A null coupon sends nothing.
            case 1022: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                try {
                    CouponListItem coupon = (CouponListItem) data.getSerializableExtra("activity_result_plugin_coupon_list");
                    if (coupon == null) {
                        return;
                    }
                    MagicCardData cardData = MagicCardUtils.INSTANCE.assembleCoupon(coupon);
                    chatMsgPresenter.sendMagicCardMsg(cardData);
                } catch (Exception e) {
                    LogUtils.d(TAG, "parse red packet data error");
                }
                break;
            }
            // Each recommended product is sent as its own unedited text message, its URL. One
            // scroll follows the whole batch.
            case 1023: {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                try {
                    ArrayList<ProductRecommendEntity> products = (ArrayList<ProductRecommendEntity>) data.getSerializableExtra("activity_result_plugin_product_recommend");
                    if (CollectionUtils.isListEmpty(products)) {
                        return;
                    }
                    for (ProductRecommendEntity entity : products) {
                        sendTxtMessage(entity.getUrl(), false);
                    }
                    scrollToBottom();
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                break;
            }
            // Media-space picks are sent through the assistant, image or video per item. Items
            // that are neither are skipped, and nothing is sent while the waiter is offline.
            case 1024: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                ArrayList<MediaSpaceModel> models = (ArrayList<MediaSpaceModel>) data.getSerializableExtra("media_space_select_result");
                if (CollectionUtils.isListEmpty(models)) {
                    return;
                }
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(2131824653);
                    return;
                }
                for (MediaSpaceModel model : models) {
                    if (model.isImage()) {
                        mAssistant.sendImageMessage(new ChattingImage().cast(model));
                        continue;
                    }
                    if (model.isVideo()) {
                        mAssistant.sendVideoMessage(new ChattingVideo().cast(model));
                    }
                }
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the UI thread and always shows the success toast. The list changes only when the
     * forward target is the open chat and a result exists. A single message is added; otherwise
     * the batch is inserted.
     */
    private void dealForwardTaskFinish(String to, BaseMessage message, List<BaseMessage> messages) {
        if (mHostActivity == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUI.showSuccess(getString(2131822058));
                if (!TextUtils.equals(to, mCurrentChattingUID)) {
                    return;
                }
                if (message == null && messages == null) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (VenderUtils.interceptByVenderId(mVenderId, message)) {
                    return;
                }
                if (message != null) {
                    mChattingMsgAdapter.addChatMsg(message);
                } else {
                    mChattingMsgAdapter.insertChatMsgBatch(messages);
                }
                mChattingMsgAdapter.notifyDataSetChanged();
                scrollToBottomByMessager();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The send button runs send(). Submit stores the report selection and closes the page.
        // Reset clears it and redraws. Report errors are swallowed.
        final int id = v.getId();
        if (id == R.id.img_came) {
            send();
        } else if (id == R.id.submit_btn) {
            //report
            try {
                ReportHelper.getInstance().addTempToMsgIds();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.reset_btn) {
            try {
                //report
                ReportHelper.getInstance().clearTempAll();
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Set true on every touch-down in the message list.
     */
    boolean mCanLoadChatRecords;

    /**
     * Example: a touch-down at y 300 while the panel's top is at 900 closes the panels. Returning
     * false leaves the event to the list.
     */
    public boolean hidePannelOnDown(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mCanLoadChatRecords = true;
            if (bottomPanel != null) {
                float y = event.getY();
                int[] location = new int[2];
                bottomPanel.getLocationInWindow(location);
                if (y < location[1]) {
                    togglePannelToClose();
                }
            }
        }
        return false;
    }

    private void release() {

        // Only the first release after startChatting undoes receivers, panels, the global chat
        // entry and queued UI callbacks. Adapter, assistant and view cache cleanup run on every
        // call.
        if (mIsActivity) {
            mIsActivity = false;


            chatMsgPresenter.mHasBeforeMsg = false;
            chatMsgPresenter.unregisterReceiver();
            mHostPanelView.mOnTouchToNextLoad = false;
            clearGlobalChaterInfo();
            AppConfig.getInst().releaseChatHandler();
            bottomPanel.release();
            mFullInputPanel.release();
            mQuickEntryBarPanel.release();
            mAISalesPanel.release();
            clearCurrentChaterInstance();
            mPluginDashboard.release();

            // Drops queued posts so no callback touches views after destruction.
            mUIHandler.removeCallbacksAndMessages(null);
        }
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.release();
        }
        // 释放助手
        mAssistant.release();
        if (!TNDowngrade.isDowngrade()) {
            TnViewCacheUtils.clear(chattingUserInfo.getPageUUID());
        }
    }

    /**
     * Clearing these ids makes later events fail the uid and app checks.
     */
    private void clearCurrentChaterInstance() {
        mCurrentChattingApp = null;
        mCurrentChattingUID = null;
        mCurrentChattingGID = null;
        mAppPin = null;
    }

    /**
     * Pops the entry that setGlobalChaterInfo pushed, matched by the same uid and this fragment's
     * hashCode.
     */
    private void clearGlobalChaterInfo() {
        mIsBackground = true;
        AppConfig.getInst().popChattingUser(mMyPin, mCurrentChattingUID, this.hashCode());
    }

    private void setGlobalChaterInfo() {
        mIsBackground = false;
        AppConfig.getInst().pushChattingUser(mMyPin, mCurrentChattingUID, false, this.hashCode());
    }

    /**
     * 接受聊天弹窗回调
     *
     * @param key
     * @param item
     */
    @Override
    public void onDialogItemSelected(int key, final TbChatMessages item) {
        // Key 7 quotes a message. One switch setting writes a formatted quote into the input;
        // otherwise the panel keeps the quoted item as quote info.
        if (7 == key) {
            if (bottomPanel == null) {
                return;
            }
            if (FallbackSwitch.withJM6280("DDReferenceMessage")) {
                MessageQuoteUtil quoteUtil = new MessageQuoteUtil();
                String quoteMessage = quoteUtil.getQuoteMessage(getContext(), item, bottomPanel.getInputTextPaint(), bottomPanel.getInputWidth());
                bottomPanel.setInputContent(quoteMessage);
            } else {
                bottomPanel.setQuoteInfo(item);
            }
        }
    }

    @Override
    @Nullable
    public Activity activity() {
        return getActivity();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Handler Message
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 重载方法
     */
    @Override
    public void processUiMsg(int what) {
        // These overloads post to chattingUiHandler, so the codes it handles can be triggered from
        // any thread.
        chattingUiHandler.sendEmptyMessage(what);
    }

    @Override
    public void processUiMsg(Message message, int delayMillis) {
        chattingUiHandler.sendMessageDelayed(message, delayMillis);
    }

    @Override
    public void removeUiMsg(int what) {
        if (chattingUiHandler == null) {
            return;
        }
        chattingUiHandler.removeMessages(what);
    }

    @Override
    public void scrollToBottomByMessager() {
        // Posts code 2001 instead of scrolling directly, so the scroll runs after messages already
        // queued on the handler.
        processUiMsg(2001);
    }

    /**
     * 发送图片消息
     *
     * @param selectedImages 选择的图片结果
     * @param isChecked      是否发送原图
     */
    @Override
    public void sendImageMessage(final List<Image> selectedImages, final boolean isChecked) {
        // Empty selections send nothing. A switch chooses the presenter's work id 7 or the
        // assistant, which gets the images with the original-size flag.
        if (CollectionUtils.isListEmpty(selectedImages)) {
            return;
        }
        if(FallbackSwitch.withJM6170("DDChattingSendImage", false)) {
            startWorkById(7, mIsWorkmate, isChecked, selectedImages);
        } else {
            List<ChattingImage> list = ChattingImage.batchCast(selectedImages, isChecked);
            mAssistant.sendImageMessage(list);
        }
    }

    /**
     * 发送文本消息
     */
    public void sendTxtMessage(String text, boolean isEditted) {
        // isEditted is passed straight to the presenter. Typed input and pending messages pass
        // true; cards and product links pass false.
        chatMsgPresenter.sendTxtMessage(text, isEditted);
    }

    private boolean isRoamEnable() {
        // Roaming needs a known waiter with settings and roaming on, a non-workmate chat, network
        // access, and a non-EE user. Any failed check means local paging only.
        Waiter curWaiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (curWaiter == null) {
            return false;
        }
        //获取当前客服信息
        TbMySetting setting = curWaiter.getMySetting();
        if (setting == null) {
            return false;
        }
        if (!setting.msg_roaming) {//判断消息漫游是否开启
            return false;
        }
        if (mIsWorkmate) {//同事会话不漫游
            return false;
        }
        if (!NetUtils.isNetworkAvailable(getContext())) {//判断是否有网络
            return false;
        }
        if (LogicHelper.isEEUser(mCurrentChattingApp)) {//判断是否是ee用户
            return false;
        }

        return true;
    }

    @Override
    @Nullable
    public ChattingUserInfo info() {
        return chattingUserInfo;
    }

    /**
     * The scroll is posted so it runs after pending layout, and it is skipped if the list or
     * adapter is gone by then.
     */
    @Override
    public void scrollToPosition(int position) {
        if (mChattingMsgAdapter == null) {
            return;
        }
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                if (mChatMsgListView == null || mChattingMsgAdapter == null) {
                    return;
                }
                mChatMsgListView.scrollToPosition(position);
            }
        });
    }

    /**
     * Scrolls to itemCount - 1 after layout. For example, 20 items scroll to position 19.
     */
    @Override
    public void scrollToBottom() {
        if (mChattingMsgAdapter == null) {
            return;
        }
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                if (mChatMsgListView == null || mChattingMsgAdapter == null) {
                    return;
                }
                mChatMsgListView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
            }
        });

    }

    @Override
    public void stopScroll() {
        mChatMsgListView.stopScroll();
    }

    /**
     * Removal and addition are posted to the main thread, because presenter callbacks may arrive
     * from other threads.
     */
    @Override
    public void removeChatMessage(@NonNull TbChatMessages item) {
        mUIHandler.post(() -> {
            if (mChattingMsgAdapter != null) {
                mChattingMsgAdapter.remove(item);
            }
        });
    }

    @Override
    public void addChatMessage(@NonNull BaseMessage message, boolean isEnd) {
        mUIHandler.post(() -> {
            if (mChattingMsgAdapter != null) {
                mChattingMsgAdapter.addChatMsg(message);
            }
            if (isEnd) {
                scrollToBottom();
            }
        });
    }

    /**
     * A positive delay schedules code 4010 with the content. For example, a delay of 3000 toasts
     * the content and closes the dialog after three seconds, unless dismissLoading cancels it
     * first.
     */
    @Override
    @Deprecated
    public void showLoading(String msg, long delay, String content) {
        // 延时添加loading
        if ((getActivity() == null) || (!isAdded())) {
            return;
        }
        DialogFactory dialogFactory = DialogFactory.getInstance();
        if (mProgressDialog == null) {
            mProgressDialog = dialogFactory.createProgressDialog(getActivity(), msg);
        }
        dialogFactory.showDialog(mProgressDialog);
        if (delay > 0) {
            Message message = Message.obtain();
            message.what = 4010;
            message.obj = content;
            chattingUiHandler.sendMessageDelayed(message, delay);
        }
    }

    @Override
    @Deprecated
    public void dismissLoading() {
        // Removing 4010 stops a pending timeout from toasting after the dialog has already closed.
        chattingUiHandler.removeMessages(4010);
        if (mProgressDialog != null) {
            DialogFactory.getInstance().dismissDialog(mProgressDialog);
        }
    }

    /**
     * Requests the customer's card, the user info, for this chat's app and uid.
     */
    private void getCurrentUserInfo() {
        ArrayList<get_card.Body> datas = new ArrayList<>();
        get_card.Body data = new get_card.Body();
        data.app = mCurrentChattingApp;
        data.pin = mCurrentChattingUID;
        datas.add(data);
        ServiceManager.getInstance().sendGetCard(mMyPin, datas);
        LogUtils.d(TAG, "-------------getCard---ChattingFragment---getCustumerInfo");
    }

    @Override
    public boolean isBackground() {
        return mIsBackground;
    }

    /**
     * isAll is ignored: pulling to refresh is switched on again in every case.
     */
    @Override
    public void resetPullToRefreshState(boolean isAll) {
        mHostPanelView.setCanPullToRefresh(true);
    }

    @Override
    public void showDraft(TbChatMessages msg) {
        // Drafts are passed through the smiley parser before being placed in the input. An empty
        // draft leaves the input unchanged.
        String text = msg.content;
        if (!TextUtils.isEmpty(text)) {
            CharSequence addSmileySpans = SmilyParser.getInstance().addSmileySpans(text);
            bottomPanel.fillText(addSmileySpans.toString());
        }
    }

    // 监听BACK键
    public boolean togglePannelToClose() {
        // Both the panel hide and the keyboard hide run even when the first one succeeds. The
        // result is true when either hid something, and the back interceptor uses it.
        boolean isBottomHidden = bottomPanel.hideOtherView();
        View currentDialog = mHostActivity.getCurrentFocus();
        boolean isInputHidden = CommonUtil.hideImm(getContext(), currentDialog);

        return (isBottomHidden || isInputHidden);
    }

    @Override
    @Nullable
    public Fragment fragment() {
        return this;
    }

    private void loadDraft() {
        mAssistant.loadDraft();
    }

    /**
     * Posted to the main thread. Shortcut tips are added before the draft text is set.
     */
    @Override
    public void onDraftLoaded(String draft) {
        mUIHandler.post(() -> {
            bottomPanel.addInterceptShortCutsTips();
            bottomPanel.setInputContent(draft);
        });
    }

    @Override
    public PullToTopLoadListView getListViewContainer() {
        return mHostPanelView;
    }

    @Override
    public void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo) {
        // The dialog is only shown while the fragment is attached and a pojo exists. It is not
        // cancelable.
        if (!this.isAdded()) {
            return;
        }
        if (pojo == null) {
            return;
        }

        DialogFactory dialogFactory = DialogFactory.getInstance();
        DialogFragment dialogFragment = dialogFactory.createRedPacketDialog(pojo, mMyPin);
        if (dialogFragment != null) {
            dialogFragment.setCancelable(false);
            dialogFactory.showDialog(dialogFragment, getFragmentManager());
        }
    }

    /**
     * This scope follows the fragment's lifecycle, unlike getViewLifecycleScope, which ends with
     * the view.
     */
    @Override
    @Nullable
    public CoroutineScope scope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    @Override
    @Nullable
    public String getNavigationShowName() {
        if(mSingleChatNavigationBarPanel != null) {
            return mSingleChatNavigationBarPanel.getNameContent();
        }
        return "";
    }

    /**
     * Binds the bar and the more-menu panels to the view lifecycle. The back interceptor closes
     * panels first, and the more button hides the keyboard before opening the menu.
     */
    private void initNavigationBar(View view) {
        SingleChatNavigationBar navigationBar = view.findViewById(R.id.single_chat_navigation_bar);
        mSingleChatNavigationBarPanel = new SingleChatNavigationBarPanel();
        mSingleChatNavigationBarPanel.bind(this, navigationBar);
        mSingleChatNavigationBarPanel.initView();
        mSingleChatNavigationBarPanel.setBackInterceptor(this::togglePannelToClose);
        getViewLifecycleOwner().getLifecycle().addObserver(mSingleChatNavigationBarPanel);
        chatMsgPresenter.setNavigationPanel(mSingleChatNavigationBarPanel);

        SingleChatNavigationMenuPanel navigationMenuPanel = new SingleChatNavigationMenuPanel();
        navigationMenuPanel.bind(this);
        navigationMenuPanel.initView();
        getViewLifecycleOwner().getLifecycle().addObserver(navigationMenuPanel);

        mSingleChatNavigationBarPanel.setMoreClickListener(v -> {
            InputMethodUtils.hideImm(getContext(), getView());
            navigationMenuPanel.showPopMenu(v);
        });
    }

    private boolean hasImgSpan(ImageSpanEx[] imgSpans) {
        return imgSpans != null && imgSpans.length > 0;
    }

    /**
     * Measures the whole send path under the message-send timing event.
     */
    private void send() {
        final TimeTracker.TrackEvent trackEvent = TimeTracker.TrackEvent.TS_SEND_MSG;
        TimeTracker.start(trackEvent);
        onSendClick();
        TimeTracker.end(trackEvent);
    }


    private void handleFileSelector(String filePath) {
        if (chatMsgPresenter == null) {
            return;
        }
        chatMsgPresenter.sendFile(filePath);
    }

    /**
     * Starts the camera with request code 1006. The callback stores the file path for saving and
     * for the camera result handling.
     */
    @Override
    public void cameraPluginClick() {
        IJMContextProvider sdkProvider = DDUniversalUI.getInstance().getContextProvider();
        if (null != sdkProvider) {
            sdkProvider.startCameraActivity(getContext(), new IDDUriCallBack() {
                @Override
                public void echoUri(Uri sFileUri, String sFileUrl) {
                    sanxing_capture_url = mPhotoPath = sFileUrl;
                    mCameraClick = true;
                }
            }, 1006);
        }
    }

    /**
     * Sends the message to the reply timer as a local broadcast keyed by waiter pin and chat key.
     */
    private void sendNotifyReplyTiming(TbChatMessages msg) {
        if (msg != null) {
            String srcApp = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
            UnansweredTimerPojo payload = new UnansweredTimerPojo(msg);
            UIBCLocalLightweight.notifyChattingReplyTiming(getContext(), mMyPin, srcApp, payload, msg.venderId);
        }
    }

    /**
     * 查找未回复定时消息并通知
     */
    private void dealUnansweredTiming() {
        // 同事会话
        if (mIsWorkmate) {
            return;
        }
        if (mChattingMsgAdapter == null) {
            return;
        }
        // Workmate chats and a missing adapter skip this. LogicHelper picks the message to time
        // from the loaded items for this uid.
        List<TbChatMessages> items = mChattingMsgAdapter.items();
        TbChatMessages firstMsg = LogicHelper.findUnansweredTimingMessage(items, mCurrentChattingUID);
        if (firstMsg == null) {
            return;
        }
        sendNotifyReplyTiming(firstMsg);
    }


    /**
     * 相册选择返回
     */
    private void handleGalleryResult(Intent data) {
        // Non-picture results go one by one through work id 13. Pictures are sent together.
        // Example: two photos and one video give one work call and one image send of two.
        List<PhotoResult> results = PhotoHelper.dealPhotoResult(data);
        if (results == null || results.isEmpty()) {
            return;
        }

        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            PhotoResult photo = results.get(i);
            if (!photo.isPicture()) {
                startWorkById(13, mIsWorkmate, photo.getPath());
            } else {
                Image image = new Image();
                image.path = photo.getPath();
                image.thumbnailPath = photo.getPath();
                images.add(image);
            }
        }
        if (!images.isEmpty()) {
            boolean isOriginal = PhotoHelper.isOriginal(data);
            LogUtils.i(TAG, "--->isOriginal:" + isOriginal);
            sendImageMessage(images, isOriginal);
        }
    }

    private void handleRecordVideoResult(Intent data) {
        // Only the first recorded result is used, and only if it is not a picture.
        List<PhotoResult> videos = PhotoHelper.dealPhotoResult(data, true);
        if (videos == null || videos.isEmpty()) {
            return;
        }

        PhotoResult photo = videos.get(0);
        if (!photo.isPicture()) {
            String filePath = photo.getPath();
            startWorkById(13, mIsWorkmate, filePath);
        }
    }


    private void onSendClick() {
        // Empty input sends nothing. In quote mode, only the text typed after the quote is sent.
        Editable text = bottomPanel.getEditContent();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 引用输入模式下只取引用后的输入内容
        MessageQuoteUtil messageQuoteUtil = new MessageQuoteUtil();
        if(messageQuoteUtil.isQuoteInputModel(text.toString())) {
            String inputMsg = messageQuoteUtil.getQuoteInputMessage(text.toString());
            text = new SpannableStringBuilder(inputMsg);
        }

        // Inline images are ImageSpanEx spans. Without any, the whole text goes out as one text
        // message.
        ImageSpanEx[] textEmojiArrays = text.getSpans(0, text.length(), ImageSpanEx.class);

        if (!hasImgSpan(textEmojiArrays)) {
            clickSendTxtMessage(text.toString());
            return;
        }

        sendWordMessage(text, textEmojiArrays);
    }

    /**
     * Splits the input at each image span, in array order, and sends text then image for each
     * span. Example: "ab[img]cd" sends "ab", then the image, then "cd". After each span the text
     * is cut after its end. A span no longer found in the remaining text is skipped.
     */
    private void sendWordMessage(Editable text, ImageSpanEx[] textEmojiArrays) {
        for (int i = 0; i < textEmojiArrays.length; i++) {
            ImageSpanEx mImgSpan = textEmojiArrays[i];
            int imgStart = text.getSpanStart(mImgSpan);
            if (imgStart < 0) {
                LogUtils.e(TAG, "异常保护，第" + i + "次, ERROR: start :" + imgStart + ",text:" + text);
                continue;
            }
            CharSequence str = text.subSequence(0, imgStart);
            if (!TextUtils.isEmpty(str)) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送文本消息：" + str);
                clickSendTxtMessage(str.toString());
            }
            if (!TextUtils.isEmpty(mImgSpan.getLocalPath())) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送图片：" + mImgSpan.getLocalPath());
                clickSendImgMessage(mImgSpan.getLocalPath());
            }
            int location = text.getSpanEnd(mImgSpan);
            text = (Editable) text.subSequence(location, text.length());
        }
        if (!TextUtils.isEmpty(text)) {
            LogUtils.d(TAG, "发送图文混排消息，最后一条,发送文本消息：" + text);
            clickSendTxtMessage(text.toString());
        }
    }

    /**
     * Empty text is ignored. When a phase image URL is set, a trailing "【图片】" marker is removed,
     * and the image is sent as a URL after the text. Workmate sends clear the input and scroll;
     * customer sends attach and clear the quote.
     */
    private void clickSendTxtMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String imgUrl = bottomPanel.getPhaseImgUrl();
        boolean hasImgUrl = !TextUtils.isEmpty(imgUrl);

        if (hasImgUrl && text.endsWith("【图片】")) {
            text = text.replace("【图片】", "");
        }

        if (mIsWorkmate) {
            chatMsgPresenter.sendWorkmateTxtMessage(text);
            bottomPanel.fillText(null);
            //发送单聊文本消息，滚动至底部
            scrollToBottomByMessager();
        } else {
            chatMsgPresenter.sendTxtMessage(text, true, bottomPanel.getQuoteMsg());
            bottomPanel.clearQuote();
        }
        if (hasImgUrl) {
            chatMsgPresenter.sendImageAsUrl(imgUrl, "");
            bottomPanel.clearPhaseImgUrl();
        }
    }

    /**
     * Sends one local image path through the presenter with the workmate flag. Empty paths are
     * ignored.
     */
    private void clickSendImgMessage(String path) {
        if (chatMsgPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        chatMsgPresenter.sendImgMessage(path, mIsWorkmate, true);
    }

    /**
     * 弹出键盘
     */
    private void popKeyboard() {
        // The keyboard opens only after the chat guide has been seen, outside report mode, and
        // when no anchor message is shown.
        if (bottomPanel == null) {
            return;
        }

        if (!GuideManager.getInstance().isChattingGuided(getContext())) {
            return;
        }

        if (!isReport && !chatMsgPresenter.hasAuthorMsg()) {
            bottomPanel.popKeyboard();
        }
    }

    /**
     * 尺寸变化时滚动至底部
     */
    @Override
    public void onSizeChanged(ViewGroup host, int w, int h, int oldw, int oldh) {
        // With an anchor message on screen the position is kept. Otherwise any resize, such as the
        // keyboard opening, scrolls to the bottom.
        if (chatMsgPresenter.hasAuthorMsg()) {
            return;
        }
        scrollToBottomByMessager();
    }

    private void requestReadMaxMid() {
        // Reports this session as read only when the waiter has a mall id.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null || TextUtils.isEmpty(waiter.getMallId())) {
            return;
        }
        ChatRequest.checkSessionRead(mMyPin, mCurrentChattingUID, mCurrentChattingApp, waiter.getMallId());

    }

    private void loadRecommendWord() {
        // A switch picks the presenter's recommend-word loading or the AI sales panel. Panel
        // failures are only logged.
        if (FallbackSwitch.withJM6290("DDAISales")) {
            if (chatMsgPresenter == null) {
                return;
            }
            chatMsgPresenter.loadRecommendWord();
        } else {
            try {
                mAISalesPanel.load();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    /** 强制检测客服转在线 */
    private void checkNeedSwitchToOnline() {
        // An offline waiter sees the switch-online dialog only when the chat was opened with
        // verification data.
        Waiter me = WaiterManager.getInstance().getWaiter(mMyPin);
        if ((me != null) && (!me.getState().isOnline())) {
            if (verifyData == null) return;
            chatMsgPresenter.showSwitchOnlineStatusDialog();
        }
    }

    private boolean isActivityFinished() {
        return (getActivity() == null) || (getActivity().isFinishing());
    }

    // =================================================
    // 视频客服
    // =================================================

    private void injectChattingProxy(ChatMsgPluginImpl plugin) {
        // Gives the plugin the chatting flavor, which is also passed to the presenter and adapter
        // chain.
        plugin.setIChattingFlavor(mIChattingFlavor);
    }

    /**
     * Only the CN flavor creates a video service proxy. If creation fails, the error is logged and
     * the plugin gets no proxy.
     */
    private void injectRtcProxy(ChatMsgPluginImpl plugin) {
        // 是否 cn 版本
        if (!UiFlavorsManager.getInstance().isCNFlavor()) {
            return;
        }
        mIRtcProxy = UiFlavorsManager.getInstance().createRtcProxy();
        if (mIRtcProxy == null) {
            final String errorMsg = "ERROR: 初始化视频客服失败！！！请检查！！";
            LogUtils.e(TAG, errorMsg);
            return;
        }
        mIRtcProxy.bindContext(getContext());

        // The avatar comes from the presenter's customer info, falling back to the waiter's cached
        // chat user info.
        String headImg = getAvatar(chatMsgPresenter.getCustomerInfo());
        mIRtcProxy.setCustomerInfo(mCurrentChattingUID, mCurrentChattingApp, headImg, mSingleChatNavigationBarPanel.getNameContent());

        plugin.setIRtcProxy(mIRtcProxy);
    }

    /**
     * An empty avatar in the entity falls through to the cache. Any failure while reading the
     * cache returns an empty string.
     */
    private String getAvatar(UserEntity entity) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getAvatar()))
                return entity.getAvatar();
        }
        String avatar = "";
        try {
            avatar = WaiterManager.getInstance().getWaiter(mMyPin).getChatUserInfoCache(mAppPin, true).getAvatar();
        } catch (Exception ignored) {
        }
        return avatar;
    }

    @Override
    public void onTouchAction(MotionEvent event) {
        // Every touch-down on the root clears text selection in message rows. Other touch actions
        // are ignored.
        resetTextSelection(event);
    }

    private void resetTextSelection(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resetTextSelection();
        }
    }

}
