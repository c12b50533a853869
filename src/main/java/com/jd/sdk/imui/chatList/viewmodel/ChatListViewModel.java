package com.jd.sdk.imui.chatList.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imlogic.repository.bean.SessionsReadPojo;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表 ViewModel：经 SDK 的命令通道读取账号的本地会话（get-local-sessions）并与服务端同步（get-net-sessions，打开时和账号登录成功后），转发会话变化的通知
 * （新消息 notify-sessions-updated、会话状态、已读），并发送左滑菜单的删除、置顶、屏蔽。
 * 本地没有名字的群会话向服务端查询群信息（get-group-chat-info），单聊会话查询联系人名片（get-personal-card），名字经 showNames() 交给列表。
 */
public class ChatListViewModel extends DDBaseViewModel implements Response.IResponseListener, IMessageReceiver {

    private String mMyKey;
    private Channel mChannel;
    private String mLoadTag;
    private final String mGroupInfoTag = ChatUITools.createMsgId();
    private final String mCardTag = ChatUITools.createMsgId();

    private final MutableLiveData<List<ChatListBean>> mLocalSessions = new MutableLiveData<>();
    private final MutableLiveData<List<ChatListBean>> mUpdatedSessions = new MutableLiveData<>();
    private final MutableLiveData<SessionStatusBean> mSessionStatus = new MutableLiveData<>();
    private final MutableLiveData<String> mDeletedSession = new MutableLiveData<>();
    private final MutableLiveData<List<UnreadCountBean>> mUnreadCounts = new MutableLiveData<>();
    private final MutableLiveData<List<ShowNameEntity>> mShowNames = new MutableLiveData<>();

    public void init(String myKey) {
        mMyKey = myKey;
        // 账号（重新）登录成功后再同步一次：打开页面时账号可能还未上线
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext core, String event, Bundle bundle) {
        if (TextUtils.equals(event, "auth_succeed") && BundleUtils.checkBundleValid(mMyKey, bundle)) {
            loadNetSessions();
        }
    }

    @Override
    public void onPacketReceived(ICoreContext core, @NonNull BaseMessage packet, Bundle bundle) {
    }

    @Override
    public void onPacketSent(ICoreContext core, @NonNull BaseMessage packet, Bundle bundle) {
    }

    private Channel getChannel() {
        if (mChannel == null && !TextUtils.isEmpty(mMyKey)) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public LiveData<List<ChatListBean>> localSessions() {
        return mLocalSessions;
    }

    public LiveData<List<ChatListBean>> updatedSessions() {
        return mUpdatedSessions;
    }

    public LiveData<SessionStatusBean> sessionStatus() {
        return mSessionStatus;
    }

    public LiveData<String> deletedSession() {
        return mDeletedSession;
    }

    public LiveData<List<UnreadCountBean>> unreadCounts() {
        return mUnreadCounts;
    }

    public LiveData<List<ShowNameEntity>> showNames() {
        return mShowNames;
    }

    /** 本地库中的会话，按时间排序 */
    public void loadLocalSessions() {
        Channel channel = getChannel();
        if (channel == null) {
            return;
        }
        mLoadTag = ChatUITools.createMsgId();
        HashMap<String, Object> data = new HashMap<>();
        data.put("timestampSort", Boolean.TRUE);
        channel.send("get-local-sessions", data, mLoadTag);
    }

    /** 与服务端同步会话（sync），并拉取有未读的会话的消息；结果与新消息一样更新列表 */
    public void loadNetSessions() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pullUnreadMessages", Boolean.TRUE);
        send("get-net-sessions", data);
    }

