/*
 * Backs one chat screen, single or group, by sending named commands over a Channel opened for the
 * current account and turning the replies into LiveData values the screen observes. Requests go
 * out through getChannel, many tagged with a fresh message id kept in a field. onResponseReady
 * routes every reply by command name to a handler that checks success, payload type and that the
 * reply belongs to the current account, session or group before publishing it. init must run
 * first, since nearly every method reads the ChattingInfo it stores and it attaches this listener
 * to the channel. History loads, group info and group members each chain a local request with a
 * follow-up server request, and onCleared closes the channel and releases the read-ack batcher and
 * plugin callback.
 */
package com.jd.sdk.imui.chatting.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.context.AppContext;
import app.network.NetUtils2;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.loader.chatting.RevokeResultTO;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.FileMessageRepo;
import com.jd.sdk.imlogic.repository.bean.ChatHistoryBean;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.GroupOutResultBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.bean.SelfMessageReadBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusResultPojo;
import com.jd.sdk.imlogic.repository.bean.SessionsReadPojo;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.stroage.PresenceInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupDelete;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.PluginManager;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.facade.IMPluginProvider;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.excutor.DelayExecutor;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.waiter.v2.utils.SingleLiveEvent;

public class ChattingViewModel extends DDBaseViewModel implements Response.IResponseListener {
    /**
     * Values posted to mQuitGroupEvent: 2 when onMySelfQuitGroup sees the current account leave, 3
     * when onGroupChatDeleted sees the current group removed by someone else, 1 when
     * onMySelfDeletedGroup reports the current account removed from the current group.
     */
    public static final int QUIT_GROUP_BY_SELF = 2;
    public static final int QUIT_GROUP_CHAT_DELETED = 3;
    public static final int QUIT_GROUP_MEMBER_DELETED = 1;

    /**
     * Command code accepted by sendCommand; its map must carry "pin" and "app" for the user whose
     * card is requested.
     */
    public static final int COMMAND_REQUEST_USER_CARD = 1;
    /**
     * Page size passed as "limit" to every local history query; the server pull in pullChatHistory
     * sends no limit.
     */
    private static final int HISTORY_LIMIT = 20;
    /**
     * Two minutes in milliseconds (2 × 60 × 1000 = 120000); revokeChatMessage refuses messages
     * older than this.
     */
    private static final long REVOKE_LIMIT = 2 * 60 * 1000;
    private static final String TAG = "ChattingViewModel";
    /**
     * Kept in a field so the same instance can be handed to PluginManager.getPluginList and later
     * to releasePluginCallback in onCleared. A null list is still forwarded to mPluginData; only
     * the log line is skipped.
     */
    private final IMPluginProvider.PluginCallback mPluginCallback = pluginCallback -> {
        if (pluginCallback != null) {
            LogUtils2.i(TAG, "--->onPluginFetched " + pluginCallback.size());
        }
        setPluginDataValue(pluginCallback);
    };
    private final MutableLiveData<Boolean> mIsShowMemberName = new MutableLiveData<>();
    private final MutableLiveData<Long> mMaxReadMid = new MutableLiveData<>();
    private final MutableLiveData<List<GroupChatMemberBean>> mMemberCards = new MutableLiveData<>();
    private final MutableLiveData<RevokeEntity> mRevokeData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    private final MutableLiveData<TbChatMessage> mChatMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<MessageSendStateBean> mChatMessageState = new MutableLiveData<>();
    private final MutableLiveData<FileMsgBean> mUploadProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<ShowNameEntity> mShowNameData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mQuitGroupEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> mBusTypeData = new MutableLiveData<>();
    private final MutableLiveData<String> mGroupNoticeData = new MutableLiveData<>();
    private final MutableLiveData<TbChatMessage> mInstantMessage = new MutableLiveData<>();
    private final MutableLiveData<List<IMPluginBean>> mPluginData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPresenceData = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject> mBlackListData = new MutableLiveData<>();
    private final MutableLiveData<EventMsgBean> mEventBlackResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mNoDisturbData = new MutableLiveData<>();
    private final MutableLiveData<List<ContactUserBean>> mCardListData = new MutableLiveData<>();
    private final MutableLiveData<List<TcpDownEvent.MsgInfo>> mDoReadChange = new MutableLiveData<>();
    /**
     * The unread, at-me, pull-down, first-load and draft values are declared as SingleLiveEvent,
     * unlike the plain MutableLiveData fields above.
     */
    private final MutableLiveData<UnreadEntity> mUnreadLabelData = new SingleLiveEvent<>();
    private final MutableLiveData<AtMeEntity> mAtMeLabelData = new SingleLiveEvent<>();
    private final MutableLiveData<HistoryEntity> mPullDownData = new SingleLiveEvent<>();
    private final MutableLiveData<HistoryEntity> mFirstLoadData = new SingleLiveEvent<>();
    private final MutableLiveData<HistoryEntity> mFirstLoadNetData = new SingleLiveEvent<>();
    private final MutableLiveData<String> mDraftData = new SingleLiveEvent<>();
    /**
     * Set by init and read by almost every method, so a call made before init would dereference
     * null.
     */
    private ChattingInfo mChattingInfo;
    /**
     * Opened lazily by getChannel and closed in onCleared.
     */
    private Channel mChannel;
    /**
     * Batches group read acks; created in init, released in onCleared.
     */
    private DelayExecutor<TbChatMessage> mSendReadAckExecutor;
    /**
     * The command fields below hold the message id tag of the latest request of each kind; a reply
     * whose tag differs is ignored or routed elsewhere, so only the newest request of a kind is
     * acted on.
     */
    private String mGetGroupInfoLocalCommand;
    private String mGetGroupInfoNetCommand;
    private String mGetGroupMemberLocalCommand;
    private String mGetGroupMemberNetCommand;
    /**
     * Starts as "init" rather than null and is replaced by loadUserCard. get-personal-card replies
     * tagged with it go to handleUserCard; any other tag, including the null tag used by
     * sendCommand, goes to handleCardList.
     */
    private String mCardCommand = "init";
    private String mLoadSessionInfoCommand;
    private String mQueryLocalHistoryCommand;
    private FileMessageRepo mFileMessageRepo;

    /**
     * Local members are published at once, and a server request with loadStrategy 2 is sent under
     * a new net tag, so a list is shown first and then refreshed. Because the net tag is replaced
     * here, a still pending older net reply no longer matches and is dropped.
     */
    private void dealGroupMembersResultLocal(List<GroupChatMemberBean> memberBeans) {
        mGetGroupMemberNetCommand = MessageFactory.createMsgId();
        sendGetGroupMember(mGetGroupMemberNetCommand, 2);
        setMemberCardsValue(memberBeans);
    }

    /**
     * Server members replace what was published from the local copy; no further request follows.
     */
    private void dealGroupMembersResultNet(List<GroupChatMemberBean> memberBeans) {
        setMemberCardsValue(memberBeans);
    }

