/*
 * Connects a floating-window live view to a WindowLiveModel. The two load calls go to model
 * requests, and the model's callbacks ending in 3 pass detail and auth results, or their error
 * messages, directly on to the view. The presenter registers as a network observer as soon as it
 * is built and unregisters in onDestroy. Connectivity changes are passed to the view in between.
 */
package com.ixvono.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.contract.BaseWindowLiveContract;
import com.ixvono.model.WindowLiveModel;
import com.ixvono.protocolbuf.LiveAuthBuf;

import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;

public class BaseWindowLivePresenter extends BasePresenter<WindowLiveModel, BaseWindowLiveContract.WindowLiveView>
        implements BaseWindowLiveContract.P, BaseWindowLiveContract.WindowLiveCallback, NetworkStateListener {

    public BaseWindowLivePresenter(BaseWindowLiveContract.WindowLiveView view) {
        super(view);
        // Registration happens at construction rather than in onCreate, so network events can
        // arrive before the lifecycle starts. onDestroy removes the registration.
        NetworkStateMonitor.getInstance().addNetworkObserver(this);
    }

    @Override
    public void onGetLiveMsgAuthSuccess3(LiveAuthBuf.LiveAuthResp response) {
        view.onGetLiveMsgAuthSuccess(response);
    }

    @Override
    public void onMttLiveDetailSuccess3(MttResources.LiveSummaryResp resp) {
        view.onMttLiveDetailSuccess(resp);
    }

    @Override
    protected WindowLiveModel createModel() {
        // An anonymous model subclass is created, with this presenter as its callback target.
        return new WindowLiveModel(this) {};
    }

    @Override
    public void onMttLiveDetailFail3(String errMsg) {
        view.onMttLiveDetailFail(errMsg);
    }

    @Override
    public void onGetLiveMsgAuthFail3(String errMsg) {
        view.onGetLiveMsgAuthFail(errMsg);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        NetworkStateMonitor.getInstance().removeNetworkObserver(this);
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int netType) {
        // Only the connected flag reaches the view; the network type is dropped.
        view.onNetStateChange(isConnected);
    }

    @Override
    public void loadLiveDetail(String snoId) {
        model.sendLiveTokenRequest(snoId);
    }

    @Override
    public void loadLiveMsgAuth(String pin, String token) {
        // The pin and token are passed to the model's reserve request in the same order.
        model.sendReserveRequest(pin, token);
    }
}
