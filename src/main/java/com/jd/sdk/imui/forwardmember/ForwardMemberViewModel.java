/*
 * Loads the user's local sessions for the forward screen over a channel opened lazily with the
 * user key. getLocalSessions sends a tagged request. onResponseReady accepts only replies to that
 * command whose tag matches the latest request id and whose payload is a SessionsPojo. It then
 * publishes a copy of the list on the main thread, and onCleared detaches the listener and closes
 * the channel.
 */
package com.jd.sdk.imui.forwardmember;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @explain: 转发消息 ViewModel 实现
 */
public class ForwardMemberViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private String mMyKey;

    private Channel mChannel;

    private String mCommandId;

    private final MutableLiveData<List<ChatListBean>> mSessionsData = new MutableLiveData<>();

    public void init(String myKey) {
        mMyKey = myKey;
    }

    /**
     * Opened on the first send, so init must set mMyKey before getLocalSessions is called; the
     * listener is added once, together with the channel.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void onDataReady(Response response) {
        // Only the most recent request id is accepted, so replies to earlier calls are dropped.
        if (!TextUtils.equals((String) CSUtils.getCommandTag(response), mCommandId)) {
            return;
        }
        Serializable o = CSUtils.getResponseData(response);
        if (!(o instanceof SessionsPojo)) {
            return;
        }
        setSessionsValue(((SessionsPojo)o).sessions);
    }

    private void setSessionsValue(List<ChatListBean> list) {
        runInMainThread(() -> {
            // A null or empty list becomes a new empty list, so observers never receive null.
            List<ChatListBean> data = new ArrayList<>();
            if (!ListUtils.isEmpty(list)) {
                data.addAll(list);
            }
            mSessionsData.setValue(data);
        });
    }

    // Public Call

    public LiveData<List<ChatListBean>> sessions() {
        return mSessionsData;
    }

    public void getLocalSessions() {
        mCommandId = ChatUITools.createMsgId();
        HashMap<String, Object> data = new HashMap<>();
        // Asks for the sessions sorted by timestamp.
        data.put("timestampSort", Boolean.TRUE);
        getChannel().send("get-local-sessions", data, mCommandId);
    }

    @Override
    protected void onCleared() {
        // No channel exists if no request was ever sent, so there is nothing to release.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    //
    // Implement IResponseListener
    //

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-local-sessions")) {
            onDataReady(response);
        }
    }
}
