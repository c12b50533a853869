/*
 * Backs a group chat settings screen by sending requests over a lazily opened Channel and turning
 * the replies into LiveData for the UI. init stores the account key and group id, then issues the
 * first group info, member, session status and session info queries. Every reply comes back
 * through onResponseReady, which dispatches on the command name to a handler. Replies to member,
 * session status and quit requests are matched against message ids saved in fields when the
 * request was sent, so only the newest request of each kind is acted on. Member data is read
 * locally first and then refreshed from the network.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.DDTransferObject;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.GroupOutResultBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusResultPojo;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.bus.ClearChatHistoryBean;
import com.jd.sdk.imui.group.settings.model.GroupChatSettingModel;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊设置页ViewModel
 */
public class GroupChatSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * Account key used to open the channel and to filter group rename notifications; it is set
     * only by init.
     */
    private String mMyKey;
    private String mGid;
    /**
     * Filled only from a matching get-group-chat-info reply, so the name and notice getters return
     * an empty string until that reply arrives.
     */
    private GroupBean mGroupInfo;
    /**
     * Created on first use by getChannel and closed in onCleared.
     */
    private Channel mChannel;
    /**
     * Message id of the newest network member request; onGroupMembersDataReady compares reply tags
     * with it.
     */
    private String mGetGroupMemberNetCommand;
    /**
     * Message id of the newest local member request; a matching reply triggers the network
     * request.
     */
    private String mGetGroupMemberLocalCommand;
    private String mQuitGroupCommand;
    /**
     * Shared by setShield and setTop, so only the reply to whichever of them ran last is reported.
     */
    private String mSetSessionStatusCommand;
    /**
     * Aggregate screen state that collects group info, members, session info and member cards.
     */
    private final GroupChatSettingListLiveData mListLiveData = new GroupChatSettingListLiveData();
    /**
     * Orders members by their role parsed as an integer, ascending: roles "1" and "3" compare as
     * -1, so "1" comes first. If either role is null or not numeric, the pair compares as equal,
     * and the stable Collections.sort keeps their original order.
     */
    private final Comparator<GroupChatMemberBean> memberComparator = (o1, o2) -> {
        String role1 = o1.getRole();
        String role2 = o2.getRole();
        int result = 0;
        try {
            int intRole1 = Integer.parseInt(role1);
            int intRole2 = Integer.parseInt(role2);
            result = Integer.compare(intRole1, intRole2);
        } catch (Exception e) {
            // 角色无法解析时视为相等
        }
        return result;
    };
    /**
     * Holds one success or failure result per matched set-session-status reply.
     */
    private final MutableLiveData<DDViewObject<Void>> mSetSessionStatusEvent = new MutableLiveData<>();
    private final MutableLiveData<SessionStatusBean> mSessionStatusChanged = new MutableLiveData<>();
    private final MutableLiveData<List<SessionStatusBean>> mGetSessionStatusData = new MutableLiveData<>();
    /**
     * Holds the quit outcome; it is set on the main thread only for the reply to the latest quit
     * request.
     */
    private final MutableLiveData<DDViewObject<GroupOutResultBean>> mQuitResult = new MutableLiveData<>();

    public LiveData<GroupChatSettingModel> getListLiveData() {
        return mListLiveData;
    }

    public String getGid() {
        return mGid;
    }

    public String getGroupName() {
        if (mGroupInfo != null) {
            return mGroupInfo.getName();
        }
        return "";
    }

    public String getGroupNotice() {
        if (mGroupInfo != null) {
            return mGroupInfo.getNotice();
        }
        return "";
    }

    public int getMemberCount() {
        // Returns 0 until the aggregate model has been published.
        GroupChatSettingModel listLiveData = mListLiveData.getValue();
        if (listLiveData != null) {
            return listLiveData.groupMemberCount;
        }
        return 0;
    }

    public String getMyselfRole() {
        GroupChatSettingModel listLiveData = mListLiveData.getValue();
        if (listLiveData != null) {
            return listLiveData.role;
        }
        // Fallback role string returned while the aggregate model is still null.
        return "2";
    }

    public String getMyKey() {
        return mMyKey;
    }

    public GroupBean getGroupInfo() {
        return mGroupInfo;
    }

    /**
     * 清除对话框聊天消息
     */
    public void clearChatMessages() {
        // No tag is attached, so no reply handler is tied to this request.
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("sessionKey", mGid);

        Channel channel = getChannel();
        channel.send("clear-chat-history", mapData);

        // The bus notification is sent straight after the request, without waiting for a reply.
        notifyClearChatHistory();
    }

    /**
     * 获取组成员SessionKey列表
     */
    @Nullable
    public ArrayList<String> getMemberSessionKeyList() {
        List<GroupChatMemberBean> members = mListLiveData.getGroupMembers();
        // Returns an empty list rather than null when no members are loaded.
        if (ListUtils.isEmpty(members)) {
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        for (GroupChatMemberBean member : members) {
            ContactUserBean user = member.getContactUserBean();
            // Members without contact data are skipped. A contact whose session key is null still
            // adds a null entry.
            if (user != null) {
                String groupKey = user.getSessionKey();
                list.add(groupKey);
            }
        }
        return list;
    }

    @Override
    protected void onCleared() {
        // The channel exists only if some request was sent. The listener is removed before closing
        // so this ViewModel gets no further callbacks.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
        super.onCleared();
    }

    @Override
    public void onResponseReady(Response response) {
        // Matches the response's command against each known name in turn. Commands that match none
        // are ignored.
        if (Command.equals(response.command, "get-session-info")) {
            onSessionInfoDataReady(response);

        } else if (Command.equals(response.command, "set-session-status")) {
            onSetSessionStatusDataReady(response);

        } else if (Command.equals(response.command, "get-session-status")) {
            onGetSessionStatusDataReady(response);

        } else if (Command.equals(response.command, "set-show-member-name")) {
            onShowMemberNameDataReady(response);

        } else if (Command.equals(response.command, "notify-session-status-changed")) {
            onSessionStatusChanged(response);

        } else if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);

        } else if (Command.equals(response.command, "modify-group-chat-name")) {
            onGroupNameModify(response);

        } else if (Command.equals(response.command, "get-group-chat-info")) {
            onGroupChatInfoDataReady(response);

        } else if (Command.equals(response.command, "group-member-quit")) {
            onQuitResult(response);
        } else if (Command.equals(response.command, "get-personal-card")) {
            onUserCardsDataReady(response);
        }
    }

    /**
     * 查询群成员信息（本地）
     */
    public void updateMembers() {
        // The new id is stored before sending so the reply can be recognised as the local read.
        // Its handler then starts the network read.
        String command = MessageFactory.createMsgId();
        mGetGroupMemberLocalCommand = command;
        sendGetGroupMember(command, mGid, 1);
    }

    /**
     * 查询群信息
     */
    public void updateGroupInfo(boolean fromRemote) {
        // The base value 2 is sent alone when fromRemote is true. Otherwise OptUtils.setOption
        // adds option 1 to it.
        int loadStrategy = 2;
        if (!fromRemote) {
            loadStrategy = OptUtils.setOption(loadStrategy, 1, true);
        }
        HashMap<String, Object> mapData = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("type", 2),
                new MapParam("loadStrategy", loadStrategy));
        Channel channel = getChannel();
        channel.send("get-group-chat-info", mapData);
    }

    /**
     * 查询会话信息
     */
    public void updateSessionInfo() {
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("sessionKey", mGid);
        Channel channel = getChannel();
        channel.send("get-session-info", mapData);
    }

    /**
     * 查询会话状态
     */
    public void fetchSessionStatus() {
        Channel channel = getChannel();
        // Sends no parameters. The reply is a list of statuses, published unfiltered by
        // onGetSessionStatusDataReady.
        channel.send("get-session-status", null);
    }

    /**
     * 设置消息免打扰
     */
    public void setShield(boolean shield) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("sessionKey", mGid);
        mapData.put("shield", shield);
        mapData.put("isGroupChat", true);

        // Overwriting the shared tag means a reply to an earlier setShield or setTop call is
        // dropped as stale.
        mSetSessionStatusCommand = MessageFactory.createMsgId();
        String command = mSetSessionStatusCommand;

        Channel channel = getChannel();
        channel.send("set-session-status", mapData, command);
    }

    /**
     * 设置消息置顶
     */
    public void setTop(boolean top) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("sessionKey", mGid);
        mapData.put("topped", top);
        mapData.put("isGroupChat", true);

        // Uses the same tag field as setShield for the same reason: only the latest reply counts.
        mSetSessionStatusCommand = MessageFactory.createMsgId();
        String command = mSetSessionStatusCommand;

        Channel channel = getChannel();
        channel.send("set-session-status", mapData, command);
    }

    /**
     * 设置是否在群聊天时显示名称
     */
    public void setShowMemberName(boolean showMemberName) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("sessionKey", mGid);
        mapData.put("showMemberName", showMemberName);

        // Sent untagged. A successful reply makes setShowMemberNameValue reload the session info
        // so the screen shows the new setting.
        Channel channel = getChannel();
        channel.send("set-show-member-name", mapData);
    }

    /**
     * 是否群主
     */
    public boolean isGroupOwner() {
        GroupChatSettingModel listLiveData = mListLiveData.getValue();
        // Reports false until the aggregate model exists.
        if (listLiveData != null) {
            return ChatUITools.isOwner(listLiveData.role);
        }
        return false;
    }

    /**
     * 获取本人在当前群的备注名字
     */
    public String getGroupMyNickname() {
        GroupChatSettingModel listLiveData = mListLiveData.getValue();
        if (listLiveData != null) {
            return listLiveData.myGroupNickname;
        }
        return null;
    }

    /**
     * 退群
     */
    public void quitGroup(@Nullable GroupMemberEntity newOwner) {
        // nickname is null when the model is not loaded yet, and newOwner may be null. Both are
        // passed through unchanged.
        HashMap<String, Object> param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("nickname", getGroupMyNickname()),
                new MapParam("newOwner", newOwner)
        );

        // A fresh id per call, so onQuitResult ignores replies to earlier quit attempts.
        mQuitGroupCommand = MessageFactory.createMsgId();
        Channel channel = getChannel();
        channel.send("group-member-quit", param, mQuitGroupCommand);
    }

    /**
     * 消息免打扰和是否置顶设置结果监听
     */
    public LiveData<SessionStatusBean> getIncomeSetSessionStatusData() {
        return mSessionStatusChanged;
    }

    /**
     * 消息免打扰和是否置顶变化时返回结果监听
     */
    public LiveData<DDViewObject<Void>> setSessionStatusEvent() {
        return mSetSessionStatusEvent;
    }

    /**
     * 查询消息免打扰状态和当前会话是否置顶结果监听数据
     */
    public LiveData<List<SessionStatusBean>> getSessionStatusResultData() {
        return mGetSessionStatusData;
    }

    public LiveData<DDViewObject<GroupOutResultBean>> getQuitGroupLiveEvent() {
        return mQuitResult;
    }

    /**
     * Opens the channel with mMyKey, so init must run first for requests to go to the right
     * account. The listener is added only once, when the channel is created.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void sendGetGroupMember(String command, String gid, int loadStrategy) {
        // An empty gid, as before init, sends nothing.
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", gid);
        param.put("loadStrategy", loadStrategy);
        param.put("needMemberCard", false);

        Channel channel = getChannel();
        channel.send("get-group-chat-member", param, command);
    }

    private void dealLocalResult(Command command, ArrayList<GroupChatMemberBean> localList) {
        // An empty local result is not published, which keeps an empty list from showing before
        // the network data arrives.
        if (!ListUtils.isEmpty(localList)) {
            setGroupMembersValue(command, localList);
        }
        // 查询缓存数据后，再请求一次网络数据
        if (command != null) {
            // The gid is read back from the original command's parameter map. A new network tag is
            // saved, replacing any older one, so only the reply to this network request is
            // applied.
            Object commandParam = command.param;
            if (commandParam != null) {
                String gid;
                Map params = (Map) commandParam;
                gid = (String) params.get("gid");
                mGetGroupMemberNetCommand = MessageFactory.createMsgId();
                String netCommand = mGetGroupMemberNetCommand;
                sendGetGroupMember(netCommand, gid, 2);
            }
        }
    }

    private void dealNetResult(Command command, ArrayList<GroupChatMemberBean> netList) {
        setGroupMembersValue(command, netList);
    }

    private void setGroupMembersValue(Command command, @NonNull ArrayList<GroupChatMemberBean> list) {
        // Runs on the main thread because it sorts the list and updates screen state.
        runInMainThread(() -> {
            int max = 6;
            // Keeps at most 6 members: 10 members give 6, 4 members give 4, and an empty list
            // gives 0.
            int size = Math.min(max, list.size());

            // Sorts in place. The preview is a subList view over the sorted list, not a separate
            // copy.
            Collections.sort(list, memberComparator);
            List<GroupChatMemberBean> topList = list.subList(0, size);
            onMembersChanged(list, topList);
            // Card details are requested only for the previewed members.
            getPersonalCards(topList);
        });
    }

    private void setShowMemberNameValue(DDTransferObject transferObject) {
        if (transferObject == null) return;
        // Only a successful result leads to a fresh session info request.
        if (transferObject.isSucceed()) {
            updateSessionInfo();
        }
    }

    private void onMembersChanged(List<GroupChatMemberBean> allDataList, List<GroupChatMemberBean> itemList) {
        mListLiveData.updateMembers(allDataList, itemList, mMyKey);
    }

    private void getPersonalCards(List<GroupChatMemberBean> members) {
        if (ListUtils.isEmpty(members)) return;

        List<Map<String, String>> list = new ArrayList<>();
        for (GroupChatMemberBean bean : members) {
            ContactUserBean contactUserBean = bean.getContactUserBean();
            // A member is queried only if it has no contact data or its contact data is marked as
            // lacking information.
            boolean needQuery = contactUserBean == null || contactUserBean.isLackOfInfo();

            if (!needQuery) {
                continue;
            }
            String sessionKey = bean.getSessionKey();

            Map<String, String> map = new HashMap<>();
            // Pin and app id are both derived from the member's session key.
            map.put("userPin", AccountUtils.getUserPinFromKey(sessionKey));
            map.put("userApp", AccountUtils.getUserAppIdFromKey(sessionKey));
            list.add(map);
        }

        // No request is sent when every previewed member already has full details.
        if (ListUtils.isEmpty(list)) {
            return;
        }

        HashMap<String, Object> mapData = MapParamUtils.create(
                new MapParam("userList", list));
        Channel channel = getChannel();
        channel.send("get-personal-card", mapData);
    }

    private void onSessionInfoDataReady(Response response) {
        // Failed replies are dropped. Successful ones are applied on the main thread.
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ChatListBean)) {
            return;
        }
        ChatListBean chatListBean = (ChatListBean) data;

        runInMainThread(() -> mListLiveData.updateSessionInfo(chatListBean));
    }

    private void onGetSessionStatusDataReady(Response response) {
        // There is no success check here, only a type check. postValue publishes from any thread,
        // and a null list is not published.
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof SessionStatusResultPojo)) {
            return;
        }
        SessionStatusResultPojo pojo = (SessionStatusResultPojo) data;
        if (pojo.beans != null) {
            LogUtils2.debug(TAG, ">>> get session result , list size:" + pojo.beans.size());
            mGetSessionStatusData.postValue(pojo.beans);
        }
    }

    private void onSessionStatusChanged(Response response) {
        // Status change notifications are forwarded without filtering by session.
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof SessionStatusBean)) {
            return;
        }
        SessionStatusBean beans = (SessionStatusBean) data;
        mSessionStatusChanged.postValue(beans);
    }

    private void onSetSessionStatusDataReady(Response response) {
        // Drops replies whose tag differs from the latest shield or top request.
        if (!CSUtils.tagEquals(response, mSetSessionStatusCommand)) {
            return;
        }

        DDViewObject<Void> object;
        // Failure carries the response's message text for the UI.
        if (CSUtils.isSucceed(response)) {
            object = DDViewObject.succeed();
        } else {
            String errorMsg = CSUtils.getResponseMessage(response);
            object = DDViewObject.failed(errorMsg);
        }

        runInMainThread(() -> mSetSessionStatusEvent.setValue(object));
    }

    private void onShowMemberNameDataReady(Response response) {
        Serializable data = CSUtils.getResponseData(response);
        // Anything other than a transfer object is ignored. A failed transfer is also ignored
        // further down, in setShowMemberNameValue.
        if (!(data instanceof DDTransferObject)) {
            return;
        }
        DDTransferObject transferObject = (DDTransferObject) data;
        setShowMemberNameValue(transferObject);
    }

    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }

        // An untagged reply cannot be matched to a request, so it is ignored.
        Object serialTag = CSUtils.getCommandTag(response);
        if (serialTag == null) {
            return;
        }

        String responseTag = (String) serialTag;

        @SuppressWarnings("unchecked")
        ArrayList<GroupChatMemberBean> list = (ArrayList<GroupChatMemberBean>) data;

        // The two checks are independent. A tag that matches neither stored id causes nothing to
        // happen.
        if (TextUtils.equals(responseTag, mGetGroupMemberLocalCommand)) {
            LogUtils2.debug(TAG, ">>> local group member size:" + list.size());

            dealLocalResult(response.command, list);
        }
        if (TextUtils.equals(responseTag, mGetGroupMemberNetCommand)) {
            LogUtils2.debug(TAG, ">>> net group member size:" + list.size());
            dealNetResult(response.command, list);
        }
    }

    private void onGroupNameModify(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TbGroupChatInfo)) {
            return;
        }
        TbGroupChatInfo info = (TbGroupChatInfo) data;
        // Rename events for another account are ignored. Otherwise group info is reloaded from
        // local data.
        if (!AccountUtils.isSameUser(info.myKey, mMyKey)) {
            return;
        }
        updateGroupInfo(false);
    }

    private void onGroupChatInfoDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        ArrayList<TbGroupChatInfo> list = (ArrayList<TbGroupChatInfo>) data;
        // Only the entry whose gid equals mGid is used. If none matches, mGroupInfo keeps its
        // earlier value.
        for (TbGroupChatInfo group : list) {
            if (TextUtils.equals(group.gid, mGid)) {
                mGroupInfo = new GroupBean();
                mGroupInfo.fill(group);
                break;
            }
        }

        // Nothing is published until some reply has supplied this group's info.
        if (mGroupInfo == null) {
            return;
        }

        mListLiveData.updateGroupInfo(mGroupInfo);
    }

    private void onQuitResult(Response response) {
        // Replies to older quit requests are ignored.
        if (!CSUtils.tagEquals(response, mQuitGroupCommand)) {
            return;
        }
        if (CSUtils.isSucceed(response)) {
            runInMainThread(() -> {
                mQuitResult.setValue(DDViewObject.succeed());
            });
        } else {
            runInMainThread(() -> {
                // The error text is read inside the main-thread block and published as a failed
                // result.
                String errorMsg = CSUtils.getResponseMessage(response);
                mQuitResult.setValue(DDViewObject.failed(errorMsg));
            });
        }
    }

    private void onUserCardsDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        ArrayList list = (ArrayList) data;
        // An empty card list leaves the member details unchanged.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        mListLiveData.updateMembersInfo(list);
    }

    public void init(String myKey, String gid) {
        // A null key or gid leaves the ViewModel uninitialised, and no request is sent.
        if (myKey == null || gid == null) {
            return;
        }

        mMyKey = myKey;
        mGid = gid;

        // Starts all the initial loads at once. Each result arrives separately through
        // onResponseReady.
        updateGroupInfo(false);
        updateMembers();
        fetchSessionStatus();
        observeGetSessionInfo();
        updateSessionInfo();

        observeShowNameEvent();
    }

    private void observeGetSessionInfo() {
    }

    private void observeShowNameEvent() {
    }

    private void notifyClearChatHistory() {
        // Broadcasts the cleared session on the clear_chat_history bus channel, marked as a group
        // chat and tagged with the current account key.
        ClearChatHistoryBean bean = new ClearChatHistoryBean();
        bean.sessionKey = mGid;
        bean.isGroupChat = true;
        bean.myKey = mMyKey;

        DDBus.getInstance()
                .with("clear_chat_history")
                .setData(bean);
    }
}
