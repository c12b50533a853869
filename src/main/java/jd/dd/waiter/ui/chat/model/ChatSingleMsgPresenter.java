/*
 * Drives one single-chat screen. Work goes out through a ChannelWrapper, either as numbered tasks
 * (startWorkById) or as named commands (send). Results come back on two paths: onTaskFinish
 * handles numbered task results, and onResponseReady handles command responses. Both update the
 * message adapter, the bottom panel and the ViewCallback. Status-sync responses are routed first
 * by "status-type", then by an "event" or "type" string, to small handlers that read values out of
 * a map. The expected call order is: constructor, setMsgAdatper, setViewCallback, listenDDPlugin,
 * initChattingList, then registerReceiver. unregisterReceiver should come last, because it
 * releases the channel and the translate manager.
 */
package jd.dd.waiter.ui.chat.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbPinMapping;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.entities.IepOrder;
import jd.dd.entities.IepProduct;
import jd.dd.model.Quote;
import jd.dd.mta.MtaService;
import jd.dd.network.file.upload.uploader.BaseUploaderBean;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.file.upload.uploader.MsgUploader;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.request.InviteExtCustomerRequest;
import jd.dd.network.http.color.request.InviteShopMemberRequest;
import jd.dd.network.http.color.request.IsMemberVenderRequest;
import jd.dd.network.http.color.request.OrderCardRequest;
import jd.dd.network.http.color.request.ProductCardRequest;
import jd.dd.network.http.color.request.RecommendWordOperateRequest;
import jd.dd.network.http.color.request.ResourceConfigPullRequest;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.http.entities.ResourceConfigData;
import jd.dd.network.http.protocol.TGetUrlInfo;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.newhttp.Callback;
import jd.dd.network.response.GetClientLanguageResponse;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.BooleanTemplateData;
import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.translate.ITranslateManager;
import jd.dd.translate.TranslateManager;
import jd.dd.translate.TranslateStatus;
import jd.dd.translate.TranslateUtils;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ErrorReporter;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.EventMessageUpdateUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.entities.RecommendWordOperateData;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChannelWrapper;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.entity.FileBean;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.widget.RecommendWordTips;
import jd.dd.waiter.ui.chat.widget.UserStatusSwitchDialog;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.ui.utils.DDVHOFactory;
import jd.dd.waiter.ui.widget.dialog.ChatTipPopWin;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.chatting.viewholder.ChatViewHolderFactory;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;
import jd.dd.waiter.v2.gui.dialogs.WindowPopManager;
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListDialog;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v3.chatting.navigation.SingleChatNavigationBarPanel;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.guide.MediaSpaceGuidePrompt;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;
import jd.dd.waiter.v3.utils.ToastUI;
import jd.dd.waiter.viewmodel.ChattingViewModel;

import org.json.JSONObject;

/**
 * 聊天页面presenter
 */
public class ChatSingleMsgPresenter implements BaseWorkTask.BaseWorkInterface, Response.IResponseListener {
    private static final String TAG = "ChatSingleMsgPresenter";
    /**
     * Command names sent through the channel. SYNC_SINGLE_CHAT_STATUS is the command
     * onResponseReady matches to route status updates back into onStatusSynchronized.
     */
    private static final String START_TO_SYNC_SINGLE_CHAT_STATUS = "start-to-sync-single-chat-status";
    private static final String STOP_TO_SYNC_SINGLE_CHAT_STATUS = "stop-to-sync-single-chat-status";
    private static final String SYNC_SINGLE_CHAT_STATUS = "sync-single-chat-status";
    private static final String USERINTERFACEEVENT = "user_interface_event";
    /**
     * Command used by onGoodsLinkSendNotify to forward goods-link data received from the web event
     * broadcast.
     */
    private static final String SEND_GOODS_LINK_DATA = "send-goods-link-data";
    /**
     * Identity fields are all copied from ChattingUserInfo in the constructor and never change.
     * mTo is the recipient for sends and read acks, and isOnline(true) refuses to send when it is
     * empty.
     */
    private final String mVenderId;
    private final String mCurrentChattingUID;
    private final String mCurrentChattingGID;
    private final String mCurrentChattingApp;
    private final String mMyPin;
    private final String mAppPin;
    private final String mTo;
    /**
     * Msgids that updateUserMessageReadStatus has already queued for a read report. The set is
     * never cleared here, so that path reports each msgid at most once per presenter. sendReadAck
     * and sendPendingMsgRead do not consult it.
     */
    private final HashSet<String> mMessageReadStatusSet = new HashSet();
    /**
     * Passed to the flavor when it builds order or product cards. It is cleared in task 1 whenever
     * the list is rebuilt, so cards can be produced again for the reloaded messages.
     */
    private final OrderProductMessageManager mOrderProductMessageFilter;
    /**
     * 主线程handler
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * May or may not be an Activity. onTaskFinish drops results when it is a finishing Activity,
     * and dealNativePluginCommand casts it to Activity or FragmentActivity.
     */
    private final Context context;
    private final ChattingUserInfo chattingUserInfo;
    private final ChatMenuDialogManager mChatMenuDialogManager;
    /**
     * When non-empty (see hasAuthorMsg), the screen is opened to locate one message. In that mode
     * the draft is not loaded, roaming is not started, the list is not cleared on reload, and task
     * 1 scrolls to the adapter's author position.
     */
    public String mAuthorMsgId = null;
    /**
     * 会话交互通道
     */
    public ChannelWrapper mChannelWrapper = null;
    /**
     * 文件上传处理回调
     */
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    /**
     * 消息列表数据
     */
    public AbsChattingMessageAdapter mChattingMsgAdapter = null;
    public ChattingBottomPanel mChattingBottomPanel = null;
    public SharedPreferences sp;
    /**
     * Whether older local messages exist before the current first item. Task 23 sets it from the
     * first result's string form ("true" or "false").
     */
    public boolean mHasBeforeMsg = false;
    ViewCallback viewCallback;
    DDPluginDashboard mPluginDashboard;
    /**
     * 漫游拉取类
     */
    private ChatHistory mChatHistory;
    private ChatTipPopWin mChatTipPopwin;
    private View mHostPanelView = null;
    /**
     * Highest mid reported read by the other side. It starts at -10, not 0, so the mReadMaxMid !=
     * 0 check in task 1 is already true before any read mid arrives. updateReadMaxMid only ever
     * raises it.
     */
    private long mReadMaxMid = -10;
    /**
     * Roaming runs at most once. Whichever of task 1 or tryRoamAfterAuth starts it first sets this
     * to false, and that stops the other. The value is also passed to resetPullToRefreshState.
     */
    private boolean mFirstLoadHistory = true;
    /**
     * Created lazily by loadRecommendWord the first time usable data arrives. Later data only
     * calls setData on the same instance.
     */
    private RecommendWordTips mRecommendWordTips;
    /**
     * Filled by task 22 and read by updateBshopPin. Messages loaded before task 22 delivers a
     * mapping keep no real pin.
     */
    private TbPinMapping mPinMapping;
    private boolean mIsWorkmate;
    /**
     * Set when a transfer dialog is confirmed: to a waiter pin in Transfer, or to a group name in
     * TransferGroup. onMessageChatTransferResult reads it to name the target in the success
     * notice.
     */
    private String mTransferWaiter;
    private ChatMsgPluginImpl chatMsgPluginImpl;
    private Activity mActivity;
    /**
     * This is the ViewCallback cast to BaseFragment in setViewCallback. Request tasks are tied to
     * it through addAutoFinishTasker, and dialogs and messages are shown through it.
     */
    private BaseFragment fragment;
    /**
     * Read-ack messages held back while the screen is in the background. sendReadAck adds to it
     * without duplicates, and sendPendingMsgRead sends them all and empties it.
     */
    private final List<TbChatMessages> mPendingMsgList = new ArrayList<>();

    /**
     * The same listener instance is registered in the constructor and unregistered in
     * unregisterReceiver, so removal finds the entry it added.
     */
    private final ITranslateManager.TranslateStatusChangeListener translateStatusChangeListener = this::updateMessagesTranslateStatus;

    private ITranslateManager mTranslateManager;
    private UserEntity mCustomerInfo;
    /**
     * Only created when the context is a FragmentActivity. Otherwise it stays null, and
     * getQuoteInfo does nothing.
     */
    private ChattingViewModel chattingViewModel = null;
    private WebEventReceiver mWebEventReceiver;
    private WindowPopManager.PopDialogWrapper mUserStatusDialog;

    private final IChattingFlavor mIChattingFlavor;

