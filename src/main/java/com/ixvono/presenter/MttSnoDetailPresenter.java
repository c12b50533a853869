/*
 * Sends follow and unfollow requests for a service account from a detail screen. It uses a
 * repository obtained from JmAppProxy rather than a model created by the presenter. The request
 * runs on the IO scheduler, and its result is handled on the main thread.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.contract.MttSnoDetailContract;
import com.ixvono.model.MttResourceRepository;
import com.ixvono.protocolbuf.MqService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MttSnoDetailPresenter extends BasePresenterLite<MttSnoDetailContract.SnoDetailView> implements MttSnoDetailContract.Presenter {
    /**
     * The repository is fetched once when the presenter is constructed, and every follow request
     * goes through this instance.
     */
    private MttResourceRepository model = JmAppProxy.Companion.getService(MttResourceRepository.class);
    public MttSnoDetailPresenter(MttSnoDetailContract.SnoDetailView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void followSno(long serviceNoId, boolean followStatus) {
        model.followServiceNo(serviceNoId, followStatus)
            .subscribeOn(Schedulers.io())
            .compose(mView.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    // 处理正常结果
                    resp -> onFollowResult(followStatus,resp),
                    // 处理错误情况
                    e -> onFollowError(followStatus,e)
            );
    }

    private void onFollowResult(boolean followStatus, MqService.ServiceFollowResp resp) throws Exception {
        if (resp.getCode() == 1) {
            mView.onFollowResult(followStatus,resp);
        } else {
            // A non-1 code skips onFollowResult and passes the requested status to
            // showFollowState.
            mView.showFollowState(followStatus);
        }
    }
    private void onFollowError(boolean followStatus, Throwable e) throws Exception {
        // Only TcpFailException errors reach the view; other throwables are dropped here.
        if(e instanceof TcpFailException){
            ((TcpFailException) e).getFailMessage();
            mView.showFollowState(followStatus);
        }
    }
}
