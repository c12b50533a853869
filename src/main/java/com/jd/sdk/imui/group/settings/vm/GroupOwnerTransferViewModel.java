/*
 * Loads the members of one group for an owner-transfer screen and sends the transfer request. Both
 * go over one channel that is opened on first use, and its responses come back through
 * onResponseReady. init must run first: it stores the account key and group id, asks for the
 * locally cached member list, and subscribes to "group_member_update" so that a notice for this
 * group reloads the list. An empty local result leads to a network fetch. A non-empty list is
 * published on the main thread and kept for searchMembers. Each request is tagged with a fresh
 * message id, and responses whose tag is not the latest one for their kind are dropped.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupOwnerTransferViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * Filled by onListChanged with the member list and the current account key.
     */
    private final GroupMemberListLiveData mListLiveData = new GroupMemberListLiveData();
    /**
     * Filled by searchMembers from the cached member list.
     */
    private final GroupMemberSearchLiveData mSearchLiveData = new GroupMemberSearchLiveData();
    /**
     * Set on the main thread by onTransferResult with success or failure.
     */
    private final MutableLiveData<DDViewObject<Void>> mTransferResult = new MutableLiveData<>();

    /**
     * Kept in a field so onCleared can remove the same instance that init registered with
     * observeForever, which has no lifecycle to end it.
     */
    private final Observer<String> mMemberNotifyObserver;

    private String mGid;
    private Channel mChannel;
    private String mMyKey;
    /**
     * Last non-empty member list; searchMembers does nothing while it is null or empty.
     */
    private List<GroupChatMemberBean> mGroupMembers;
    /**
     * Tags of the latest requests: each new request overwrites its tag, so a late response to an
     * earlier request no longer matches and is ignored.
     */
    private String mGetGroupMemberLocalCommand;
    private String mGetGroupMemberNetCommand;
    private String mTransferCommand;

    {
        /*
         * 群管理成员的变更需要通知 Observer
         */
        mMemberNotifyObserver = s -> {
            // Only notices for this group reload the list; null and other group ids are ignored.
            if (s != null && TextUtils.equals(s, mGid)) {
                updateMembers();
            }
        };
    }

    public LiveData<GroupMemberManagementModel> getListLiveData() {
        return mListLiveData;
    }

    public String getMyKey() {
        return mMyKey;
    }

    public LiveData<List<GroupChatMemberBean>> getSearchLiveData() {
        return mSearchLiveData;
    }

    /**
     * Must be called before the other request methods, because getChannel opens the channel with
     * mMyKey and every request sends mGid.
     */
    public void init(String myKey, String gid) {
        mMyKey = myKey;
        mGid = gid;
        updateMembers();

        // Registered without a lifecycle owner, so it stays active until onCleared removes it.
        DDBus.getInstance()
                .<String>with("group_member_update")
                .observeForever(mMemberNotifyObserver);
    }

    @Override
    protected void onCleared() {
        DDBus.getInstance()
                .<String>with("group_member_update")
                .removeObserver(mMemberNotifyObserver);
        // The channel exists only if some request was sent, since getChannel creates it on demand.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
        super.onCleared();
    }

    @Override
    public void onResponseReady(Response response) {
        // Responses are routed by command name; the handlers then check the tag against their
        // latest request.
        if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        } else if (Command.equals(response.command, "transfer-group-owner")) {
            onTransferResult(response);
        }
    }

    /**
     * Before the first non-empty list has arrived, a query produces no search result.
     */
    public void searchMembers(String filter) {
        if (ListUtils.isEmpty(mGroupMembers)) {
            return;
        }
        mSearchLiveData.search(mGroupMembers, filter, true);
    }

    /**
     * Opens the channel on first call and registers this object once as its listener; later calls
     * reuse it.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * A fresh tag per reload means a bus notice during a pending load supersedes the earlier
     * request.
     */
    private void updateMembers() {
        mGetGroupMemberLocalCommand = MessageFactory.createMsgId();
        // load strategy 1: local cache
        sendGetGroupMember(mGetGroupMemberLocalCommand, mGid, 1);
    }

    /**
     * The tag is handed back in the response and is how onGroupMembersDataReady tells local and
     * network results apart.
     */
    private void sendGetGroupMember(String commantTag, String gid, int loadStrategy) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", gid);
        param.put("loadStrategy", loadStrategy);
        getChannel().send("get-group-chat-member", param, commantTag);
    }

    /**
     * Gives up silently when the call failed, the data is not a list, or the response has no tag.
     */
    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList<?>)) {
            return;
        }

        String commantTag = (String) CSUtils.getCommandTag(response);
        if (commantTag == null) {
            return;
        }

        @SuppressWarnings("unchecked")
        ArrayList<GroupChatMemberBean> list = (ArrayList<GroupChatMemberBean>) data;

        // Local and network tags are separate fresh ids, so at most one of these two branches can
        // match.
        if (TextUtils.equals(commantTag, mGetGroupMemberLocalCommand)) {
            dealLocalResult(response.command, list);
        }

        if (TextUtils.equals(commantTag, mGetGroupMemberNetCommand)) {
            dealNetResult(list);
        }
    }

    /**
     * A non-empty cache is used directly; an empty one falls back to one network request for the
     * same group.
     */
    private void dealLocalResult(Command command, ArrayList<GroupChatMemberBean> list) {
        if (!ListUtils.isEmpty(list)) {
            setGroupMembersValue(list);
        } else {
            if (command == null || command.param == null) {
                return;
            }

            // The gid is read back from the request's own parameters, so the fallback asks for the
            // group that was originally requested.
            Map<String, Object> param = (Map<String, Object>) command.param;
            String gid = (String) param.get("gid");
            mGetGroupMemberNetCommand = MessageFactory.createMsgId();
            // load strategy 2: fetch from the network
            sendGetGroupMember(mGetGroupMemberNetCommand, gid, 2);
        }
    }

    /**
     * An empty network result is dropped by onListChanged, so no further fallback follows.
     */
    private void dealNetResult(ArrayList<GroupChatMemberBean> list) {
        setGroupMembersValue(list);
    }

    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> list) {
        // Hops to the main thread so mGroupMembers and the LiveData are updated there.
        runInMainThread(() -> onListChanged(list));
    }

    /**
     * An empty list keeps the previous members and LiveData value untouched.
     */
    private void onListChanged(List<GroupChatMemberBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }

        mGroupMembers = list;
        mListLiveData.fetch(list, mMyKey, false, true, null);
    }

    //region 群主转让
    public LiveData<DDViewObject<Void>> getTransferGroupOwnerLiveEvent() {
        return mTransferResult;
    }

    /**
     * member must be non-null. A new tag per call means only the result of the latest transfer
     * request is reported.
     */
    public void transferOwner(GroupChatMemberBean member) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", mGid);
        param.put("group-member", member.getContactUserBean());
        mTransferCommand = MessageFactory.createMsgId();
        getChannel().send("transfer-group-owner", param, mTransferCommand);
    }

    private void onTransferResult(Response response) {
        // Responses to earlier transfer requests are ignored.
        if (!CSUtils.tagEquals(response, mTransferCommand)) {
            return;
        }
        if (CSUtils.isSucceed(response)) {
            runInMainThread(() -> mTransferResult.setValue(DDViewObject.succeed()));
        } else {
            // Failure is reported with an empty message.
            runInMainThread(() -> mTransferResult.setValue(DDViewObject.failed("")));
        }
    }
    //endregion
}
