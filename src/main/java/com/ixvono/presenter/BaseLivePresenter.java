/*
 * Connects a live-room view to a LiveRoomModel. View-facing calls such as loadSnoDetail,
 * loadLiveMsgAuth, collectResource and followSno go straight to model requests. The model reports
 * back through the callbacks ending in 2, which pass results on only while the view is not null.
 * Reserving a live stream skips the model and uses an MttResourceRepository observable instead,
 * which runs on an IO thread and delivers on the main thread. Between onCreate and onDestroy the
 * presenter also watches network changes and passes connectivity to the view.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.contract.BaseLiveContract;
import com.ixvono.model.LiveRoomModel;
import com.ixvono.model.MttResourceRepository;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.protocolbuf.MqService;

import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseLivePresenter extends BasePresenter<LiveRoomModel, BaseLiveContract.LiveView> implements BaseLiveContract.P, BaseLiveContract.LiveCallback, NetworkStateListener {

    /**
     * Fetched once per presenter from the app service lookup, and used only by reserveLive.
     */
    private MttResourceRepository repository = JmAppProxy.Companion.getService(MttResourceRepository.class);
    public BaseLivePresenter(BaseLiveContract.LiveView view) {
        super(view);
    }

    @Override
    protected LiveRoomModel createModel() {
        // An anonymous subclass is created, with this presenter as the callback the model reports
        // back to.
        return new LiveRoomModel(this) {};
    }

    @Override
    public void checkNetState(boolean netState, String netType) {
        // The connection state and type go to the model, which sends a live-auth request with
        // them.
        model.sendLiveAuthRequest(netState, netType);
    }

    @Override
    public void onGetLiveMsgAuthSuccess2(LiveAuthBuf.LiveAuthResp response) {
        if (view != null) {
            view.onGetLiveMsgAuthSuccess(response);
        }
    }

    @Override
    public void collectResource(long resourceId, boolean isCollect) {
        model.sendFollowRequest(resourceId, isCollect);
    }

    @Override
    public void getSnoDetailFail(String errMsg) {
        if (view != null) {
            view.onSnoDetailFail(errMsg);
        }
    }

    @Override
    public void getSnoDetailSuccess(MqService.MqServiceDetailResp resp) {
        if (view != null) {
            view.onSnoDetailSuccess(resp);
        }
    }

    @Override
    public void onGetLiveMsgAuthFail2(String errMsg) {
        if(view != null){
            view.onGetLiveMsgAuthFail(errMsg);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int netType) {
        if(view != null){
            // Only connectivity is passed on; the network type is dropped.
            view.onNetStateChange(isConnected);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // This removal pairs with the registration in onCreate, so the monitor stops holding this
        // presenter once its owner is destroyed.
        NetworkStateMonitor.getInstance().removeNetworkObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        NetworkStateMonitor.getInstance().addNetworkObserver(this);
    }

    @Override
    public void reserveLiveSuccess(boolean reserve) {
        if (view != null) {
            view.onReserveLiveSuccess(reserve);
        }
    }

    @Override
    public void onReserveLiveFail2(boolean reserve, String errMsg) {
        if (view != null) {
            view.onReserveLiveFail(reserve, errMsg);
        }
    }

    @Override
    public void loadSnoDetail(long snoId) {
        model.sendLiveInfoRequest(snoId);
    }

    @Override
    public void loadLiveMsgAuth(String snoId) {
        model.sendLiveTokenRequest(snoId);
    }

    @Override
    public void onMttLiveDetailFail2(String errMsg) {
        if(view != null){
            view.onMttLiveDetailFail(errMsg);
        }
    }

    @Override
    public void onFollowSnoSuccess2(boolean follow) {
        if (view != null) {
            view.onFollowSnoSuccess(follow);
        }
    }

    @Override
    public void onMttLiveDetailSuccess2(MttResources.LiveSummaryResp resp) {
        if (view != null) {
            view.onMttLiveDetailSuccess(resp);
        }
    }

    @Override
    public void onFollowSnoFail2(boolean follow, String errMsg) {
        if (view != null) {
            view.onFollowSnoFail(follow, errMsg);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void reserveLive(long resourceId, String pin, boolean isCollect) {
        // The request runs on the IO scheduler, is bound to the view's destroy event so it is
        // disposed with the view, and is observed on the main thread so view callbacks run on the
        // UI thread.
        repository.collectResource(resourceId, pin, isCollect)
                .subscribeOn(Schedulers.io())
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both the result and the error paths report back with the same isCollect flag
                    // the call was made with.
                    handleCollectResult(isCollect, response);
                }, throwable -> {
                    handleCollectError(isCollect, throwable);
                });
    }

    private void handleCollectError(boolean isCollect, Throwable throwable) throws Exception {
        if (view != null) {
            view.collectMttResourceFail(isCollect);
        }
    }

    private void handleCollectResult(boolean isCollect, MttResources.ResourceResp response) throws Exception {
        // Only response code 1 counts as success. Any other code is reported as a failure, the
        // same way a thrown error is.
        if (response.getCode() == 1) {
            if (view != null) {
                view.collectMttResourceSuccess(isCollect);
            }
        } else {
            if (view != null) {
                view.collectMttResourceFail(isCollect);
            }
        }
    }

    /**
     * 关注公众号
     * @param snoId 公众号ID
     */
    @Override
    public void followSno(String snoId, String followSource) {
        // The id and source go unchanged to the model's sendReserveRequest, and nothing is
        // returned here.
        model.sendReserveRequest(snoId, followSource);
    }
}
