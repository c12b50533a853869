/*
 * Loads and updates a video detail screen through an MttResourceRepository obtained from the app
 * service lookup rather than a createModel factory. Each method runs its request on the io
 * scheduler, binds it to the view's destroy lifecycle and delivers it on the main thread. Results
 * reach view callbacks through method references or small private handlers.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.MttVideoDetailContract;
import com.ixvono.model.MttResourceRepository;
import com.ixvono.protocolbuf.MttReportData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MttVideoDetailPresenter extends BasePresenterLite<MttVideoDetailContract.VideoDetailView> implements MttVideoDetailContract.Presenter {

    /**
     * Looked up once when the presenter is constructed, and shared by all four request methods.
     */
    private final MttResourceRepository model = JmAppProxy.Companion.getService(MttResourceRepository.class);

    public MttVideoDetailPresenter(MttVideoDetailContract.VideoDetailView view) {
        super(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadVideoDetail(long resourceId) {
        // Success goes straight to the view, and errors go to onSnoDetailError, which reports only
        // a TcpFailException to the view.
        model.getServiceDetail(resourceId)
                .subscribeOn(Schedulers.io())
                .compose(mView.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::getSnoDetailSuccess, this::onSnoDetailError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadVideoDetails(String source, List<Long> ids) {
        model.getResourceById(source, ids)
                .subscribeOn(Schedulers.io())
                .compose(mView.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::getMttResourceByIdSuccess, this::onMttResourceError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void collectVideo(long collectId, String resourceLinkUrl, boolean collect) {
        // The collect flag is captured into both handlers, so the view learns whether the collect
        // or uncollect action succeeded or failed.
        model.collectResource(collectId, resourceLinkUrl, collect)
                .subscribeOn(Schedulers.io())
                .compose(mView.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onCollectResult(collect, resp), e -> onCollectError(collect, e));
    }

    private void onSnoDetailError(Throwable e) throws Exception {
        if (e instanceof TcpFailException) {
            String failMessage = ((TcpFailException) e).getFailMessage();
            mView.getSnoDetailFail(failMessage);
        }
    }

    /**
     * Tracks every failure, TCP or not, under fixed event names. The map holds the message and
     * either the TCP code or -1 for other errors, and only TCP failures also reach the view.
     */
    private void onMttResourceError(Throwable e) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", e.getMessage());
        if (e instanceof TcpFailException) {
            TcpFailException tcpFailException = (TcpFailException) e;
            map.put("code", tcpFailException.getCode());
            String failMessage = tcpFailException.getFailMessage();
            mView.getMttResourceByIdFail(failMessage);
        } else {
            map.put("code", "-1");
        }
        TrackingHelper.trackHeadlineWithMap("get_live_token", "mtt_service_detail", map);
    }

    private void onCollectResult(boolean collect, MttResources.ResourceResp resp) throws Exception {
        if (resp.getCode() == 1) {
            mView.collectMttResourceSuccess(collect);
        } else {
            mView.collectMttResourceFail(collect);
        }
    }

    private void onCollectError(boolean collect, Throwable e) throws Exception {
        mView.collectMttResourceFail(collect);
    }

    @Override
    public void reportVideoView(long resourceId, String resourceLinkUrl, List<MttReportData.RichVideoReportData> reportData) {
        // Fire-and-forget report. Both handlers are empty, so results are ignored and an error is
        // consumed instead of reaching RxJava's global error handler.
        model.reportResourceData(resourceId, resourceLinkUrl, reportData)
                .subscribeOn(Schedulers.io())
                .compose(mView.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> { }, e -> { });
    }
}
