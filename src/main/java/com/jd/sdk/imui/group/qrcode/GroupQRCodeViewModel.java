/*
 * Requests a group's QR code and publishes the decoded QRCodeInfo through LiveData. The channel is
 * opened lazily on the first request, for the user key set by init, with this view model
 * registered as its listener. Of all the responses on that channel, only successful
 * "get-group-chat-qrcode" replies whose data is a QRCodeInfo are posted, on the main thread;
 * failures and other payloads leave the value unchanged. onCleared detaches from the channel and
 * closes it if one was opened.
 */
package com.jd.sdk.imui.group.qrcode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupGetQRCode;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;
import java.util.HashMap;

public class GroupQRCodeViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private Channel mChannel;
    private final MutableLiveData<TcpDownGroupGetQRCode.QRCodeInfo> mQrCode = new MutableLiveData<>();
    private String mMyKey;

    private Channel getChannel() {
        if (mChannel == null) {
            // init must come before the first request because the key is read here; the channel is
            // opened only once, so a later init with another key does not affect it.
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void onDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Serializable data = CSUtils.getResponseData(response);
        if(!(data instanceof TcpDownGroupGetQRCode.QRCodeInfo)){
            return;
        }

        TcpDownGroupGetQRCode.QRCodeInfo qrCodeInfo = (TcpDownGroupGetQRCode.QRCodeInfo) data;
        // Responses may arrive off the main thread, and LiveData.setValue must run on the main
        // thread, so the update is posted through runInMainThread.
        runInMainThread(() -> mQrCode.setValue(qrCodeInfo));
    }

    public LiveData<TcpDownGroupGetQRCode.QRCodeInfo> getQrCode() {
        return mQrCode;
    }

    public void init(String myKey) {
        mMyKey = myKey;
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
        if (Command.equals(response.command, "get-group-chat-qrcode")) {
            onDataReady(response);
        }
    }

    public void getQrCode(String gid, int appCode) {
        // The body maps gid and appCode; the reply is matched by the same command string in
        // onResponseReady.
        HashMap body = MapParamUtils.create(new MapParam("gid", gid), new MapParam("appCode", appCode));
        getChannel().send("get-group-chat-qrcode", body);
    }
}
