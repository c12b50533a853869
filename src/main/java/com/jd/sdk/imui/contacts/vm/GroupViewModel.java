/*
 * Loads the user's group chat sessions over a channel opened lazily for the key from init.
 * getGroupChatSessions stores a fresh message id and sends the request. onResponseReady routes
 * replies by command, and both handlers drop any reply whose tag differs from that id, any failed
 * reply, and any non-list data. Data that passes is set on the main thread into the matching
 * LiveData, and onCleared detaches and closes the channel.
 */
package com.jd.sdk.imui.contacts.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private final MutableLiveData<List<MyGroupChatBean>> mGroupChatSessions = new MutableLiveData<>();
    private final MutableLiveData<List<TbGroupChatInfo>> mGroupInfoData = new MutableLiveData<>();

    /**
     * init only stores the key, so it must be called before getGroupChatSessions opens the
     * channel.
     */
    private String mMyKey;
    private Channel mChannel;
    /**
     * Holds the id of the latest sessions request; replies on either route must carry this tag to
     * be accepted.
     */
    private String mCommandId;

    private Channel getChannel() {

        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Accepts any List here, while the group-info route below requires an ArrayList.
     */
    private void onDataReady(Response response) {

        // 检查发送和返回的 ID 是否一致
        if (!CSUtils.tagEquals(response, mCommandId)) {
            return;
        }
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Object object = CSUtils.getResponseData(response);
        if (!(object instanceof List)) {
            return;
        }
        List<MyGroupChatBean> data = (List<MyGroupChatBean>) object;
        // runInMainThread is needed because setValue must run on the main thread and replies can
        // arrive on another.
        runInMainThread(() -> mGroupChatSessions.setValue(data)
        );
    }

    /**
     * A "get-group-chat-info" reply passes only if its tag equals mCommandId, the id stored by
     * getGroupChatSessions.
     */
    private void onGroupChatInfoDataReady(Response response) {

        // 检查发送和返回的 ID 是否一致
        if (!CSUtils.tagEquals(response, mCommandId)) {
            return;
        }
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Object object = CSUtils.getResponseData(response);
        if (!(object instanceof ArrayList)) {
            return;
        }
        List<TbGroupChatInfo> myFriendsData = (List<TbGroupChatInfo>) object;
        runInMainThread(() -> mGroupInfoData.setValue(myFriendsData)
        );
    }

    public void getGroupChatSessions() {
        int option = OptUtils.setOption(1, 2, true);
        HashMap<String, Object> map = MapParamUtils.create(
                new MapParam("loadStrategy", option),
                new MapParam("isNeedRequestGroupInfo", true));
        // 生成发送的消息 ID
        mCommandId = MessageFactory.createMsgId();
        // The id is stored before sending so that a reply cannot arrive before the tag it is
        // checked against.
        getChannel().send("get-group-chat-sessions", map, mCommandId);
    }

    public LiveData<List<TbGroupChatInfo>> getGroupInfoData() {
        return mGroupInfoData;
    }

    public LiveData<List<MyGroupChatBean>> getSessions() {
        return mGroupChatSessions;
    }

    public void init(String myKey) {
        this.mMyKey = myKey;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Detaches before closing, so a late reply never calls into a cleared model.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-group-chat-sessions")) {
            onDataReady(response);
        }
        if (Command.equals(response.command, "get-group-chat-info")) {
            onGroupChatInfoDataReady(response);
        }
    }
}
