/*
 * Backs a one-to-one chat settings screen: each request method builds a string-keyed map and sends
 * it as a named command over one channel, and replies come back to onResponseReady. There they are
 * dispatched by command name into LiveData fields that the screen observes, with each value set on
 * the main thread. init should run before any request, because getChannel opens the channel once
 * with whatever mMyKey holds at that moment. Replies to set-session-status are accepted only when
 * their tag matches the latest request's tag, while the other replies are matched by command name
 * alone.
 */
package com.jd.sdk.imui.single;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusResultPojo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the response listener of the channel it opens, so replies to every command
 * sent here, and notify pushes on that channel, come back to onResponseReady.
 */
public class SingleChatManageViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * Created on first call to personalCardData, so setters and observers always share the same
     * instance.
     */
    private MutableLiveData<ContactUserBean> mPersonalCard;
    /**
     * 置顶，清空聊天，加入黑名单
     */
    private Channel mChannel;
    /**
     * Lazily created by clearHistoryData; setClearChatHistoryValue goes through that getter so it
     * never sets a value on a null field.
     */
    private MutableLiveData<DDViewObject<Void>> mClearChatHistory;
    private final MutableLiveData<DDViewObject<ChatListBean>> mSessionInfo = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<Void>> mSetSessionStatusResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject> mSubmitBlackResult = new MutableLiveData<>();
    private final MutableLiveData<EventMsgBean> mEventBlackResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject> mBlackListData = new MutableLiveData<>();
    private MutableLiveData<SessionStatusBean> mSessionStatusChanged;
    /**
     * Message id sent with the most recent shield or top request. Both methods overwrite it, so if
     * setSessionTop is called before the reply to setSessionShield arrives, the shield reply no
     * longer matches and its result is dropped.
     */
    private String mSetSessionStatusCommand;
    /**
     * Key of the user whose card was last requested; parsePersonalCard matches reply entries
     * against it, and the fallback bean reuses it.
     */
    private String mRequestUserSessionKey;
    /**
     * Set only by init; used to open the channel and to fill the fallback personal card.
     */
    private String mMyKey;

    @Override
    protected void onCleared() {
        super.onCleared();
        // The channel exists only if a request was made; the listener is removed before closing so
        // this cleared instance is no longer called back.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    private Channel getChannel() {
        // Opened on first use; the listener is added only here, so it is registered once per
        // channel.
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Stores the key before any request can open the channel; observeSessionStatusChanged has an
     * empty body here.
     */
    public void init(String myKey) {
        mMyKey = myKey;
        observeSessionStatusChanged();
    }

    public void getUserInfo(String userKey) {
        // Kept for the reply; a second call before the first reply arrives replaces it, so the
        // earlier reply is matched against the newer key.
        mRequestUserSessionKey = userKey;
        // Both parts come out of the same composite key through AccountUtils.
        String pin = AccountUtils.getUserPinFromKey(mRequestUserSessionKey);
        String venderId = AccountUtils.getUserAppIdFromKey(mRequestUserSessionKey);
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("userPin", pin);
        dataMap.put("userApp", venderId);
        // The reply reaches personalCardData through onGetPersonalCardDataReady.
        getChannel().send("get-personal-card", dataMap);
    }

    public MutableLiveData<ContactUserBean> personalCardData() {
        if (mPersonalCard == null) {
            mPersonalCard = new MutableLiveData<>();
        }
        return mPersonalCard;
    }

    // ----------------- 会话设置相关接口

    /**
     * 清空聊天记录
     */
    public void clearChatHistory(String sessionKey) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionKey", sessionKey);
        getChannel().send("clear-chat-history", dataMap);
    }

    public MutableLiveData<DDViewObject<Void>> clearHistoryData() {
        if (mClearChatHistory == null) {
            mClearChatHistory = new MutableLiveData<>();
        }
        return mClearChatHistory;
    }


    public void getSessionStatusInfo(String sessionKey) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionKey", sessionKey);
        getChannel().send("get-session-info", dataMap);
    }

    public LiveData<DDViewObject<ChatListBean>> sessionInfoData() {
        return mSessionInfo;
    }

    public void setSessionShield(String sessionKey, boolean shield) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionKey", sessionKey);
        dataMap.put("shield", shield);
        dataMap.put("isGroupChat", false);
        // A fresh id per request is sent as the tag, so onSetSessionStatusDataReady can tell this
        // request's reply from others.
        mSetSessionStatusCommand = MessageFactory.createMsgId();
        getChannel().send("set-session-status", dataMap, mSetSessionStatusCommand);
    }

    public void setSessionTop(String sessionKey, boolean topped) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionKey", sessionKey);
        dataMap.put("topped", topped);
        dataMap.put("isGroupChat", false);
        mSetSessionStatusCommand = MessageFactory.createMsgId();
        getChannel().send("set-session-status", dataMap, mSetSessionStatusCommand);
    }

    public LiveData<DDViewObject<Void>> setSessionStatusResult() {
        return mSetSessionStatusResult;
    }

    public void setSessionBlack(String myKey, String venderId, String uid, String appId, boolean isBlack) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("myKey", myKey);
        dataMap.put("venderId", venderId);
        dataMap.put("blackPin", uid);
        dataMap.put("appId", appId);
        if (isBlack) {
            dataMap.put("isBlack", true);
        } else {
            dataMap.put("isBlack", false);
        }
        // Sent without a tag, so any block-black reply on this channel is published to
        // mSubmitBlackResult.
        getChannel().send("block-black", dataMap);
    }

    public MutableLiveData<DDViewObject> getSubmitBlackResult() {
        return mSubmitBlackResult;
    }

    public LiveData<EventMsgBean> getEventBlackResult() {
        return mEventBlackResult;
    }

    public LiveData<DDViewObject> getBlackListData() {
        return mBlackListData;
    }

    @Override
    public void onResponseReady(Response response) {
        // Unknown commands fall through and are ignored. The notify commands are not sent from
        // this class; they arrive only as pushes on the channel.
        if (Command.equals(response.command, "get-personal-card")) {
            onGetPersonalCardDataReady(response);
        } else if (Command.equals(response.command, "clear-chat-history")) {
            onClearChatHistoryDataReady(response);
        } else if (Command.equals(response.command, "get-session-info")) {
            onSessionInfoDataReady(response);
        } else if (Command.equals(response.command, "notify-session-status-changed")) {
            onSessionStatusChanged(response);
        } else if (Command.equals(response.command, "set-session-status")) {
            onSetSessionStatusDataReady(response);
        } else if (Command.equals(response.command, "get-session-status")) {
            onGetSessionStatusDataReady(response);
        } else if (Command.equals(response.command, "block-black")) {
            onSubmitBlackDataReady(response);
        } else if (Command.equals(response.command, "notify-event_black")) {
            onEventBlackDataReady(response);
        } else if (Command.equals(response.command, "notify-get_black_list")) {
            onSessionsBlackDataReady(response);
        }
    }

    private void onSessionsBlackDataReady(Response response) {
        // LiveData.setValue must run on the main thread, so the value is built and set inside the
        // posted task.
        ThreadUtils2.runOnMainThread(() -> {
            // The whole response is wrapped whether it succeeded or failed, so observers must
            // check the wrapped result.
            DDViewObject object = DDViewObject.create(response);
            mBlackListData.setValue(object);
        });
    }

    private void onEventBlackDataReady(Response response) {
        Object data = CSUtils.getResponseData(response);
        // Payloads of any other type, null included, are dropped without emitting anything.
        if (!(data instanceof EventMsgBean)) {
            return;
        }
        EventMsgBean eventMsgBean = (EventMsgBean) data;
        ThreadUtils2.runOnMainThread(() -> mEventBlackResult.setValue(eventMsgBean));
    }

    private void onSubmitBlackDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            DDViewObject object = DDViewObject.create(response);
            mSubmitBlackResult.setValue(object);
        });
    }

    /**
     * Empty here; init calls it, and status pushes are instead handled in onResponseReady.
     */
    public void observeSessionStatusChanged() {

    }

    public MutableLiveData<SessionStatusBean> sessionStatusChangedData() {
        if (mSessionStatusChanged == null) {
            mSessionStatusChanged = new MutableLiveData<>();
        }
        return mSessionStatusChanged;
    }

    // -------------------------- 消息

    private void onGetPersonalCardDataReady(Response response) {
        // Null covers failure, a wrong payload type, an empty list and no matching user. The
        // fallback bean carries only the two keys, so the observer always receives a value.
        ContactUserBean userInfo = parsePersonalCard(response);
        if (userInfo == null) {
            userInfo = new ContactUserBean();
            userInfo.setMyKey(mMyKey);
            userInfo.setSessionKey(mRequestUserSessionKey);
        }
        setPersonalCardValue(userInfo);
    }

    private ContactUserBean parsePersonalCard(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return null;
        }
        Object data = CSUtils.getResponseData(response);
        // The list is cast unchecked, so each element is assumed to be a ContactUserBean.
        if (!(data instanceof ArrayList)) {
            return null;
        }
        ArrayList<ContactUserBean> userList = (ArrayList<ContactUserBean>) data;
        if (ListUtils.isEmpty(userList)) {
            return null;
        }
        // Returns the first entry for the same user; with three entries where only the second
        // matches, the second is returned.
        for (ContactUserBean userInfo : userList) {
            if (AccountUtils.isSameUser(userInfo.getSessionKey(), mRequestUserSessionKey)) {
                return userInfo;
            }
        }
        return null;
    }

    private void onSessionStatusChanged(Response response) {
        Object obj = CSUtils.getResponseData(response);
        if (!(obj instanceof SessionStatusBean)) {
            return;
        }
        SessionStatusBean sessionStatusBean = (SessionStatusBean) obj;
        setSessionStatusChangedValue(sessionStatusBean);
    }

    private void onClearChatHistoryDataReady(Response response) {
        // Only the success flag is kept; the reply payload and message are discarded.
        setClearChatHistoryValue(CSUtils.isSucceed(response));
    }

    private void onSessionInfoDataReady(Response response) {
        // A failed reply or a payload of another type emits nothing, so the observer keeps its
        // previous value.
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof ChatListBean)) {
            return;
        }
        ChatListBean chatListBean = (ChatListBean) data;
        //设置会话状态
        runInMainThread(() -> mSessionInfo.setValue(DDViewObject.succeed(chatListBean)));
    }

    private void onSetSessionStatusDataReady(Response response) {
        // Replies tagged for an older request, or sent by other code on the channel, are skipped.
        if (!CSUtils.tagEquals(response, mSetSessionStatusCommand)) {
            return;
        }
        // Failures carry the server's message; success carries no data.
        DDViewObject<Void> object = CSUtils.isSucceed(response) ? DDViewObject.succeed() : DDViewObject.failed(CSUtils.getResponseMessage(response));
        runInMainThread(() -> mSetSessionStatusResult.setValue(object));
    }

    private void onGetSessionStatusDataReady(Response response) {
        Object obj = CSUtils.getResponseData(response);
        if (!(obj instanceof SessionStatusResultPojo)) {
            return;
        }
        SessionStatusResultPojo sessionStatusResultPojo = (SessionStatusResultPojo) obj;
        // The result is only logged; no LiveData is updated from get-session-status.
        if (sessionStatusResultPojo.beans != null) {
            LogUtils2.debug(TAG, ">>> get session result , list size:" + sessionStatusResultPojo.beans.size());
        }
    }

    private void setClearChatHistoryValue(boolean clear) {
        runInMainThread(() -> {
            // A failed clear is reported with an empty message, because only the success flag was
            // kept.
            DDViewObject<Void> object = clear ? DDViewObject.succeed(null) : DDViewObject.failed("");
            clearHistoryData().setValue(object);
        });
    }


    private void setPersonalCardValue(ContactUserBean userInfo) {
        // The getter creates the LiveData on demand, so this works even if the screen has not
        // observed it yet.
        runInMainThread(() -> personalCardData().setValue(userInfo));
    }

    private void setSessionStatusChangedValue(SessionStatusBean sessionStatusBean) {
        runInMainThread(() -> {
            if (sessionStatusBean == null) {
                return;
            }
            sessionStatusChangedData().setValue(sessionStatusBean);
        });
    }

    public void getSessionStatus() {
        // Sent with a null payload; its reply only reaches the debug log in
        // onGetSessionStatusDataReady.
        getChannel().send("get-session-status", null);
    }
}