    public void delSession(String sessionKey) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("sessionKey", sessionKey);
        send("del-session", data);
    }

    /**
     * @param key "topped" 或 "shield"
     */
    public void setSessionStatus(String sessionKey, int conversationType, String key, boolean value) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("sessionKey", sessionKey);
        data.put(key, value);
        data.put("isGroupChat", ChatUtils.isGroupChat(conversationType));
        data.put("isOfficialAccount", ChatUtils.isOfficialAcctChat(conversationType));
        send("set-session-status", data);
    }

    /** 本地库里没有群信息的群会话（名字为空或只是群号）：向服务端查询，结果按 mGroupInfoTag 认出 */
    private void loadGroupNames(List<ChatListBean> sessions) {
        ArrayList<String> gids = new ArrayList<>();
        for (ChatListBean bean : sessions) {
            if (ChatUtils.isGroupChat(bean.getConversationType())
                    && (TextUtils.isEmpty(bean.getShowName()) || TextUtils.equals(bean.getShowName(), bean.getGid()))) {
                gids.add(bean.getGid());
            }
        }
        Channel channel = getChannel();
        if (gids.isEmpty() || channel == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("gidList", gids);
        data.put("type", 3);
        data.put("loadStrategy", 2);
        channel.send("get-group-chat-info", data, mGroupInfoTag);
    }

    /** 本地没有名字的单聊会话（列表显示其 pin）：查询联系人名片，结果按 mCardTag 认出 */
    private void loadContactNames(List<ChatListBean> sessions) {
        ArrayList<HashMap<String, String>> users = new ArrayList<>();
        for (ChatListBean bean : sessions) {
            if (ChatUtils.isSingleChat(bean.getConversationType()) && TextUtils.isEmpty(bean.getShowName())) {
                HashMap<String, String> user = new HashMap<>();
                user.put("userPin", bean.getTargetUserPin());
                user.put("userApp", bean.getTargetUserApp());
                users.add(user);
            }
        }
        Channel channel = getChannel();
        if (users.isEmpty() || channel == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("userList", users);
        channel.send("get-personal-card", data, mCardTag);
    }

    private void send(String command, HashMap<String, Object> data) {
        Channel channel = getChannel();
        if (channel != null) {
            channel.send(command, data, ChatUITools.createMsgId());
        }
    }

    @Override
    public void onResponseReady(Response response) {
        String name = response.command == null ? "" : String.valueOf(response.command.command);
        switch (name) {
            case "get-local-sessions":
                if (TextUtils.equals((String) CSUtils.getCommandTag(response), mLoadTag)
                        && CSUtils.getResponseData(response) instanceof SessionsPojo) {
                    post(mLocalSessions, ((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                    loadGroupNames(((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                    loadContactNames(((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                }
                break;
            case "get-net-sessions":
            case "notify-sessions-updated":
                if (CSUtils.getResponseData(response) instanceof SessionsPojo) {
                    post(mUpdatedSessions, ((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                    loadGroupNames(((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                    loadContactNames(((SessionsPojo) CSUtils.getResponseData(response)).sessions);
                }
                break;
            case "get-group-chat-info":
                if (TextUtils.equals((String) CSUtils.getCommandTag(response), mGroupInfoTag)
                        && CSUtils.getResponseData(response) instanceof ArrayList) {
                    post(mShowNames, groupNamesOf((List<TbGroupChatInfo>) CSUtils.getResponseData(response)));
                }
                break;
            case "get-personal-card":
                if (TextUtils.equals((String) CSUtils.getCommandTag(response), mCardTag)
                        && CSUtils.getResponseData(response) instanceof ArrayList) {
                    post(mShowNames, contactNamesOf((List<ContactUserBean>) CSUtils.getResponseData(response)));
                }
                break;
            case "notify-session-status-changed":
                if (CSUtils.getResponseData(response) instanceof SessionStatusBean) {
                    post(mSessionStatus, (SessionStatusBean) CSUtils.getResponseData(response));
                }
                break;
            case "notify-session-read":
                Serializable read = CSUtils.getResponseData(response);
                if (read instanceof SessionsReadPojo && ((SessionsReadPojo) read).readOtherBeans != null) {
                    post(mUnreadCounts, ((SessionsReadPojo) read).readOtherBeans);
                }
                break;
            case "del-session":
                if (CSUtils.getResponseData(response) instanceof TbLastMessage) {
                    post(mDeletedSession, ((TbLastMessage) CSUtils.getResponseData(response)).sessionKey);
                }
                break;
            case "set-session-status":
                if (CSUtils.isSucceed(response)) {
                    post(mSessionStatus, statusOf((Map<?, ?>) response.command.param));
                }
                break;
            default:
        }
    }

    /** 服务端返回的群信息：会话键即群号 */
    private static List<ShowNameEntity> groupNamesOf(List<TbGroupChatInfo> infos) {
        List<ShowNameEntity> names = new ArrayList<>();
        for (TbGroupChatInfo info : infos) {
            ShowNameEntity name = new ShowNameEntity();
            name.setSessionKey(info.gid);
            name.setAvatar(info.avatar);
            name.setShowName(GroupInfoUtils.getShowName(info));
            names.add(name);
        }
        return names;
    }

    /** 名片中的名字和头像：会话键即联系人的 pin:app */
    private static List<ShowNameEntity> contactNamesOf(List<ContactUserBean> cards) {
        List<ShowNameEntity> names = new ArrayList<>();
        for (ContactUserBean card : cards) {
            ShowNameEntity name = new ShowNameEntity();
            name.setSessionKey(card.getSessionKey());
            name.setAvatar(card.getAvatar());
            name.setShowName(ContactsUtils.getShowName(card));
            names.add(name);
        }
        return names;
    }

    /** 本账号设置成功的置顶（置顶值取设置时刻的秒数）或屏蔽 */
    private SessionStatusBean statusOf(Map<?, ?> param) {
        SessionStatusBean bean = new SessionStatusBean();
        bean.setMyKey(mMyKey);
        bean.setSessionKey((String) param.get("sessionKey"));
        if (param.get("topped") instanceof Boolean) {
            bean.setTop((Boolean) param.get("topped") ? System.currentTimeMillis() / 1000 : 0L);
        }
        if (param.get("shield") instanceof Boolean) {
            bean.setShield((Boolean) param.get("shield") ? 1 : 0);
        }
        return bean;
    }

    private <T> void post(MutableLiveData<T> liveData, T value) {
        runInMainThread(() -> liveData.setValue(value));
    }

    @Override
    protected void onCleared() {
        IMLogic.getInstance().removeMessageReceiver(this);
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
            mChannel = null;
        }
    }
}
