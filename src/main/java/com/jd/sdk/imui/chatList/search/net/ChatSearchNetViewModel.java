/*
 * Sends group member fetches and universal searches over a channel opened on first use, and
 * publishes the answers as LiveData. Each request stores a new message id as its tag.
 * onResponseReady routes replies by command name, and the handlers drop replies that failed, are
 * not ArrayLists, or carry a tag other than the latest one, so only the newest request of each
 * kind updates observers. init must set the account key before the first request, because the
 * channel is opened with it once, and onCleared detaches from the channel and closes it.
 */
package com.jd.sdk.imui.chatList.search.net;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务器消息查询控制类
 */
public class ChatSearchNetViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private final MutableLiveData<ArrayList<GroupChatMemberBean>> mGroupMembersData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchResultBean>> mSearchNetResult = new MutableLiveData<>();
    private String mMyKey;
    /**
     * Message id of the latest member fetch; replies with any other tag are ignored.
     */
    private String mGetGroupMemberCommand;
    private String mSearchUniverseCommand;
    private Channel mChannel;

    /**
     * Opened once per ViewModel with whatever mMyKey holds at that moment; changing the key
     * afterwards does not reopen the channel.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }

        String tag = (String) CSUtils.getCommandTag(response);
        // A null tag is dropped as well, so replies without a tag never reach observers.
        if (tag != null && TextUtils.equals(mGetGroupMemberCommand, tag)) {
            setGroupMembersValue((ArrayList<GroupChatMemberBean>) data);
        }
    }

    private void onSearchUniverseResult(Response response) {
        // The tag check comes first here, before the success check. Example: if "a" and then "ab"
        // are sent, the reply to "a" carries the old id and is ignored.
        if (!CSUtils.tagEquals(response, mSearchUniverseCommand)) {
            return;
        }

        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }

        ArrayList<SearchResultBean> list = (ArrayList<SearchResultBean>) data;
        // LiveData.setValue must be called on the main thread, and channel replies may arrive on
        // another thread.
        runInMainThread(() -> mSearchNetResult.setValue(list));
    }

    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> datas) {
        runInMainThread(() -> mGroupMembersData.setValue(datas));
    }

    public void getGroupMembers(String gid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        params.put("loadStrategy", 2);
        // A new id on every call makes any reply that is still pending for an earlier gid stale.
        mGetGroupMemberCommand = MessageFactory.createMsgId();
        getChannel().send("get-group-chat-member", params, mGetGroupMemberCommand);
    }

    public LiveData<ArrayList<GroupChatMemberBean>> getGroupMembersData() {
        return mGroupMembersData;
    }

    public LiveData<List<SearchResultBean>> getSearchNetResult() {
        return mSearchNetResult;
    }

    public void init(String myKey) {
        this.mMyKey = myKey;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (mChannel != null) {
            mChannel.removeListener(this);
            // The listener is removed before the channel is closed, so no reply is delivered to a
            // cleared ViewModel.
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        } else if (Command.equals(response.command, "search-universe")) {
            onSearchUniverseResult(response);
        }
    }


    /**
     * 网络查找
     *
     * @param keyword 关键字
     */
    public void searchUniverse(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keywords", keyword);
        mSearchUniverseCommand = MessageFactory.createMsgId();
        getChannel().send("search-universe", params, mSearchUniverseCommand);
    }
}
