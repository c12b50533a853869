/*
 * Holds the state of the group sCode edit screen and sends a new sCode over a channel that is
 * opened on first use. init supplies the account key for the channel, the group id and the current
 * sCode, which getOriginScode returns. updateSCode tags each request with a fresh message id.
 * onResponseReady passes on only the reply with that tag, posting success or failure to mResult on
 * the main thread. onCleared detaches the listener and closes the channel if it was opened.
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

public class GroupChatSCodeSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private String mMyKey;
    private String mGid;
    @Nullable
    private String mOriginGroupSCode;
    private final MutableLiveData<DDViewObject<Void>> mResult = new MutableLiveData<>();
    private String mCommandId;
    private Channel mChannel;

    /**
     * The channel is created on the first updateSCode call, using the key from init; adding this
     * object as a listener is what routes replies into onResponseReady.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public String getOriginScode() {
        return mOriginGroupSCode;
    }

    public LiveData<DDViewObject<Void>> getUpdateSCodeLiveEvent() {
        return mResult;
    }

    public void init(String myKey, String gid, String sCode) {
        mMyKey = myKey;
        mGid = gid;
        mOriginGroupSCode = sCode;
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

        // Replies for other commands on the same channel fall through untouched.
        if (Command.equals(response.command, "update-group-s-code")) {

            // Comparing against the latest id drops replies to earlier sends, so only the most
            // recent update reaches the screen.
            if (!CSUtils.tagEquals(response, mCommandId)) {
                return;
            }

            if (CSUtils.isSucceed(response)) {
                runInMainThread(() -> mResult.setValue(DDViewObject.succeed()));
            } else {
                runInMainThread(() -> mResult.setValue(DDViewObject.failed("")));
            }
        }
    }

    /**
     * 修改群 sCode
     *
     * @param newScode 新的 sCode
     */
    public void updateSCode(String newScode) {

        // No comparison with the original value is made here, so every call sends a request, even
        // for an unchanged sCode.
        MapParam p1 = new MapParam("gid", mGid);
        MapParam p2 = new MapParam("sCode", newScode);
        HashMap<String, Object> map = MapParamUtils.create(p1, p2);
        mCommandId = MessageFactory.createMsgId();
        getChannel().send("update-group-s-code", map, mCommandId);
    }
}
