/*
 * Asks the IM logic server, over a channel opened lazily with the user's key, for official-account
 * content, and sends the received, group-join and read actions. It acts as the channel's response
 * listener, matches each response by command name and turns it into LiveData updates for content,
 * failure text, the joined group id and received state. Every LiveData write goes through the main
 * thread. init should run before any send so the channel opens with the right key, and onCleared
 * detaches the listener and closes the channel.
 */
package com.jd.sdk.imui.officialAcct.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;
import com.jd.sdk.imlogic.interf.loader.official.OfficialReceivedEntity;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.officialAcct.pojo.OfficialMessageListPojo;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfficialAccountMessagesViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private Channel mChannel;
    private final MutableLiveData<OfficialMessageListPojo> mContentLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mGroupInResult = new MutableLiveData<>();
    private final MutableLiveData<OfficialReceivedEntity> mReceivedResult = new MutableLiveData<>();
    private String mMyKey;

    /**
     * Opens the channel on first use and registers this object once as its listener. Later calls
     * reuse the same channel.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(this.mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public void init(String myKey) {
        this.mMyKey = myKey;
        getChannel();
    }

    /**
     * Asks for at most 20 messages counted from lastTime. The reply reaches onDataReady through
     * the listener rather than through a return value.
     */
    public void getOfficialAccountMessages(String officialCode, long lastTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("official-acct-code", officialCode);
        params.put("last-get-time", lastTime);
        params.put("batch-count", 20);
        getChannel().send("get-official-account-content-list", params);
    }

    public void officialReceived(String messageId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("message-id", messageId);
        getChannel().send("action-official-received", param);
    }

    /**
     * The reply to this action only reports failures (see onGroupInResponse). A successful join
     * reaches mGroupInResult through the "group-chat-in" or "create-group-chat" responses.
     */
    public void officialGroupIn(String messageId, String officialId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("message-id", messageId);
        param.put("group-id", officialId);
        getChannel().send("action-official-group-in", param);
    }

    private void onDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            // On failure a fixed message string is published instead of the server's message.
            setFailedValue(StringUtils.string(2131821617));
            return;
        }
        Object data = CSUtils.getResponseData(response);
        ArrayList<OfficialMessageEntity> list = (ArrayList<OfficialMessageEntity>) data;
        long lastGetTime = 0;
        // The time is read back from the command parameters echoed in the response, so the pojo
        // carries the time the request asked for. For example, a request sent with lastTime 0
        // produces lastGetTime 0, not a time taken from the messages.
        if (response.command != null && response.command.param != null) {
            lastGetTime = (long) ((Map<?, ?>) response.command.param).get("last-get-time");
        }
        OfficialMessageListPojo pojo = new OfficialMessageListPojo();
        pojo.lastGetTime = lastGetTime;
        pojo.list = list;
        setContentValue(pojo);
    }

    private void onReceivedResponse(Response response) {
        if (!CSUtils.isSucceed(response)) {
            setFailedValue(CSUtils.getResponseMessage(response));
            return;
        }
        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof OfficialReceivedEntity)) {
            setFailedValue(StringUtils.string(R.string.jdl_data_exception));
            return;
        }
        OfficialReceivedEntity entity = (OfficialReceivedEntity) data;
        setReceivedValue(entity);
    }

    /**
     * Success publishes nothing here; only a failure message is surfaced.
     */
    private void onGroupInResponse(Response response) {
        if (!CSUtils.isSucceed(response)) {
            setFailedValue(CSUtils.getResponseMessage(response));
            return;
        }
    }

    private void onGroupInResult(Response response) {
        LogUtils2.info(TAG, ">>> group in result -> group_in ");
        if (!CSUtils.isSucceed(response)) {
            setFailedValue(CSUtils.getResponseMessage(response));
            return;
        }
        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof GroupBean)) {
            setFailedValue(StringUtils.string(R.string.jdl_data_exception));
            return;
        }
        GroupBean groupBean = (GroupBean) data;
        String msg = groupBean.getMsg();
        // A GroupBean that carries a non-empty msg counts as a failure, and that text is published
        // instead of the group id.
        if (!TextUtils.isEmpty(msg)) {
            setFailedValue(msg);
        } else {
            setGroupInValue(groupBean.getGid());
        }
    }

    private void onCreateGroupReady(Response response) {
        LogUtils2.info(TAG, ">>> group in result -> group_set ");
        if (!CSUtils.isSucceed(response)) {
            setFailedValue(CSUtils.getResponseMessage(response));
            return;
        }
        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof TcpDownGroupSet.GroupSetResult)) {
            setFailedValue(StringUtils.string(R.string.jdl_data_exception));
            return;
        }
        TcpDownGroupSet.GroupSetResult groupSetResult = (TcpDownGroupSet.GroupSetResult) data;
        // After the toast helper runs, the gid is published from info only when info is present.
        ChatUITools.toastCreateGroupChatFailed(groupSetResult);
        if (groupSetResult.info == null) {
            return;
        }
        setGroupInValue(groupSetResult.info.gid);
    }

    /**
     * LiveData.setValue must be called on the main thread. Responses can arrive on other threads,
     * so every setter hops to the main thread first.
     */
    private void setContentValue(OfficialMessageListPojo pojos) {
        runInMainThread(() -> mContentLiveData.setValue(pojos));
    }

    public LiveData<OfficialMessageListPojo> getContentLiveData() {
        return mContentLiveData;
    }

    private void setFailedValue(String reason) {
        runInMainThread(() -> mFailedLiveData.setValue(reason));
    }

    public LiveData<String> getFailedLiveData() {
        return mFailedLiveData;
    }

    public LiveData<String> getGroupInResult() {
        return mGroupInResult;
    }

    private void setGroupInValue(String gid) {
        runInMainThread(() -> mGroupInResult.setValue(gid));
    }

    private void setReceivedValue(OfficialReceivedEntity entity) {
        runInMainThread(() -> mReceivedResult.setValue(entity));
    }

    public LiveData<OfficialReceivedEntity> getReceivedResult() {
        return mReceivedResult;
    }

    @Override
    public void onResponseReady(Response response) {
        // Commands in the else-if chain are matched at most once each. "create-group-chat" is
        // checked separately after the chain, and any command not listed is ignored.
        if (Command.equals(response.command, "get-official-account-content-list")) {
            onDataReady(response);
        } else if (Command.equals(response.command, "action-official-group-in")) {
            onGroupInResponse(response);
        } else if (Command.equals(response.command, "action-official-received")) {
            onReceivedResponse(response);
        } else if (Command.equals(response.command, "read-official-message")) {
            onReadResponse(response);
        } else if (Command.equals(response.command, "group-chat-in")) {
            onGroupInResult(response);
        }
        if (Command.equals(response.command, "create-group-chat")) {
            onCreateGroupReady(response);
        }
    }

    /**
     * The response to the read action is accepted and produces no LiveData update.
     */
    private void onReadResponse(Response response) {
    }

    public void read(String officialCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("official-acct-code", officialCode);
        getChannel().send("read-official-message", param);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }
}
