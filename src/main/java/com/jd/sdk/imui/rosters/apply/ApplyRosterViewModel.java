/*
 * Sends an "apply-roster" command over a channel opened for the current user's key. The matching
 * response is turned into a DDViewObject and published to LiveData. The channel is opened lazily
 * on the first apply, registers this object as its response listener, and is closed in onCleared.
 * Each apply gets a fresh message id, and only a response tagged with the latest id reaches the
 * LiveData.
 */
package com.jd.sdk.imui.rosters.apply;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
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

public class ApplyRosterViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private Channel mChannel;

    private String mMyKey;

    /**
     * Id of the most recent request; a second apply replaces it, so responses to the earlier
     * request are then ignored.
     */
    private String mCommandId;

    final private MutableLiveData<DDViewObject> mApplyResult = new MutableLiveData<>();

    public ApplyRosterViewModel() {


    }

    /**
     * Opens the channel once and reuses it afterwards, so the mMyKey value at the first call is
     * the one the channel keeps.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }

        return mChannel;
    }

    public void apply(String rosterKey, String info) {
        // The request carries the target's pin and app split from rosterKey, an empty realname and
        // the reason text as info.
        HashMap<String, Object> param = MapParamUtils.create(
                new MapParam("userPin", AccountUtils.getUserPinFromKey(rosterKey)),
                new MapParam("userApp", AccountUtils.getUserAppIdFromKey(rosterKey)),
                new MapParam("realname", ""),
                new MapParam("info", info));

        mCommandId = MessageFactory.createMsgId();

        getChannel().send("apply-roster", param, mCommandId);
    }

    public LiveData<DDViewObject> getApplyResult() {
        return mApplyResult;
    }


    @Override
    protected void onCleared() {
        // The channel exists only if apply was called at least once; removing the listener before
        // closing stops further callbacks into a cleared view model.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "apply-roster")) {

            // only handle the response to our own request
            if (!CSUtils.tagEquals(response, mCommandId)) {
                return;
            }

            // LiveData.setValue must run on the main thread, so the result is posted there instead
            // of being set from the callback's thread.
            runInMainThread(() -> mApplyResult.setValue(DDViewObject.create(response)));
        }
    }

    public void setMyKey(String myKey) {
        this.mMyKey = myKey;
    }
}
