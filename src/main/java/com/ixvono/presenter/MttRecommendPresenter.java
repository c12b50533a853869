/*
 * Loads the recommend list and detail through the model and routes each outcome to the view.
 * Responses go straight to the matching show method. Failures pass through handle methods that
 * turn a TcpFailException into the view's error message.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.MttReporter;
import com.ixvono.contract.MttRecommendListContract;
import com.ixvono.model.MttRecommendModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MttRecommendPresenter extends BasePresenterLite<MttRecommendListContract.RecommendView>
        implements MttRecommendListContract.Presenter {
    /**
     * Looked up once in the constructor, so every load call reuses the same model.
     */
    private MttRecommendModel recommendModel;

    public MttRecommendPresenter(MttRecommendListContract.RecommendView view) {
        super(view);
        recommendModel = JmAppProxy.Companion.getService(MttRecommendModel.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadRecommendList(boolean isRefresh, String lastId, String pushFrom) {
        // The reservation response goes to showReservation and any Throwable to handleListError.
        recommendModel.requestRecommendList(isRefresh, lastId, pushFrom)
                .H5(Schedulers.d())
                .q0(mView.bindDestroy())
                .Z3(AndroidSchedulers.mainThread())
                .D5(mView::showReservation, this::handleListError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadRecommendDetail(long period, String requestFrom, int productType) {
        recommendModel.requestRecommendDetail(period, requestFrom, productType)
                .H5(Schedulers.d())
                .q0(mView.bindDestroy())
                .Z3(AndroidSchedulers.mainThread())
                .D5(mView::showDetail, this::handleDetailError);
    }

    private void handleDetailError(Throwable t) throws Exception {
        // Each detail failure is reported as event get_recommend_detail with code -1 and the
        // Throwable's message, before and regardless of the type check below.
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("code", "-1");
        eventParams.put("msg", t.getMessage());
        MttReporter.reportEvent("get_recommend_detail", "mtt", eventParams);

        // Only a TcpFailException reaches the view, with its fail message; any other Throwable is
        // reported but shows nothing.
        if (t instanceof TcpFailException) {
            String msg = ((TcpFailException) t).getFailMessage();
            mView.showDetailError(msg);
        }
    }

    private void handleListError(Throwable t) throws Exception {
        // Unlike the detail path, list failures are not reported; only a TcpFailException reaches
        // showListError.
        if (t instanceof TcpFailException) {
            String msg = ((TcpFailException) t).getFailMessage();
            mView.showListError(msg);
        }
    }
}