    /**
     * The presenter becomes both the work listener (onTaskFinish) and the response listener
     * (onResponseReady) of a new channel. It copies the chat identity out of chattingUserInfo,
     * creates its own TranslateManager and registers for translate status changes. When the
     * context is a FragmentActivity, it also binds the activity-scoped ChattingViewModel and
     * starts observing quoted-message results.
     */
    public ChatSingleMsgPresenter(Context context, ChattingUserInfo chattingUserInfo, ChatMenuDialogManager chatMenuDialogManager, IChattingFlavor chattingFlavor) {
        mChannelWrapper = new ChannelWrapper(context.getApplicationContext());
        mChannelWrapper.setListener(this);
        mChannelWrapper.setResponseListener(this);
        LogUtils.i(TAG, "ChatSingleMsgPresenter setChattingUserInfo");
        LogUtils.i(TAG, "chattingUserInfo=" + chattingUserInfo);
        mChannelWrapper.setChattingUserInfo(chattingUserInfo);
        // Names the command the channel uses for this session's updates. Here it is fixed as
        // "update-single-chat".
        mChannelWrapper.setTaskCommand("update-single-chat");

        mIChattingFlavor = chattingFlavor;
        mTo = chattingUserInfo.getmTo();
        this.context = context;
        mCurrentChattingUID = chattingUserInfo.getmCurrentChattingUID();
        mCurrentChattingGID = chattingUserInfo.getmCurrentChattingGID();
        mCurrentChattingApp = chattingUserInfo.getmCurrentChattingApp();
        mMyPin = chattingUserInfo.getmMyPin();
        mAppPin = chattingUserInfo.getmAppPin();
        this.chattingUserInfo = chattingUserInfo;
        mVenderId = chattingUserInfo.getVenderId();
        mOrderProductMessageFilter = new OrderProductMessageManager();
        // mIsWorkmate is still false at this point. setIsWorkmate must be called later to give the
        // upload listener the real value.
        mediaUploaderListener.setWorkmate(mIsWorkmate);
        mChatMenuDialogManager = chatMenuDialogManager;
        mTranslateManager = new TranslateManager();
        //注册状态监听器
        mTranslateManager.registerTranslateStatusChangeListener(translateStatusChangeListener);

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Scoping the view model to the activity means every fragment of the same activity
            // shares one ChattingViewModel instance.
            chattingViewModel = new ViewModelProvider(activity).get(ChattingViewModel.class);
            observeReferenceMessage(activity);
        }
    }

    /**
     * Asks the user for a transfer note and, on confirm, transfers the current customer to the
     * given waiter pin. The pin is stored in mTransferWaiter first so the later transfer result
     * can name the target. The note is an empty string when the dialog has no input, and the pin
     * is passed both as the target and as a later argument. It does nothing when the fragment's
     * activity is gone or finishing.
     */
    private void Transfer(final String pin) {
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogTools.showInput(
                activity,
                StringUtils.string(2131821782),
                StringUtils.string(2131821259),
                200,
                dialog -> {
                    StaticUtil.statClick("Dongdong_Transfer_Send", mMyPin, mChattingMsgAdapter.getSid());
                    mTransferWaiter = pin;
                    String content = "";
                    if (dialog != null && dialog.getInputText() != null) {
                        content = dialog.getInputText().toString();
                    }

                    ServiceManager.getInstance().sendTransferUser(
                            WaiterManager.getInstance().getAidByPin(mMyPin),
                            mMyPin,
                            pin,
                            mCurrentChattingApp,
                            mCurrentChattingUID,
                            pin,
                            content,
                            mVenderId);

                    return true;
                },
                dialog -> {
                    StaticUtil.statClick("Dongdong_Transfer_Cancel", mMyPin, mChattingMsgAdapter.getSid());
                    return true;
                });

    }

    /**
     * Group version of Transfer. A gid of -1 means there is no group and nothing is shown. On
     * confirm, the group name goes into mTransferWaiter and the request is sent with the note. The
     * group id string is passed twice, and the client app is looked up from the signed-in pin.
     */
    private void TransferGroup(long gid, String gname, String vendorId) {
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (-1 == gid) {
            return;
        }
        final String groupId = String.valueOf(gid);

        DialogTools.showInput(
                activity,
                StringUtils.string(2131824124),
                StringUtils.string(2131821259),
                200,
                dialog -> {
                    String content = "";
                    if (dialog != null && dialog.getInputText() != null) {
                        content = dialog.getInputText().toString();
                    }

                    mTransferWaiter = gname;

                    String aid = WaiterManager.getInstance().getAidByPin(mMyPin);
                    String gApp = ConfigCenter.getClientApp(mMyPin);
                    ServiceManager.getInstance().sendTransferGroup(
                            aid,
                            mMyPin,
                            groupId,
                            mCurrentChattingUID,
                            gApp,
                            mCurrentChattingApp,
                            groupId,
                            vendorId,
                            content,
                            null);
                    return true;
                });
    }

    /**
     * Adds one loaded message to the adapter. It returns true only when the message was added.
     * Drafts (state 8) go to viewCallback.showDraft instead, and a msgid already in the list is
     * skipped. A message with a URL but no URL info starts task 9 to fetch it.
     */
    private boolean addMsg2List(boolean isAsc, TbChatMessages msg) {
        if (8 == msg.state) {
            viewCallback.showDraft(msg);
            return false;
        }
        if (isMsgExist(msg)) {
            return false;
        }

        TbChatMessages orderProductMsg = addOrderOrProductMessage(msg);
        if (!TextUtils.isEmpty(msg.url) && msg.mUrlInfo == null) {
            startWorkById(9, msg);
        }

        // The flavor call above has already run (and may have used the shared filter), but in the
        // JSL flavor its card is dropped here.
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            //渠道包去除插入订单消息逻辑
            orderProductMsg = null;
        }
        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + isAsc + "], msg = [" + msg.string() + "]");
        // With isAsc true, the message and then its card are appended and the adapter is notified
        // at once. With isAsc false, each is inserted at index 0 and the caller notifies. Example:
        // starting from [A], inserting M then card C gives [C, M, A], so the card sits above its
        // message. Appending gives [A, M, C].
        if (isAsc) {
            mChattingMsgAdapter.addNoNotifyUI(msg);
            if (null != orderProductMsg) {
                setContentUrl(orderProductMsg);
                mChattingMsgAdapter.addNoNotifyUI(orderProductMsg);
                refreshMessageOrderOrProduct(orderProductMsg);
            }
            mChattingMsgAdapter.notifyDataSetChanged();
        } else {
            mChattingMsgAdapter.insertNoNotifyUI(0, msg);
            if (null != orderProductMsg) {
                setContentUrl(orderProductMsg);
                mChattingMsgAdapter.insertNoNotifyUI(0, orderProductMsg);
                refreshMessageOrderOrProduct(orderProductMsg);
            }
        }

        mtaUnsupportedTemplate(msg);
        return true;
    }

    /**
     * Inserts every message at the top in order and returns how many were actually added. The list
     * must therefore run newest first: [n3, n2, n1] ends up as n1, n2, n3 from the top. The count
     * excludes the order or product cards inserted alongside, and task 1 uses it to choose the
     * scroll target.
     */
    private int addMsgs2List(List<TbChatMessages> list) {
        int count = 0;
        for (TbChatMessages msg : list) {
            if (addMsg2List(false, msg)) {
                count++;
            }
        }
        return count;
    }

    @Nullable
    private TbChatMessages addOrderOrProductMessage(TbChatMessages msg) {
        if (msg == null) {
            return null;
        }

        if (!isTemplateMessage(msg)) {
            return null;
        }
        // Returns null for non-template messages or when there is no flavor. Otherwise the flavor
        // decides, using the shared filter, whether an order or product card accompanies the
        // message.
        return mIChattingFlavor != null ? mIChattingFlavor.addOrderOrProductMessage(mMyPin, msg, mOrderProductMessageFilter) : null;
    }

    /**
     * Attaches quote data only to chat_message packets, and only when the quoted message has a
     * positive mid and a non-empty msgid. Any other case is logged and ignored.
     */
    private void addQuoteInfo(BaseMessage baseMessage, @Nullable TbChatMessages quoteMsg) {

        if (baseMessage == null || quoteMsg == null || quoteMsg.mid <= 0 || TextUtils.isEmpty(quoteMsg.msgid)) {
            LogUtils.e(TAG, "addQuoteInfo quoteMsg illegal");
            return;
        }

        if (baseMessage instanceof chat_message) {
            chat_message chatMsg = (chat_message) baseMessage;
            chatMsg.body.quote = Quote.getQuoteByTbChatMessages(quoteMsg);
            TbChatMessages.addQuoteInfo(chatMsg.body);
        }
    }

    /**
     * Shared tail of outgoing sends. The message is added to the adapter in memory only. Its
     * quoted message is looked up, its URL info is requested if it has a URL, and UI message 4005
     * is posted carrying the clear-input flag. Saving goes through the channel and happens even
     * when there is no adapter.
     */
    private void afterSendBaseMessage(BaseMessage msg, boolean isClearEdit) {
        if (mChattingMsgAdapter != null) {
            TbChatMessages msgBean = mChattingMsgAdapter.addChatMsg(msg);
            getQuoteInfo(Collections.singletonList(msgBean));
            LogUtils.d(TAG, "=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();
            if (msgBean != null && !TextUtils.isEmpty(msgBean.url) && msgBean.mUrlInfo == null) {
                startWorkById(9, msgBean);
            }

            Message uiMsg = Message.obtain();
            uiMsg.what = 4005;
            uiMsg.obj = isClearEdit;
            viewCallback.processUiMsg(uiMsg, 0);
        }
        saveMessage(msg);

    }

    /**
     * Like afterSendBaseMessage, but for template cards. It posts UI message 3003 instead and does
     * no quote or URL lookup.
     */
    private void afterSendTemplateMsg(BaseMessage msg) {
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.addChatMsg(msg);
            LogUtils.d(TAG, "=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            Message uiMsg = Message.obtain();
            uiMsg.what = 3003;
            viewCallback.processUiMsg(uiMsg, 0);
        }
        saveMessage(msg);
    }

    /**
     * Opens the native screen that matches a plugin code taken from a web callback. "30000" opens
     * the order list dialog, "30001" the coupon screen and "30002" product recommendations. Other
     * codes do nothing. Any exception, including a failed cast of the context, is only logged.
     */
    private void dealNativePluginCommand(String code) {
        try {
            final String myPin = chattingUserInfo.getmMyPin();
            final String cust = chattingUserInfo.getmCurrentChattingUID();
            final String sid = mChattingMsgAdapter.getSid();

            if (TextUtils.equals(code, "30000")) {
                PluginOrderListDialog.newPluginOrderListDialog(myPin, cust, "服务卡片")
                        .showDialog(((FragmentActivity) context).getSupportFragmentManager());
            } else if (TextUtils.equals(code, "30001")) {
                DDUIHelper.openCouponActivity((Activity) context, myPin, cust, sid);
            } else if (TextUtils.equals(code, "30002")) {
                DDUIHelper.openProductRecommendActivity((Activity) context, myPin, cust, 999, sid, mVenderId);
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.toString());
        }
    }

    /**
     * The channel's reply returns through onResponseReady to onMessageDeleted, which removes the
     * rows and shows the result.
     */
    private void deleteMessage(ArrayList<String> msgIds) {
        if (mChannelWrapper == null) {
            return;
        }
        mChannelWrapper.send("delete-single-chat-message", msgIds);
    }

    /**
     * Shared by the several failure handlers. It only shows a toast when the map carries a
     * non-empty "message".
     */
    private void displayFailure(Map map) {
        String msg = (String) map.get("message");
        if (!TextUtils.isEmpty(msg)) {
            ToastUI.showFailure(msg);
        }
    }

    /**
     * Asks for the customer's client language. chatMsgPluginImpl is flagged to use English only
     * when the result is exactly "en_US", so listenDDPlugin must have run before the reply
     * arrives. Failures are only logged.
     */
    private void getClientLanguage() {
        mTranslateManager.getClientLanguage(mMyPin, ConfigCenter.getClientApp(mMyPin), mCurrentChattingUID, mCurrentChattingApp, new Callback<GetClientLanguageResponse>() {
            @Override
            public void onFailure(int errCode, @NonNull String errMsg) {
                LogUtils.e(TAG, "getClientLanguage failed code: " + errCode + " msg: " + errMsg);
            }

            @Override
            public void onSuccess(GetClientLanguageResponse resultData) {
                LogUtils.d(TAG, "getClientLanguage result: " + resultData.getLang());
                chatMsgPluginImpl.setClientUseEnglish("en_US".equals(resultData.getLang()));
            }
        });
    }

    /**
     * Shows a leave-message tip popup above mHostPanelView for leave-message protocol types. It is
     * held back for a week after the per-pin close time stored in preferences: 7 * 24 * 60 * 60 *
     * 1000 = 604,800,000 ms. A stored 0 never blocks it. No request is made while the popup is
     * already showing.
     */
    private void getLeaveMsgNotice(TbChatMessages msg) {

        if (msg == null) {
            return;
        }

        boolean isLeaveMsg = TextUtils.equals(msg.protocolType, "chat_leave_msg")
                || TextUtils.equals(msg.protocolType, "leave_msg");
        if (!isLeaveMsg) {
            return;
        }
        long oldTime = AppPreference.getLong(
                context,
                String.format("key_chat_leave_msg_notice_close_time%s", mMyPin),
                0);
        long currentTime = System.currentTimeMillis();

        final long oneWeek = 7 * 24 * 60 * 60 * 1000L;
        if (currentTime - oldTime < oneWeek) {
            return;
        }
        //已经展示时不再请求
        if (mChatTipPopwin != null && mChatTipPopwin.isShowing()) {
            return;
        }

        // The request is tied to the fragment's lifecycle through addAutoFinishTasker. onFinished
        // needs config data, a host view and a context before it builds the popup. Any exception
        // while showing the popup is only logged.
        final ResourceConfigPullRequest request = new ResourceConfigPullRequest(context, mMyPin);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                ResourceConfigData data = request.getChatLeaveMsgNotice();
                if (data == null) {
                    return;
                }

                if (mHostPanelView == null){
                    return;
                }
                if (context == null){
                    return;
                }
                try {
                    mChatTipPopwin = new ChatTipPopWin(context, mMyPin, data.showTxt, data.jumpUrl);
                    mChatTipPopwin.show(mHostPanelView);

                }catch (Exception e){
                    LogUtils.e(TAG,e.getMessage());
                }
            }
        });

        try {
            fragment.addAutoFinishTasker(request);
            request.execute();
        } catch (Exception e) {
            // no need to handle
        }
    }

    /**
     * Fetches fresh order card data for a message and puts it into the adapter row by msgid. A
     * null result is reported as a failure point, but the code still converts it and stores the
     * request's code as bizCode. Results are ignored once the fragment is invalid or the adapter
     * is gone.
     */
    private void getOrderInfo(final String msgid, long orderId) {
        final OrderCardRequest request = new OrderCardRequest(mActivity, mMyPin, mCurrentChattingUID, String.valueOf(orderId));
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }

                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (null == request) {
                    return;
                }
                IepCustomerOrder iepCustomerOrder = request.mResult;
                if (null == iepCustomerOrder) {
                    MtaService.sendMessageUpFailurePoint(TcpConstant.DOMAIN_PLUGIN, mMyPin, "order", msgid, request.errMsg, "getOrderInfo");
                }
                IepOrder order = DDVHOFactory.getOrderFromIepCustomerOrder(iepCustomerOrder);
                order.bizCode = ((ColorGatewayPost) request).code;
                mChattingMsgAdapter.updateItemOrder(msgid, order);
            }
        });
        try {
            fragment.addAutoFinishTasker(request);
            request.execute();
        } catch (Exception e) {
            // no need to handle
        }
    }

    /**
     * The lookup itself is asynchronous. Its results come back through the view model's LiveData,
     * which observeReferenceMessage forwards to the adapter's updateQuoteMessage.
     */
    private void getQuoteInfo(List<TbChatMessages> list) {
        if (CollectionUtils.isListEmpty(list)) {
            return;
        }

        if (chattingViewModel != null) {
            chattingViewModel.getReferencedMessage(mMyPin, mCurrentChattingUID, mCurrentChattingApp, list);
        }
    }

    /**
     * 判断当前客户是否是会员用户
     */
    private void getShopMemberVender() {
        // Not tied to the fragment through addAutoFinishTasker. Instead, the callback checks that
        // mActivity still exists and is not destroyed before posting UI message 4011 with the
        // member flag.
        final IsMemberVenderRequest request = new IsMemberVenderRequest(mMyPin);
        request.setOnEventListener(msg -> {
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }

            IsMemberVenderRequest.Response data = request.mData;
            if (data == null || data.data == null) {
                return;
            }

            //判断是否是会员
            Message message = Message.obtain();
            message.what = 4011;
            message.obj = data.data.isMemberShipVender;
            viewCallback.processUiMsg(message, 0);
        });

        request.execute();

    }

    /**
     * Sends the external-customer invite and shows any non-empty popUpCopy from the reply as a
     * toast. It is reached from the confirm button of the dialog in sendInviteShopMemberRequest.
     */
    private void inviteExtCustomer() {
        InviteExtCustomerRequest request = new InviteExtCustomerRequest(mMyPin, mCurrentChattingUID);
        request.setOnEventListener(msg -> {
            InviteExtCustomerRequest.Response data = request.mData;
            if (data == null || data.data == null) {
                return;
            }

            String popUpCopy = data.data.popUpCopy;
            if (TextUtils.isEmpty(popUpCopy)) {
                return;
            }
            ToastUI.showToast(popUpCopy);
        });

        fragment.addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * Does a linear scan of the adapter by msgid, so loading m messages into n rows costs about n
     * times m comparisons. TextUtils.equals treats two null msgids as equal, so a message with no
     * msgid counts as a duplicate of any other row with no msgid.
     */
    private boolean isMsgExist(TbChatMessages msg) {
        if (mChattingMsgAdapter != null) {
            List<TbChatMessages> adapterMsgList = mChattingMsgAdapter.items();
            if (adapterMsgList != null) {
                for (TbChatMessages msg1 : adapterMsgList) {
                    if (TextUtils.equals(msg.msgid, msg1.msgid)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Rejects null, empty and whitespace-only text without a toast, then applies the same checks
     * as isOnline(checkEmpty).
     */
    private boolean isOnline(boolean checkEmpty, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (TextUtils.isEmpty(text.trim())) {
            return false;
        }

        return isOnline(checkEmpty);
    }

    private static boolean isTemplateMessage(TbChatMessages msg) {
        return UiFlavorsManager.getInstance().isTemplateMessage(msg);
    }

    /**
     * A red packet is sent only when the data, its red packet and that packet's id are all present
     * and the id is non-empty.
     */
    private boolean isValidRedData(RedPacketData data) {
        if (data == null) {
            return false;
        }
        if (data.getRedpacket() == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.getRedpacket().getId());
    }

    /**
     * The reply is matched in onDraftMessageLoaded by the same "single-chat" type and app-pin
     * values sent here.
     */
    private void loadDraftMessage() {
        if (mChannelWrapper == null) {
            return;
        }
        ConcurrentHashMap map = new SafeHashMap();
        map.put("type", "single-chat");
        map.put("app-pin", mAppPin);
        mChannelWrapper.send("load-draft-chat-message", map);
    }

    /**
     * Reports a metric for "template2" messages whose template type resolves to -1 or 21 and that
     * carry a nativeId. Everything else returns early, and any exception is ignored so that adding
     * the message is never blocked.
     */
    private void mtaUnsupportedTemplate(TbChatMessages msg) {

        if (msg == null) {
            return;
        }
        try {
            if (!TextUtils.equals(msg.type, "template2")) {
                return;
            }

            int dataType = ChatViewHolderFactory.getInstance().getTemplateType(msg);
            if (dataType != -1 && dataType != 21) {
                return;
            }

            if (TextUtils.isEmpty(msg.nativeId)) {
                return;
            }
            MtaService.sendUnsupportedTemplate(msg.nativeId);
        } catch (Exception e) {

        }
    }

    /**
     * The activity is the lifecycle owner, so updates stop when it is destroyed. The callback uses
     * mChattingMsgAdapter without a null check, so the adapter must be set before the first result
     * arrives.
     */
    private void observeReferenceMessage(FragmentActivity activity) {
        chattingViewModel.getReferenceMessageLiveData().observe(activity, messageMap -> {
            mChattingMsgAdapter.updateQuoteMessage(messageMap);
        });
    }

    private void onAddingContactMessageFailure(Map message) {
        displayFailure(message);
    }

    /**
     * Server acknowledgment of a sent message. The map must contain "mid", because it is unboxed
     * to a long. The row gets its mid and send state 3, the same state onMessageSent uses for
     * success. Then the waiter's last-sent time is updated and reply timing is notified.
     */
    private void onChatMessageAck(Map message) {
        String messageId = (String) message.get("message-id");
        long mid = (long) message.get("mid");
        mChattingMsgAdapter.updateMid(messageId, mid);
        mChattingMsgAdapter.updateItemSendState(messageId, 3);
        updateWaiterSendNewMsgSentTime(messageId);
        sendNotifyReplyTiming(messageId);
    }

    /**
     * State 4 is the failed state, also set by onMessageSent, by upload failures and by task 1 for
     * stale sending messages.
     */
    private void onChatMessageFailure(Map message) {
        String messageId = (String) message.get("message-id");
        mChattingMsgAdapter.updateItemSendState(messageId, 4);
    }

    private void onChatMessageTransferFailure(Map message) {
        displayFailure(message);
    }

    /**
     * An empty draft is ignored. Otherwise the text goes to the view as UI message 4004.
     */
    private void onDraftMessageCreated(Map msg) {
        String content = (String) msg.get("message");
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Message message = Message.obtain();
        message.what = 4004;
        message.obj = content;
        viewCallback.processUiMsg(message, 0);
    }

    /**
     * 消息草稿处理
     */
    private void onDraftMessageLoaded(Response response) {
        ConcurrentHashMap message = (ConcurrentHashMap) response.getActualResult();
        if (!TextUtils.equals("single-chat", (String) message.get("type"))) {
            return;
        }

        String appPin = (String) message.get("app-pin");
        if (!TextUtils.equals(appPin, mAppPin)) {
            return;
        }
        String draftMessage = (String) message.get("draft");
        mChattingBottomPanel.addInterceptShortCutsTips();
        mChattingBottomPanel.setInputContent(draftMessage);
    }

    /**
     * Shows an auto-reply message only when it comes from the current customer (the uid is
     * compared ignoring case). It is not shown in workmate sessions, or when the session has no
     * customer uid.
     */
    private void onEventAutoReplied(Map message) {
        String fromPin = (String) message.get("uid");
        BaseMessage msg = (BaseMessage) message.get("message");

        if (TextUtils.isEmpty(fromPin) || msg == null) {
            return;
        }

        if (!fromPin.equalsIgnoreCase(mCurrentChattingUID)) {
            return;
        }

        if (mIsWorkmate) {
            return;
        }

        if (TextUtils.isEmpty(chattingUserInfo.getmCurrentChattingUID())) {
            return;
        }

        mChattingMsgAdapter.addChatMsg(msg);
        mChattingMsgAdapter.notifyDataSetChanged();
        viewCallback.scrollToBottomByMessager();
    }

    private void onEventAvPluginRefreshed(Map message) {
        Message msg = Message.obtain();
        msg.what = 4003;
        viewCallback.processUiMsg(msg, 0);
    }

    private void onEventChatMessageCleared(Map message) {
        mChattingMsgAdapter.removeAll();
    }

    private void onEventChatTranslated(Map message) {
        chat_translate_result.Body result = (chat_translate_result.Body) message.get("result");
        mChattingMsgAdapter.updateChatTranslateResult(result);
    }

    /**
     * The msgid lookup only affects logging. Every download completion refreshes the whole adapter
     * so image rows reload.
     */
    private void onEventDownloadTaskFinished(Map message) {
        String url = (String) message.get("url");
        String msgId = (String) message.get("message-id");

        if (!TextUtils.isEmpty(msgId) && mChattingMsgAdapter != null) {
            if (!mChattingMsgAdapter.isEmpty() && mChattingMsgAdapter.findMsgbyMsgId(msgId) != null) {
                LogUtils.d(TAG, "createNinePatchPathImage.make.ChattingFragment.computerImageViewSize");
            }
        }
        //刷新图片消息加载
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    private void onEventEmojiDataUpdated(Map message) {
        if (mChattingBottomPanel != null) {
            mChattingBottomPanel.notifyEmojiUpdate();
        }
    }

    /**
     * The map must carry "group-id" as a long, since it is unboxed. TransferGroup then asks for
     * the transfer note.
     */
    private void onEventGroupTransferred(Map message) {
        long gid = (long) message.get("group-id");
        String gname = (String) message.get("group-name");
        String vendorId = (String) message.get("vendor-id");
        TransferGroup(gid, gname, vendorId);
    }

    /**
     * Routes a web callback by "content-type". "text" and "list" are handled the same way, by
     * reading a string list from "list".
     */
    private void onEventH5(Map message) {
        String type = (String) message.get("content-type");
        if ("text".equals(type)) {
            onEventH5Text(message);
        } else if ("list".equals(type)) {
            onEventH5List(message);
        } else if ("image".equals(type)) {
            onEventH5Image(message);
        }
    }

    private void onEventH5Image(Map message) {
        String url = (String) message.get("url");
    }

    private void onEventH5List(Map message) {
        ArrayList<String> txtMessage = (ArrayList<String>) message.get("list");
        if (txtMessage == null) {
            return;
        }
        sendTxtMessage(txtMessage);
    }

    private void onEventH5Text(Map message) {
        ArrayList<String> txtMessage = (ArrayList<String>) message.get("list");
        if (txtMessage == null) {
            return;
        }
        sendTxtMessage(txtMessage);
    }

    /**
     * Always posts UI message 4001. It refreshes the adapter only when the event came with the id
     * "ChattingMessageAdapter2".
     */
    private void onEventIepErpGotten(Map message) {
        Message msg = Message.obtain();
        msg.what = 4001;
        viewCallback.processUiMsg(msg, 0);

        String eventId = (String) message.get("event-id");
        if (eventId != null && eventId.equals("ChattingMessageAdapter2")) {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A result of 1 means hiding succeeded. The ids the adapter marked for deletion are then
     * removed through the channel. Any other value shows a failure message. The request dialog is
     * dismissed in both cases.
     */
    private void onEventIepMessageHidden(Map message) {
        int result = (int) message.get("result");
        fragment.dismissRequestDialog();

        if (1 == result) {
            ArrayList<String> deleteMsgIds;
            deleteMsgIds = mChattingMsgAdapter.getDeleteMsgids();
            deleteMessage(deleteMsgIds);
        } else {
            fragment.showMyMsg(false, "操作失败");
        }
    }

    private void onEventImageUploadError(Map message) {
        String description = (String) message.get("description");
        fragment.showMsg(description);
    }

    /**
     * Marks messages to the given id as read. Rows are then updated up to the larger of the
     * reported mid and the stored mReadMaxMid. Example: reported 120 and stored 150 updates up to
     * 150. The larger value is not written back to mReadMaxMid.
     */
    private void onEventMessageRead(Map message) {
        String toPin = (String) message.get("id");
        long mid = (long) message.get("mid");
        if (TextUtils.isEmpty(toPin)) {
            return;
        }

        //更新状态为已读
        mChattingMsgAdapter.updateReadStatus(toPin, 1);
        mChattingMsgAdapter.updateReadByMid(Math.max(mid, mReadMaxMid), mMyPin);
        mChattingMsgAdapter.notifyDataSetChanged();
    }

    private void onEventMessageRevoked(Map message) {

        String prevUuid = (String) message.get("message-uuid");
        String revokeTips = (String) message.get("content");
        mChattingMsgAdapter.updateRevokeMessage(prevUuid, revokeTips);

    }

    /**
     * Clearing with null first means the re-edited revoked text replaces the current input rather
     * than being appended to it.
     */
    private void onEventRevokedMessageReEdited(Map message) {
        String text = (String) message.get("message");
        if (mChattingBottomPanel != null) {
            mChattingBottomPanel.fillText(null);
            mChattingBottomPanel.fillText(text);
        }
    }

    private void onEventRosterRemoved(Map message) {
        fragment.showMyMsg(true, fragment.getString(2131821452));
    }

    /**
     * Routes "event" status updates by their "event" name, and unknown names are ignored. Names
     * must match the sender exactly, including the space inside "event_text
     * _msg_revoke_reedit_notify".
     */
    private void onEventStatusSynchronized(Map msg) {
        String event = (String) msg.get("event");
        if ("iep_erp_get".equals(event)) {
            onEventIepErpGotten(msg);
        } else if ("chat_message_cleared".equals(event)) {
            onEventChatMessageCleared(msg);
        } else if ("image_upload_err".equals(event)) {
            onEventImageUploadError(msg);
        } else if ("iep_message_hidden".equals(event)) {
            onEventIepMessageHidden(msg);
        } else if ("unlockGesture".equals(event)) {
            onEventAutoReplied(msg);
        } else if ("transfer_waiter".equals(event)) {
            onEventTransferred(msg);
        } else if ("transfer_group".equals(event)) {
            onEventGroupTransferred(msg);
        } else if ("download_finished".equals(event)) {
            onEventDownloadTaskFinished(msg);
        } else if ("h5callback".equals(event)) {
            onEventH5(msg);
        } else if ("event-template-message-sent".equals(event)) {
            onTemplateMessageSent(msg);
        } else if ("event-text-message-sent".equals(event)) {
            onTextMessageSent(msg);
        } else if ("event-message-sent".equals(event)) {
            onMessageSent(msg);
        } else if ("event-draft-message-created".equals(event)) {
            onDraftMessageCreated(msg);
        } else if ("left_revoke_message".equals(event)) {
            onEventMessageRevoked(msg);
        } else if ("removeRoster".equals(event)) {
            onEventRosterRemoved(msg);
        } else if ("event_chat_translate_result".equals(event)) {
            onEventChatTranslated(msg);
        } else if ("jd_rtc_conference_refresh_av_plugin".equals(event)) {
            onEventAvPluginRefreshed(msg);
        } else if ("event_right_msg_read".equals(event)) {
            onEventMessageRead(msg);
        } else if ("event_emoji_data_update".equals(event)) {
            onEventEmojiDataUpdated(msg);
        } else if ("event_text _msg_revoke_reedit_notify".equals(event)) {
            onEventRevokedMessageReEdited(msg);
        } else if ("event_video_msg_status_notify".equals(event)) {
            onEventVideoOrVoiceMessageStatusUpdated(msg);
        } else if ("event_recommend_word_deliver".equals(event)) {
            loadRecommendWord();
        } else if ("event-update-message-by-event-message".equals(event)) {
            onUpdateSingleMessage(msg);
        }
    }

    private void onEventTransferred(Map message) {
        String pin = (String) message.get("waiter");
        Transfer(pin);
    }

    /**
     * "state" must be present, because it is unboxed to an int. The adapter row gets the local
     * file path and the attachment state.
     */
    private void onEventVideoOrVoiceMessageStatusUpdated(Map message) {
        String messageId = (String) message.get("message-id");
        String localFilePath = (String) message.get("path");
        int attachmentState = (int) message.get("state");
        mChattingMsgAdapter.updateVideoOrVoiceMsg(messageId, localFilePath, attachmentState);
    }

    /**
     * Passes the web page's "param" string to the channel together with this session's unique id.
     */
    private void onGoodsLinkSendNotify(Intent intent) {
        if (mChannelWrapper == null) {
            return;
        }
        String param = intent.getStringExtra("param");
        ConcurrentHashMap map = new SafeHashMap();
        map.put("unique-id", chattingUserInfo.getUniqueId());
        map.put("data", param);
        mChannelWrapper.send(SEND_GOODS_LINK_DATA, map);
    }

    private void onGroupMessageTransferFailure(Map message) {
        displayFailure(message);
    }

    /**
     * Builds and shows a local invite-to-evaluate message after removing any pending UI message
     * 1001. When the code is "1" and the plugin has a stored review message, that text replaces
     * the server's text. The "#E-yaoping" marker is then removed from whatever text is used. The
     * "msgId" value is passed as the group pin.
     */
    private void onMessageChatInviteEvaluate(Map message) {
        String evaluateType = String.valueOf(message.get("code"));
        String evaluateText = (String) message.get("message");
        String groupPin = (String) message.get("msgId");

        viewCallback.removeUiMsg(1001);

        if (!TextUtils.isEmpty(chatMsgPluginImpl.getmReviewMessage()) &&
                "1".equals(evaluateType)) {
            evaluateText = chatMsgPluginImpl.getmReviewMessage();
        }

        //已评价，去除评价关键字，直接用接口返回文案
        if (!TextUtils.isEmpty(evaluateText)) {
            evaluateText = evaluateText.replace("#E-yaoping", "");
        }
        BaseMessage baseMsg = ChatMessageSendUtils.createChatInviteEvaluate(mMyPin,
                groupPin,
                ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()),
                evaluateText,
                mCurrentChattingUID,
                mCurrentChattingGID,
                mCurrentChattingApp, 1, mVenderId);

        mChattingMsgAdapter.addChatMsg(baseMsg);
        mChattingMsgAdapter.notifyDataSetChanged();
        viewCallback.scrollToBottomByMessager();

    }

    /**
     * A customer transferred in is added to the end of the list. It is marked read through
     * readTransferIn, which is deduplicated and skipped while the screen is in the background.
     */
    private void onMessageChatTransferIn(Map message) {
        if (mChattingMsgAdapter == null) {
            return;
        }
        TbChatMessages msg = (TbChatMessages) message.get("message");
        mChattingMsgAdapter.addChatMsg(msg);
        mChattingMsgAdapter.notifyDataSetChanged();

        viewCallback.scrollToBottomByMessager();
        readTransferIn(msg);
    }

    /**
     * On code "1", adds a local notice built from a format string with the customer and the
     * target. The customer is shown by their note when one exists, and the target by the cached
     * nickname of mTransferWaiter, falling back to the raw value. Any other code shows the
     * server's message instead.
     */
    private void onMessageChatTransferResult(Map message) {
        if (mChattingMsgAdapter == null) {
            return;
        }

        down_chat_transfer_result msg = (down_chat_transfer_result) message.get("packet");
        if (msg == null || msg.body == null) {
            return;
        }

        String code = msg.body.code;
        String notify = msg.body.msg;

        if ("1".equals(code)) {
            String waiterInfo = mTransferWaiter;
            BaseMessage displayMessage;

            final Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            if (waiter != null) {
                String pinTemp = CommonUtil.formatAppPin(
                        mTransferWaiter, ConfigCenter.getClientApp(mTransferWaiter));
                if (waiter.getChatUserInfoCache(pinTemp, true) != null) {
                    waiterInfo = waiter.getChatUserInfoCache(pinTemp, true).getNickname();
                }
            }
            if (TextUtils.isEmpty(waiterInfo)) {
                waiterInfo = mTransferWaiter;
            }
            String pin = mCurrentChattingUID;
            if (mCustomerInfo != null && !TextUtils.isEmpty(mCustomerInfo.getNote())) {
                pin = mCustomerInfo.getNote();
            }
            String txt = String.format(StringUtils.string(2131820812), pin, waiterInfo);
            displayMessage = ChatMessageSendUtils.createTextMessage(
                    mMyPin,
                    ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()),
                    txt,
                    mCurrentChattingUID,
                    mCurrentChattingGID, mCurrentChattingApp, 1, mVenderId);

            mChattingMsgAdapter.addChatMsg(displayMessage);

            viewCallback.scrollToBottomByMessager();

        } else {
            fragment.showMsg(notify);
        }
    }

    /**
     * On success, each returned id is looked up and its row removed. The list is then scrolled to
     * its last row and refreshed. On failure, an error message is shown and nothing is removed.
     */
    private void onMessageDeleted(Response response) {
        Map message = (ConcurrentHashMap<String, Object>) response.getActualResult();

        boolean isSucceeded = (boolean) message.get("succeeded");
        if (!isSucceeded) {
            fragment.showMyMsg(false, "操作失败");
            return;
        }

        ArrayList<String> deleteMsgIds = (ArrayList<String>) message.get("ids");
        fragment.showMyMsg(true, StringUtils.string(2131824109));

        for (String msgId : deleteMsgIds) {
            int index = mChattingMsgAdapter.findMsgIndex(msgId);
            mChattingMsgAdapter.remove(index);
        }
        viewCallback.getListViewContainer().getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);

        mChattingMsgAdapter.notifyDataSetChanged();
    }

    /**
     * "mid" must be present. The value replaces mReadMaxMid outright, even when it is lower, and
     * is then applied to the rows.
     */
    private void onMessageEventCheckSessionRead(Map message) {
        mReadMaxMid = (long) message.get("mid");
        updateReadByMid();
    }

    /**
     * Reloads local messages through task 1. When the first row is a message, it is passed as the
     * top anchor, so the load continues from it as a pull for older messages does. Otherwise the
     * task is started without parameters.
     */
    private void onMessageEventPullNotification(Map message) {

        Object preItem = null;
        if (mChattingMsgAdapter != null) {
            preItem = mChattingMsgAdapter.getItem(0);
        }

        if (preItem instanceof TbChatMessages) {
            Map params = new HashMap();
            params.put("load_params_top_item", preItem);
            startWorkById(1, params);
        } else {
            startWorkById(1);
        }

    }

    /**
     * Closes the loading state, shows the red packet dialog and stores the packet's state on its
     * row. "state" must be present, because it is unboxed.
     */
    private void onMessageEventRedPacket(Map message) {
        viewCallback.dismissLoading();
        String messageId = (String) message.get("message-id");
        RedPacketDialog.RedPacketPojo redPacket = (RedPacketDialog.RedPacketPojo) message.get("message");
        int state = (int) message.get("state");
        viewCallback.showRedPacketDialog(redPacket);
        mChattingMsgAdapter.updateRedPacketMsg(messageId, state);
    }

    private void onMessageEventRedPacketFailure(Map message) {
        viewCallback.dismissLoading();
        String redPacketJson = (String) message.get("message");
        if (TextUtils.isEmpty(redPacketJson)) {
            LogUtils.e(TAG, "ERROR: 红包数据为空或者处理失败，不显示红包dialog");
            return;
        }

        //红包参与失败
        ToastUI.showToast(redPacketJson);
    }

    /**
     * Maps "succeeded" to send state 3 and "failed" to 4. Any other status leaves the row
     * unchanged and is only logged.
     */
    private void onMessageSent(Map message) {
        if (mChattingMsgAdapter == null) {
            return;
        }

        String messageId = (String) message.get("message-id");
        String status = (String) message.get("status");
        if ("succeeded".equals(status)) {
            mChattingMsgAdapter.updateItemSendState(messageId, 3);
        } else if ("failed".equals(status)) {
            mChattingMsgAdapter.updateItemSendState(messageId, 4);
        }

        LogUtils.d(TAG, "Message " + messageId + " is sent with status " + status);
    }

    private void onMessageServerNotification(Map messageBean) {
        String message = (String) messageBean.get("message");
        fragment.showMsg(message);
    }

    /**
     * Routes "message" status updates by their "type" string. Types not listed are ignored.
     */
    private void onMessageStatusSynchronized(Map msg) {
        String type = (String) msg.get("type");

        if ("chat-message-ack".equals(type)) {
            onChatMessageAck(msg);
        } else if ("revoked-message-ack".equals(type)) {
            onRevokedMessageAck(msg);
        } else if ("chat-message-failure".equals(type)) {
            onChatMessageFailure(msg);
        } else if ("chat-message-transfer-failure".equals(type)) {
            onChatMessageTransferFailure(msg);
        } else if ("group-message-transfer-failure".equals(type)) {
            onGroupMessageTransferFailure(msg);
        } else if ("revoked-message-failure".equals(type)) {
            onRevokedMessageFailure(msg);
        } else if ("adding-contact-failure".equals(type)) {
            onAddingContactMessageFailure(msg);
        } else if ("removing-roster-failure".equals(type)) {
            onRemovingRosterMessageFailure(msg);
        } else if ("server-message-notification".equals(type)) {
            onMessageServerNotification(msg);
        } else if ("chat-message-invite-evaluate".equals(type)) {
            onMessageChatInviteEvaluate(msg);
        } else if ("chat-message-transfer-result-notification".equals(type)) {
            onMessageChatTransferResult(msg);
        } else if ("chat-message-transfer-in-notification".equals(type)) {
            onMessageChatTransferIn(msg);
        } else if ("event-message-red-packet-failure".equals(type)) {
            onMessageEventRedPacketFailure(msg);
        } else if ("event-message-red-packet".equals(type)) {
            onMessageEventRedPacket(msg);
        } else if ("event-message-check-session-read".equals(type)) {
            onMessageEventCheckSessionRead(msg);
        } else if ("event-message-pull-notification".equals(type)) {
            onMessageEventPullNotification(msg);
        }
    }

    /**
     * 拦截客户端通过消息关键字，通知Native插件
     */
    private void onNativePluginNotify(Intent intent) {
        try {
            //JS调用插件 通道
            String param = intent.getStringExtra("param");
            if (param == null) {
                return;
            }

            JSONObject object = new JSONObject(param);
            String command = object.optString("command");

            if (TextUtils.equals(command, "openddNativePlugin")) {
                dealNativePluginCommand(object.optString("info"));
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.toString());
        }

    }

    private void onNotificationOnlineStatusUpdated(Map message) {
        String status = (String) message.get("status");
        if (TextUtils.equals("offline", status)) {
            ToastUI.showToast(2131824653);
        }
    }

    /**
     * Routes notifications. "online-status" can show an offline toast, and "login-status" carries
     * the authentication result.
     */
    private void onNotificationStatusSynchronized(Map msg) {
        String type = (String) msg.get("type");

        if ("online-status".equals(type)) {
            onNotificationOnlineStatusUpdated(msg);
        } else if ("login-status".equals(type)) {
            onNotifyAuthResultUpdated(msg);
        }
    }

    /**
     * 用户认证状态变更系统消息处理
     */
    private void onNotifyAuthResultUpdated(Map message) {
        // A successful login may start the first roaming pull. On failure, the packet must be
        // addressed to the signed-in pin and carry a numeric currentStatus. Only "0" opens the
        // online-status switch dialog; for example "1" does nothing. A non-numeric value throws
        // inside the try and is logged.
        try {
            boolean result = (boolean) message.get("succeeded");
            if (result) {
                tryRoamAfterAuth();
                return;
            }

            auth_result pkg = (auth_result) message.get("packet");
            if (pkg == null) {
                return;
            }

            if (!LogicUtils.comparePins(pkg.to.pin, mMyPin)) {
                return;
            }
            if (TextUtils.isEmpty(pkg.body.currentStatus)) {
                return;
            }
            final int current_status = Integer.valueOf(pkg.body.currentStatus);
            if (current_status != 0) {
                return;
            } else {
                showSwitchOnlineStatusDialog();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void onRemovingRosterMessageFailure(Map message) {
        displayFailure(message);
    }

    private void onRevokedMessageAck(Map message) {
        String uuid = (String) message.get("uuid");
        mChatMenuDialogManager.revokeSuccess(uuid, context, mChattingMsgAdapter);

    }

    private void onRevokedMessageFailure(Map message) {
        mChatMenuDialogManager.revokeFailure();
    }

    /**
     * A response with no result only refreshes the adapter. Otherwise the map's "status-type"
     * chooses the event, message or notification router.
     */
    private void onStatusSynchronized(Response response) {
        Serializable message = response.getActualResult();
        if (message == null) {
            mChattingMsgAdapter.notifyDataSetChanged();
            return;
        }

        ConcurrentHashMap msg = (ConcurrentHashMap<String, Object>) message;
        String statusType = (String) msg.get("status-type");

        if (TextUtils.equals("event", statusType)) {
            onEventStatusSynchronized(msg);
        } else if (TextUtils.equals("message", statusType)) {
            onMessageStatusSynchronized(msg);
        } else if (TextUtils.equals("notification", statusType)) {
            onNotificationStatusSynchronized(msg);
        }
    }

    /**
     * Same display steps as afterSendTemplateMsg, but nothing is saved. The message comes from the
     * event map.
     */
    private void onTemplateMessageSent(Map message) {
        BaseMessage msg = (BaseMessage) message.get("message");
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.addChatMsg(msg);
            LogUtils.d(TAG, "=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            Message uiMsg = Message.obtain();
            uiMsg.what = 3003;
            viewCallback.processUiMsg(uiMsg, 0);
        }
    }

    /**
     * Same display steps as afterSendBaseMessage, without saving or quote or URL lookups.
     * "clear-flag" must be present, because it is unboxed.
     */
    private void onTextMessageSent(Map message) {
        BaseMessage msg = (BaseMessage) message.get("message");
        boolean isClearEdit = (boolean) message.get("clear-flag");
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.addChatMsg(msg);
            LogUtils.d(TAG, "=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            Message uiMsg = Message.obtain();
            uiMsg.what = 4005;
            uiMsg.obj = isClearEdit;
            viewCallback.processUiMsg(uiMsg, 0);
        }

    }

    /**
     * 消息携带updateInterceptor拦截器数据更新
     */
    @UiThread
    private void onUpdateSingleMessage(Map<String, Object> message) {
        String msgId = (String) message.get("msgId");
        EventMessageUpdateUtils.EventMessageUpdateInterceptor interceptor = (EventMessageUpdateUtils.EventMessageUpdateInterceptor) message.get("messageUpdateInterceptor");
        if (interceptor != null) {
            TbChatMessages msg = mChattingMsgAdapter.findMsgbyMsgId(msgId);
            if (msg == null) {
                return;
            }
            interceptor.updateMessage(msg);

            //刷新缓存数据
            mChattingMsgAdapter.updateCacheMessage(msg);
        }
    }

    /**
     * 转接消息已读
     */
    private void readTransferIn(TbChatMessages message) {
        // Wrapping the single message lets it go through updateUserMessageReadStatus, so it gets
        // the same background check and deduplication.
        List<TbChatMessages> list = new ArrayList<>();
        list.add(message);
        updateUserMessageReadStatus(list);
    }

    public static void receiveMsgShowPoint(TbChatMessages msg) {
        MtaService.sendRecMsgShow(msg);
        MtaService.receiveBatchMsgPoint(msg);
    }

    /**
     * Only product cards with a pid above 0 and no product start task 15. Only order cards with an
     * orderId above 0 and no order start task 26. Both tasks return to onTaskFinish, which applies
     * local data and then fetches fresh data.
     */
    private void refreshMessageOrderOrProduct(TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        //刷新商品卡片（接口获取数据）
        if (TextUtils.equals(msg.nativeId, "client_consult_goods") && msg.pid > 0) {
            if (msg.product == null) {
                startWorkById(15, msg);
            }
        }
        //刷新订单卡片（接口获取数据）
        if (TextUtils.equals(msg.nativeId, "client_consult_order") && msg.orderId > 0) {
            if (msg.order == null) {
                startWorkById(26, msg);
            }
        }
    }

    /**
     * Unregistering first means repeated calls keep a single receiver. LocalBroadcastManager
     * delivers only in-process broadcasts, and only those with the action "dd.event.action" reach
     * the receiver. Registration errors are swallowed.
     */
    private void registerWebEventReceiver() {
        unRegisterWebEventReceiver();
        mWebEventReceiver = new WebEventReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("dd.event.action");
            LocalBroadcastManager.getInstance(context).registerReceiver(mWebEventReceiver, intentFilter);
        } catch (Exception ex) {
        }
    }

    private void saveMessage(BaseMessage msg) {
        if (mChannelWrapper == null) {
            return;
        }
        mChannelWrapper.send("save-single-chat-message", msg);
    }

    /**
     * 消息翻译结果写入数据库
     */
    private void saveMessagesToDatabase(List<TbChatMessages> messages) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(() -> {
            ChatDbHelper.saveChatMessageList(mMyPin, messages);
        });
    }

    private void sendFileMessage(FileUploaderBean bean, boolean isUrl) {
        startWorkById(27, bean, isUrl);
    }

    /**
     * content is a JSON array of FileBean, and only the first entry is sent. It returns false when
     * parsing fails, the list is empty, or the first entry has no file path. sendFile turns that
     * into a toast.
     */
    private boolean sendFileMsg(@NonNull String content) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<FileBean>>() {
            }.getType();
            List<FileBean> fileBeanList = gson.fromJson(content, type);
            if (CollectionUtils.isListEmpty(fileBeanList)) {
                return false;
            }

            final FileBean fileBean = fileBeanList.get(0);
            if (fileBean != null && !TextUtils.isEmpty(fileBean.getFilePath())) {
                FileUploaderBean bean = new FileUploaderBean();
                bean.setMyPin(mMyPin);
                bean.setMyAppId(ConfigCenter.getClientApp(mMyPin));
                bean.setTargetApp(mCurrentChattingApp);
                bean.setTargetPin(mCurrentChattingUID);
                bean.setFilePath(fileBean.getFilePath());
                bean.setFileType(fileBean.getExt());
                bean.setFileSize(fileBean.getSrcSize());
                bean.setFileName(fileBean.getFileName());
                sendFileMessage(bean, false);
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    /**
     * Looks the acknowledged message up by msgid and reports it, with the formatted customer
     * app-pin and the message's vender id, for unanswered-reply timing.
     */
    private void sendNotifyReplyTiming(String messageId) {
        final TbChatMessages chatMessage = mChattingMsgAdapter.getItemByMsgId(messageId);
        if (chatMessage == null) {
            return;
        }

        String appPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);

        UnansweredTimerPojo pojo = new UnansweredTimerPojo(chatMessage);
        UIBCLocalLightweight.notifyChattingReplyTiming(context, mMyPin, appPin, pojo, chatMessage.venderId);
    }

    /**
     * 发送消息已读通知
     */
    private void sendReadAck(TbChatMessages message) {
        if (!viewCallback.isBackground()) {//前台
            ArrayList<TbChatMessages> params = new ArrayList<TbChatMessages>() {
                {
                    add(message);
                }
            };
            startWorkById(2, mTo, mCurrentChattingApp, params);
        } else {//后台
            if (viewCallback instanceof Fragment) {
                Fragment fragment = (Fragment) viewCallback;
                if (null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
                    if (!mPendingMsgList.contains(message)) {
                        mPendingMsgList.add(message);
                    }
                }
            }
        }
    }

    /**
     * Shows progress on the tips view while the request runs, then a success or failure toast
     * based on request.isSuccess. The request is tied to the fragment only when one is set.
     */
    private void sendRecommendOperateRequest(RecommendWordOperateData data) {

        if (mRecommendWordTips != null) {
            mRecommendWordTips.showProgress();
        }
        final RecommendWordOperateRequest request = new RecommendWordOperateRequest(context, mMyPin);
        if (data != null) {
            request.setParams(data.cbData);
        }
        if (fragment != null) {
            fragment.addAutoFinishTasker(request);
        }

        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (mRecommendWordTips != null) {
                    mRecommendWordTips.dismissProgress();
                }
                if (request == null) {
                    return;
                }

                if (request.isSuccess()) {
                    ToastUI.showSuccess("操作成功");
                } else {
                    ToastUI.showFailure("操作失败");
                }
            }
        });
        request.execute();
    }

    public static void setContentUrl(TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg.url)) {
            if (msg.url.startsWith("http")) {
                msg.content = msg.url;
            } else {
                msg.url = "http:" + msg.url;
                msg.content = msg.url;
            }
        } else if (msg.product != null && !TextUtils.isEmpty(msg.product.url)) {
            if (msg.product.url.startsWith("http")) {
                msg.content = msg.product.url;
            } else {
                msg.product.url = "http:" + msg.product.url;
                msg.content = msg.product.url;
            }
        }
    }

    /**
     * Each upload callback is posted to the main-thread handler before it touches the adapter or
     * the view. On success, the chat packet is sent over TCP and then the file row is updated.
     * Failure and cancel both set send state 4, and a failure is also reported as a metric.
     */
    private void startSendFileMessage(FileUploaderBean bean) {
        MsgUploader.uploadFile(bean, new MsgUploader.Callback() {
            @Override
            public void onStart(final TbChatMessages msg) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onStart id:" + msg.msgid);
                        mChattingMsgAdapter.addChatMsg(msg);
                        viewCallback.scrollToBottomByMessager();
                    }
                });
            }

            @Override
            public void onProgress(final String msgId, final int p) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onProgress msgId：" + msgId + ",p:" + p);
                        mChattingMsgAdapter.updateFileMsgProgress(msgId, p);
                    }
                });
            }

            @Override
            public void onSuccess(final TbChatMessages msg, final BaseUploaderBean baseUploaderBean) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onSuccess id:" + msg.msgid);
                        ChatMessageSendUtils.sendChatPacket(msg.convertTbMSGToTcpUpChatMessage(mMyPin));
                        mChattingMsgAdapter.updateFileMsg(msg.msgid, msg.localFilePath, msg.attachmentState, 0f);
                    }
                });
            }

            @Override
            public void onFailure(final TbChatMessages msg) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onFailure id:" + msg.msgid);
                        mChattingMsgAdapter.updateItemSendState(msg.msgid, 4);
                    }
                });
                MtaService.sendMessageUpFailurePoint(ConfigCenter.Domain.DOMAIN_FILE(), mMyPin, msg.type, msg.msgid, "", "uploadFile");
            }

            @Override
            public void onCancel(final TbChatMessages msg) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onCancel id:" + msg.msgid);
                        mChattingMsgAdapter.updateItemSendState(msg.msgid, 4);
                    }
                });
            }
        });
    }

    /**
     * 启动 单聊监听
     */
    private void startToSyncStatus() {
        if (mChannelWrapper == null) {
            return;
        }
        ConcurrentHashMap map = new SafeHashMap();
        map.put("unique-id", chattingUserInfo.getUniqueId());
        map.put("user-info", chattingUserInfo);
        map.put("app-pin", mAppPin);
        map.put("peer-pin", mCurrentChattingUID);
        map.put("peer-app", mCurrentChattingApp);
        map.put("peer-gid", mCurrentChattingGID);
        map.put("is-colleague", mIsWorkmate);
        mChannelWrapper.send(START_TO_SYNC_SINGLE_CHAT_STATUS, map);
    }

    private void stopToSyncStatus() {
        if (mChannelWrapper == null) {
            return;
        }
        mChannelWrapper.send(STOP_TO_SYNC_SINGLE_CHAT_STATUS, null);
    }

    /**
     * Handles task 4, one incoming message. The read mid is raised before the message is appended
     * (isAsc true). Then come the read ack, the show metric, translation of customer messages, the
     * quote lookup and the last-sent time. Refresh, relayout and scroll-to-bottom run even when
     * results are empty.
     */
    private void taskProcessMsg(ArrayList<Object> results) {
        if (mChattingMsgAdapter == null) {
            return;
        }
        if (!CollectionUtils.isListEmpty(results)) {
            TbChatMessages message = (TbChatMessages) results.get(0);
            updateReadMaxMid(message);
            addMsg2List(true, message);
            sendReadAck(message);
            receiveMsgShowPoint(message);
            translateC2BDownMessage(message);
            List<TbChatMessages> list = Collections.singletonList(message);
            getQuoteInfo(list);
            mChattingMsgAdapter.updateWaiterSendNewMsgSentTime(list);
        }

        mChattingMsgAdapter.notifyDataSetChanged();
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        viewCallback.scrollToBottomByMessager();

    }

    /**
     * Only messages from the other side are translated, and only when TranslateUtils says they
     * need it. The target is always "zh_CN", and a missing source language is sent as "".
     */
    private void translateC2BDownMessage(TbChatMessages message) {
        if (LogicHelper.isRightMsg(message)) {
            return;
        }
        //翻译消息
        if (TranslateUtils.isNeedTranslate(message)) {
            mTranslateManager.doTranslateMessage(
                    mMyPin,
                    message.msgid,
                    message.lang == null ? "" : message.lang,
                    "zh_CN",
                    message.content,
                    TranslateUtils.getUid(message),
                    true);
        }
    }

    @UiThread
    private void translateRoamingMessage(@Size(min = 1) List<TbChatMessages> tbChatMessages) {
        //需要翻译的消息
        List<TbChatMessages> needTranslate = new ArrayList<>();

        for (TbChatMessages message : tbChatMessages) {
            //翻译消息
            if (TranslateUtils.isNeedTranslate(message)) {
                needTranslate.add(message);
            }
        }
        if (CollectionUtils.isListEmpty(needTranslate)) {
            return;
        }
        mTranslateManager.fetchTranslateResult(mMyPin, needTranslate);
    }

    /**
     * 认证完成后自动触发漫游拉取
     */
    private void tryRoamAfterAuth() {
        if (!mFirstLoadHistory) {
            return;
        }

        if (mIsWorkmate) {
            return;
        }

        if (hasAuthorMsg()) {
            return;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null || waiter.getMySetting() == null) {
            return;
        }

        if (!waiter.getMySetting().msg_roaming) {
            return;
        }

        mFirstLoadHistory = false;
        LogUtils.i(TAG, "认证完成后补触发漫游拉取...");
        roam(null);
    }

    private void unRegisterWebEventReceiver() {
        if (mWebEventReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mWebEventReceiver);
        } catch (Exception ex) {

        }
        mWebEventReceiver = null;
    }

    /**
     * Sets bShopRealPin on bshop-customer messages whose from2 equals the mapped unique pin. It
     * does nothing until task 22 has stored a mapping.
     */
    private void updateBshopPin(List<TbChatMessages> messages) {
        for (TbChatMessages message : messages) {
            if (LogicUtils.isBshopCustomer(message.app) && mPinMapping != null
                    && TextUtils.equals(message.from2, mPinMapping.getUniquePin())) {
                message.bShopRealPin = mPinMapping.getRealPin();
            }
        }
    }

    @UiThread
    private void updateMessagesTranslateStatus(List<TranslateStatus> statuses) {
        if (CollectionUtils.isListEmpty(statuses)) {
            return;
        }

        List<TbChatMessages> updatedMessages = new ArrayList<>();

        for (TranslateStatus status : statuses) {
            TbChatMessages message = mChattingMsgAdapter.findMsgbyMsgId(status.getMsgId());
            if (message == null) {
                continue;
            }

            mTranslateManager.updateMessageTranslateStatus(status, message);
            updatedMessages.add(message);

            //更新缓存数据
            mChattingMsgAdapter.updateCacheMessage(message);
        }

        saveMessagesToDatabase(updatedMessages);
    }

    /**
     * 已读回执修改
     */
    private void updateReadByMid() {
        // 0 is treated as "no read mid known". Otherwise the rows are updated and task 24 is
        // started with the app-pin and mid.
        if (mReadMaxMid == 0) {
            return;
        }
        LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
        mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        mChattingMsgAdapter.updateReadByMid(mReadMaxMid, mMyPin);
        mChattingMsgAdapter.notifyDataSetChanged();
        startWorkById(24, mAppPin, mReadMaxMid);
    }

    /**
     * Only messages whose sender's formatted pin and app equal mAppPin can raise the value, and a
     * mid of 0 never does. Example: with 100 stored, mid 105 raises it to 105, while mid 90 leaves
     * it unchanged.
     */
    private void updateReadMaxMid(TbChatMessages message) {
        if (message == null || message.from == null) {
            return;
        }

        if (!TextUtils.equals(CommonUtil.formatAppPin(message.from.pin, message.from.app), mAppPin)) {
            return;
        }

        if (mReadMaxMid < message.mid && message.mid != 0) {
            mReadMaxMid = message.mid;
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        }
    }

    /**
     * 已读消息修改
     */
    private void updateUserMessageReadStatus(List<?> messages) {
        if (viewCallback.isBackground()) {
            return;
        }

        if (messages == null) {
            messages = mChattingMsgAdapter.items();
        }

        List<TbChatMessages> unreadMsgList = new ArrayList<TbChatMessages>();

        if (messages == null || messages.isEmpty()) {
            return;
        }

        for (Object o : messages) {
            if (!(o instanceof TbChatMessages)) {
                continue;
            }

            TbChatMessages message = (TbChatMessages) o;
            if (!mMessageReadStatusSet.contains(message.msgid)) {
                unreadMsgList.add(message);
                mMessageReadStatusSet.add(message.msgid);
            }
        }

        startWorkById(2, mTo, mCurrentChattingApp, unreadMsgList);

    }

    /**
     * 最后发送消息的时间
     */
    private void updateWaiterSendNewMsgSentTime(String messageId) {
        TbChatMessages msg = mChattingMsgAdapter.findMsgbyMsgId(messageId);
        if (msg == null) {
            return;
        }

        //更新客户端发送的最后一条消息的时间
        mChattingMsgAdapter.updateWaiterSendNewMsgSentTime(Collections.singletonList(msg));
    }

    /**
     * 切换高亮数据
     */
    public void changeHighlightStatus() {
        if (mChannelWrapper == null) {
            return;
        }
        ConcurrentHashMap map = new SafeHashMap();
        map.put("type", "single-chat");
        map.put("app-pin", mAppPin);
        map.put("venderId", mVenderId);
        mChannelWrapper.send("change-highlight-status", map);
    }

    /**
     * Only Image objects are sent, as workmate image messages with their sticker. Anything else is
     * ignored.
     */
    public void doSmlieSend(Object obj) {
        if (!(obj instanceof Image)) {
            return;
        }
        Image image = (Image) obj;
        sendWorkmateImageMessage(image.path, image.sticker);
    }

    public UserEntity getCustomerInfo() {
        return mCustomerInfo;
    }

    /**
     * Returns null when there is no adapter or it is empty. The cast assumes the first row is a
     * TbChatMessages.
     */
    public TbChatMessages getFirstItem() {

        TbChatMessages firtMessage = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            firtMessage = (TbChatMessages) mChattingMsgAdapter.getItem(0);
        }
        return firtMessage;
    }

    /**
     * Returns the row at getItemCount() - 1, or null when the list is empty. Like getFirstItem, it
     * assumes the row is a message.
     */
    public TbChatMessages getLatestItem() {
        TbChatMessages lastMsg = null;

        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            int position = mChattingMsgAdapter.getItemCount() - 1;
            lastMsg = (TbChatMessages) mChattingMsgAdapter.getItem(position);
        }
        return lastMsg;
    }

    /**
     * Fetches the product card for a pid. On success, the row is updated and the product is
     * written to the local product database. On failure, the row gets an empty TbProduct, and the
     * failure is reported both as a metric and to ErrorReporter.
     */
    public void getProductInfo(final String msgid, long pid) {
        LogUtils.i(TAG, msgid);
        final ProductCardRequest request = new ProductCardRequest(mActivity, mMyPin, pid);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (null == request) {
                    return;
                }

                TbProduct product = new TbProduct();
                IepProduct iepProduct = request.mResult;
                if (null != iepProduct) {
                    product.fillByIepProduct(iepProduct);
                    mChattingMsgAdapter.updateItemProduct(msgid, product);
                    //刷新本地数据库
                    ProductDbHelper.updateProduct(mMyPin, product);
                } else {
                    mChattingMsgAdapter.updateItemProduct(msgid, product);
                    MtaService.sendMessageUpFailurePoint(TcpConstant.GET_PRODUCTINFO_BY_PID, mMyPin, "product", msgid, request.errMsg, "getProductInfo");
                    try {
                        ErrorReporter.report("request.failure", "[getProductInfo]" + "Event:getProduct,Pin:" + mMyPin + ",pid:" + pid + ",msg:" + request.errMsg);
                    } catch (Exception ex) {
                        //no need to handle
                    }
                }
            }
        });
        try {
            fragment.addAutoFinishTasker(request);
            request.execute();
        } catch (Exception e) {
            //no need to handle
        }
    }

    /**
     * A fallback switch chooses the lookup. One path fetches by URL and needs a msgId and a url.
     * The other fetches product data by pid and needs a msgId and a non-zero pid. Calls missing
     * those values are logged and dropped.
     */
    public void getUrlInfo(final String msgId, final String url, final long pid) {
        boolean useDDApi = FallbackSwitch.withJM6170("DDReqGetUrlInfo", false);
        if (useDDApi) {
            if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(url)) {
                LogUtils.e(TAG, ">>> getUrlInfo msgId :" + msgId + ",url :" + url);
                return;
            }
            getUrlInfoFromChina(msgId, url);
        } else {
            if (TextUtils.isEmpty(msgId) || pid == 0) {
                LogUtils.e(TAG, ">>> getUrlInfo msgId :" + msgId + ",pid :" + pid);
                return;
            }
            getUrlInfo2(msgId, pid);
        }
    }

    /**
     * Turns product data into URL info. Task 8 is started with it and the row is updated. A null
     * result is only reported.
     */
    public void getUrlInfo2(final String msgId, final long pid) {
        final ProductCardRequest request = new ProductCardRequest(mActivity, mMyPin, pid);
        request.setOnEventListener(msg -> {
            if (AsyncUtils.checkInValid(fragment)) {
                return;
            }
            if (mChattingMsgAdapter == null) {
                return;
            }

            TbUrlInfo urlInfo = new TbUrlInfo();
            IepProduct iepProduct = request.mResult;
            if (null != iepProduct) {
                urlInfo.fillByIepProduct(iepProduct);
                startWorkById(8, urlInfo);
                mChattingMsgAdapter.updateUrlInfo(msgId, urlInfo);
            } else {
                MtaService.sendMessageUpFailurePoint(TcpConstant.GET_PRODUCTINFO_BY_PID, mMyPin, "product", msgId, request.errMsg, "getProductInfo");
                try {
                    ErrorReporter.report("request.failure", "[getProductInfo]" + "Event:getUrlInfo,Pin:" + mMyPin + ",pid:" + pid + ",msg:" + request.errMsg);
                } catch (Exception ex) {
                    //no need to handle
                }
            }

        });
        fragment.addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * Applies URL info to the row only when the response succeeded and carried info, and starts
     * task 8 with it. Results are ignored once the fragment is invalid or the adapter is gone.
     */
    public void getUrlInfoFromChina(final String msgId, final String url) {
        final TGetUrlInfo mTGetUrlinfo = new TGetUrlInfo(mMyPin);
        mTGetUrlinfo.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (mTGetUrlinfo.responseSuccess()) {
                    if (mTGetUrlinfo.mUrlInfo != null) {
                        startWorkById(8, mTGetUrlinfo.mUrlInfo);
                        mChattingMsgAdapter.updateUrlInfo(msgId, mTGetUrlinfo.mUrlInfo);
                    }
                }
            }
        });
        mTGetUrlinfo.url = url;
        LogUtils.d("获取urlInfo", url);
        mTGetUrlinfo.execute();
    }

    public boolean hasAuthorMsg() {
        return !TextUtils.isEmpty(mAuthorMsgId);
    }

    @Deprecated
    public void imageUploadComplete(final TbChatMessages msg, final String file,
                                    final String path, final String msgUrl, final boolean isUrl) {
        startWorkById(28, msg, file, path, msgUrl, isUrl);
    }

    /**
     * Sets up the list for a newly opened screen and starts its loads. It stores the author
     * message id and the checkbox mode, and may arrange the media-space guide. It then attaches
     * the adapter, starts local loading (task 1) and task 6 with the workmate flag, and, when
     * enabled, the exclusive-user query (UI message 4009). Finally, it starts the member check and
     * the client-language lookup.
     */
    public void initChattingList(boolean showCheckBox, String id) {
        mAuthorMsgId = id;
        mChattingMsgAdapter.setShowCheckBox(showCheckBox);

        if (mPluginDashboard != null) {
            mPluginDashboard.toggleWaiterSession(mIsWorkmate);

            final boolean isGuided = FallbackSwitch.withJM6250("DDMediaSpace") || MediaSpaceGuidePrompt.isGuide();

            if (!isGuided) {
                // The listener removes itself on the first layout change, so the guide is posted
                // once, after the dashboard has a size to anchor to.
                mPluginDashboard.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        mPluginDashboard.removeOnLayoutChangeListener(this);
                        mPluginDashboard.post(() -> new MediaSpaceGuidePrompt(v.getContext()).show(mPluginDashboard));
                    }
                });
            }
        }

        viewCallback.getListViewContainer().getListView().setAdapter(mChattingMsgAdapter);
        mChattingMsgAdapter.setRecyclerView(viewCallback.getListViewContainer().getListView());

        LogUtils.d("ChattingFragment", "ChattingFragment 页面渲染完毕，开始加载本地数据.loadLocalMessage()");
        loadLocalMessage(null, mAuthorMsgId);

        startWorkById(6, mIsWorkmate);
        //请求用户专属信息
        if (ExclusiveHelper.getInstance().exclusiveSwitch()){
            ExclusiveHelper.getInstance().getExclusiveUser(mMyPin,mCurrentChattingUID,mCurrentChattingApp, query -> {
                Message message = Message.obtain();
                message.what = 4009;
                message.obj = query;
                viewCallback.processUiMsg(message, 0);
            });
        }

        getShopMemberVender();
        //获取客户端语言
        getClientLanguage();
    }

    /**
     * Must run before initChattingList. The plugin implementation is needed by getClientLanguage's
     * reply, the evaluation handler and refreshPlugin.
     */
    public void listenDDPlugin(DDPluginDashboard dashboard, ChatMsgPluginImpl impl) {
        chatMsgPluginImpl = impl;
        mPluginDashboard = dashboard;
        dashboard.setDDPluginClickListener(chatMsgPluginImpl);
    }

    /**
     * Drafts are not loaded when the screen was opened to locate a message.
     */
    public void loadDraft() {
        // 有查找信息的情况下，不加载草稿
        if (hasAuthorMsg()) {
            return;
        }
        loadDraftMessage();
    }

    /**
     * load组装消息数据
     *
     * @param message      置顶消息
     * @param msgId        查找关键字传递
     */
    public void loadLocalMessage(TbChatMessages message, String msgId) {
        if (null != message) {
            viewCallback.stopScroll();
        }

        Map params = new HashMap();
        params.put("load_params_top_item", message);
        params.put("load_params_author_msg_id", msgId);
        startWorkById(1, params);
    }

    @Deprecated
    public void loadRecommendWord() {
        if (mChattingBottomPanel == null) {
            return;
        }
        if (VenderUtils.isDesignVender(mVenderId)) {
            return;
        }
        try {
            String dataJson = AppPreference.getString(context, String.format("key_event_recommend_data%s%s", LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(mCurrentChattingUID)));
            if (TextUtils.isEmpty(dataJson)) {
                dataJson = AppPreference.getString(context, String.format("key_event_recommend_data%s%s", LogicUtils.getFormattedMyPin(mCurrentChattingUID), LogicUtils.getFormattedMyPin(mMyPin)));
                AppPreference.remove(context, String.format("key_event_recommend_data%s%s", LogicUtils.getFormattedMyPin(mCurrentChattingUID), LogicUtils.getFormattedMyPin(mMyPin)));
            } else {
                AppPreference.remove(context, String.format("key_event_recommend_data%s%s", LogicUtils.getFormattedMyPin(mMyPin), LogicUtils.getFormattedMyPin(mCurrentChattingUID)));
            }

            TcpDownEvent.Data data = BaseGson.instance().gson().fromJson(dataJson, TcpDownEvent.Data.class);
            if (data == null) {
                return;
            }

            if ((data.recommendSpeech == null || data.recommendSpeech.isEmpty())
                    && (data.recommendOperate == null || data.recommendOperate.isEmpty())) {
                return;
            }

            if (mRecommendWordTips == null) {
                mRecommendWordTips = new RecommendWordTips(context);
                mChattingBottomPanel.addRecommendWordTips(mRecommendWordTips, data);
            }

            mRecommendWordTips.setData(mMyPin, mCurrentChattingUID, data);
            // Product or coupon recommendations with operateType 1 open plugin "200008" or
            // "200013" when the dashboard has it, and otherwise show a toast. The third event kind
            // sends the operate request. A click metric is sent for every callback, using the
            // outer data's event types.
            mRecommendWordTips.setOnRecommendOperateListener(new RecommendWordTips.OnRecommendOperateListener() {
                @Override
                public void onRecommendOperate(String eventType, String eventSubType, final RecommendWordOperateData data1) {
                    if (TextUtils.equals("product_recommend_event", eventType) && TextUtils.equals("product_recommend", eventSubType)) {
                        if (data1.operateType == 1) {
                            DDPluginGroupModel plugin = mPluginDashboard.getPlugin("200008");

                            if (plugin != null) {
                                DDUniversalUI.getInstance().getContextProvider().startChatPlugin(context, chattingUserInfo.getmMyPin(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp(), plugin);
                            } else {
                                ToastUI.showToast(2131824108);
                            }
                        }
                    } else if (TextUtils.equals("coupon_recommend_event", eventType) && TextUtils.equals("coupon_recommend", eventSubType)) {
                        if (data1.operateType == 1) {
                            DDPluginGroupModel plugin = mPluginDashboard.getPlugin("200013");
                            if (plugin != null) {
                                DDUniversalUI.getInstance().getContextProvider().startChatPlugin(context, chattingUserInfo.getmMyPin(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp(), plugin);
                            } else {
                                ToastUI.showToast(2131824108);
                            }
                        }
                    } else if (TextUtils.equals("cfh_recommend_event", eventType) && TextUtils.equals("cfh_recommend", eventSubType)) {
                        sendRecommendOperateRequest(data1);
                    }
                    MtaService.sendChattingDashboardClickPoint(mMyPin, data.eventType, data.eventSubType, data1 == null ? "" : data1.operateName);
                }
            });
            MtaService.sendChattingDashboardExpoPoint(mMyPin, data.eventType, data.eventSubType, data.recommendScenes, data.recommendSpeech, data.recommendOperate);
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onResponseReady(Response response) {
        Command command = response.command;
        if (Command.equals(command, SYNC_SINGLE_CHAT_STATUS)) {
            onStatusSynchronized(response);
        } else if (Command.equals(command, "delete-single-chat-message")) {
            onMessageDeleted(response);
        } else if (Command.equals(command, "load-draft-chat-message")) {
            onDraftMessageLoaded(response);
        }
    }

    /**
     * work后回调处理handler 当前只处理work通信
     */
    @Override
    public void onTaskFinish(int id, ArrayList<Object> results) {
        LogUtils.i(TAG, "onTaskFinish() called with: id = [" + id + "]");
        if (null != this.context && this.context instanceof Activity) {
            if (((Activity) this.context).isFinishing()) {
                LogUtils.i(TAG, "lihu onTaskFinish() called ignore ");
                return;
            }
        }
        switch (id) {
            case 1: {
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
                if (mChattingMsgAdapter == null) {
                    return;
                }

                // Task 1 results are the loaded messages (newest first) at index 0 and the load's
                // start time at index 1. firtMessage and lastLocalMsg are captured before anything
                // is added, so firtMessage is null only when the list was empty before this load.
                if (results != null && results.size() > 0) {
                    long t9 = (long) results.get(1);
                    long currentTime = System.currentTimeMillis();
                    LogUtils.d("排查进入会话页面慢", "-6- 数据处理完毕，回调到主线程 ,总耗时：" + (currentTime - t9));
                    final TbChatMessages firtMessage = getFirstItem();
                    final TbChatMessages lastLocalMsg = getLatestItem();
                    List<TbChatMessages> data = (List<TbChatMessages>) results.get(0);

                    // 处理bshop消息
                    updateBshopPin(data);

                    int firstNewPosition = -1;

                    if (data != null && !data.isEmpty()) {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + data.size());
                        for (int i = 0; i < data.size(); i++) {
                            // A message still marked sending (2) that HttpManager is no longer
                            // sending is shown as failed (4).
                            if (data.get(i).state == 2
                                    && !HttpManager.getInstance().isSendingMsg(data.get(i).msgid)) {
                                data.get(i).state = 4;
                            }
                        }
                        TbChatMessages lastLoadLocalMsg = data.get(0);
                        LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + lastLoadLocalMsg.string());

                        // A draft row (state 8) is not a real latest message, so the second loaded
                        // item is used instead. objectAtIndex can give null when there is only
                        // one.
                        if (lastLoadLocalMsg.state == 8) {
                            lastLoadLocalMsg = (TbChatMessages) CollectionUtils.objectAtIndex(data, 1);
                        }
                        if (lastLocalMsg != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + lastLocalMsg.string());
                            // When the loaded newest message is at least as new as the newest row
                            // already shown, the list and the order/product filter are cleared and
                            // rebuilt from this load. This is skipped when locating a message.
                            if (lastLoadLocalMsg != null && !hasAuthorMsg()
                                    && DateUtils.isDateLaterEqualThan(lastLoadLocalMsg.datetime, lastLocalMsg.datetime)) {
                                LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                mChattingMsgAdapter.removeAll();
                                // 订单和商品数据过滤
                                if(mOrderProductMessageFilter != null){
                                    mOrderProductMessageFilter.clear();
                                }
                            }
                        }

                        //检测留言接口请求，展示
                        getLeaveMsgNotice(lastLoadLocalMsg);

                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        firstNewPosition = addMsgs2List(data);
                        //翻译漫游消息
                        translateRoamingMessage(data);
                        getQuoteInfo(data);
                        //更新客户端发送的最后一条消息的时间
                        mChattingMsgAdapter.updateWaiterSendNewMsgSentTime(data);
                        long t11 = System.currentTimeMillis();
                        LogUtils.d("排查进入会话页面慢", "-7- 准备发送已读回执，上一步耗时：" + (t11 - currentTime) + "总耗时：" + (t11 - t9));
                        updateUserMessageReadStatus(data);
                        long t12 = System.currentTimeMillis();
                        LogUtils.d("排查进入会话页面慢", "-8- 发送已读回执完毕(异步操作耗时应该很少)，耗时：" + (t12 - t11) + "总耗时：" + (t12 - t9));
                        if (mReadMaxMid != 0) {
                            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, mMyPin);
                            long t13 = System.currentTimeMillis();
                            LogUtils.d("排查进入会话页面慢", "-9- 刷新已读状态ByMid");

                            startWorkById(24, mAppPin, mReadMaxMid);
                            LogUtils.d("排查进入会话页面慢", "-13- 刷新已读状态ByMid" + " 总耗时：" + (System.currentTimeMillis() - t13));
                        }
                    } else {
                        LogUtils.d(TAG, "未获取到聊天信息");
                        setListViewAdapter();

                    }

                    // First load: when locating a message, scroll to it and post UI message 4007
                    // after 1000 ms. Otherwise jump to the last row. When older messages were
                    // added above existing rows, scroll to firstNewPosition - 1. Example: 20 added
                    // means the old first row is now at 20 and the view goes to 19.
                    if (firtMessage == null) {
                        if (hasAuthorMsg()) {
                            int authorPosition = mChattingMsgAdapter.getAuthorPosition();
                            if (authorPosition >= 0) {
                                viewCallback.scrollToPosition(authorPosition);

                                Message msg = Message.obtain();
                                msg.what = 4007;
                                viewCallback.processUiMsg(msg, 1000);

                            }
                        } else {
                            if (viewCallback.getListViewContainer().getListView() != null && mChattingMsgAdapter != null) {
                                viewCallback.getListViewContainer().getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                            }
                            viewCallback.scrollToBottomByMessager();
                        }
                    } else if (-1 == firstNewPosition && firtMessage == null) {
                        viewCallback.scrollToBottomByMessager();
                    } else if (firstNewPosition > 0) {
                        viewCallback.getListViewContainer().getListView().scrollToPosition(firstNewPosition - 1);
                    } else {
                        viewCallback.getListViewContainer().getListView().scrollToPosition(firstNewPosition);
                    }

                    // Task 23 checks whether anything older than the new first row exists, and its
                    // result sets mHasBeforeMsg.
                    startWorkById(23, getFirstItem(), mAppPin);
                    mChattingMsgAdapter.notifyDataSetChanged();
                    LogUtils.d("排查进入会话页面慢", "-14- 完成流程 ， 总耗时：" + (System.currentTimeMillis() - t9));

                    LogUtils.d(TAG, "数据处理完毕，通知会话列表进行刷新。");
                }
                // The first load starts roaming when the waiter's settings allow it, it is not a
                // workmate session and no message is being located. Otherwise the pull-to-refresh
                // spinner is finished, and when the log-interface switch is on the list is
                // scrolled to the bottom.
                Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                // 首次进入页面需要拉取漫游
                if (waiter != null && waiter.getMySetting() != null && waiter.getMySetting().msg_roaming && !mIsWorkmate &&
                        mFirstLoadHistory && !hasAuthorMsg()) {
                    mFirstLoadHistory = false;
                    LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
                    roam(null);
                } else {
                    viewCallback.getListViewContainer().onRefreshComplete();
                    if (SwitchCenter.getInstance().getLogInterfaceSwitch(context, mMyPin) && !hasAuthorMsg()) {
                        viewCallback.scrollToBottom();
                    }
                }

                TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
                viewCallback.onChatMessageListLoaded();
                break;
            }
            case 11:
                fragment.dismissRequestDialog();
                break;
            case 4:
                taskProcessMsg(results);
                break;
            case 23:
                if (results == null || results.size() <= 0) {
                    break;
                }
                // toString then parseBoolean accepts either a Boolean or the string "true". Any
                // other value gives false.
                mHasBeforeMsg = Boolean.parseBoolean(results.get(0).toString());
                LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + mHasBeforeMsg);
                viewCallback.resetPullToRefreshState(mFirstLoadHistory);
                break;
            case 27:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                //执行文件消息操作
                if (results != null && results.size() > 0) {
                    FileUploaderBean bean = (FileUploaderBean) results.get(0);
                    startSendFileMessage(bean);
                }
                break;
            case 9:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // Task 9 results are URL info, url, msgId and pid at indexes 0 to 3. All four must
                // be present before getUrlInfo is called.
                if (results != null && results.size() >= 4) {
                    TbUrlInfo resultUrlInfo = (TbUrlInfo) results.get(0);
                    String url = (String) results.get(1);
                    getUrlInfo((String) results.get(2), url, (Long) results.get(3));
                }
                break;
            case 10:
                if (CollectionUtils.isListNotEmpty(results)) {
                    if (mChattingMsgAdapter == null) {
                        return;
                    }
                    // The batch is passed on as task 11, and case 11 below dismisses the request
                    // dialog. The messages are then inserted, and every inserted row with a URL
                    // but no URL info starts task 9.
                    Object batch = results.get(0);
                    startWorkById(11, batch);
                    List batchMessages = new ArrayList<>();
                    if (batch instanceof ArrayList) {
                        batchMessages.addAll((ArrayList) batch);
                    }
                    List<TbChatMessages> inserted = mChattingMsgAdapter.insertChatMsgBatch(batchMessages);
                    int size = CollectionUtils.size(inserted);
                    for (int i = 0; i < size; i++) {
                        TbChatMessages insertedMsg = inserted.get(i);
                        if (insertedMsg != null && !TextUtils.isEmpty(insertedMsg.url) && insertedMsg.mUrlInfo == null) {
                            startWorkById(9, insertedMsg);
                        }
                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case 12: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // results must hold at least one item. A list or a single BaseMessage is accepted.
                // Each packet is sent before the rows are inserted and shown.
                Object sent = results.get(0);
                List sentMessages = new ArrayList<>();
                if (sent instanceof ArrayList) {
                    sentMessages.addAll((ArrayList) sent);
                } else if (sent instanceof BaseMessage) {
                    sentMessages.add((BaseMessage) sent);
                }
                int size = CollectionUtils.size(sentMessages);
                for (int i = 0; i < size; i++) {
                    BaseMessage baseMessage = (BaseMessage) sentMessages.get(i);
                    ServiceManager.getInstance().sendPacket(baseMessage);
                }
                mChattingMsgAdapter.insertChatMsgBatch(sentMessages);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
                break;
            }
            case 13:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (results != null && results.size() > 0) {
                    // A switch decides how the attachment is uploaded: as a video or as a bitmap.
                    // Only the bitmap path registers mediaUploaderListener, after giving it this
                    // message through setMsg.
                    ImageMessage imageMessage = (ImageMessage) results.get(0);
                    mChattingMsgAdapter.addChatMsg(imageMessage.msg);
                    IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
                    if (configProvider != null
                            && configProvider.getSwitchAsBoolean("video", "videoUploadFrameSwitch", false)) {
                        HttpManager.uploadVideoMessage(context, imageMessage.originalPath, imageMessage.msg.id,
                                false, mMyPin, ConfigCenter.getClientApp(mMyPin), false);
                    } else {
                        mediaUploaderListener.setMsg(imageMessage);
                        HttpManager.UploadBitmapMessage(fragment.getActivity(), imageMessage.originalPath,
                                imageMessage.msg.id, mediaUploaderListener, true, mMyPin);
                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case 22: {
                // results hold the customer info and the pin mapping. Each replaces the stored
                // value only when non-null, and a new mapping also updates the real pin on the
                // adapter's rows.
                UserEntity info = (UserEntity) results.get(0);
                if (info != null) {
                    mCustomerInfo = info;
                }

                TbPinMapping pinMapping = (TbPinMapping) results.get(1);
                if (pinMapping != null) {
                    mPinMapping = pinMapping;
                    mChattingMsgAdapter.updateBshopPin(mCurrentChattingUID, pinMapping.getRealPin());
                }
                break;
            }
            case 19: {
                if (mChattingMsgAdapter == null) {
                    return;
                }

                TbChatMessages message = (TbChatMessages) results.get(0);
                String localtionUrl = (String) results.get(1);
                mChattingMsgAdapter.updateVideoState(message, localtionUrl);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            case 18: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                TbChatMessages message = (TbChatMessages) results.get(0);
                mChattingMsgAdapter.updateImageState(message, message.url);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            case 16: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                TbChatMessages message = (TbChatMessages) results.get(0);
                mChattingMsgAdapter.updateImageState(message, message.content);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            case 7:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (results != null && results.size() > 0) {
                    // isUrl chooses which path is uploaded: the original for URL images, the
                    // thumbnail otherwise. Every image row is added before its upload starts, and
                    // all share mediaUploaderListener.
                    boolean isUrl = (boolean) results.get(0);
                    final ArrayList<ImageMessage> imagePathList = (ArrayList<ImageMessage>) results.get(1);
                    for (ImageMessage imagemsg : imagePathList) {
                        mChattingMsgAdapter.addChatMsg(imagemsg.msg);
                        String path = isUrl ? imagemsg.originalPath : imagemsg.thumbnailPath;
                        HttpManager.UploadBitmapMessage(fragment.getActivity(), path, imagemsg.msg.id, mediaUploaderListener, false, mMyPin);

                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case 15: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // Shows the locally stored product at once when there is one, then always asks the
                // server for fresh data by pid.
                TbProduct product = (TbProduct) results.get(0);
                String msgId = (String) results.get(1);
                long pid = (long) results.get(2);

                //get local product info
                if (product != null) {
                    mChattingMsgAdapter.updateItemProduct(msgId, product);
                }

                //query shop info (async)
                getProductInfo(msgId, pid);
                break;
            }
            case 26: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // The locally stored order is applied first, and getOrderInfo then refreshes it
                // from the server.
                String msgId = (String) results.get(0);
                long orderId = (long) results.get(1);
                IepOrder order = (IepOrder) results.get(2);

                mChattingMsgAdapter.updateItemOrder(msgId, order);

                getOrderInfo(msgId, orderId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The plugin flag is consumed on read, so the dashboard is refreshed once per evaluation
     * success.
     */
    public void refreshPlugin() {
        //刷新评价类型插件卡片，如果评价成功刷新插件卡片到评价成功状态
        if (chatMsgPluginImpl.isRefreshPlugin) {
            chatMsgPluginImpl.isRefreshPlugin = false;
            if (mPluginDashboard != null) {
                mPluginDashboard.refreshPlugins(true);
            }
        }
    }

    /**
     * Starts the session sync and the web event receiver together. unregisterReceiver undoes both.
     */
    public void registerReceiver() {
        startToSyncStatus();
        registerWebEventReceiver();
    }

    public void removeOnUserStatusPopListener() {
        WindowPopManager.removePopSingleDialog(1, mUserStatusDialog);
    }

    /**
     * mChatHistory exists only after setViewCallback. The current read mid goes with the request.
     */
    public void roam(TbChatMessages sinceMsg) {
        mChatHistory.roam(sinceMsg, mReadMaxMid);
    }

    /**
     * The draft is saved through the channel together with the customer pin and the adapter's last
     * message.
     */
    public void saveDraftMessage(String draft) {
        if (mChannelWrapper == null) {
            return;
        }

        TbChatMessages lastChatMessage = null;
        if (mChattingMsgAdapter != null) {
            lastChatMessage = mChattingMsgAdapter.getLastMsg();
            LogUtils.d(TAG, "get last chat message when destroy : " + lastChatMessage);
        }

        ConcurrentHashMap map = new SafeHashMap();
        map.put("type", "single-chat");
        map.put("app-pin", mAppPin);
        map.put("peer-pin", mCurrentChattingUID);
        map.put("draft", draft);
        map.put("last-message", lastChatMessage);
        mChannelWrapper.send("save-draft-chat-message", map);
    }

    /**
     * 发送专属邀请
     */
    public void sendExclusiveInvite(){
        if (!isOnline(true)) {
            return;
        }

        BaseMessage baseMessage = ChatMessageSendUtils.sendInviteExclusive(mCurrentChattingUID,
                mCurrentChattingGID,
                mCurrentChattingApp,
                mMyPin,
                ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()),mVenderId);

        afterSendBaseMessage(baseMessage, false);
        Message msg = Message.obtain();
        msg.what = 3006;
        viewCallback.processUiMsg(msg, 0);
    }

    /**
     * Empty content and a failed send show the same toast. The offline check can also show its own
     * toast.
     */
    public void sendFile(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUI.showToast(2131821792);
            return;
        }
        if (!isOnline(true)) {
            return;
        }

        if (!sendFileMsg(content)) {
            ToastUI.showToast(2131821792);
            return;
        }
    }

    public void sendImageAsUrl(String url, String extName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startWorkById(12, mIsWorkmate, url, extName);
    }

    /**
     * The one path serves as both the full and the thumbnail path. The actual send is handed to
     * the view, and nothing happens without a recipient or an adapter.
     */
    public void sendImgMessage(String imgPath, boolean isUrl, boolean isFromCache) {
        if (TextUtils.isEmpty(mTo) || mChattingMsgAdapter == null) {
            return;
        }

        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(2131824653);
            return;
        }

        List<Image> imageList = new ArrayList<>();
        Image image = new Image();
        image.path = imgPath;
        image.thumbnailPath = imgPath;
        imageList.add(image);
        if (viewCallback != null) {
            viewCallback.sendImageMessage(imageList, isFromCache);
        }
    }

    /**
     * 发送工具商邀请
     */
    public void sendInviteShopMemberRequest(){
        final InviteShopMemberRequest request = new InviteShopMemberRequest(mMyPin,mCurrentChattingUID);
        request.setOnEventListener(msg -> {
            InviteShopMemberRequest.Response data = request.mData;
            if (data == null || data.data== null){
                ToastUI.showToast("邀请失败");
                return;
            }

            String popUpCopy = data.data.popUpCopy;
            boolean bulletBox = data.data.bulletBox;
            if (TextUtils.isEmpty(popUpCopy) && !bulletBox){
                return;
            }

            if (!TextUtils.isEmpty(popUpCopy) && !bulletBox){
                ToastUI.showToast(popUpCopy);
                return;
            }

            if (!TextUtils.isEmpty(popUpCopy) && bulletBox){
                DialogTools.showBasicCustom(
                        mActivity,
                        null,
                        popUpCopy,
                        StringUtils.string(2131821509),
                        dialog -> {
                            //发送邀请
                            inviteExtCustomer();
                            return true;
                        },
                        StringUtils.string(2131821031),
                        null
                );
            }
        });
        fragment.addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * Refuses to send while offline. Otherwise it builds a template card with a fixed template
     * code and the card data, then shows and saves it.
     */
    public void sendMagicCardMsg(MagicCardData magicCardData) {
        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(2131824653);
            return;
        }

        BaseMessage message = ChatMessageSendUtils.sendTemplateMsg(mMyPin, ConfigCenter.getClientApp(mMyPin), null, mTo, mCurrentChattingApp, null, "66666666", null, null, mVenderId, magicCardData);

        afterSendTemplateMsg(message);
    }

    /**
     * The list is copied before being passed to task 2, so clearing it afterwards cannot change
     * what was sent.
     */
    public void sendPendingMsgRead() {
        if (mPendingMsgList != null && mPendingMsgList.size() > 0) {
            LogUtils.d(TAG, "PendingMsg === >" + mPendingMsgList.size());
            ArrayList<TbChatMessages> params = new ArrayList<>(mPendingMsgList);
            startWorkById(2, mTo, mCurrentChattingApp, params);
            mPendingMsgList.clear();
        }
    }

    /**
     * 发送用户红包消息
     */
    public void sendRedPacketMsg(RedPacketData data) {
        if (!isValidRedData(data)) {
            return;
        }

        List<RedPacketData> magicCardBeens = new ArrayList<RedPacketData>();
        magicCardBeens.add(data);
        BaseMessage message = ChatMessageSendUtils.sendTemplateMsg(
                mMyPin,
                ConfigCenter.getClientApp(mMyPin),
                null,
                mTo,
                mCurrentChattingApp,
                null,
                "red_packet",
                null,
                null,
                mVenderId,
                magicCardBeens);

        afterSendTemplateMsg(message);
    }

    public void sendServiceCardMsg(@NonNull BooleanTemplateData booleanTemplateData) {
        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(2131824653);
            return;
        }

        BaseMessage message = ChatMessageSendUtils.sendTemplateMsg(
                mMyPin,
                ConfigCenter.getClientApp(mMyPin),
                null,
                mTo,
                mCurrentChattingApp,
                "boolean",
                "00020010",
                "jdapp_pop_UserContactCard",
                null,
                mVenderId,
                booleanTemplateData);

        afterSendTemplateMsg(message);
    }

    public void sendTxtMessage(ArrayList<String> txtMsg) {

        fragment.showRequestDialog();
    }

    public void sendWorkmateImageMessage(String imgPath, Sticker sticker) {
        List<Image> imageList = new ArrayList<>();
        Image image = new Image();
        image.path = imgPath;
        image.thumbnailPath = imgPath;
        image.sticker = sticker;
        imageList.add(image);

        if (viewCallback != null) {
            viewCallback.sendImageMessage(imageList, true);
        }
    }

    /**
     * Rejects empty or whitespace-only text and refuses while offline. The shown row starts task 9
     * when it has a URL and no URL info. The message is not saved through the channel here.
     */
    public void sendWorkmateTxtMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(2131824653);
            return;
        }

        LogUtils.d(TAG, "=DDUI= ChattingFragment 给workmate发文本消息");
        BaseMessage baseMessage = ChatMessageSendUtils.sendWorkmateTextMessage(text, mTo, mCurrentChattingGID, mCurrentChattingApp, mMyPin, ConfigCenter.getClientApp(mMyPin), mVenderId);
        TbChatMessages msg = mChattingMsgAdapter.addChatMsg(baseMessage);
        mChattingMsgAdapter.notifyDataSetChanged();

        if (msg != null && !TextUtils.isEmpty(msg.url) && msg.mUrlInfo == null) {
            startWorkById(9, msg);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setBottomPanel(ChattingBottomPanel panel) {
        mChattingBottomPanel = panel;
    }

    public void setHostPanelView(View view) {
        mHostPanelView = view;
    }

    /**
     * Keeps the upload listener's flag in step with the session, because the constructor gave it
     * the initial false.
     */
    public void setIsWorkmate(boolean isMate) {
        mIsWorkmate = isMate;
        mediaUploaderListener.setWorkmate(isMate);
    }

    /**
     * Attaches the adapter only when the list has none yet, and otherwise refreshes it. Task 1
     * calls this when nothing was loaded.
     */
    public void setListViewAdapter() {
        if (viewCallback.getListViewContainer().getListView().getAdapter() == null) {
            viewCallback.getListViewContainer().getListView().setAdapter(mChattingMsgAdapter);
            mChattingMsgAdapter.setRecyclerView(viewCallback.getListViewContainer().getListView());
        } else {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    public void setMsgAdatper(AbsChattingMessageAdapter adatper) {
        mChattingMsgAdapter = adatper;
    }

    /**
     * The navigation panel gets the same channel responses and task callbacks as this presenter.
     */
    public void setNavigationPanel(SingleChatNavigationBarPanel panel) {
        if (mChannelWrapper != null) {
            mChannelWrapper.addResponseListener(panel);
            mChannelWrapper.addListener(panel);
        }
    }

    /**
     * The dialog is created once and registered in pop slot 1. removeOnUserStatusPopListener and
     * showSwitchOnlineStatusDialog use the same slot.
     */
    public void setOnUserStatusPopListener() {
        if (mUserStatusDialog == null) {
            mUserStatusDialog = WindowPopManager.createPopSingleDialog(new UserStatusSwitchDialog(context, mMyPin));
        }
        WindowPopManager.setPopSingleDialog(1, mUserStatusDialog);
    }

    /**
     * The callback must be a BaseFragment, otherwise the cast throws. ChatHistory receives the
     * adapter and channel held at this moment, so setMsgAdatper must be called first.
     */
    public void setViewCallback(ViewCallback callback, IChattingFlavor chattingFlavor) {
        this.viewCallback = callback;
        this.fragment = (BaseFragment) callback;
        mChatHistory = new ChatHistory(mMyPin,
                mCurrentChattingApp, mCurrentChattingUID, mVenderId, callback, mChattingMsgAdapter, mChannelWrapper, null, chattingFlavor);
    }

    public void showSwitchOnlineStatusDialog() {
        WindowPopManager.popDialog(context, 1, mUserStatusDialog);
    }

    @Deprecated
    public void startSendFileMsg(FileUploaderBean bean, boolean isUrl) {
        sendFileMessage(bean, isUrl);
    }

    /**
     * All numbered work goes through here. Once unregisterReceiver has cleared the channel, calls
     * are silently dropped.
     */
    @Deprecated
    public void startWorkById(int id, Object... params) {
        if (null != mChannelWrapper) {
            mChannelWrapper.startWorkById(id, params);
        }
    }

    /**
     * On-demand translation into "zh_CN". Unlike the incoming path, it translates regardless of
     * which side sent the message.
     */
    public void translateMessage(TbChatMessages message) {
        mTranslateManager.doTranslateMessage(
                mMyPin,
                message.msgid,
                message.lang == null ? "" : message.lang,
                "zh_CN",
                message.content,
                TranslateUtils.getUid(message),
                true);
    }

    /**
     * Releases the channel, removes the web receiver and the translate listener, and clears the
     * translate manager. Nothing that uses the manager may be called afterwards.
     */
    public void unregisterReceiver() {
        if (mChannelWrapper != null) {
            mChannelWrapper.release();
            mChannelWrapper = null;
        }
        unRegisterWebEventReceiver();

        mTranslateManager.unregisterTranslateStatusChangeListener(translateStatusChangeListener);
        mTranslateManager = null;
    }

    public void updateOrderStatus() {
        if (mChannelWrapper == null) {
            return;
        }
        // Asks the channel to update order status for the current customer and app.
        ConcurrentHashMap map = new SafeHashMap();
        map.put("peer-pin", mCurrentChattingUID);
        map.put("peer-app", mCurrentChattingApp);
        mChannelWrapper.send("update-order-status", map);
    }

    @Deprecated
    public void uploadMediaError(String msgid, ImageMessage imageMessage3) {
        startWorkById(16, msgid, imageMessage3);
    }

    @Deprecated
    public void videoThumbnailUploadComplete(final TbChatMessages msg, final String file,
                                             final String path, final String msgUrl,
                                             final ImageMessage imageMessage3,
                                             final boolean isVideo, final Context context) {
        startWorkById(29, msg, file, path, msgUrl, imageMessage3, isVideo);
    }

    /**
     * Sends only non-blank text while online, with a recipient. The quote is attached twice: by
     * the interceptor while the packet is sent, and again on the returned packet before it is
     * shown and saved.
     */
    public void sendTxtMessage(String text, boolean isClearEdit, @Nullable TbChatMessages quoteMsg) {
        boolean isOnline = isOnline(true, text);
        LogUtils.d(TAG, ">>> sendTxtMessage text:" + text + ",clearEdit:" + isClearEdit + ",pin:" + mMyPin + ",isOnline:" + isOnline);
        if (!isOnline) {
            return;
        }

        ServiceManager.OnSendMessageInterceptor interceptor = baseMessage->{
            addQuoteInfo(baseMessage, quoteMsg);
        };

        BaseMessage txtMessage = ChatMessageSendUtils.sendTextMessage2(
                text,
                mTo,
                mCurrentChattingGID,
                mCurrentChattingApp,
                mMyPin,
                ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()),
                null,
                mVenderId,
                interceptor);
        addQuoteInfo(txtMessage, quoteMsg);
        afterSendBaseMessage(txtMessage, isClearEdit);
    }

    /**
     * Checks run in order. A missing adapter fails silently, an offline pin fails with a toast,
     * and with checkEmpty the recipient must be non-empty.
     */
    private boolean isOnline(boolean checkEmpty) {
        if (mChattingMsgAdapter == null) {
            return false;
        }

        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(2131824653);
            return false;
        }

        if (checkEmpty) {
            return !TextUtils.isEmpty(mTo);
        }
        return true;
    }

    public void sendTxtMessage(String text, boolean isClearEdit) {
        sendTxtMessage(text, isClearEdit, null);
    }

    /**
     * Accepts only "dd.event.action" broadcasts. The "dd.event.key" extra chooses the handler:
     * "h5callback" forwards goods-link data, and "nativeCallback" opens native plugins.
     */
    private class WebEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (!TextUtils.equals(action, "dd.event.action")) {
                return;
            }
            String event = intent.getStringExtra("dd.event.key");
            LogUtils.d(TAG, "Event: " + event);
            if (event == null) {
                return;
            }

            if (event.equals("h5callback")) {
                onGoodsLinkSendNotify(intent);
            } else if (event.equals("nativeCallback")) {
                onNativePluginNotify(intent);
            }
        }
    }

    @Deprecated
    private class MediaUploaderListener implements BitmapUploader.TBitMapUploaderListener {

        private ImageMessage imageMsg;
        private boolean isWorkmate = false;

        @Override
        public void onCompleted(String path, String url, String localUrl, String msgId, String msgUrl, boolean isVideo) {
            LogUtils.d(TAG,
                    "上传成功====msgid=" + msgId
                            + "---file=" + path
                            + "---filePath=" + url
                            + "---urlTail=" + localUrl
                            + "---isvideo=" + isVideo
                            + "--imagemsg=" + imageMsg
                            + "---isworkmate=" + isWorkmate);
            startWorkById(17, msgId, path, url, localUrl, isVideo, imageMsg, isWorkmate, msgUrl);
        }

        @Override
        public void onError(String file, String msg, String msgId, boolean isVideo) {
            if (!isVideo) {
                fragment.showMsg(msg);
            }
            startWorkById(16, msgId, imageMsg);
            MtaService.sendMessageUpFailurePoint(ConfigCenter.Domain.DOMAIN_FILE(), mMyPin, isVideo ? "video" : "image", msgId, msg, isVideo ? "uploadVideo" : "uploadImage");
        }

        public void setMsg(ImageMessage msg) {
            imageMsg = msg;
        }

        public void setWorkmate(boolean workmate) {
            isWorkmate = workmate;
        }
    }
}
