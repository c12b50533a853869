/*
 * Sends a remark change for one contact over a channel opened lazily with the account key. The
 * matching response becomes a success or failure view object published through LiveData. The model
 * listens on the channel once it is opened, and it detaches and closes the channel when cleared.
 */
package com.jd.sdk.imui.addressbook.contact.remark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.HashMap;
import java.util.Map;

public class ContactRemarkViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private Channel mChannel;
    private String mMyKey;

    private final MutableLiveData<DDViewObject> mModifyResult = new MutableLiveData<>();

    public LiveData<DDViewObject> getModifyResult() {
        return mModifyResult;
    }

    public void init(String myKey) {
        mMyKey = myKey;
    }

    /**
     * The request is keyed by pin, app and remark under the "modify-friend-remark" command, and
     * its outcome arrives later in onResponseReady.
     */
    public void modifyRemark(String userPin, String userApp, String remark) {
        HashMap<String, String> content = new HashMap<>();
        content.put("userPin", userPin);
        content.put("userApp", userApp);
        content.put("remark", remark);
        getChannel().send("modify-friend-remark", content);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The channel exists only if a save was attempted, since only getChannel creates it.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    @Override
    public void onResponseReady(Response response) {
        // Responses to other commands on the channel are ignored.
        if (Command.equals(response.command, "modify-friend-remark")) {
            onModifyResult(response);
        }
    }

    private void onModifyResult(Response response) {
        // setValue must run on the main thread, so the result is posted there before publishing.
        runInMainThread(() -> {
            DDViewObject viewObject = CSUtils.isSucceed(response) ? DDViewObject.succeed() : DDViewObject.failed(CSUtils.getResponseMessage(response));
            mModifyResult.setValue(viewObject);
        });
    }
}
