/*
 * ViewModel that creates a group chat from selected contacts, or invites members into an existing
 * group, and publishes each outcome as LiveData. Both requests go through one channel opened
 * lazily with mMyKey. Responses come back through onResponseReady, are routed by command, turned
 * into succeed or failed view objects and posted on the main thread. init must supply the key and
 * group id before any request, and onCleared detaches and closes the channel.
 */
package com.jd.sdk.imui.selectMember.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AddGroupMemberViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * A success carries the new group id; a failure carries the response message.
     */
    private final MutableLiveData<DDViewObject<String>> mCreateGroupResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<String>> mInviteResult = new MutableLiveData<>();
    private String mMyKey;
    /**
     * Group that invitations target; set only by init.
     */
    private String mGid;
    private Channel mChannel;

    /**
     * Registering this as listener makes every response on the channel arrive in onResponseReady;
     * mMyKey must already be set by init.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * The failure object is built up front so both failure branches post the same message. A
     * successful response whose data is not a GroupSetResult is still reported as a failure. On
     * the success path the result is also handed to ChatUITools.toastCreateGroupChatFailed before
     * the group id is posted.
     */
    private void onCreateGroupReady(Response response) {
        boolean isSucceed = CSUtils.isSucceed(response);
        String errorMessage = CSUtils.getResponseMessage(response);
        DDViewObject<String> failed = DDViewObject.failed(errorMessage);

        if (!isSucceed) {
            sendResult(failed);
            return;
        }

        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof TcpDownGroupSet.GroupSetResult)) {
            sendResult(failed);
            return;
        }

        TcpDownGroupSet.GroupSetResult res = (TcpDownGroupSet.GroupSetResult) data;
        DDViewObject<String> succeed = DDViewObject.succeed(res.info.gid);
        ChatUITools.toastCreateGroupChatFailed(res);

        sendResult(succeed);
    }

    /**
     * A success carries no value; only a failure carries the response message.
     */
    private void onInviteResult(Response response) {
        boolean isSucceed = CSUtils.isSucceed(response);
        if (!isSucceed) {
            String errorMessage = CSUtils.getResponseMessage(response);
            DDViewObject<String> failed = DDViewObject.failed(errorMessage);
            sendInviteResult(failed);
            return;
        }

        DDViewObject<String> succeed = DDViewObject.succeed();
        sendInviteResult(succeed);
    }

    /**
     * LiveData.setValue must run on the main thread, and channel responses are not guaranteed to
     * arrive there.
     */
    private void sendInviteResult(DDViewObject<String> result) {
        runInMainThread(() -> {
            mInviteResult.setValue(result);
        });
    }

    private void sendResult(DDViewObject<String> result) {
        runInMainThread(() -> {
            mCreateGroupResult.setValue(result);
        });
    }

    public void createGroup(List<ContactUserBean> selectedMembers) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("groupMemberList", selectedMembers);

        Channel channel = getChannel();
        channel.send("create-group-chat", values);
    }

    public LiveData<DDViewObject<String>> getCreateGroupResult() {
        return mCreateGroupResult;
    }

    public LiveData<DDViewObject<String>> getInviteResult() {
        return mInviteResult;
    }

    public void init(String myKey, String gid) {
        mMyKey = myKey;
        mGid = gid;
    }

    /**
     * Sends mGid from init together with the invitees; without init the gid sent is null.
     */
    public void inviteGroupMembersInternal(List<GroupMemberEntity> invitees) {

        HashMap<String, Object> values = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("invitees", invitees));

        Channel channel = getChannel();
        channel.send("group-chat-invite", values);
    }

    @Override
    protected void onCleared() {
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {

        // Responses for any other command are ignored.
        if (Command.equals(response.command, "create-group-chat")) {
            onCreateGroupReady(response);
        } else if (Command.equals(response.command, "group-chat-invite")) {
            onInviteResult(response);
        }
    }
}
