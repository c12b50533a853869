/*
 * Sends a group rename and reports its outcome. init stores the account key, group id and current
 * name. updateName saves a fresh message id and sends modify-group-chat-name over a channel opened
 * on first use with this object as listener. onResponseReady accepts only that command with the
 * saved tag and posts success, or failure with an empty message, on the main thread; onCleared
 * detaches and closes the channel.
 */
package com.jd.sdk.imui.group.settings.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.HashMap;

public class GroupChatNameSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {
    @Nullable
    private String mOriginGroupName;
    private Channel mChannel;
    private String mMyKey;
    private final MutableLiveData<DDViewObject<Void>> mResult;
    private String mCommandId;
    private String mGid;

    public GroupChatNameSettingViewModel() {
        mResult = new MutableLiveData<>();
    }

    private Channel getChannel() {
        // Opened with the key from init, so init must come before updateName.
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public String getOriginName() {
        return mOriginGroupName;
    }

    public LiveData<DDViewObject<Void>> getUpdateNameLiveEvent() {
        return mResult;
    }

    public void init(String myKey, String gid, String originName) {
        this.mMyKey = myKey;
        this.mGid = gid;
        this.mOriginGroupName = originName;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "modify-group-chat-name")) {
            // A reply tagged for an earlier updateName call is dropped once a newer id is stored.
            if (!CSUtils.tagEquals(response, mCommandId)) {
                return;
            }
            if (CSUtils.isSucceed(response)) {
                // setValue must run on the main thread, so both outcomes go through
                // runInMainThread.
                runInMainThread(() -> {
                    mResult.setValue(DDViewObject.succeed());
                });
            } else {
                runInMainThread(() -> {
                    mResult.setValue(DDViewObject.failed(""));
                });
            }
        }
    }

    public void updateName(String name) {
        HashMap param = MapParamUtils.create(
                new MapParam("groupName", name),
                new MapParam("gid", mGid));
        mCommandId = MessageFactory.createMsgId();
        getChannel().send("modify-group-chat-name", param, mCommandId);
    }
}
