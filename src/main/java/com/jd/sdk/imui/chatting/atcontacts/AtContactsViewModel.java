/*
 * Loads group members for the mention picker over a lazily opened channel and publishes them
 * through LiveData. A request first goes out with loadStrategy 1. If that answer is empty, the
 * group id is taken from the echoed command and a second request goes out with loadStrategy 2
 * under a new tag. Responses are matched to requests by command tag, and member lists are set on
 * the main thread. init must be called before getGroupMembers because the channel is opened with
 * the stored key.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群&好友 @人页面逻辑处理层
 */
public class AtContactsViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private Channel mChannel;
    private String mMyKey;
    private final MutableLiveData<ArrayList<GroupChatMemberBean>> mGroupMembersData = new MutableLiveData<>();
    private final MutableLiveData<GroupChatMemberBean> mSearchGroupMemberLiveData = new MutableLiveData<>();
    /**
     * Tags of the latest requests; member responses carrying any other tag are ignored.
     */
    private String mGetGroupMemberLocalCommand;
    private String mGetGroupMemberNetCommand;

    public void init(String myKey) {
        mMyKey = myKey;
    }

    /**
     * 获取chanel
     *
     */
    private Channel getChannel() {
        // Opened on first send and reused afterwards; this model registers itself as listener
        // once, at opening.
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * 群成员查询本地
     *
     */
    public void getGroupMembers(String sessionkey) {
        // A fresh tag per call means only the most recent request's local answer is accepted.
        String commandTag = MessageFactory.createMsgId();
        mGetGroupMemberLocalCommand = commandTag;
        sendGetGroupMember(commandTag, sessionkey, 1);
    }

    /**
     * 发送命令消息
     */
    private void sendGetGroupMember(String commandTag, String sessionkey, int netType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", sessionkey);
        params.put("loadStrategy", netType);
        getChannel().send("get-group-chat-member", params, commandTag);
    }

    @Override
    public void onResponseReady(Response response) {
        // The listener may receive other commands on the same channel; only member queries are
        // handled.
        if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        }
    }

    /**
     * 获取群成员返回
     *
     */
    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Object data = CSUtils.getResponseData(response);
        // Any payload other than an ArrayList is dropped, and the unchecked cast below relies on
        // its elements being member beans.
        if (!(data instanceof ArrayList)) return;

        String commandTag = (String) CSUtils.getCommandTag(response);
        if (commandTag == null) {
            return;
        }

        ArrayList<GroupChatMemberBean> list = (ArrayList<GroupChatMemberBean>) data;

        // The two checks run independently; since each tag is freshly generated, a response
        // matches at most one of them.
        if (TextUtils.equals(commandTag, mGetGroupMemberLocalCommand)) {
            dealLocalResult(response.command, list);
        }
        if (TextUtils.equals(commandTag, mGetGroupMemberNetCommand)) {
            dealNetResult(list);
        }
    }

    /**
     * 处理本地getList数据
     *
     */
    private void dealLocalResult(Command command, ArrayList<GroupChatMemberBean> list) {
        if (!ListUtils.isEmpty(list)) {
            setGroupMembersValue(list);
        } else {
            // An empty or null result triggers the second request; the group id is recovered from
            // the original command's parameter map, so no other field needs to hold it.
            if (null != command) {
                Serializable param = command.param;
                if (param != null) {
                    Map<String, Object> paramMap = (Map<String, Object>) param;
                    String gid = (String) paramMap.get("gid");
                    mGetGroupMemberNetCommand = MessageFactory.createMsgId();
                    sendGetGroupMember(mGetGroupMemberNetCommand, gid, 2);
                }
            }
        }
    }

    /**
     * 处理网络getList数据
     *
     */
    private void dealNetResult(ArrayList<GroupChatMemberBean> list) {
        // Results from the second request are published without an emptiness check.
        setGroupMembersValue(list);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only a channel that was actually opened needs its listener removed and to be closed.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }


    public void setSearchGroupMemberData(GroupChatMemberBean bean) {
        // LiveData.setValue must be called on the main thread.
        mSearchGroupMemberLiveData.setValue(bean);
    }

    public LiveData<GroupChatMemberBean> getSearchGroupMemberLiveData() {
        return mSearchGroupMemberLiveData;
    }

    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> groupChatMemberBeans) {
        // Responses may arrive off the main thread, so setValue is run through runInMainThread.
        runInMainThread(() -> {
            mGroupMembersData.setValue(groupChatMemberBeans);
        });
    }

    public LiveData<ArrayList<GroupChatMemberBean>> getGroupMembersData() {
        return mGroupMembersData;
    }

}
