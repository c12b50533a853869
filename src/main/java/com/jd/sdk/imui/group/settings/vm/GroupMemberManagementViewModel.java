/*
 * Backs the group member management screen. It requests the group's members over a Channel, feeds
 * them into the list LiveData, and publishes the results of creating a group, inviting members and
 * deleting members. init must run first, because it sets the account key the channel opens with
 * and the gid that every member request checks. A member load takes two requests: the first result
 * is shown when it is not empty and then triggers a second request, whose result replaces it.
 * Channel responses arrive in onResponseReady and reach LiveData through runInMainThread. Toggling
 * delete mode rebuilds the rows from the stored members.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.model.member.SelectedMembersModel;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberManagementViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * Message ids of the latest first member request, the latest follow-up request and the latest
     * delete. A response whose tag matches none of them is ignored, so the answer to a superseded
     * request is dropped.
     */
    private String mGetGroupMemberLocalCommand;
    private String mGetGroupMemberNetCommand;
    private String mDeleteMemberNetCommand;
    /**
     * The last non-empty member list received, before any filtering. It is rebuilt into rows on
     * every delete-mode change and is also the source for search and for the session-key list.
     */
    private List<GroupChatMemberBean> mGroupMembers;

    private String mGid;
    private String mMyKey;
    private Channel mChannel;

    private final GroupMemberListLiveData mListLiveData = new GroupMemberListLiveData();
    private final GroupMemberSearchLiveData mSearchLiveData = new GroupMemberSearchLiveData();

    private final MutableLiveData<Boolean> mDeleteModeLiveData = new MutableLiveData<>(false);

    private final GroupSelectedMembersLiveData mSelectedMembersLiveData = new GroupSelectedMembersLiveData();

    private final MutableLiveData<DDViewObject<String>> mCreateGroupResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<String>> mInviteResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<Void>> mDeleteResult = new MutableLiveData<>();

    /**
     * Rebuilds the rows from the stored members whenever delete mode changes, so each row picks up
     * the new delete-mode flag and owner hiding.
     */
    private final Observer<Boolean> mDeleteModeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            onListChanged(mGroupMembers);
        }
    };

    private TbGroupChatInfo mGroupChatInfo;
    private ArrayList<String> mFilterApp;

    public GroupMemberManagementViewModel() {
        // observeForever must be called on the main thread, and it delivers the initial false at
        // once. mGroupMembers is still null at that point, so onListChanged returns at its empty
        // check. The observer is removed in onCleared.
        mDeleteModeLiveData.observeForever(mDeleteModeObserver);
    }

    /**
     * An empty first result is not shown, so the screen keeps its current rows. The gid for the
     * follow-up request is read back from the original command's parameters. A fresh tag is stored
     * before sending, so only that request's answer is treated as net data.
     */
    private void dealLocalResult(Command command, ArrayList<GroupChatMemberBean> result) {
        if (!ListUtils.isEmpty(result)) {
            setGroupMembersValue(result);
        }

        if (command == null) {
            return;
        }

        if (command.param == null) {
            return;
        }

        //noinspection unchecked
        Map<String, Object> map = (Map<String, Object>) command.param;
        String gid = (String) map.get("gid");

        mGetGroupMemberNetCommand = MessageFactory.createMsgId();
        sendGetGroupMember(mGetGroupMemberNetCommand, gid, 2);
    }

    private void dealNetResult(ArrayList<GroupChatMemberBean> result) {
        setGroupMembersValue(result);
    }

    /**
     * Opened lazily with whatever mMyKey holds at the time, so init has to come first. The view
     * model registers itself as listener once, and onCleared detaches it and closes the channel.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * 创建群聊回调
     *
     * @param response response
     */
    private void onCreateGroupReady(Response response) {
        // One failure object is built up front and used both for a failed response and for data
        // that is not a GroupSetResult. On success, the new group's gid is published.
        boolean isSuc = CSUtils.isSucceed(response);
        DDViewObject<String> objectFailed = DDViewObject.failed(CSUtils.getResponseMessage(response));
        if (!isSuc) {
            sendResult(objectFailed);
            return;
        }

        Serializable obj = CSUtils.getResponseData(response);
        if (!(obj instanceof TcpDownGroupSet.GroupSetResult)) {
            sendResult(objectFailed);
            return;
        }

        TcpDownGroupSet.GroupSetResult result = (TcpDownGroupSet.GroupSetResult) obj;
        DDViewObject<String> objectSucceed = DDViewObject.succeed(result.info.gid);
        ChatUITools.toastCreateGroupChatFailed(result);
        sendResult(objectSucceed);
    }

    private void onDeleteResult(Response response) {
        // Only the answer to the latest deleteMembers call is handled, and a failure carries an
        // empty message.
        if (!CSUtils.tagEquals(response, mDeleteMemberNetCommand)) {
            return;
        }

        if (CSUtils.isSucceed(response)) {
            runInMainThread(() -> mDeleteResult.setValue(DDViewObject.succeed()));
        } else {
            runInMainThread(() -> mDeleteResult.setValue(DDViewObject.failed("")));
        }
    }

    /**
     * Drops failed responses, data that is not a list, and untagged responses. A tag may match the
     * first-request id, the follow-up id, or neither.
     */
    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Serializable result = CSUtils.getResponseData(response);
        if (!(result instanceof ArrayList)) {
            return;
        }

        String tag = (String) CSUtils.getCommandTag(response);
        if (tag == null) {
            return;
        }

        ArrayList<GroupChatMemberBean> data = (ArrayList<GroupChatMemberBean>) result;

        // local data
        if (TextUtils.equals(tag, mGetGroupMemberLocalCommand)) {
            LogUtils2.debug(TAG, ">>> local group member size:" + data.size());
            dealLocalResult(response.command, data);
        }

        // net data
        if (TextUtils.equals(tag, mGetGroupMemberNetCommand)) {
            LogUtils2.debug(TAG, ">>> net group member size:" + data.size());
            dealNetResult(data);
        }
    }

    /**
     * Invite responses are not matched by tag, so any group-chat-invite response on this channel
     * is published.
     */
    private void onInviteResult(Response response) {
        if (!CSUtils.isSucceed(response)) {
            sendInviteResult(DDViewObject.failed(CSUtils.getResponseMessage(response)));
            return;
        }

        sendInviteResult(DDViewObject.succeed());
    }

    /**
     * Null or empty lists are ignored, which keeps the previous rows. Delete mode is passed as
     * both isDeleteMode and hideOwner, so the owner row is hidden exactly when delete mode is on.
     */
    private void onListChanged(List<GroupChatMemberBean> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        mGroupMembers = data;
        boolean isDeleteMode = isDeleteMode();
        mListLiveData.fetch(data, mMyKey, isDeleteMode, isDeleteMode, mFilterApp);
    }

    /**
     * Fills mGroupChatInfo on a work thread, so getGroupChatInfo returns null until that load
     * finishes.
     */
    private void queryGroupInfo() {
        runInWorkThread(() -> {
            mGroupChatInfo = CacheManager.getInstance().getGroupChatInfo(mMyKey, mGid, true);
        });
    }

    /**
     * The guard checks the stored mGid, not the gid argument, so nothing is sent until init sets a
     * non-empty gid. loadStrategy is 1 for the request from updateMembers and 2 for the follow-up
     * from dealLocalResult.
     */
    private void sendGetGroupMember(String tag, String gid, int loadStrategy) {
        if (TextUtils.isEmpty(mGid)) {
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", gid);
        param.put("loadStrategy", loadStrategy);
        param.put("needMemberCard", true);
        param.put("ver", 1L);
        Channel channel = getChannel();
        channel.send("get-group-chat-member", param, tag);
    }

    private void sendInviteResult(DDViewObject<String> object) {
        runInMainThread(() -> mInviteResult.setValue(object));
    }

    private void sendResult(DDViewObject<String> result) {
        runInMainThread(() -> mCreateGroupResult.setValue(result));
    }

    /**
     * Moves to the main thread, where mGroupMembers is stored and the list fetch is started.
     */
    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> members) {
        runInMainThread(() -> onListChanged(members));
    }

    /**
     * Neither create nor invite requests carry a tag, so their responses are recognized only by
     * command name.
     */
    public void createGroup(List<ContactUserBean> selectMembers) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupMemberList", selectMembers);
        Channel channel = getChannel();
        channel.send("create-group-chat", map);
    }

    public void deleteMembers(List<GroupChatMemberBean> members) {
        HashMap<String, Object> params = MapParamUtils.create(
                new MapParam<>("members", members),
                new MapParam<>("gid", mGid));

        // Storing a new id before sending means only this call's response reaches mDeleteResult;
        // the answer to an earlier pending delete is ignored.
        mDeleteMemberNetCommand = MessageFactory.createMsgId();
        getChannel().send("delete-group-member", params, mDeleteMemberNetCommand);
    }

    public LiveData<DDViewObject<String>> getCreateGroupResult() {
        return mCreateGroupResult;
    }

    public LiveData<DDViewObject<Void>> getDeleteGroupMembersLiveEvent() {
        return mDeleteResult;
    }

    public LiveData<Boolean> getDeleteModeLiveData() {
        return mDeleteModeLiveData;
    }

    public String getGid() {
        return mGid;
    }

    public TbGroupChatInfo getGroupChatInfo() {
        return mGroupChatInfo;
    }

    public LiveData<DDViewObject<String>> getInviteResult() {
        return mInviteResult;
    }

    public LiveData<GroupMemberManagementModel> getListLiveData() {
        return mListLiveData;
    }

    /**
     * Returns an empty list, not null, when no members are loaded. Keys come from the full stored
     * list, including members the rows filter out, and members without a contact are skipped.
     */
    @Nullable
    public ArrayList<String> getMemberSessionKeyList() {
        if (ListUtils.isEmpty(mGroupMembers)) {
            return new ArrayList<>();
        }

        ArrayList<String> list = new ArrayList<>();
        for (GroupChatMemberBean bean : mGroupMembers) {
            ContactUserBean userBean = bean.getContactUserBean();
            if (userBean != null) {
                list.add(userBean.getSessionKey());
            }
        }
        return list;
    }

    public String getMyKey() {
        return mMyKey;
    }

    public LiveData<List<GroupChatMemberBean>> getSearchLiveData() {
        return mSearchLiveData;
    }

    /**
     * Passes the list's current model, which is null until the first model has been posted.
     */
    public void getSelectedMembers() {
        mSelectedMembersLiveData.fetch(mListLiveData.getValue());
    }

    public LiveData<SelectedMembersModel> getSelectedMembersLiveData() {
        return mSelectedMembersLiveData;
    }

    /**
     * Sets the key, gid and app filter, then starts both the group info load and the first member
     * request.
     */
    public void init(String myKey, String gid, ArrayList<String> filterApp) {
        mMyKey = myKey;
        mGid = gid;
        mFilterApp = filterApp;
        queryGroupInfo();
        updateMembers();
    }

    public void inviteGroupMembers(String gid, List<GroupMemberEntity> list) {
        HashMap<String, Object> map = MapParamUtils.create(
                new MapParam<>("gid", gid),
                new MapParam<>("invitees", list));

        Channel channel = getChannel();
        channel.send("group-chat-invite", map);
    }

    /**
     * The value is never null: it starts as false, and setDeleteMode only stores a boxed
     * primitive.
     */
    public boolean isDeleteMode() {
        return mDeleteModeLiveData.getValue();
    }

    @Override
    protected void onCleared() {
        mDeleteModeLiveData.removeObserver(mDeleteModeObserver);
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // Dispatches by command name and ignores responses for any other command. Every handler
        // that sets LiveData goes through runInMainThread.
        if (Command.equals(response.command, "create-group-chat")) {
            onCreateGroupReady(response);
        } else if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        } else if (Command.equals(response.command, "group-chat-invite")) {
            onInviteResult(response);
        } else if (Command.equals(response.command, "delete-group-member")) {
            onDeleteResult(response);
        }
    }

    /**
     * Does nothing until members have loaded. In delete mode, the owner is left out of the
     * results, matching the hidden owner row.
     */
    public void searchMembers(String keyword) {
        if (ListUtils.isEmpty(mGroupMembers)) {
            return;
        }
        boolean isDeleteMode = isDeleteMode();
        mSearchLiveData.search(mGroupMembers, keyword, isDeleteMode);
    }

    public void selectMember(MemberModel selectedModel) {
        mListLiveData.selectMember(selectedModel);
    }

    /**
     * setValue must run on the main thread; the delete-mode observer then rebuilds the rows.
     */
    public void setDeleteMode(boolean isOn) {
        mDeleteModeLiveData.setValue(isOn);
    }

    public void updateMembers() {
        // A new tag replaces the first-request id, so the answer to any earlier request of this
        // kind is ignored.
        mGetGroupMemberLocalCommand = MessageFactory.createMsgId();
        sendGetGroupMember(mGetGroupMemberLocalCommand, mGid, 1);
    }

    public void selectMember(GroupChatMemberBean bean) {
        mListLiveData.selectMember(bean);
    }
}
