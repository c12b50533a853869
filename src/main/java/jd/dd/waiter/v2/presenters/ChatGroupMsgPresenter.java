/*
 * Presents one group chat: it loads stored and roamed messages into the message list, sends text,
 * image, video, file and card messages, and turns server packets, service commands and local
 * broadcasts into list updates. Most slow work goes through the ChannelWrapper as numbered work
 * items (startWorkById), and each result comes back in onTaskFinish, which dispatches on the same
 * number. Draft loading and saving go through named channel commands, and the answers arrive in
 * onResponseReady. The channel, chat history and broadcast receiver are created in initial and
 * torn down in unregisterReceiver. Adapter, input view and list views are supplied through
 * setViewComponents, which should run before initial, because the ChatHistory receives the adapter
 * field as it stands at that moment.
 */
package jd.dd.waiter.v2.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupInfo;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.file.upload.uploader.BaseUploaderBean;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.file.upload.uploader.MsgUploader;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.EECardData;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.network.tcp.protocol.up.tcp_up_get_enterprise_card;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChannelWrapper;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.entity.FileBean;
import jd.dd.waiter.ui.chat.model.DDChatH5CallBackModel;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.ChatGroupFragment;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v3.utils.ToastUI;

public class ChatGroupMsgPresenter extends AbstractPresenter<ChatMsgContracts.View> implements ChatMsgContracts.Presenter<TbGroupChatMessage>,
        BaseWorkTask.BaseWorkInterface, BaseHelpInterface, Response.IResponseListener {

    /**
     * Created in initial and used by startWorkById and every channel send; until then, work
     * requests and draft commands are silently dropped.
     */
    public ChannelWrapper mChannelWrapper;

    private AbsChattingMessageAdapter mChattingMsgAdapter;
    private RecyclerView mRecyclerView;
    private IChattingView iChattingView;
    private PullToTopLoadListView mHostPanelView;
    public String mAuthorMsgId;

    private ChatHistory mChatHistory;
    /**
     * Highest message mid seen as read; it starts below any real mid, so the first nonzero
     * positive mid from an incoming message or a read-check result replaces it.
     */
    private long mReadMaxMid = -10;
    /**
     * Stays true until onLoadLocalMessage starts the first roaming pull; after that, roaming is
     * not started again automatically, and resetPullToRefreshState and the first-load scroll check
     * this flag.
     */
    private boolean mFirstLoadHistory = true;
    /**
     * Lets the first work 1 result after roaming has begun scroll to the bottom once; it is
     * cleared in that same step.
     */
    private boolean mFirstLoad = true;
    /**
     * Set from the result of work 23. While true and roaming has already started, pull-to-refresh
     * is turned on. See resetPullToRefreshState.
     */
    private boolean hasBeforeMsg = true;
    private ChattingUserInfo info;
    /**
     * Guards dealGroupMembersInfoResult so that enterprise cards are requested only for the first
     * valid roster result received.
     */
    private boolean ismFirstLoad = true;

    public BaseHelper baseHelper;

    /**
     * One listener shared by every bitmap upload this presenter starts; its message field holds
     * only the value passed most recently to setMsg.
     */
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    private WebEventReceiver mWebEventReceiver;
    /**
     * Bound to the main looper so that file-upload callbacks, which may arrive on other threads,
     * touch the adapter and view only on the UI thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled in later by getChatGroupInfo's posted lookup, so it can still be null right after the
     * screen opens; read acks are skipped while it is null.
     */
    private TbGroupInfo groupInfo;

    public ChatGroupMsgPresenter(@NonNull ChatMsgContracts.View v) {
        super(v);
    }

    // 第一个 是添加动作， 第二个是要添加的内容
    private boolean addMsg2List(boolean bottom, TbGroupChatMessage chatMsg) {
        // Adds one message to the adapter without duplicates and returns true only when a row was
        // added. A draft (state 8) is never listed: its text, with smileys parsed, goes into the
        // input box instead, and the method returns false.
        LogUtils.d(TAG, "addMsg2List()  refresh = [" + bottom + "], msg = [" + chatMsg + "]");
        LogUtils.i(TAG, chatMsg.toString());
        // 8: 草稿消息
        if (8 == chatMsg.state) {
            String draft = chatMsg.content;
            if (!TextUtils.isEmpty(draft)) {
                CharSequence chatMessageNew = SmilyParser.getInstance().addSmileySpans(draft);
                iChattingView.fillText(chatMessageNew.toString());
            }
            return false;
        }
        // Each message is checked by msgid against the rows already shown, so reloading an
        // overlapping page adds only the new messages.
        if (isMsgExist(chatMsg)) {
            return false;
        }

        // Translation is applied to the message before it is inserted, so the row shows the result
        // for the current app language.
        TranslateUtils.doChatTranslate(info.getmMyPin(), chatMsg, AppConfig.getInst().mLang);

        TbGroupChatMessage orderMessage = addOrderOrProductMessage(chatMsg);

        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + bottom + "], msg = [" + chatMsg + "]");
        // With bottom true, rows are appended, which is how live incoming messages arrive. With
        // bottom false, rows go to index 0, which is how history pages are prepended. In the top
        // case the chat row is inserted first and the order row second, so the order row ends up
        // above the chat row.
        if (bottom) {
            if (orderMessage != null) {
                setContentUrl(orderMessage);
                mChattingMsgAdapter.addNoNotifyUI(orderMessage);
            }
            mChattingMsgAdapter.addNoNotifyUI(chatMsg);
        } else {
            if (orderMessage != null) {
                // 先添加聊天，再添加订单
                mChattingMsgAdapter.insertNoNotifyUI(0, chatMsg);
                setContentUrl(orderMessage);
                mChattingMsgAdapter.insertNoNotifyUI(0, orderMessage);
            } else {
                mChattingMsgAdapter.insertNoNotifyUI(0, chatMsg);
            }
        }
        mChattingMsgAdapter.notifyDataSetChanged();

        return true;
    }

    private int addMsgs2List(List<TbGroupChatMessage> in_msgList) {
        // Prepends each message in turn at index 0 and counts the ones added. A result ordered
        // newest first, such as [m3, m2, m1], therefore ends up on screen as m1, m2, m3, above the
        // rows that were there before.
        int nt = in_msgList.size();

        int nts = 0;
        for (int i = 0; i < nt; i++) {
            TbGroupChatMessage msg = in_msgList.get(i);
            if (addMsg2List(false, msg)) {
                nts++;
            }
        }
        return nts;
    }

    /**
     * 添加订单或者商品消息
     */
    private TbGroupChatMessage addOrderOrProductMessage(TbGroupChatMessage msg) {
        if (msg == null) {
            return null;
        }
        LogUtils.i(TAG, msg.toString());
        if (!isTemplateMessage(msg)) {
            return null;
        }
        long pid = msg.pid;
        long orderId = msg.orderId;
        if (pid == 0 && orderId == 0) {
            return null;
        }
        TbChatInfo chatInfo = new TbChatInfo();
        chatInfo.pid = pid;
        chatInfo.orderId = orderId;

        DateUtils.convertDateTime2MsecAsLong(msg.datetime);

        return null;
    }

    private boolean isMsgExist(TbChatMessages chatMsg) {
        // A linear scan over all adapter items. Because TextUtils.equals is used, two messages
        // whose msgid is null also count as the same message.
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null) {
            for (TbChatMessages item : mChattingMsgAdapter.items()) {
                if (TextUtils.equals(chatMsg.msgid, item.msgid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setContentUrl(TbGroupChatMessage msg) {
        if (msg == null) {
            return;
        }
        // 不以 http 开头的地址补上 "http:" 前缀
        if (!TextUtils.isEmpty(msg.url)) {
            if (msg.url.startsWith("http")) {
                msg.content = msg.url;
            } else {
                msg.url = msg.content = "http:" + msg.url;
            }
        } else {
            TbProduct product = msg.product;
            if (product != null && !TextUtils.isEmpty(product.url)) {
                if (msg.product.url.startsWith("http")) {
                    msg.content = msg.product.url;
                } else {
                    String url = msg.content = "http:" + msg.product.url;
                    msg.product.url = url;
                }
            }
        }
    }

    /**
     * 底部弹出的widget中点击[发送]按钮
     *
     * @param atUsers
     */
    private void sendClick(List<TbChatMessages.AtUser> atUsers) {
        // Handles the send button: an empty input does nothing, and text holding image spans is
        // split into separate text and image messages; otherwise one text message is sent.
        Editable editable = iChattingView.getEditContent();
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        MessageQuoteUtil quoteUtil = new MessageQuoteUtil();
        // In quote input mode only the quote text is kept. It is wrapped in a fresh
        // SpannableStringBuilder that carries no spans, so the image check below finds none and
        // the plain text path is taken.
        if (quoteUtil.isQuoteInputModel(editable.toString())) {
            String quoteText = quoteUtil.getQuoteInputMessage(editable.toString());
            editable = new SpannableStringBuilder(quoteText);
        }
        ImageSpanEx[] arrays = editable.getSpans(0, editable.length(), ImageSpanEx.class);
        if (arrays != null && arrays.length > 0) {
            sendWordMessage(editable, arrays, atUsers);
        } else {
            clickSendTxtMessage(editable.toString(), atUsers);
        }
    }


    private void clickSendTxtMessage(@Nullable String content, List<TbChatMessages.AtUser> atUsers) {
        // Blank content is dropped here; sendTxtMessage checks again, after trimming, and clears
        // the input after sending.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        boolean clearContent = true;
        sendTxtMessage(content, clearContent, atUsers);
    }

    private void clickSendImgMessage(String localPath) {
        // The workmate flag comes from the chat info, and the image is always sent as the
        // original.
        if (!TextUtils.isEmpty(localPath)) {
            boolean isWorkmate = info.ismIsWorkmate();
            boolean sendOriginal = true;
            sendImgMessage(localPath, isWorkmate, sendOriginal);
        }
    }

    private void afterSendBaseMessage(BaseMessage packet, boolean hasSwipeText) {
        // The sent packet is shown right away, the input and @ list are cleared when asked, and
        // the list scrolls down. The packet is saved through the channel even when no adapter
        // exists.
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.addChatMsg(packet);
            mChattingMsgAdapter.notifyDataSetChanged();
            if (hasSwipeText) {
                iChattingView.fillText(null);
            }
            iChattingView.clearAtUsers();
            mView.scrollToBottom();
        }

        saveGroupMessage(packet);
    }

    private void sendReadAck() {
        // Read acks (work 2 with the group id) are sent only while the screen is in the foreground
        // and the group info has been loaded.
        if (mView.isBackground()) {
            return;
        }
        if (groupInfo == null) {
            return;
        }
        startWorkById(2, groupInfo.gid);
    }

    public TbGroupChatMessage getFirstItem() {
        // Returns the top row, or null when there is no adapter or it is empty; history loading
        // uses it as the anchor for the next older page.
        TbGroupChatMessage topItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            topItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
        }
        return topItem;
    }

    public TbGroupChatMessage getLatestItem() {
        TbGroupChatMessage bottomItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            // The last index is the item count minus one, which is safe because the empty case is
            // ruled out first; returns null without an adapter or rows.
            int size = mChattingMsgAdapter.getItemCount();
            bottomItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(size - 1);
        }
        return bottomItem;
    }

    private void sendWordMessage(@NonNull Editable editable, ImageSpanEx[] spans, List<TbChatMessages.AtUser> atUsers) {
        // Walks the image spans in order and sends the text before each span, then its image, then
        // keeps only what follows the span. For input "ab", image, "cd" this sends "ab", the
        // image, and, after the loop, "cd".
        for (int nNum = 0; nNum < spans.length; nNum++) {
            final ImageSpanEx spEx = spans[nNum];
            final int start = editable.getSpanStart(spEx);
            // After the input is cut down to the text past an earlier span, a span that is not
            // found in the remaining text reports -1 and is skipped.
            if (start < 0) {
                LogUtils.e(TAG, "异常保护，第" + nNum + "次, ERROR: start :" + start + ",text:" + editable);
                continue;
            }

            final CharSequence beforeString = editable.subSequence(0, start);
            if (!TextUtils.isEmpty(beforeString)) {
                // 发送文本消息
                LogUtils.d(TAG, "发送图文混排消息，" + "第" + nNum + "条," + "发送文本消息：" + beforeString);
                clickSendTxtMessage(beforeString.toString(), atUsers);
            }

            if (!TextUtils.isEmpty(spEx.getLocalPath())) {
                // 发送图片消息
                LogUtils.d(TAG, "发送图文混排消息，" + "第" + nNum + "条," + "发送图片：" + spEx.getLocalPath());
                clickSendImgMessage(spEx.getLocalPath());
            }

            // 剩余的文本输入框内容
            final int endTextImg = editable.getSpanEnd(spEx);
            // The subSequence of a spannable keeps its spans, so the next span's start is looked
            // up again in this shorter text.
            editable = (Editable) editable.subSequence(endTextImg, editable.length());
        }

        if (!TextUtils.isEmpty(editable)) {
            // 发送文本消息
            LogUtils.d(TAG, "发送图文混排消息，最后一条,发送文本消息：" + editable);
            clickSendTxtMessage(editable.toString(), atUsers);
        }
    }

    public boolean isOnline(boolean checkGroup) {
        // Returns false when there is no adapter. When the account is offline it shows a toast and
        // returns false. With checkGroup set, the chat must also have a group id.
        if (mChattingMsgAdapter == null) {
            return false;
        }

        if (CommonUtil.isPinOffline(info.getmMyPin())) {
            ToastUI.showToast(2131824653);
            return false;
        }
        return !checkGroup || !TextUtils.isEmpty(info.getGroup());
    }

    private boolean isOnline(boolean checkGroup, String messageText) {
        // Text that is empty or only whitespace counts as not sendable, before any online check
        // runs.
        if (TextUtils.isEmpty(messageText) || TextUtils.isEmpty(messageText.trim())) {
            return false;
        }

        return isOnline(checkGroup);
    }


    public void getChatGroupInfo(String pin, String gid) {
        // The lookup runs in work posted to ContentDatabaseManager under the pin, so groupInfo is
        // replaced only when that work runs, not when this method returns.
        ContentDatabaseManager.getInstance().post(pin, () -> {
            groupInfo = GroupInfoService.queryGroupInfo(pin, gid);
            if (groupInfo != null) {
                LogUtils.d(TAG, "getChatGroupInfo()  myPin = [" + pin + "], groupName = [" + groupInfo.groupName + "]");
            }
        });
    }

    @Override
    public void getChatGroupMember(String myPin, String gid) {
        // Empty pin or gid are ignored. Any exception thrown while sending the member request is
        // logged and swallowed.
        try {
            if (TextUtils.isEmpty(myPin)) {
                return;
            }
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            getGroupMembers(myPin, gid);
        } catch (Exception e) {
            LogUtils.d(TAG, "getChatGroupMember error,pin: " + myPin + ",gid: " + gid);
        }
    }

    /**
     * 是否需要下拉更多（拖动滚动条）
     */
    public boolean hasMoreHistory() {
        // Reflects the latest work 23 result; it starts true, so pulling down is allowed before
        // the first result arrives.
        return hasBeforeMsg;
    }

    public void initial(@NonNull ChattingUserInfo info) {
        // Builds the channel and registers this presenter for its work results and responses. It
        // then creates the chat history with the adapter held at this point, sets up the helper,
        // and registers the web event receiver.
        TAG = ChatGroupMsgPresenter.class.getSimpleName();
        this.info = info;
        mChannelWrapper = new ChannelWrapper(mActivity.getApplicationContext());
        mChannelWrapper.setListener(this);
        mChannelWrapper.setResponseListener(this);
        mChannelWrapper.setChattingUserInfo(info);
        mChannelWrapper.setTaskCommand("update-group-chat");

        // The group's older messages come from the kept ones (work 1), as without roaming.
        mChatHistory = new ChatHistory(info.getmMyPin(), null, null, null, null, mChattingMsgAdapter, mChannelWrapper,
                (base, readMaxMid) -> loadLocalMessage((TbGroupChatMessage) base, null), null);
        // Created with the application context and this presenter as its callback target;
        // unregisterReceiver destroys it.
        baseHelper = new BaseHelper(mActivity.getApplicationContext(), this);
        registerWebEventReceiver();
    }

    public void setViewComponents(AbsChattingMessageAdapter mChattingMsgAdapter, IChattingView iChattingView,
                                  RecyclerView mRecyclerView, PullToTopLoadListView mHostPanelView) {
        // Stores the views the presenter drives and routes the bottom panel's send button to
        // sendClick together with the chosen @ users.
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mRecyclerView = mRecyclerView;
        this.iChattingView = iChattingView;
        this.mHostPanelView = mHostPanelView;
        iChattingView.setSendClickListener(new ChattingBottomPanel.SendClickListener() {
            @Override
            public void onSendClick(List<TbChatMessages.AtUser> atUsers) {
                sendClick(atUsers);
            }
        });
    }

    private void getGroupMembers(String myPin, String gid) {
        ServiceManager.getInstance().sendGetGroupMembersMessage(myPin, gid);
    }

    @Override
    public void loadLocalMessage(@Nullable TbGroupChatMessage topItem, String in_authorMId) {
        // Starts work 1 to read stored messages older than topItem; a null topItem asks for the
        // latest page. Scrolling is stopped first when paging older history.
        if (topItem != null) {
            mView.stopScroll();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("load_params_top_item", topItem);
        params.put("load_params_author_msg_id", in_authorMId);
        startWorkById(1, params);
    }

    @Override
    public void loadDraft() {
        // A chat opened at an anchor message does not load a draft, so the input is not prefilled.
        if (info.hasAnchor()) {
            return;
        }
        loadDraftMessage();
    }

    private void loadDraftMessage() {
        if (mChannelWrapper == null) {
            return;
        }
        // The request carries the type and group id; onDraftMessageLoaded compares the same two
        // values when the answer arrives.
        ConcurrentHashMap<String, Object> params = new SafeHashMap<String, Object>();
        params.put("type", "group-chat");
        params.put("group", info.getGroup());
        mChannelWrapper.send("load-draft-chat-message", params);
    }

    public void release() {
        // Saves whatever is in the input box as the draft; iChattingView must already be set.
        saveDraftMessage(iChattingView.getEditContent().toString());
    }

    public void saveDraftMessage(String draft) {
        if (mChannelWrapper == null) {
            return;
        }
        // The last row, if any, is sent as "last-message" together with the draft text. A missing
        // or empty adapter sends null for it.
        TbGroupChatMessage lastMsg = null;
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null
                && !mChattingMsgAdapter.items().isEmpty()) {
            List<TbChatMessages> items = mChattingMsgAdapter.items();
            lastMsg = (TbGroupChatMessage) items.get(items.size() - 1);
            LogUtils.d(TAG, "get last chat message when destroy : " + lastMsg);
        }
        ConcurrentHashMap<String, Object> params = new SafeHashMap<String, Object>();
        params.put("type", "group-chat");
        params.put("group", info.getGroup());
        params.put("draft", draft);
        params.put("last-message", lastMsg);
        mChannelWrapper.send("save-draft-chat-message", params);
    }

    @Override
    public void onResponseReady(Response response) {
        // Only draft-load answers are handled here; other command responses are ignored.
        if (Command.equals(response.command, "load-draft-chat-message")) {
            onDraftMessageLoaded(response);
        }
    }


    private void onDraftMessageLoaded(Response response) {
        // An answer whose type or group no longer matches the open chat is dropped, so a stale
        // draft from another chat never fills this input.
        ConcurrentHashMap<String, Object> result = (ConcurrentHashMap<String, Object>) response.getActualResult();
        String type = (String) result.get("type");
        if (!TextUtils.equals("group-chat", type)) {
            // 表明缓存已经发生变化了，舍弃这次的结果
            return;
        }
        String group = (String) result.get("group");
        if (!TextUtils.equals(group, info.getGroup())) {
            // 表明缓存已经发生变化了，舍弃这次的结果
            return;
        }
        String draft = (String) result.get("draft");
        // A draft that is exactly "@" becomes " @" before smileys are parsed and the text is
        // shown.
        if (TextUtils.equals(draft, "@")) {
            // 单独的 @ 前补一个空格
            draft = " " + draft;
        }
        iChattingView.fillText(StringUtils.parseSmily(draft));
    }

    private boolean isChatInfoValid(ChattingUserInfo chattingUserInfo) {
        // Valid only with a non-null info holding both a non-empty own pin and a non-empty group
        // id; packet handlers use this before refreshing group info.
        if (chattingUserInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(chattingUserInfo.getmMyPin())) {
            return false;
        }
        if (TextUtils.isEmpty(chattingUserInfo.getGroup())) {
            return false;
        }
        return true;
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }

        // Each key names a local event. Upload and video events are turned into work items by id,
        // with the message id in "value"; the others act on the adapter or input directly.
        final String key = intent.getStringExtra("key");

        switch (key) {
            case "video_upload_error"://视频上传失败
                // Work 16 receives the message id and a null image message, the same call made for
                // a failed image upload.
                startWorkById(16, intent.getStringExtra("value"), null);//msgId
                break;

            case "image_upload_complete"://图片上传成功
                final String msgId = intent.getStringExtra("value");
                startWorkById(18, msgId);
                break;

            case "image_upload_err"://图片上传失败
                String imageTaskId = intent.getStringExtra("value");
                String isCompress = intent.getStringExtra("value2");

                startWorkById(16, imageTaskId, null);
                break;

            case "event_emoji_data_update":
                if (iChattingView != null && iChattingView instanceof ChattingBottomPanel) {
                    ((ChattingBottomPanel) iChattingView).notifyEmojiUpdate();
                }
                break;

            case "chat_message_cleared":
                String gid = intent.getStringExtra("value");
                // Rows are removed only when the cleared group id matches this chat, compared
                // without regard to case.
                if (info.getGroup() != null && gid != null && gid.equalsIgnoreCase(info.getGroup())) {
                    mChattingMsgAdapter.removeAll();
                }
                break;

            case "video_upload_complete": //上传成功本地

                // Work 19 receives the message id and the local video path; its result updates the
                // video row.
                startWorkById(19
                        , intent.getStringExtra("value"), intent.getStringExtra("value2"));
                break;

            case "event_chat_dnd":
                if (groupInfo != null) {
                    getChatGroupInfo(info.getmMyPin(), groupInfo.gid);

                }
                break;

            case "event_video_msg_status_notify":
                String msgid = intent.getStringExtra("value");
                String videoPath = intent.getStringExtra("value2");
                // A missing progress extra is passed on as -2.
                int progress = intent.getIntExtra("value3", -2);
                mChattingMsgAdapter.updateVideoOrVoiceMsg(msgid, videoPath, progress);
                break;

            case "left_revoke_message":
                String noticetext = intent.getStringExtra("value");
                mChattingMsgAdapter.updateRevokeMessage(noticetext, "");
                // 撤回后同样刷新群信息
                if (groupInfo != null) {
                    getChatGroupInfo(info.getmMyPin(), groupInfo.gid);
                }
                break;

            case "event_text _msg_revoke_reedit_notify":
                // Clearing the panel before filling it replaces any typed text with the revoked
                // message's text, rather than mixing the two.
                if (mView == null) return;
                if (mView.getChattingBottomPanel() == null) return;
                final ChattingBottomPanel panel = mView.getChattingBottomPanel();
                final String editValue = intent.getStringExtra("value2");
                panel.fillText(null);
                panel.fillText(editValue);
                break;

            default:
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        LogUtils.d(TAG, " type = [" + packet.type + "]  \t id = [" + packet.id + "]  ");
        // Dispatches on packet type; types not listed here are ignored.
        switch (packet.type) {
            case "pull_result":
                dealRoamMessage(packet);
                break;
            case "chat_message":
                // Only messages for this group are queued as work 4. The group info is refreshed
                // afterwards for any chat_message packet, once the chat info is valid.
                if (packet.gid.equalsIgnoreCase(info.getGroup())) {
                    startWorkById(4, packet);
                }
                // 收到消息后同样刷新群信息
                if (!isChatInfoValid(info)) {
                    return;
                }
                getChatGroupInfo(info.getmMyPin(), info.getGroup());
                break;
            case "group_invite":
            case "group_member_in":
            case "group_member_delete":
                // Any change in membership re-queries the member list with work 30.
                startWorkById(30, info.getmMyPin(), info.getGroup());
                break;
            case "group_get_result":
                if (!isChatInfoValid(info)) {
                    return;
                }
                getChatGroupInfo(info.getmMyPin(), info.getGroup());
                break;
            case "check_session_read_result":
                // The server's read mid replaces the local value outright, even when it is lower,
                // and the rows are then updated from it.
                if (packet instanceof down_check_session_read) {
                    down_check_session_read.Body bodyRead = ((down_check_session_read) packet).body;
                    if (bodyRead != null) {
                        mReadMaxMid = bodyRead.mid;
                        updateReadByMid();
                    }
                }
                break;
            case "get_enterprise_card":
                dealGetEnterpriseCard(packet);
                break;
            case "group_roster_get_result":
                dealGroupMembersInfoResult(packet);
                break;
            // Failures are split by the type of the request that failed; only chat_message
            // failures mark a row as failed and check membership.
            case "failure":
                failure failurePacketChat = (failure) packet;
                failure.Body bodyFailure = failurePacketChat.body;
                if (bodyFailure == null) {
                    return;
                }
                String failureText = bodyFailure.msg;
                if ("chat_message".equals(bodyFailure.type)) {
                    if (!TextUtils.isEmpty(failureText)) {
                        ToastUI.showFailure(failureText);
                    }
                    // The row with the packet id is set to state 4, the same state the history
                    // load gives to stuck sending rows, and then the error code is checked to see
                    // whether the user is still in the group.
                    mChattingMsgAdapter.updateItemSendState(packet.id, 4);
                    dealChatMsgFailure(failurePacketChat);

                } else if ("chat_transfer_result".equals(failurePacketChat.body.type) ||
                        "chat_transfer_group".equals(failurePacketChat.body.type)) {
                    ToastUI.showFailure(failureText);
                } else if ("revoke_message".equals(failurePacketChat.body.type)) {
                    mChattingMsgAdapter.getChatMenuDialogManager().revokeFailure();
                } else if ("set_roster".equals(failurePacketChat.body.type)) {
                    ToastUI.showFailure(failureText);
                } else if ("remove_roster".equals(failurePacketChat.body.type)) {
                    ToastUI.showFailure(failureText);
                } else if (TextUtils.equals("del_message", failurePacketChat.body.type)) {
                    mChattingMsgAdapter.getChatMenuDialogManager().deleteMsgFail();
                } else if (TextUtils.equals("group_roster_get", failurePacketChat.body.type)) {
                    setEEGroupIsMyInGroup(false);
                }
                break;
            case "server_msg":
                down_server_msg serverMsg = (down_server_msg) packet;
                down_server_msg.Body body = serverMsg.body;
                if (body instanceof down_server_msg.Body) {
                    ToastUI.showToast(body.msg);
                }
                break;
            case "ack":
                down_ack ackPacket = (down_ack) packet;
                down_ack.Body bodyack = ackPacket.body;
                if (bodyack != null) {
                    // A repeat result for chat_message_result is handled like a normal chat ack:
                    // the row with the packet id gets the server mid and state 3.
                    if ("chat_message".equals(bodyack.type) || TextUtils.equals("staff_message", bodyack.type) ||
                            (TextUtils.equals("chat_message_result", bodyack.type) && TextUtils.equals("chat_message_repeat", bodyack.code))) {
                        mChattingMsgAdapter.updateMid(packet.id, bodyack.mid);
                        mChattingMsgAdapter.updateItemSendState(packet.id, 3);
                    } else if (TextUtils.equals("revoke_message", bodyack.type)) {
                        mChattingMsgAdapter.getChatMenuDialogManager().groupRevokeSuccess(bodyack.uuid, mView.getFragmentActivity(), mChattingMsgAdapter);
                    } else if (TextUtils.equals("del_message", bodyack.type)) {
                        mChattingMsgAdapter.getChatMenuDialogManager().groupMsgDelSuccess(packet.id, mView.getFragmentActivity(), mChattingMsgAdapter);
                    }
                }
                break;
            case "group_out":
                // The packet is cast to down_group_out without a type check, which relies on
                // "group_out" packets always having that class.
                dealGroupOutMessage((down_group_out) packet);
                break;
        }
    }


    private void dealGetEnterpriseCard(BaseMessage packet) {
        // The card data itself is not read here; the whole list is redrawn so rows pick up newly
        // available card details.
        mChattingMsgAdapter.notifyDataSetChanged();
    }

    private void dealGroupMembersInfoResult(BaseMessage packet) {
        // Handles the roster answer: an empty roster is ignored, and after the first valid result
        // later ones are ignored too.
        down_get_group_rosters getGroupRosters = (down_get_group_rosters) packet;
        if (!isValidPacket(getGroupRosters)) {
            return;
        }
        if (!ismFirstLoad) {
            return;
        }

        setEEGroupIsMyInGroup(true);
        // Members are requested in batches of up to 100. For 250 members, three requests go out
        // with 100, 100 and 50 entries.
        List<List<tcp_up_get_enterprise_card.Body>> listBodys = getSplitListFromGroupRosters(getGroupRosters.body.items, 100);
        if (CollectionUtils.isListEmpty(listBodys)) {
            return;
        }
        ismFirstLoad = false;
        for (List<tcp_up_get_enterprise_card.Body> listChileBodys : listBodys) {
            ServiceManager.getInstance().sendGetEnterpriseCard(info.getmMyPin(), ConfigCenter.getClientApp(info.getmMyPin()), listChileBodys);
        }

    }


    private void dealRoamMessage(BaseMessage packet) {
        // A roaming pull has stored new messages, so the list is reloaded from storage with work
        // 1. It starts at the stored message with the returned start mid, or from the latest page
        // when no start mid is given.
        LogUtils.d(TAG, "收到漫游结果  packet = [" + packet + "]");
        down_pull_result msg = (down_pull_result) packet;

        String startId = msg.body.startMid;
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startId)) {
            params.put("load_params_top_item", GroupMessageDbService.getChatMessageByMId(info.getmMyPin(), startId));
        }
        startWorkById(1, params);
    }

    @Override
    public void onServiceSentPacket(@Nullable BaseMessage packet) {
        // Only own chat_message packets, by case-insensitive pin match, and staff_message packets
        // update send state; everything else, including null packets and packets without a sender,
        // is ignored.
        if (packet == null || packet.from == null ||
                (!(TextUtils.equals("chat_message", packet.type) && packet.from.pin.equalsIgnoreCase(info.getmMyPin()))
                        && !TextUtils.equals("staff_message", packet.type)
                )) {
            return;
        }

        if (mChattingMsgAdapter == null) {
            return;
        }

        if (4 == packet.sendState) {
            mChattingMsgAdapter.updateItemSendState(packet.id, 3);
        } else if (3 == packet.sendState) {
            mChattingMsgAdapter.updateItemSendState(packet.id, 4);
        }

        LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
    }

    @Override
    public void onServiceCommand(int serviceCommandId, Object param, Object param2) {
        LogUtils.d(TAG, "接收到服务端消息：，消息类型为：" + serviceCommandId);
        switch (serviceCommandId) {
            // Only messages for this account and this group are queued as work 4, the same path
            // used for live chat_message packets.
            case 1165:
                final TbChatMessages msgAck = (TbChatMessages) param;
                if (!WaiterManager.getInstance().comparePins(info.getmMyPin(), msgAck.mypin)) {
                    return;
                }
                if (!LogicUtils.comparePins(info.getGroup(), msgAck.gid)) {
                    return;
                }
                startWorkById(4, msgAck);
                break;

            default:
        }
    }

    private void dealChatMsgFailure(failure packet) {
        // Error codes 121 and 236008 mark the user as no longer in the group; any other code
        // leaves the state unchanged.
        boolean isVaild = isMyInGroup(packet.body.code);
        if (!isVaild) {
            setEEGroupIsMyInGroup(false);
        }
    }

    private void dealGroupOutMessage(down_group_out packet) {
        // Only this user leaving this group closes the screen; any other group_out refreshes the
        // member list with work 30.
        String fromPin = packet.from.pin;
        String gid = packet.body.gid;
        if (LogicUtils.comparePins(fromPin, info.getmMyPin()) && TextUtils.equals(gid, info.getGroup())) {
            mActivity.finish();
        } else {
            startWorkById(30, info.getmMyPin(), info.getGroup());
        }
    }

    private boolean isMyInGroup(int code) {
        if (code == 121) {
            return false;
        } else if (code == 236008) {
            return false;
        } else {
            //其他情况返回true
            return true;
        }
    }

    private void setEEGroupIsMyInGroup(boolean isExit) {
        // Does nothing when the view is not a ChatGroupFragment; the cast exception is swallowed.
        try {
            ((ChatGroupFragment) mView).setIsMyInGroup(isExit);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskFinish(int serviceCommand, ArrayList<Object> list) {
        LogUtils.d(TAG, "onTaskFinish()  id = [" + serviceCommand + "], objects = [" + list + "]");
        // Results that arrive while the activity is finishing are dropped, so no adapter or view
        // work runs during teardown.
        if (mActivity != null && mActivity.isFinishing()) {
            LogUtils.i(TAG, "lihu group onTaskFinish() called ignore ");
            return;
        }
        switch (serviceCommand) {
            case 4:
                taskProcessMsg(list);
                break;
            case 30:
                taskQueryGroupMember(list);
                break;
            case 23:
                // The first result is parsed as text, so anything other than "true", ignoring
                // case, turns pull-down off through resetPullToRefreshState.
                if (list != null && list.size() > 0) {
                    hasBeforeMsg = Boolean.parseBoolean(list.get(0).toString());
                    LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + hasBeforeMsg);
                    resetPullToRefreshState();
                }

                break;
            case 1:
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");

                // Work 1 result: list[0] holds the loaded messages, newest first. Old top and
                // bottom rows are read before anything changes, so the scroll target can be worked
                // out afterwards.
                if (list != null && list.size() > 0) {
                    TbGroupChatMessage topItem = getFirstItem();
                    TbGroupChatMessage bottomItem = getLatestItem();

                    int newPos = -1;
                    List<TbGroupChatMessage> msgList = (List<TbGroupChatMessage>) list.get(0);
                    LogUtils.d(TAG, "漫游加入列表  bottomItem = [" + bottomItem + "]");
                    LogUtils.d(TAG, "漫游加入列表  最新记录 = [" + (msgList.isEmpty() ? null : msgList.get(0)) + "]");
                    if (!msgList.isEmpty()) {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + msgList.size());
                        // 不在发送中的"发送中"消息标为发送失败
                        for (int i = 0; i < msgList.size(); i++) {
                            TbGroupChatMessage item = msgList.get(i);
                            // A row stored as sending (state 2) that is no longer being sent over
                            // HTTP is shown as failed (state 4).
                            if (item.state == 2 && !HttpManager.getInstance().isSendingMsg(item.msgid)) {
                                item.state = 4;
                            }
                        }
                        // The result is ordered newest first. When its newest message (msgTime) is
                        // at least as recent as the bottom of the current list, the list is
                        // cleared and rebuilt from this result. Anchored views keep their rows. If
                        // the newest entry is a draft, the next entry is used for the check and
                        // its time.
                        if (bottomItem != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + bottomItem.toString());
                            TbGroupChatMessage bottomItemNow = msgList.get(0);
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + bottomItemNow.toString());
                            if (bottomItemNow.state == 8) {
                                bottomItemNow = (TbGroupChatMessage) CollectionUtils.objectAtIndex(msgList, 1);
                            }
                            if (bottomItemNow != null && !info.hasAnchor()) {
                                final String msgTime = bottomItemNow.datetime;//当前最后一条消息
                                final String latestTime = bottomItem.datetime;//上一次最后一条消息
                                if (DateUtils.isDateLaterEqualThan(msgTime, latestTime)) {
                                    LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                    mChattingMsgAdapter.removeAll();
                                }
                            }
                        }

                        // 添加消息,刷新列表
                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        // newPos is the number of rows actually added. Duplicates and drafts are
                        // not counted, so it can be smaller than the result size.
                        newPos = addMsgs2List(msgList);
                        updateUserMessageReadStatus();
                        undateSelfMessageReadStatus();
                    } else {
                        LogUtils.d(TAG, "未获取到聊天信息");
                    }

                    // Once roaming has started, the first result with messages scrolls to the
                    // bottom once and skips the position logic below.
                    if (!mFirstLoadHistory && mFirstLoad) {
                        mFirstLoad = false;
                        mView.scrollToBottom();

                    } else {
                        // With no earlier rows, an anchored chat scrolls to the anchor row and
                        // ends the refresh spinner, but only if the anchor was found; otherwise
                        // the list goes to its last row.
                        if (topItem == null) {
                            if (info.hasAnchor()) {
                                int position = mChattingMsgAdapter.getAuthorPosition();
                                if (position >= 0) {
                                    mView.scrollToPosition(position);
                                    mHostPanelView.onRefreshComplete();
                                }
                            } else {
                                if (mRecyclerView != null && mChattingMsgAdapter != null) {
                                    mView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                                }
                                mView.scrollToBottom();
                            }

                        } else if (-1 == newPos && topItem == null) {
                            mView.scrollToBottom();

                        } else if (newPos > 0) {
                            mView.scrollToPosition(newPos - 1);

                        } else {
                            mView.scrollToPosition(newPos);
                        }
                    }
                    // Asks whether anything older than the new top row exists; the answer returns
                    // as work 23 and sets hasBeforeMsg.
                    startWorkById(23, getFirstItem(), info.getmAppPin());
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
                // Runs after every work 1 result, even an empty one, so the first-time roaming
                // pull or the end of the refresh spinner always follows a load.
                onLoadLocalMessage();
                break;
            case 12:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // list[0] is either a list of packets or one packet. Each is sent to the server,
                // and then all are inserted at once and shown.
                Object obj = list.get(0);
                List<BaseMessage> objList = new ArrayList<>();
                if (obj instanceof ArrayList) {
                    objList.addAll((ArrayList<BaseMessage>) obj);

                } else if (obj instanceof BaseMessage) {
                    objList.add((BaseMessage) obj);
                }

                int count = CollectionUtils.size(objList);
                for (int i = 0; i < count; i++) {
                    BaseMessage msg = objList.get(i);
                    ServiceManager.getInstance().sendPacket(msg);
                }
                mChattingMsgAdapter.insertChatMsgBatch(objList);
                mChattingMsgAdapter.notifyDataSetChanged();
                mView.scrollToBottom();
                break;
            case 27:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    // The prepared upload bean is passed to the uploader, whose callbacks add the
                    // row and report progress.
                    startSendFileMessage((FileUploaderBean) list.get(0));
                }

                break;
            case 13:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    // The prepared message is shown, stored on the shared upload listener, and
                    // uploaded from its original path.
                    ImageMessage msg = (ImageMessage) list.get(0);

                    mChattingMsgAdapter.addChatMsg(msg.msg);
                    mediaUploaderListener.setMsg(msg);
                    HttpManager.UploadBitmapMessage(mView.getFragmentActivity(), msg.originalPath, msg.msg.id, mediaUploaderListener
                            , true, info.getmMyPin());
                    mView.scrollToBottom();
                }
                break;
            case 7:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    // list[0] tells whether to upload originals and list[1] holds the prepared
                    // images. Each image is shown and uploaded from either its original path or
                    // its thumbnail path.
                    boolean isOriginal = (boolean) list.get(0);
                    ArrayList<ImageMessage> msgs = (ArrayList<ImageMessage>) list.get(1);
                    for (ImageMessage image : msgs) {
                        mChattingMsgAdapter.addChatMsg(image.msg);
                        HttpManager.UploadBitmapMessage(mView.getFragmentActivity(), isOriginal ? image.originalPath : image.thumbnailPath,
                                image.msg.id, mediaUploaderListener, false, info.getmMyPin());
                    }
                    mView.scrollToBottom();
                }
                break;

            case 16:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // Upload failure result: the row is updated using the message's content as the
                // image value.
                TbGroupChatMessage bitmapMsg = (TbGroupChatMessage) list.get(0);
                mChattingMsgAdapter.updateImageState(bitmapMsg, bitmapMsg.content);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;

            case 18:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // Upload success result: the row is updated using the message's uploaded url.
                TbChatMessages uploadedMsg = (TbChatMessages) list.get(0);
                mChattingMsgAdapter.updateImageState(uploadedMsg, uploadedMsg.url);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;

            case 19:
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // list[1] is the local video path handed back with the message for the row update.
                TbChatMessages videoMsg = (TbChatMessages) list.get(0);
                String videoPath = (String) list.get(1);
                mChattingMsgAdapter.updateVideoState(videoMsg, videoPath);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void sendTxtMessage(String messageText, boolean clearInput, List<TbChatMessages.AtUser> atUsers) {
        // Builds the text packet with the group id in both target slots and the own app id as
        // sender and receiver app. The pending @ users are attached, and the packet then goes
        // through the common after-send steps.
        if (!isOnline(false, messageText)) {//是否有网络以及消息内容是否为空或者空格
            return;
        }

        String productImgUrl = null;
        BaseMessage packet = ChatMessageSendUtils.sendTextMessage2(messageText, info.getGroup(), info.getGroup(),
                info.getMyAppId(), info.getmMyPin(), info.getMyAppId(), atUsers, productImgUrl, null);
        afterSendBaseMessage(packet, clearInput);
    }


    public void sendImgMessage(String localPath, boolean isWorkmate, boolean sendOriginal) {
        // Nothing is sent without a chat target or adapter. Offline accounts get a toast instead.
        if (TextUtils.isEmpty(info.getmTo()) || mChattingMsgAdapter == null) {
            return;
        }
        if (CommonUtil.isPinOffline(info.getmMyPin())) {
            // 离线状态下不可发消息
            ToastUI.showToast(2131824653);
            return;
        }

        // A single picked file is wrapped as an Image whose path and thumbnail path are both the
        // local file, then queued as work 7 like a gallery pick.
        List<Image> selected = new ArrayList<>();
        Image image = new Image();
        image.path = localPath;
        image.thumbnailPath = localPath;
        selected.add(image);
        startWorkById(7
                , isWorkmate
                , sendOriginal
                , selected);
    }


    private class MediaUploaderListener implements BitmapUploader.TBitMapUploaderListener {
        private ImageMessage imageMsg;

        public MediaUploaderListener() {
        }

        @Override
        public void onError(String type, String errorMsg, String taskId, boolean isCompress) {
            // Compression failures are not shown to the user. Every failure goes to work 16 with
            // the task id and the listener's current message.
            if (!isCompress) {
                ToastUI.showToast(errorMsg);
            }

            startWorkById(16, taskId, imageMsg);
        }

        @Override
        public void onCompleted(String bitmapUrl, String thumbnailBitmapUrl, String bitmapPath
                , String thumbnailBitmapPath, String taskId, boolean isCompress) {
            // Passes both local paths, both uploaded urls, the compress flag and the current
            // message to work 17.
            startWorkById(17, thumbnailBitmapPath
                    , bitmapUrl, thumbnailBitmapUrl, bitmapPath, isCompress
                    , imageMsg, false, taskId);
        }

        public void setMsg(ImageMessage msg) {
            this.imageMsg = msg;
        }
    }


    @Override
    public void sendVideo(String path) {
        // Work 13 prepares the video message; its result is shown and uploaded in onTaskFinish.
        startWorkById(13, info.ismIsWorkmate(), path);
    }

    @Override
    public void sendImage(boolean sendOriginal, ArrayList<Image> selected) {
        // Queues gallery images as work 7 with the workmate flag and the original-or-thumbnail
        // choice.
        startWorkById(7, info.ismIsWorkmate(), sendOriginal, selected);
    }

    public void unregisterReceiver() {
        // Tears down what initial set up: the helper, the channel and the broadcast receiver; each
        // step is skipped when it was never created.
        if (baseHelper != null) {
            baseHelper.destroy();
        }
        if (mChannelWrapper != null) {
            mChannelWrapper.release();
        }
        unRegisterWebEventReceiver();
    }

    private void saveGroupMessage(BaseMessage msg) {
        // Group messages are saved with the group command; card messages built by
        // sendAddMerchantsIntentionMsg use the single chat command in saveMessage.
        if (mChannelWrapper == null) {
            return;
        }
        mChannelWrapper.send("save-group-chat-message", msg);
    }

    private void saveMessage(BaseMessage msg) {
        if (mChannelWrapper == null) {
            return;
        }
        mChannelWrapper.send("save-single-chat-message", msg);
    }

    private static boolean isTemplateMessage(TbChatMessages msg) {
        // Delegates the template check to the UI flavor manager, so the result depends on the
        // active flavor.
        return UiFlavorsManager.getInstance().isTemplateMessage(msg);
    }

    private class WebEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "dd.event.action" broadcasts whose event key is "h5callback" are acted on;
            // others are logged and ignored.
            if (intent == null) {
                return;
            }

            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (TextUtils.equals(action, "dd.event.action")) {
                final String event = intent.getStringExtra("dd.event.key");
                LogUtils.d(TAG, "Event: " + event);
                if (event.equals("h5callback")) {
                    onEECardSendNotify(intent);
                }
            }
        }
    }

    private void onEECardSendNotify(Intent intent) {
        // Parses the web callback payload. A card is sent only when the model parses, passes its
        // own check, is an add-merchants intention, and carries both group info and card data.
        String jsonParam = intent.getStringExtra("param");
        DDChatH5CallBackModel model = DDChatH5CallBackModel.modelFromJson(jsonParam);
        if (model == null) {
            return;
        }
        if (model.checkInvalidate()) {
            return;
        }
        if (!model.isEEAddMerchantsIntention()) {
            return;
        }
        // This local variable hides the chat info field, which is why the group info is passed on
        // explicitly.
        GroupInfo info = model.info;
        if (info == null) {
            return;
        }
        EECardData mEECardData = model.mEECardData;
        if (mEECardData == null) {
            return;
        }
        sendAddMerchantsIntentionMsg(mEECardData, info);
    }

    /**
     * 发送意向入驻卡片消息
     *
     * @param eeCardData
     * @param groupInfo
     */
    private void sendAddMerchantsIntentionMsg(EECardData eeCardData, GroupInfo groupInfo) {
        // Inside this method the groupInfo parameter hides the field of the same name, while info
        // still refers to the chat info field.
        if (eeCardData == null) {
            return;
        }
        if (eeCardData.getMerchants() == null) {
            return;
        }
        if (eeCardData.getTarget() == null) {
            return;
        }
        if (groupInfo == null) {
            return;
        }
        List<EECardData> list = new ArrayList<>();
        list.add(eeCardData);
        // Builds a "merchants_card" template message from this account to the group owner and
        // owner app, with the one card as its payload.
        BaseMessage msg = ChatMessageSendUtils.sendTemplateMsg(
                info.getmMyPin(),
                ConfigCenter.getClientApp(info.getmMyPin()),
                null,
                groupInfo.getGroupOwner(), groupInfo.getGroupOwnerApp(),
                null,
                "merchants_card",
                null, null,
                null,
                list);
        saveMessage(msg);
    }

    private void registerWebEventReceiver() {
        // Any earlier receiver is removed first, so calling this twice never leaves two receivers
        // registered. Registration errors are swallowed.
        unRegisterWebEventReceiver();
        mWebEventReceiver = new WebEventReceiver();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("dd.event.action");
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mWebEventReceiver, filter);
        } catch (Exception e) {

        }
    }

    private void unRegisterWebEventReceiver() {
        // The field is cleared even when unregistering throws, so later calls do nothing.
        if (mWebEventReceiver == null) return;

        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mWebEventReceiver);
        } catch (Exception e) {

        }
        mWebEventReceiver = null;
    }

    private void taskProcessMsg(ArrayList<Object> list) {
        // Work 4 result: the incoming message raises the read mid, is appended at the bottom, and
        // triggers a read ack and a receipt event. The list is then redrawn, laid out and scrolled
        // down, even when no message came back.
        if (mChattingMsgAdapter == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            TbGroupChatMessage tbMsg = (TbGroupChatMessage) list.get(0);
            updateReadMaxMid(tbMsg);
            addMsg2List(true, tbMsg);
            sendReadAck();
            receiveMsgShowPoint(tbMsg);
        }
        mChattingMsgAdapter.notifyDataSetChanged();
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        mView.scrollToBottom();
    }

    public static void receiveMsgShowPoint(TbGroupChatMessage tbMsg) {
        // Logs a receipt event with the message serialized to JSON; the event name depends on
        // whether msgRecType is "3".
        TReceiveMsgPointParams params = new TReceiveMsgPointParams();
        params.setParams("clientRecShowChatMsg", tbMsg);
        String json = BaseGson.instance().gson().toJson(params);
        String event = TextUtils.equals(tbMsg.msgRecType, "3")
                ? "DongdongChat_ClientPullMsg" : "DongdongChat_ClientRecShowChatMsg";
        LogUtils.v("DongdongChat_Client", json);
        StaticUtil.onEvent(DDApp.getApplication(), event, json, "DongdongChat_Main");
    }

    private void updateReadMaxMid(TbGroupChatMessage msg) {
        // Messages without a sender are skipped. The read mid only ever grows here, and a zero mid
        // never changes it.
        if (msg == null) {
            return;
        }

        if (msg.from == null) {
            return;
        }

        final long mid = msg.mid;
        if (mReadMaxMid < mid && mid != 0) {
            mReadMaxMid = mid;
            mChattingMsgAdapter.updateReadMaxMid(mid);
        }
    }

    /**
     * 用户消息已读
     **/
    private void undateSelfMessageReadStatus() {
        // Marks own rows read up to the current read mid and stores it with work 24 keyed by the
        // group id; this runs after every history load.
        if (mReadMaxMid != 0) {
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getmMyPin());
            startWorkById(24, info.getGroup(), mReadMaxMid);
        }
    }

    /**
     * 用户消息已读
     **/
    private void updateReadByMid() {
        // Applies the server's read mid to the adapter, redraws, and stores it with work 24 keyed
        // by the app pin.
        if (mReadMaxMid != 0) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getmMyPin());
            mChattingMsgAdapter.notifyDataSetChanged();
            startWorkById(24, info.getmAppPin(), mReadMaxMid);
        }
    }

    /**
     * 商客消息已读
     **/
    private void updateUserMessageReadStatus() {
        // Runs the same foreground and group-info checks as sendReadAck and queues the same work 2
        // request.
        if (mView.isBackground()) {
            return;
        }
        if (groupInfo == null) {
            return;
        }
        startWorkById(2, groupInfo.gid);
    }


    private void onLoadLocalMessage() {
        // Roaming starts once, only when the account's settings enable message roaming, the chat
        // is not with a workmate, and no anchor is set. In every other case the refresh spinner is
        // ended.
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());

        if (waiter != null && waiter.getMySetting() != null && waiter.getMySetting().msg_roaming &&
                !info.ismIsWorkmate() && mFirstLoadHistory && !info.hasAnchor()) {
            mFirstLoadHistory = false;
            LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
            roam(null); // 首次进入需要加载漫游
        } else {
            mHostPanelView.onRefreshComplete();
        }
    }

    @Override
    public void roam(TbGroupChatMessage topItem) {
        // The chat history receives the current read mid along with the top row; a null top row
        // starts from the newest messages.
        LogUtils.d(TAG, "roam()  msg = [" + (topItem == null ? null : topItem.msgid) + "]");
        mChatHistory.roam(topItem, mReadMaxMid);
    }

    @Deprecated
    public void startWorkById(int id, Object... params) {
        // Every work request goes through here. Before initial has created the channel, requests
        // are dropped without error.
        if (mChannelWrapper != null) {
            mChannelWrapper.startWorkById(id, params);
        }
    }

    private boolean isValidPacket(down_get_group_rosters packet) {
        // A roster packet counts as valid only with a body and at least one member.
        if (packet == null) {
            return false;
        }

        down_get_group_rosters.Body body = packet.body;

        if (body == null) {
            return false;
        }
        if (CollectionUtils.isListEmpty(body.items)) {
            return false;
        }
        return true;
    }

    private List<List<tcp_up_get_enterprise_card.Body>> getSplitListFromGroupRosters(List<group_member> getGroupRosters, int number) {
        // Maps each member's app and pin to a card request with identity 1, then cuts the requests
        // into pages of the given size; returns null for an empty roster.
        List<tcp_up_get_enterprise_card.Body> listBodys = new ArrayList<>();
        for (group_member memberBean : getGroupRosters) {
            tcp_up_get_enterprise_card.Body tcpUpGetEnterpriseCardBody = new tcp_up_get_enterprise_card.Body();
            tcpUpGetEnterpriseCardBody.app = memberBean.user.app;
            tcpUpGetEnterpriseCardBody.pin = memberBean.user.pin;
            tcpUpGetEnterpriseCardBody.identity = 1;
            listBodys.add(tcpUpGetEnterpriseCardBody);
        }

        if (CollectionUtils.isListEmpty(listBodys)) {
            return null;
        }

        List<List<tcp_up_get_enterprise_card.Body>> listChild = splitList(listBodys, number);
        return listChild;
    }

    private List<List<tcp_up_get_enterprise_card.Body>> splitList(List<tcp_up_get_enterprise_card.Body> list, int pagesize) {

        int listSize = list.size();
        // Rounds up: 250 entries with a page size of 100 give (250 + 99) / 100 = 3 pages, and
        // exactly 100 entries give 1.
        int page = (listSize + (pagesize - 1)) / pagesize;

        List<List<tcp_up_get_enterprise_card.Body>> listArray = new ArrayList<List<tcp_up_get_enterprise_card.Body>>(page);
        List<tcp_up_get_enterprise_card.Body> sublist;
        for (int i = 0; i < page; i++) {
            if (i == page - 1) {
                // The last page ends at the list size, so 250 entries yield ranges 200 to 250 for
                // it. Every page is a subList view over listBodys, not a copy.
                sublist = list.subList(pagesize * (i), listSize);
            } else {
                sublist = list.subList(pagesize * (i), pagesize * (i + 1));
            }
            listArray.add(sublist);
        }
        return listArray;
    }

    private void taskQueryGroupMember(ArrayList<Object> list) {
        // Work 30 result: list[0] holds the members, and an empty result leaves the view
        // unchanged.
        if (CollectionUtils.isListEmpty(list)) {
            return;
        }
        LogUtils.d("queryGroupMember", "查询群成员列表结束，count:" + list.size());
        List groupMembers = (List) list.get(0);
        if (CollectionUtils.isListEmpty(groupMembers)) {
            return;
        }
        mView.refreshGroupMemberInfo(groupMembers);
    }

    private void resetPullToRefreshState() {

        boolean ableRefresh = true;

        // While older messages exist and roaming has begun, pull-down stays on. Otherwise it stays
        // on only if the account's roaming setting is on, or if the account or its settings cannot
        // be found.
        if (!hasBeforeMsg || mFirstLoadHistory) {
            ableRefresh = WaiterManager.getInstance().getWaiter(info.getmMyPin()) == null
                    || WaiterManager.getInstance().getWaiter(info.getmMyPin()).getMySetting() == null
                    || WaiterManager.getInstance().getWaiter(info.getmMyPin()).getMySetting().msg_roaming;
        }

        mHostPanelView.setCanPullToRefresh(ableRefresh);
    }

    private void sendFileMessage(FileUploaderBean bean, boolean workmate) {
        // Work 27 prepares the file message; its result bean is handed to startSendFileMessage.
        startWorkById(27, bean, workmate);
    }

    @Deprecated
    public void startSendFileMsg(FileUploaderBean bean, boolean workmate) {
        sendFileMessage(bean, workmate);
    }

    /**
     * 发送文件消息
     */
    private void startSendFileMessage(FileUploaderBean bean) {
        // Every uploader callback is posted to the main thread. Start adds the row, progress
        // updates it, and failure or cancel mark the row with state 4.
        MsgUploader.uploadFile(bean, new MsgUploader.Callback() {
            @Override
            public void onStart(final TbChatMessages message) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("linsr", "onStart id:" + message.msgid);
                        mChattingMsgAdapter.addChatMsg(message);
                        mView.scrollToBottom();
                    }
                });
            }

            @Override
            public void onProgress(final String msgId, final int p) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("linsr", "onProgress msgId：" + msgId + ",p:" + p);
                        mChattingMsgAdapter.updateFileMsgProgress(msgId, p);
                    }
                });

            }

            @Override
            public void onSuccess(final TbChatMessages message, final BaseUploaderBean uploadBean) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("linsr", "onSuccess id:" + message.msgid);
                        // After upload, only group messages are turned into a group chat packet
                        // and sent, then their file row is updated; other message kinds produce no
                        // packet here.
                        if (MessageUtil.isGroupMessage(message)) {
                            TbGroupChatMessage tbGroupChatMessage = (TbGroupChatMessage) message;
                            ChatMessageSendUtils.sendChatPacket(tbGroupChatMessage.convertTbMSGToTcpUpChatMessageByGroup(info.getmMyPin(), info.getGroup(), info.getMyAppId()));
                            mChattingMsgAdapter.updateFileMsg(message.msgid, message.localFilePath, message.attachmentState, 0);

                        }
                    }
                });
            }

            @Override
            public void onFailure(final TbChatMessages message) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("linsr", "onFailure id:" + message.msgid);
                        mChattingMsgAdapter.updateItemSendState(message.msgid, 4);
                    }
                });

            }

            @Override
            public void onCancel(final TbChatMessages message) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("linsr", "onCancel id:" + message.msgid);
                        mChattingMsgAdapter.updateItemSendState(message.msgid, 4);
                    }
                });

            }
        });
    }

    @Deprecated
    public void imageUploadComplete(TbChatMessages message, String url, String thumbnailUrl, String tempPath, boolean isOriginal) {
        // Forwards to work 28; no result case for it is handled in onTaskFinish.
        startWorkById(28, message, url, thumbnailUrl, tempPath, isOriginal);
    }

    @Deprecated
    public void videoThumbnailUploadComplete(TbChatMessages message, String videoUrl, String tempPath, String thumbnailUrl, ImageMessage imageMsg, boolean hasSent, Context context) {
        startWorkById(29, message, videoUrl, tempPath, thumbnailUrl, imageMsg, hasSent);
    }

    @Deprecated
    public void uploadMediaError(String taskid, ImageMessage msg) {
        this.startWorkById(16, taskid, msg);
    }

    public boolean sendFileMsg(@NonNull String param) {
        List<FileBean> fileBeanList;
        try {
            // Expects a JSON array of file beans and uses only the first one with a file path.
            // Returns true once that file is queued, and false for an empty list, a missing path
            // or any parse error.
            Gson gson = new Gson();
            fileBeanList = gson.fromJson(param, new TypeToken<List<FileBean>>() {
            }.getType());
            if (!CollectionUtils.isListEmpty(fileBeanList)) {
                FileBean fileBean = fileBeanList.get(0);
                if (fileBean != null) {
                    String filePath = fileBean.getFilePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        final String fileType = fileBean.getExt();
                        FileUploaderBean bean = new FileUploaderBean();
                        bean.setMyPin(info.getmMyPin());
                        bean.setMyAppId(ConfigCenter.getClientApp(info.getmMyPin()));
                        bean.setGid(info.getGroup());
                        bean.setFilePath(filePath);
                        bean.setFileType(fileType);
                        bean.setFileSize(fileBean.getSrcSize());
                        bean.setFileName(fileBean.getFileName());
                        sendFileMessage(bean, false);
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return false;
        }

    }

    public void sendImageAsUrl(String imageUrl, String imageThumbUrl) {
        // An empty image url is ignored; otherwise work 12 builds the packet, whose result is sent
        // and shown in onTaskFinish.
        if (TextUtils.isEmpty(imageUrl)) return;
        startWorkById(12, info.ismIsWorkmate(), imageUrl, imageThumbUrl);
    }
}
