/*
 * Sends a change of the user's nickname in one group and reports the outcome. init stores the key,
 * group id and current nickname. updateNickname saves a fresh message id and sends
 * set-group-chat-nickname over a channel opened on first use with this object as listener. Replies
 * to that command are matched against the saved id and posted on the main thread, either as
 * success or as failure carrying the server's message; onCleared detaches and closes the channel.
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

public class GroupChatNicknameSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private Channel mChannel;

    private String mMyKey;
    private String mGid;
    @Nullable
    private String mOriginNickname;

    /**
     * Typed with String so a failure can carry the reply's message text; success is built without
     * an argument.
     */
    private final MutableLiveData<DDViewObject<String>> mResult;

    private String mCommandId;

    public GroupChatNicknameSettingViewModel() {
        mResult = new MutableLiveData<>();
    }

    private Channel getChannel() {
        if (mChannel == null) {
            // Opened with the key from init, so init must come before updateNickname.
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void onUpdateResult(Response response) {
        // Only the reply to the latest updateNickname call is reported; earlier tags no longer
        // match.
        if (!CSUtils.tagEquals(response, mCommandId)) {
            return;
        }
        if (CSUtils.isSucceed(response)) {
            runInMainThread(() -> {
                mResult.setValue(DDViewObject.succeed());
            });
        } else {
            runInMainThread(() -> {
                // The message is read inside the main-thread task and becomes the failure's tip
                // text.
                String tip = CSUtils.getResponseMessage(response);
                mResult.setValue(DDViewObject.failed(tip));
            });
        }
    }

    @Nullable
    public String getOriginNickname() {
        return mOriginNickname;
    }

    public LiveData<DDViewObject<String>> getUpdateNicknameLiveEvent() {
        return mResult;
    }

    public void init(String myKey, String gid, String originNickname) {
        this.mMyKey = myKey;
        this.mGid = gid;
        this.mOriginNickname = originNickname;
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
        if (Command.equals(response.command, "set-group-chat-nickname")) {
            onUpdateResult(response);
            return;
        }
    }

    public void updateNickname(String nickname) {
        HashMap param = MapParamUtils.create(
                new MapParam("nickname", nickname),
                new MapParam("gid", mGid));
        mCommandId = MessageFactory.createMsgId();
        getChannel().send("set-group-chat-nickname", param, mCommandId);
    }
}
