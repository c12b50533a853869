/*
 * Sends the page's three requests over one channel and exposes the replies as LiveData. The
 * channel is opened lazily with the key given to init. Info and member requests carry a fresh
 * message id kept in a field, and replies whose tag does not match the latest id are dropped. Join
 * replies are matched by command only. Results are posted on the main thread. onCleared detaches
 * the listener and closes the channel.
 */
package com.jd.sdk.imui.group.qrcode.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码群分享结果页面的ViewModel
 */
public class GroupQRCodeResultViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private String mMyKey;

    /**
     * Null until the first request; getChannel opens it once and registers this object as its
     * listener.
     */
    private Channel mChannel;
    // 群成员数据
    private final MutableLiveData<ArrayList<GroupChatMemberBean>> mGroupMembersData = new MutableLiveData<>();

    private final MutableLiveData<List<TbGroupChatInfo>> mGroupChatInfoData = new MutableLiveData<>();

    private String mGetGroupMemberCommand;
    private String mGetGroupInfoCommand;

    @Override
    protected void onCleared() {
        // The channel is null if no request was ever sent, so there is nothing to close.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    /**
     * 初始化MyKey
     */
    public void init(String myKey) {
        mMyKey = myKey;
    }

    private Channel getChannel() {
        if (mChannel == null) {
            // mMyKey must already be set by init, because the channel is opened with it.
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * 添加群聊结果
     */
    private final MutableLiveData<DDViewObject<GroupBean>> mGroupInResult = new MutableLiveData<>();

    /**
     * 添加群聊
     */
    public void addGroupChat(String gid, String nickName, String sCode, String notice, int codeApp, int qrV,
                             String encrypt, String source) {
        // Null arguments such as sCode, encrypt or source are put into the map as null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        params.put("nickName", nickName);
        params.put("sCode", sCode);
        params.put("notice", notice);
        params.put("codeApp", codeApp); // 申请入口
        params.put("qrV", qrV); // 二维码版本号
        params.put("encrypt", encrypt); // 加密的groupParam
        params.put("source", source); // 前置页面来源

        // No message id is passed, so any "group-chat-in" reply on this channel is published as
        // the join result.
        getChannel().send("group-chat-in", params);
    }

    /**
     * 获取群基础信息
     */
    public LiveData<List<TbGroupChatInfo>> getGroupChatInfo() {
        return mGroupChatInfoData;
    }

    /**
     * 获取群基础信息
     *
     * @param gid 群id
     */
    public void getGroupChatInfo(String gid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        params.put("type", 3);
        params.put("loadStrategy", 2);
        // A new id replaces the previous one, so a reply to an older info request fails the tag
        // check and is ignored.
        mGetGroupInfoCommand = MessageFactory.createMsgId();

        getChannel().send("get-group-chat-info", params, mGetGroupInfoCommand);
    }

    /**
     * 拉取群成员
     *
     * @param gid 群id
     */
    public void getGroupMembers(String gid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        params.put("loadStrategy", 2);
        params.put("ver", 1L);
        // Same tagging as the info request: only the reply to the latest member request is used.
        mGetGroupMemberCommand = MessageFactory.createMsgId();

        getChannel().send("get-group-chat-member", params, mGetGroupMemberCommand);
    }

    /**
     * 获取群成员信息
     */
    public LiveData<ArrayList<GroupChatMemberBean>> getGroupMembersData() {
        return mGroupMembersData;
    }

    /**
     * 获取添加群结果
     */
    public LiveData<DDViewObject<GroupBean>> getGroupInResult() {
        return mGroupInResult;
    }

    @Override
    public void onResponseReady(Response response) {
        // Each reply is dispatched by its command name to the matching handler.
        if (Command.equals(response.command, "group-chat-in")) {
            onGroupInResult(response);
        }
        if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        }

        if (Command.equals(response.command, "get-group-chat-info")) {
            onGroupChatInfoDataReady(response);
        }
    }

    /**
     * 群信息数据准备完成
     */
    private void onGroupChatInfoDataReady(Response response) {
        // 不是期望的结果
        if (!CSUtils.tagEquals(response, mGetGroupInfoCommand)) {
            return;
        }

        // 没有群信息
        if (!CSUtils.isSucceed(response)) {
            // A failed info reply posts nothing, so the activity's observer is not called and the
            // page stays as it is.
            return;
        }

        Object post = CSUtils.getResponseData(response);
        // 没有群信息
        if (!(post instanceof ArrayList)) {
            return;
        }

        List<TbGroupChatInfo> data = (ArrayList<TbGroupChatInfo>) post;
        // LiveData.setValue must run on the main thread, while replies arrive through the channel
        // listener.
        runInMainThread(() -> mGroupChatInfoData.setValue(data));
    }

    /**
     * 群成员数据准备完成
     */
    private void onGroupMembersDataReady(Response response) {
        // 不是期望的结果
        if (!CSUtils.tagEquals(response, mGetGroupMemberCommand)) {
            return;
        }

        // 没有群成员信息
        if (!CSUtils.isSucceed(response)) {
            // Unlike group info, a failed member reply publishes an empty list, which the activity
            // treats as not being in the group.
            setGroupMembersValue(new ArrayList<>());
            return;
        }

        Object post = CSUtils.getResponseData(response);
        // 没有群成员信息
        if (!(post instanceof ArrayList)) {
            // Data that is not a list publishes nothing, so the join UI is not revealed.
            return;
        }

        ArrayList<GroupChatMemberBean> list = (ArrayList<GroupChatMemberBean>) post;
        setGroupMembersValue(list);
    }

    /**
     * 监听群成员发现变化
     */
    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> list) {
        runInMainThread(() -> mGroupMembersData.setValue(list));
    }

    /**
     * 入群请求返回结果
     */
    private void onGroupInResult(Response response) {
        setGroupInValue(response);
    }

    /**
     * 发布入群结果
     */
    private void setGroupInValue(Response response) {
        // The whole response is wrapped and posted; the success, result and msg checks are left to
        // the activity.
        DDViewObject<GroupBean> result = DDViewObject.create(response);
        runInMainThread(() -> mGroupInResult.setValue(result));
    }
}