    /**
     * Returns the first non-null entry whose gid equals the current group id, or null for a null
     * or empty list or when none matches.
     */
    private TbGroupChatInfo findCurGroup(List<TbGroupChatInfo> chatInfoList) {
        if (ListUtils.isEmpty(chatInfoList)) {
            return null;
        }
        TbGroupChatInfo findInfo = null;
        for (int i = 0; i < chatInfoList.size(); i++) {
            TbGroupChatInfo info = chatInfoList.get(i);
            if (info == null) {
                continue;
            }
            if (TextUtils.equals(info.gid, mChattingInfo.getCurrentChattingGID())) {
                findInfo = info;
                break;
            }
        }
        return findInfo;
    }

    /**
     * Returns the first card whose session key is the same user as the current session, or null
     * when the list is null, empty or has no match.
     */
    private ContactUserBean findUserCard(List<ContactUserBean> cardList) {
        if (ListUtils.isEmpty(cardList)) {
            return null;
        }
        for (ContactUserBean userBean : cardList) {
            if (AccountUtils.isSameUser(userBean.getSessionKey(), mChattingInfo.getSessionKey())) {
                return userBean;
            }
        }
        return null;
    }

    /**
     * Opens the channel for the current account on the first call and registers this view model as
     * its listener only then; later calls reuse the same channel without adding the listener
     * again.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mChattingInfo.getMyKey(), null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Clamps negative counts to zero before adding the 人 suffix: -3 gives "0人", 12 gives "12人".
     */
    private String getGroupMemberCountText(int total) {
        if (total < 0) {
            total = 0;
        }
        return total + "人";
    }

    /**
     * Strategy 0 query, used by firstLoad when local history may be loaded; its reply is handled
     * in onLocalHistoryDataReady and may be followed by a server pull.
     */
    private void getLocalHistory() {
        //采用新消息为接口名拉取本地消息
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam("sessionKey", mChattingInfo.getSessionKey()),
                new MapParam("limit", HISTORY_LIMIT),
                new MapParam("strategy", 0)
        );
        final Channel channel = getChannel();
        // All four local queries share this one tag field, so starting a new query makes the reply
        // of any earlier one be ignored.
        mQueryLocalHistoryCommand = MessageFactory.createMsgId();
        channel.send("query-local-chat-history", params, mQueryLocalHistoryCommand);
    }

    /**
     * Strategy 2 query around the anchor message id from ChattingInfo; the reply is published as
     * first-load data only, with no server pull after it.
     */
    private void getLocalHistoryByAnchor() {
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam("sessionKey", mChattingInfo.getSessionKey()),
                new MapParam("limit", HISTORY_LIMIT),
                new MapParam("anchorMsgId", mChattingInfo.getAnchorMsgId()),
                new MapParam("strategy", 2)
        );
        mQueryLocalHistoryCommand = MessageFactory.createMsgId();
        getChannel().send("query-local-chat-history", params, mQueryLocalHistoryCommand);
    }

    /**
     * Strategy 1 query, used when the unread-message option is set; like strategy 0, its reply may
     * be followed by a server pull.
     */
    private void getLocalHistoryByUnread() {
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam("sessionKey", mChattingInfo.getSessionKey()),
                new MapParam("limit", HISTORY_LIMIT),
                new MapParam("strategy", 1));
        mQueryLocalHistoryCommand = MessageFactory.createMsgId();
        getChannel().send("query-local-chat-history", params, mQueryLocalHistoryCommand);
    }

    /**
     * Strategy 3 query for messages before startMessage; its reply is published as pull-down data.
     * Also used as the fallback when server roaming is not allowed or a server pull-down fails.
     */
    private void getLocalHistoryPullDown(TbChatMessage startMessage) {
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam("sessionKey", mChattingInfo.getSessionKey()),
                new MapParam("startChatMessage", startMessage),
                new MapParam("limit", HISTORY_LIMIT),
                new MapParam("strategy", 3)
        );
        mQueryLocalHistoryCommand = MessageFactory.createMsgId();
        getChannel().send("query-local-chat-history", params, mQueryLocalHistoryCommand);
    }

    /**
     * Reads the startChatMessage entry back from the request map of a pull reply. pullChatHistory
     * always puts the key, so for pullChatHistory(null, null) the key exists but its value is
     * null, and null is returned.
     */
    private TbChatMessage getTopChatMessage(Response response) {
        Command command = response.command;
        if (command == null) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) command.param;
        if (!map.containsKey("startChatMessage")) {
            return null;
        }
        return (TbChatMessage) map.get("startChatMessage");
    }

    /**
     * Card lists from requests not tagged with mCardCommand; a null or empty result publishes
     * nothing, so observers keep the previous list.
     */
    private void handleCardList(Response response) {
        LogUtils2.d(TAG, ">>> get user card list response");
        List<ContactUserBean> cardList = parseUserCard(response);
        if (ListUtils.isEmpty(cardList)) {
            return;
        }
        setCardListValue(cardList);
    }

    /**
     * Builds the title for the current single chat. If the reply fails or has no card for this
     * session, a bare card holding only my key and the session key is used, so a show name is
     * still computed from it. No description text is passed.
     */
    private void handleUserCard(Response response) {
        LogUtils2.d(TAG, ">>> get user card by myself response");
        List<ContactUserBean> cardList = parseUserCard(response);
        ContactUserBean myUserCard = findUserCard(cardList);
        if (myUserCard == null) {
            myUserCard = new ContactUserBean();
            myUserCard.setMyKey(mChattingInfo.getMyKey());
            myUserCard.setSessionKey(mChattingInfo.getSessionKey());
        }
        String showName = ContactsUtils.getShowName(myUserCard);
        setShowNameValue(showName, myUserCard.getBlackMark(), null);
    }

    /**
     * Server history is used for pull down only when ChattingInfo allows server history, the
     * network is available and the account is online; any one of these false means local only.
     */
    private boolean isPullDownReqNet() {
        if (!mChattingInfo.canLoadNetHistory()) {
            return false;
        }
        if (!NetUtils2.isNetworkAvailable(AppContext.getContext())) {
            return false;
        }
        return AccountHelper.isOnlineByPin(mChattingInfo.getMyKey());
    }

    /**
     * All checks run inside the main-thread task. The sent message is published only when it
     * belongs to both the current account and the current session.
     */
    private void onChatMessageDataReady(Response response) {
        runInMainThread(() -> {
            if (!CSUtils.isSucceed(response)) {
                return;
            }
            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof TbChatMessage)) {
                return;
            }
            TbChatMessage message = (TbChatMessage) data;
            if (!AccountUtils.isSameUser(message.myKey, mChattingInfo.getMyKey())) {
                return;
            }
            if (!AccountUtils.isSameUser(message.sessionKey, mChattingInfo.getSessionKey())) {
                return;
            }
            mChatMessageLiveData.setValue(message);
        });
    }

    /**
     * Read-state changes are published only for the current session and only when the message info
     * list is not empty.
     */
    private void onDoReadChange(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TcpDownEvent.Body)) {
            return;
        }
        TcpDownEvent.Body body = (TcpDownEvent.Body) data;
        if (!AccountUtils.isSameUser(body.sessionId, mChattingInfo.getSessionKey())) {
            return;
        }
        List<TcpDownEvent.MsgInfo> msgInfoList = body.msgInfo;
        if (ListUtils.isEmpty(msgInfoList)) {
            return;
        }
        runInMainThread(() -> mDoReadChange.setValue(msgInfoList));
    }

    /**
     * An empty or missing draft publishes nothing, so the draft value is left as it was.
     */
    private void onDraftDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof String)) {
            return;
        }
        final String text = (String) data;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runInMainThread(() -> mDraftData.setValue(text));
    }

    /**
     * Publishes the event payload without checking the success flag; only its type is checked.
     */
    private void onEventBlackDataReady(Response response) {
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof EventMsgBean)) {
            return;
        }
        final EventMsgBean param = (EventMsgBean) data;
        ThreadUtils2.runOnMainThread(() -> mEventBlackResult.setValue(param));
    }

    /**
     * Splits get-personal-card replies by tag: the reply to the latest loadUserCard call sets the
     * chat title, any other goes to the card list.
     */
    private void onGetPersonalCardDataReady(Response response) {
        String tag = (String) CSUtils.getCommandTag(response);
        if (TextUtils.equals(tag, mCardCommand)) {
            handleUserCard(response);
        } else {
            handleCardList(response);
        }
    }

    /**
     * Every bean for the current session sets the do-not-disturb value in turn, so with duplicates
     * the last one wins. Success is not checked, only the payload type and a non-empty bean list.
     */
    private void onGetSessionStatusDataReady(Response response) {
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof SessionStatusResultPojo)) {
            return;
        }
        SessionStatusResultPojo pojo = (SessionStatusResultPojo) data;
        if (ListUtils.isEmpty(pojo.beans)) {
            return;
        }
        for (SessionStatusBean bean : pojo.beans) {
            if (AccountUtils.isSameUser(bean.getSessionKey(), mChattingInfo.getSessionKey())) {
                setNoDisturbData(bean.isShield());
            }
        }
    }

    /**
     * Deletes made by the current account are skipped, as are deletes of other groups; otherwise
     * the screen gets QUIT_GROUP_CHAT_DELETED.
     */
    private void onGroupChatDeleted(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TcpDownGroupDelete.Info)) {
            return;
        }
        TcpDownGroupDelete.Info param = (TcpDownGroupDelete.Info) data;
        if (param.isFromMyself) {
            return;
        }
        if (TextUtils.equals(mChattingInfo.getCurrentChattingGID(), param.gid)) {
            setQuitGroupValue(QUIT_GROUP_CHAT_DELETED);
        }
    }

    /**
     * Handles both the local and the server group info reply. A failed or tagless reply, or a
     * payload that is not an ArrayList, publishes nothing.
     */
    private void onGroupChatInfoDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        String tag = (String) CSUtils.getCommandTag(response);
        if (tag == null) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        List<TbGroupChatInfo> chatInfoList = (List<TbGroupChatInfo>) data;
        TbGroupChatInfo findInfo = null;
        // A local reply that lacks the current group, or has it with rosterSize 0, sends a server
        // request with loadStrategy 2 under a new net tag, while the local result, if any, is
        // still shown below.
        if (TextUtils.equals(tag, mGetGroupInfoLocalCommand)) {
            // 本地找不到当前群时再从网络拉取
            findInfo = findCurGroup(chatInfoList);
            if (findInfo == null || findInfo.rosterSize == 0) { // a group as its creation's group_set kept it lacks its count
                mGetGroupInfoNetCommand = MessageFactory.createMsgId();
                sendGetGroupInfo(mGetGroupInfoNetCommand, 2);
            }
        } else if (TextUtils.equals(tag, mGetGroupInfoNetCommand)) {
            findInfo = findCurGroup(chatInfoList);
        }

        // Defaults used when no group was found: busType -1, count 0 and the group id as title. A
        // tag matching neither stored command also arrives here with no group, so it sets these
        // defaults too.
        int busType = -1;
        String showName;
        int total = 0;
        if (findInfo == null) {
            showName = mChattingInfo.getCurrentChattingGID();
            //给个默认值
        } else {
            showName = GroupInfoUtils.getShowName(findInfo);
            busType = findInfo.busType;
            total = findInfo.rosterSize;
            // A notice is published only when noticeTop is 1; any other value publishes null,
            // which replaces a notice published earlier.
            if (findInfo.noticeTop == 1) {
                String notice = findInfo.notice;
                runInMainThread(() -> mGroupNoticeData.setValue(notice));
            } else {
                runInMainThread(() -> mGroupNoticeData.setValue(null));
            }
        }
        // Group titles always pass blackMark 0; the member count text goes in as the description,
        // so rosterSize 35 gives "35人".
        setShowNameValue(showName, 0, getGroupMemberCountText(total));
        setGroupBusTypeValue(busType);
    }

    /**
     * Refreshes the title and member count text from the group info carried in the reply.
     */
    private void onGroupChatNameModified(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TbGroupChatInfo)) {
            return;
        }
        TbGroupChatInfo groupChatInfo = (TbGroupChatInfo) data;
        String showName = GroupInfoUtils.getShowName(groupChatInfo);
        setShowNameValue(showName, 0, getGroupMemberCountText(groupChatInfo.rosterSize));
    }

    /**
     * Local and server member replies are told apart by tag; a reply matching neither stored tag
     * is ignored, as are failed replies and non-ArrayList payloads.
     */
    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        final String tag = (String) CSUtils.getCommandTag(response);
        if (tag == null) {
            return;
        }
        List<GroupChatMemberBean> dataList = (List<GroupChatMemberBean>) data;
        if (TextUtils.equals(tag, mGetGroupMemberLocalCommand)) {
            LogUtils2.d(TAG, ">>> local group member size:" + dataList.size());
            dealGroupMembersResultLocal(dataList);

        }
        if (TextUtils.equals(tag, mGetGroupMemberNetCommand)) {
            LogUtils2.d(TAG, ">>> net group member size:" + dataList.size());
            dealGroupMembersResultNet(dataList);
        }
    }

    /**
     * Handles replies to pull. A reply counts as pull down only when the request carried a
     * non-null startChatMessage, so pullChatHistory(null, null) from firstLoad or
     * onLocalHistoryDataReady lands in the first-load branch, as does a pull down started with a
     * null local start message.
     */
    private void onHistoryDataReady(Response response) {
        TbChatMessage startMessage = getTopChatMessage(response);
        boolean isPullDown = startMessage != null;
        Serializable data = CSUtils.getResponseData(response);
        List<TbChatMessage> chatHistoryBeans = null;
        // A payload of another type leaves the list null, which both branches below treat like no
        // messages.
        if (data instanceof ChatHistoryBean) {
            ChatHistoryBean dataInBeans = (ChatHistoryBean) data;
            chatHistoryBeans = dataInBeans.getTbChatMessages();
        } else {
            LogUtils2.e(TAG, ">>>ERROR: pull result call back , responseData is ERROR");
        }
        // The first-load branch ignores the success flag; an empty or null list publishes nothing,
        // so the local first load stays as published.
        if (!isPullDown) {
            //首次拉取,替换首次拉取的网络值
            setFirstLoadNetValue(chatHistoryBeans);
            return;
        }

        // Success with no messages tells the screen there is no more history; failure retries the
        // same page from local storage with strategy 3.
        if (CSUtils.isSucceed(response)) {
            if (ListUtils.isEmpty(chatHistoryBeans)) {
                setPullDownValueNoMore();
            } else {
                setPullDownValue(chatHistoryBeans);
            }
        } else {
            //如果发现拉取失败调用本地接口.
            getLocalHistoryPullDown(startMessage);
        }
    }

    /**
     * Only a successful reply carrying the latest local query tag and an ArrayList payload is
     * used. The strategy is read back from the request map, with -1 meaning it is missing.
     */
    private void onLocalHistoryDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        if (!CSUtils.tagEquals(response, mQueryLocalHistoryCommand)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        int strategy = MapParamUtils.getValue(response.command, "strategy", -1);
        if (strategy == -1) {
            return;
        }
        List<TbChatMessage> dataList = (List<TbChatMessage>) data;
        // Strategies 0 and 1 publish first-load data and then, if server history is allowed, start
        // a server pull whose reply arrives in onHistoryDataReady as first-load net data. Strategy
        // 2 publishes first-load data only, strategy 3 publishes pull-down data, and any other
        // value publishes nothing.
        switch (strategy) {
            case 0:
            case 1://如果没有阅读，则直接跳到阅读位置展示数据
                LogUtils2.i(TAG, ">>>>> chatting first load finish >>>>>");
                setFirstLoadValue(dataList);
                //显示完本地之后，建议再去拉取服务端的。
                if (mChattingInfo.canLoadNetHistory()) {
                    pullChatHistory(null, null);
                } else {
                    LogUtils2.w(TAG, ">>> first load 漫游策略：禁止拉取服务端漫游");
                }
                break;
            case 2://按锚点位置显示消息
                setFirstLoadValue(dataList);
                break;
            case 3:
                setPullDownValue(dataList);// 属于顶部下拉
                break;
        }
    }

    /**
     * The reply to requestMaxReadMid; a Long payload updates mMaxReadMid, the same value
     * onSelfMessageReadDataReady sets.
     */
    private void onMaxReadMidDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof Long)) {
            return;
        }
        Long mid = (Long) data;
        setReadMidChanged(mid);
    }

    /**
     * Always clears the loading flag set by revokeChatMessage, whatever the reply. A failure
     * publishes an entity with isSucceed false and no ids; a success whose payload is not a
     * RevokeResultTO publishes nothing.
     */
    private void onMessageRevokedDataReady(Response response) {
        runInMainThread(() -> {
            setLoadingValue(false);
            RevokeEntity revokeEntity = new RevokeEntity();
            revokeEntity.isSucceed = CSUtils.isSucceed(response);
            if (!revokeEntity.isSucceed) {
                mRevokeData.setValue(revokeEntity);
                return;
            }
            Serializable result = CSUtils.getResponseData(response);
            if (!(result instanceof RevokeResultTO)) {
                return;
            }
            RevokeResultTO revokeTO = (RevokeResultTO) result;
            revokeEntity.msgId = revokeTO.revokedMsgId;
            revokeEntity.revokeUserPin = revokeTO.revokeUserPin;
            revokeEntity.revokeUserApp = revokeTO.revokeUserApp;
            mRevokeData.setValue(revokeEntity);
        });
    }

    /**
     * Send-state updates are published as received, without filtering by session.
     */
    private void onMessageStateDataReady(Response response) {
        runInMainThread(() -> {
            if (!CSUtils.isSucceed(response)) {
                return;
            }
            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof MessageSendStateBean)) {
                return;
            }
            MessageSendStateBean messageSendStateBean = (MessageSendStateBean) data;
            mChatMessageState.setValue(messageSendStateBean);
        });
    }

    /**
     * After a remark change succeeds, the card is requested again so the title is rebuilt from it.
     */
    private void onModifyRemarkResult(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        loadUserCard();
    }

    /**
     * The payload is the id of the group the account was removed from; only the current group
     * triggers QUIT_GROUP_MEMBER_DELETED.
     */
    private void onMySelfDeletedGroup(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof String)) {
            return;
        }
        String gid = (String) data;
        if (!TextUtils.equals(mChattingInfo.getCurrentChattingGID(), gid)) {
            return;
        }
        setQuitGroupValue(QUIT_GROUP_MEMBER_DELETED);
    }

    /**
     * Both the owning account and the member who left must be the current account; only then is
     * QUIT_GROUP_BY_SELF published.
     */
    private void onMySelfQuitGroup(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof GroupOutResultBean)) {
            return;
        }
        GroupOutResultBean groupOutResultBean = (GroupOutResultBean) data;

        final String myKey = mChattingInfo.getMyKey();
        if (!AccountUtils.isSameUser(myKey, groupOutResultBean.getMyKey())) {
            return;
        }
        if (!AccountUtils.isSameUser(myKey, groupOutResultBean.getOutMemberKey())) {
            return;
        }
        setQuitGroupValue(QUIT_GROUP_BY_SELF);
    }

    /**
     * Incoming messages are filtered by session key only and published as instant data.
     */
    private void onNewChatMessageCome(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TbChatMessage)) {
            return;
        }
        TbChatMessage message = (TbChatMessage) data;
        if (!AccountUtils.isSameUser(message.sessionKey, mChattingInfo.getSessionKey())) {
            return;
        }
        runInMainThread(() -> mInstantMessage.setValue(message));
    }

    /**
     * Skips entries for other accounts and takes the first one for the current session; its online
     * flag is published and the loop stops.
     */
    private void onPresenceDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        List<PresenceInfo> presenceList = (List<PresenceInfo>) data;
        for (PresenceInfo presenceInfo : presenceList) {
            if (!AccountUtils.isSameUser(mChattingInfo.getMyKey(), presenceInfo.myKey)) {
                continue;
            }
            if (AccountUtils.isSameUser(mChattingInfo.getSessionKey(), presenceInfo.getSessionKey())) {
                runInMainThread(() -> mPresenceData.setValue(presenceInfo.isOnline()));
                break;
            }
        }
    }

    /**
     * No success check; the first read record for the current session sets the max read mid and
     * the rest are skipped.
     */
    private void onSelfMessageReadDataReady(Response response) {
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof SessionsReadPojo)) {
            return;
        }
        SessionsReadPojo sessionsReadPojo = (SessionsReadPojo) data;
        if (ListUtils.isEmpty(sessionsReadPojo.readMeBeans)) {
            return;
        }
        String currentSessionKey = mChattingInfo.getSessionKey();
        for (SelfMessageReadBean readBean : sessionsReadPojo.readMeBeans) {
            if (AccountUtils.isSameUser(currentSessionKey, readBean.getSessionKey())) {
                setReadMidChanged(readBean.getMaxMid());
                break;
            }
        }
    }

    /**
     * Only the reply to the latest loadSessionInfo call is used; the shield bit of its opt value
     * becomes the do-not-disturb flag.
     */
    private void onSessionInfoDataReady(Response response) {
        String tag = (String) CSUtils.getCommandTag(response);
        if (!TextUtils.equals(tag, mLoadSessionInfoCommand)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ChatListBean)) {
            return;
        }
        ChatListBean chatListBean = (ChatListBean) data;
        boolean shield = OptUtils.isShield(chatListBean.getOpt());
        setNoDisturbData(shield);
    }

    /**
     * Wraps the whole reply, success or not, in a DDViewObject and publishes it on the main
     * thread.
     */
    private void onSessionsBlackDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            DDViewObject viewObject = DDViewObject.create(response);
            mBlackListData.setValue(viewObject);
        });
    }

    /**
     * Publishes the flag from get-show-member-name-enable; success is not checked, only that the
     * payload is a Boolean.
     */
    private void onShowMemberNameEnableDataReady(Response response) {
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof Boolean)) {
            return;
        }
        Boolean isEnable = (Boolean) data;
        setShowMemberNameEnableValue(isEnable);
    }

    /**
     * File progress beans are published on every successful notification, without a session
     * filter.
     */
    private void onUploadFileDataReady(Response response) {
        runInMainThread(() -> {
            if (!CSUtils.isSucceed(response)) {
                return;
            }
            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof FileMsgBean)) {
                return;
            }
            FileMsgBean fileMsgBean = (FileMsgBean) data;
            mUploadProgressLiveData.setValue(fileMsgBean);
        });
    }

    /**
     * Returns null when the reply failed or its payload is not an ArrayList; both callers treat
     * null as no cards.
     */
    private List<ContactUserBean> parseUserCard(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return null;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return null;
        }
        return (List<ContactUserBean>) data;
    }

    /**
     * Server history request. Both start messages are null for a first load; the startChatMessage
     * key is put even when null, which getTopChatMessage relies on to tell first load from pull
     * down. Sent without a tag.
     */
    private void pullChatHistory(TbChatMessage netStartMessage, TbChatMessage localStartMessage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", mChattingInfo.getCurrentChattingGID());
        params.put("userApp", mChattingInfo.getCurrentChattingApp());
        params.put("userPin", mChattingInfo.getCurrentChattingUID());
        params.put("startChatMessageForNet", netStartMessage);
        params.put("startChatMessage", localStartMessage);
        params.put("entry", 1);
        params.put("queryType", 2);
        Channel channel = getChannel();
        channel.send("pull", params);
    }

    /**
     * loadGroupInfo passes loadStrategy 1 under the local tag and onGroupChatInfoDataReady passes
     * 2 under the net tag; the tag, not the strategy, decides how the reply is handled.
     */
    private void sendGetGroupInfo(String command, int loadStrategy) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", mChattingInfo.getCurrentChattingGID());
        param.put("type", 3);
        param.put("loadStrategy", loadStrategy);
        Channel channel = getChannel();
        channel.send("get-group-chat-info", param, command);
    }

    /**
     * Same local and net split as sendGetGroupInfo, used by loadGroupInfo and
     * dealGroupMembersResultLocal; member cards are not requested with the members.
     */
    private void sendGetGroupMember(String command, int strategy) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", mChattingInfo.getCurrentChattingGID());
        param.put("loadStrategy", strategy);
        param.put("needMemberCard", false);
        Channel channel = getChannel();
        channel.send("get-group-chat-member", param, command);
    }

    /**
     * Returns without sending when pin or app is empty. The command object becomes the reply tag
     * that onGetPersonalCardDataReady compares with mCardCommand.
     */
    private void sendGetUserCard(String pin, String app, Object command) {
        if (StringUtils.hasEmpty(pin, app)) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("userPin", pin);
        param.put("userApp", app);
        Channel channel = getChannel();
        channel.send("get-personal-card", param, command);
    }

    private void setCardListValue(List<ContactUserBean> cardList) {
        runInMainThread(() -> mCardListData.setValue(cardList));
    }

    /**
     * An empty or null server first load publishes nothing, unlike setFirstLoadValue, which
     * publishes null for an empty local result.
     */
    private void setFirstLoadNetValue(List<TbChatMessage> chatList) {
        if (ListUtils.isEmpty(chatList)) {
            LogUtils2.w(TAG, "<<<<< chatting first roam finish  list is empty <<<<<");
            return;
        }
        LogUtils2.i(TAG, ">>>>> chatting first roam finish set value >>>>>");
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setResult(chatList);
        runInMainThread(() -> mFirstLoadNetData.setValue(historyEntity));
    }

    /**
     * Publishes null, not an empty entity, when the local list is null or empty.
     */
    private void setFirstLoadValue(List<TbChatMessage> chatList) {
        runInMainThread(() -> {
            LogUtils2.i(TAG, ">>>>> chatting first load finish set value >>>>>");
            HistoryEntity historyEntity = null;
            if (!ListUtils.isEmpty(chatList)) {
                historyEntity = new HistoryEntity();
                historyEntity.setResult(chatList);
            }
            mFirstLoadData.setValue(historyEntity);
        });
    }

    private void setGroupBusTypeValue(int busType) {
        runInMainThread(() -> mBusTypeData.setValue(busType));
    }

    private void setLoadingValue(boolean isLoading) {
        runInMainThread(() -> mLoading.setValue(isLoading));
    }

    private void setMemberCardsValue(List<GroupChatMemberBean> memberBeans) {
        runInMainThread(() -> mMemberCards.setValue(memberBeans));
    }

    private void setNoDisturbData(boolean disturb) {
        runInMainThread(() -> mNoDisturbData.setValue(disturb));
    }

    private void setPluginDataValue(List<IMPluginBean> plugIns) {
        runInMainThread(() -> mPluginData.setValue(plugIns));
    }

    /**
     * An empty local strategy 3 result also comes here, giving an entity with an empty list and no
     * no-more flag; only an empty successful server pull goes to setPullDownValueNoMore.
     */
    private void setPullDownValue(@NonNull List<TbChatMessage> chatList) {
        runInMainThread(() -> {
            LogUtils2.i(TAG, ">>>>> chatting pull down finish set value >>>>> list.size " + chatList.size());
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.setResult(chatList);
            mPullDownData.setValue(historyEntity);
        });
    }

    /**
     * 拉去更多，返回值为空
     */
    private void setPullDownValueNoMore() {
        // Uses postValue instead of runInMainThread, so it can be called from any thread; the
        // entity has an empty list and the no-more flag set.
        LogUtils2.i(TAG, "<<<<< chatting pull down finish set value no more <<<<<");
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setResult(new ArrayList<>());
        historyEntity.setNoMore(true);
        mPullDownData.postValue(historyEntity);
    }

    private void setQuitGroupValue(int quitGroupType) {
        runInMainThread(() -> mQuitGroupEvent.setValue(quitGroupType));
    }

    /**
     * Used by both the max-read-mid reply and the read-me notification.
     */
    private void setReadMidChanged(long mid) {
        runInMainThread(() -> mMaxReadMid.setValue(mid));
    }

    private void setShowMemberNameEnableValue(boolean enable) {
        runInMainThread(() -> mIsShowMemberName.setValue(enable));
    }

    /**
     * The entity is built inside the main-thread task; single chats pass null showDesc, group
     * chats the member count text.
     */
    private void setShowNameValue(String showName, int blackMark, String showDesc) {
        runInMainThread(() -> {
            ShowNameEntity nameEntity = new ShowNameEntity();
            nameEntity.showName = showName;
            nameEntity.blackMark = blackMark;
            nameEntity.showDesc = showDesc;
            mShowNameData.setValue(nameEntity);
        });
    }

    /**
     * Counts unread at-me messages in a worker task and publishes the result from onSuccess.
     * Returns null for an empty list or when the chat is not a group. The top message is the last
     * one flagged isTopUnreadAtMe, since the loop does not stop at a match: with three unread
     * at-me messages of which the second is flagged top, count is 3 and topAtMeMessage is the
     * second.
     */
    public void findAtMeUnreadData(final List<TbChatMessage> msgList) {
        runInWorkThread(new BackgroundTask<AtMeEntity>() {
            @Override
            public AtMeEntity doInBackground() throws Exception {
                if (ListUtils.isEmpty(msgList)) {
                    return null;
                }
                int chattingMode = mChattingInfo.getChattingMode();
                if (!ChatUtils.isGroupChat(chattingMode)) {
                    return null;
                }
                int atMeCount = 0;
                AtMeEntity entity = new AtMeEntity();
                for (TbChatMessage p : msgList) {
                    if (p.isUnreadAtMe) {
                        atMeCount++;
                    }
                    if (p.isTopUnreadAtMe) {
                        entity.topAtMeMessage = p;
                    }
                }
                entity.count = atMeCount;
                return entity;
            }

            @Override
            public void onSuccess(AtMeEntity result) {
                mAtMeLabelData.setValue(result);
            }
        });
    }

    /**
     * Same scan for plain unread messages, counting those whose state is 1 and keeping the last
     * one flagged isTopUnreadMsg; unlike the at-me scan it runs for any chat mode.
     */
    public void findMessageUnreadData(final List<TbChatMessage> msgList) {
        runInWorkThread(new BackgroundTask<UnreadEntity>() {
            @Override
            public UnreadEntity doInBackground() throws Exception {
                if (ListUtils.isEmpty(msgList)) {
                    return null;
                }
                int unreadCount = 0;
                UnreadEntity entity = new UnreadEntity();
                for (TbChatMessage p : msgList) {
                    if (p.state == 1) {
                        unreadCount++;
                    }
                    if (p.isTopUnreadMsg) {
                        entity.topUnreadMessage = p;
                    }
                }
                entity.count = unreadCount;
                return entity;
            }

            @Override
            public void onSuccess(UnreadEntity result) {
                mUnreadLabelData.setValue(result);
            }
        });
    }

    /**
     * Picks one first-load path in this order: anchor, unread option, local history, server
     * history, nothing. The local paths with strategy 0 and 1 may add a server pull when their
     * reply arrives; the anchor path does not.
     */
    public void firstLoad() {
        // 如果锚点存在 msgId 则走此流程
        if (mChattingInfo.isLoadByAnchorMsg()) {
            LogUtils2.i(TAG, ">>>> 漫游策略 锚点 。chatting first load 锚点消息Id不为空 msgId:" + mChattingInfo.getAnchorMsgId() + ",根据锚点Id 拉取本地消息");
            getLocalHistoryByAnchor();
        } else if (mChattingInfo.isUnreadMsgLoadHistoryOption()) {
            LogUtils2.i(TAG, ">>>>> 漫游策略 未读消息 。chatting first load >>>>>");
            getLocalHistoryByUnread();
        } else if (mChattingInfo.canLoadLocalHistory()) {
            LogUtils2.i(TAG, ">>>>> 漫游策略 本地新消息 。chatting first load >>>>>");
            getLocalHistory();
        } else if (mChattingInfo.canLoadNetHistory()) {
            LogUtils2.i(TAG, ">>>>> 漫游策略 拉取服务端漫游 。chatting first load >>>>>");
            pullChatHistory(null, null);
        } else {
            LogUtils2.i(TAG, ">>>>> 漫游策略 不拉取漫游 。chatting first load >>>>>");
        }
    }

    public LiveData<AtMeEntity> getAtMeLabelData() {
        return mAtMeLabelData;
    }

    public MutableLiveData<DDViewObject> getBlackListData() {
        return mBlackListData;
    }

    public MutableLiveData<List<ContactUserBean>> getCardListData() {
        return mCardListData;
    }

    public LiveData<TbChatMessage> getChatMessageLiveData() {
        return mChatMessageLiveData;
    }

    /**
     * Asks for presence only when the peer app is a waiter user; the reply goes to
     * onPresenceDataReady.
     */
    public void getChattingUserStatus() {
        final String userPin = mChattingInfo.getCurrentChattingUID();
        final String appId = mChattingInfo.getCurrentChattingApp();
        if (!ContactsUtils.isWaiterUser(appId)) {
            LogUtils2.i(TAG, ">>> Do not request user presence . chattingAppId ：" + appId);
            return;
        }
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam("userPin", userPin),
                new MapParam("userApp", appId));
        Channel channel = getChannel();
        channel.send("get-user-status", params);
    }

    public MutableLiveData<List<TcpDownEvent.MsgInfo>> getDoReadChange() {
        return mDoReadChange;
    }

    public LiveData<String> getDraftData() {
        return mDraftData;
    }

    public MutableLiveData<EventMsgBean> getEventBlackResult() {
        return mEventBlackResult;
    }

    /**
     * Null until init runs.
     */
    public FileMessageRepo getFileMessageRepo() {
        return mFileMessageRepo;
    }

    /**
     * Local first load and server first load are separate streams; the server pull behind the
     * second is sent only after the local reply is handled, when it is sent at all.
     */
    public LiveData<HistoryEntity> getFirstLocalData() {
        return mFirstLoadData;
    }

    public LiveData<HistoryEntity> getFirstNetData() {
        return mFirstLoadNetData;
    }

    public LiveData<Integer> getGroupBusType() {
        return mBusTypeData;
    }

    /**
     * Builds the plugin bundle for a group chat with chatting type 2; busType 3 gives label 1 and
     * any other busType gives label 3. The list arrives through mPluginCallback into mPluginData.
     */
    public void getGroupChatPluginList(int busType) {
        final String userApp = mChattingInfo.getCurrentChattingApp();
        final Bundle bundle = new Bundle();
        bundle.putString("bundle_my_pin", mChattingInfo.getMyPin());
        bundle.putString("bundle_my_app_id", mChattingInfo.getMyAppId());
        bundle.putString("bundle_chatting_uid", mChattingInfo.getCurrentChattingUID());
        bundle.putString("bundle_chatting_app_id", userApp);
        bundle.putString("bundle_my_chatting_gid", mChattingInfo.getCurrentChattingGID());
        bundle.putInt("bundle_chatting_type", 2);
        if (busType == 3) {
            bundle.putInt("bundle_chatting_label", 1);
        } else {
            bundle.putInt("bundle_chatting_label", 3);
        }
        PluginManager.getPluginList(bundle, mPluginCallback);
    }

    public LiveData<String> getGroupNotice() {
        return mGroupNoticeData;
    }//获取群公告

    public LiveData<TbChatMessage> getInstantData() {
        return mInstantMessage;
    }

    public LiveData<Boolean> getLoading() {
        return mLoading;
    }

    public LiveData<Long> getMaxReadMid() {
        return mMaxReadMid;
    }

    public LiveData<List<GroupChatMemberBean>> getMemberCardsData() {
        return mMemberCards;
    }

    public MutableLiveData<Boolean> getNoDisturbData() {
        return mNoDisturbData;
    }

    public LiveData<List<IMPluginBean>> getPluginData() {
        return mPluginData;
    }

    public LiveData<Boolean> getPresenceData() {
        return mPresenceData;
    }

    public LiveData<HistoryEntity> getPullDownData() {
        return mPullDownData;
    }

    public LiveData<Integer> getQuitGroupEvent() {
        return mQuitGroupEvent;
    }

    public LiveData<RevokeEntity> getRevokeData() {
        return mRevokeData;
    }

    public LiveData<MessageSendStateBean> getSendStateData() {
        return mChatMessageState;
    }

    /**
     * The reply is handled by onShowMemberNameEnableDataReady.
     */
    public void getShowMemberNameEnable() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionKey", mChattingInfo.getSessionKey());
        getChannel().send("get-show-member-name-enable", param);
    }

    public LiveData<ShowNameEntity> getShowNameData() {
        return mShowNameData;
    }

    /**
     * Same bundle for a single chat with chatting type 1; an EE peer gets label 3, any other peer
     * label 2.
     */
    public void getSingleChatPluginList() {
        final String userApp = mChattingInfo.getCurrentChattingApp();
        final Bundle bundle = new Bundle();
        bundle.putString("bundle_my_pin", mChattingInfo.getMyPin());
        bundle.putString("bundle_my_app_id", mChattingInfo.getMyAppId());
        bundle.putString("bundle_chatting_uid", mChattingInfo.getCurrentChattingUID());
        bundle.putString("bundle_chatting_app_id", userApp);
        bundle.putString("bundle_my_chatting_gid", mChattingInfo.getCurrentChattingGID());
        bundle.putInt("bundle_chatting_type", 1);
        if (ContactsUtils.isEEUser(userApp)) {
            bundle.putInt("bundle_chatting_label", 3);
        } else {
            bundle.putInt("bundle_chatting_label", 2);
        }
        PluginManager.getPluginList(bundle, mPluginCallback);
    }

    public LiveData<UnreadEntity> getUnreadLabelData() {
        return mUnreadLabelData;
    }

    public LiveData<FileMsgBean> getUploadProgressLiveData() {
        return mUploadProgressLiveData;
    }

    /**
     * Must be called before any other method. Sets up the read-ack batcher, whose listener sends
     * the collected messages either when its maximum is reached or when its timer ends, reading
     * the session id from the extra given to add. getChannel is called last so the listener is
     * attached before any request is sent.
     */
    public void init(ChattingInfo chattingInfo) {
        mChattingInfo = chattingInfo;
        mFileMessageRepo = FileMessageRepo.getInstance();

        mSendReadAckExecutor = new DelayExecutor<>();
        mSendReadAckExecutor.setListener(new DelayExecutor.TimingListener<TbChatMessage>() {
            @Override
            public void onError(Exception e) {
                LogUtils2.e(TAG, ">>>> error " + e.toString());
            }

            @Override
            public void onMaximumReached(String key, List<TbChatMessage> list, Object extra) {
                String sessionId = (String) extra;
                sendMsgReadAckBatch(sessionId, list);
            }

            @Override
            public void onTimingEnd(String key, List<TbChatMessage> list, Object extra) {
                String sessionId = (String) extra;
                sendMsgReadAckBatch(sessionId, list);
            }
        });
        getChannel();
    }

    public LiveData<Boolean> isShowMemberName() {
        return mIsShowMemberName;
    }

    /**
     * The reply is handled by onDraftDataReady.
     */
    public void loadDraft() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionKey", mChattingInfo.getSessionKey());
        getChannel().send("get-draft", param);
    }

    /**
     * Starts both local-first chains, group info and members, each with loadStrategy 1 under a
     * fresh local tag; their replies may trigger the server follow-ups.
     */
    public void loadGroupInfo() {
        mGetGroupInfoLocalCommand = MessageFactory.createMsgId();
        sendGetGroupInfo(mGetGroupInfoLocalCommand, 1);
        final String memberCommand = MessageFactory.createMsgId();
        mGetGroupMemberLocalCommand = memberCommand;
        sendGetGroupMember(mGetGroupMemberLocalCommand, 1);
    }

    /**
     * The server is used only when server roaming is allowed, the network is up and the account is
     * online. Otherwise only local messages are loaded, from the local start message.
     */
    public void loadMsgByPullDown(TbChatMessage netStartMessage, TbChatMessage localStartMessage) {
        // The net start message is used only on the server path; the local path pages from the
        // local start message alone.
        if (isPullDownReqNet()) {
            pullChatHistory(netStartMessage, localStartMessage);
        } else {
            LogUtils2.w(TAG, ">>> pull down 漫游策略：禁止拉取服务端漫游");
            getLocalHistoryPullDown(localStartMessage);//加载本地消息
        }
    }

    /**
     * Tags the request so onSessionInfoDataReady ignores replies to earlier calls.
     */
    public void loadSessionInfo() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionKey", mChattingInfo.getSessionKey());
        mLoadSessionInfoCommand = MessageFactory.createMsgId();
        getChannel().send("get-session-info", param, mLoadSessionInfoCommand);
    }

    /**
     * A fresh tag per call means only the latest card reply sets the title.
     */
    public void loadUserCard() {
        mCardCommand = MessageFactory.createMsgId();
        sendGetUserCard(
                mChattingInfo.getCurrentChattingUID(),
                mChattingInfo.getCurrentChattingApp(),
                mCardCommand
        );
    }

    /**
     * Releases the batcher, detaches and closes the channel, and releases the plugin callback. The
     * channel is checked for null because it exists only once getChannel has run.
     */
    @Override
    protected void onCleared() {
        if (mSendReadAckExecutor != null) {
            mSendReadAckExecutor.release();
        }
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
        PluginManager.releasePluginCallback(mPluginCallback);
    }

    /**
     * Routes each reply by command name to one handler; names not listed are ignored. Handlers
     * publish LiveData through main-thread helpers rather than setting it here.
     */
    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-show-member-name-enable")) {
            onShowMemberNameEnableDataReady(response);

        } else if (Command.equals(response.command, "notify-read-me")) {
            onSelfMessageReadDataReady(response);

        } else if (Command.equals(response.command, "get-max-read-mid")) {
            onMaxReadMidDataReady(response);

        } else if (Command.equals(response.command, "get-personal-card")) {
            onGetPersonalCardDataReady(response);

        } else if (Command.equals(response.command, "revoke-chat-message")) {
            onMessageRevokedDataReady(response);

        } else if (Command.equals(response.command, "notify-chat-message-send-state")) {
            onMessageStateDataReady(response);

        } else if (Command.equals(response.command, "send-chat-message")) {
            onChatMessageDataReady(response);

        } else if (Command.equals(response.command, "notify-file-message-progress")) {
            onUploadFileDataReady(response);

        } else if (Command.equals(response.command, "modify-group-chat-name")) {
            onGroupChatNameModified(response);

        } else if (Command.equals(response.command, "notify-myself-deleted-from-group")) {
            onMySelfDeletedGroup(response);

        } else if (Command.equals(response.command, "group-member-quit")) {
            onMySelfQuitGroup(response);

        } else if (Command.equals(response.command, "del-group-chat")) {
            onGroupChatDeleted(response);

        } else if (Command.equals(response.command, "get-group-chat-info")) {
            onGroupChatInfoDataReady(response);

        } else if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);

        } else if (Command.equals(response.command, "pull")) {
            onHistoryDataReady(response);

        } else if (Command.equals(response.command, "get-draft")) {
            onDraftDataReady(response);

        } else if (Command.equals(response.command, "notify-new-chat-message-come")) {
            onNewChatMessageCome(response);

        } else if (Command.equals(response.command, "modify-friend-remark")) {
            onModifyRemarkResult(response);

        } else if (Command.equals(response.command, "query-local-chat-history")) {
            onLocalHistoryDataReady(response);

        } else if (Command.equals(response.command, "get-user-status")) {
            onPresenceDataReady(response);

        } else if (Command.equals(response.command, "notify-get_black_list")) {
            onSessionsBlackDataReady(response);

        } else if (Command.equals(response.command, "notify-event_black")) {
            onEventBlackDataReady(response);

        } else if (Command.equals(response.command, "get-session-info")) {
            onSessionInfoDataReady(response);

        } else if (Command.equals(response.command, "get-session-status")) {
            onGetSessionStatusDataReady(response);

        } else if (Command.equals(response.command, "do-read-message-change")) {
            onDoReadChange(response);
        }
    }

    /**
     * The reply is handled by onMaxReadMidDataReady.
     */
    public void requestMaxReadMid() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userPin", mChattingInfo.getCurrentChattingUID());
        param.put("userApp", mChattingInfo.getCurrentChattingApp());
        getChannel().send("get-max-read-mid", param);
    }

    /**
     * A message older than REVOKE_LIMIT gets a toast and no request: sent 3 minutes ago, 180000 >
     * 120000, so it is refused, while exactly 120000 ms still passes. Otherwise the request
     * carries the group id for group chats or the peer pin and app for other chats, and loading is
     * shown until onMessageRevokedDataReady clears it.
     */
    public void revokeChatMessage(TbChatMessage message) {
        // 消息发送超过2分钟，不允许撤回，提示错误信息
        if (System.currentTimeMillis() - message.timestamp > REVOKE_LIMIT) {
            ToastUtils.showToast(2131822246);
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("msgId", message.msgId);
        param.put("mid", message.mid);
        final int mode = mChattingInfo.getChattingMode();
        if (ChatUtils.isGroupChat(mode)) {
            param.put("gid", mChattingInfo.getCurrentChattingGID());
        } else {
            final String uid = mChattingInfo.getCurrentChattingUID();
            final String appId = mChattingInfo.getCurrentChattingApp();
            param.put("userPin", uid);
            param.put("userApp", appId);
        }
        getChannel().send("revoke-chat-message", param);
        //显示loading
        setLoadingValue(true);
    }

    /**
     * When the account is offline the message is not sent; a toast is shown and a tracking event
     * records the attempt.
     */
    public void sendChatMessage(ChatMessageParams params) {
        if (AccountHelper.isOfflineByPin(mChattingInfo.getMyKey())) {
            ToastUtils.showToast(2131822216);
            UITracker.eventSendWhenOffline(AppContext.getContext(), mChattingInfo.getMyKey(), params);
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("params", params);
            getChannel().send("send-chat-message", param);
        }
    }

    /**
     * Only COMMAND_REQUEST_USER_CARD is acted on. Its request has a null tag, so the reply goes to
     * the card list, not the title. A null map does nothing.
     */
    public void sendCommand(int command, Map<String, Object> map) {
        switch (command) {
            case COMMAND_REQUEST_USER_CARD:
                if (map != null) {
                    sendGetUserCard((String) map.get("pin"), (String) map.get("app"), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single chats ack each message at once as a one-element batch; group chats add it to the
     * batcher under my key with the session key as extra. Other modes send nothing.
     */
    public void sendMsgReadAck(TbChatMessage message) {
        String sessionKey = mChattingInfo.getSessionKey();
        if (ChatUtils.isSingleChat(mChattingInfo.getChattingMode())) {
            List<TbChatMessage> list = new ArrayList<>();
            list.add(message);
            sendMsgReadAckBatch(sessionKey, list);
        } else if (ChatUtils.isGroupChat(mChattingInfo.getChattingMode())) {
            mSendReadAckExecutor.add(mChattingInfo.getMyKey(), message, sessionKey);
        }
    }

    /**
     * Copies the list before handing it to the worker thread, so later changes to the caller's
     * list do not change what is sent. Each message becomes a map of msgId, fPin, fApp, mid and
     * gid under readMessages. An empty or null list sends nothing.
     */
    public void sendMsgReadAckBatch(String sessionId, List<TbChatMessage> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        final List<TbChatMessage> copyList = new ArrayList<>(list);
        runInWorkThread(() -> {
            HashMap<String, Object> msgSessionMap = new HashMap<>();
            msgSessionMap.put("sessionKey", sessionId);
            List<Map<String, Object>> mapList = new ArrayList<>();
            for (TbChatMessage p : copyList) {
                Map<String, Object> item = new HashMap<>();
                item.put("msgId", p.msgId);
                item.put("fPin", p.fPin);
                item.put("fApp", p.fApp);
                item.put("mid", p.mid);
                item.put("gid", p.gid);
                mapList.add(item);
            }
            msgSessionMap.put("readMessages", mapList);
            Channel channel = getChannel();
            channel.send("send-message-read-ack", msgSessionMap);
        });
    }

}
