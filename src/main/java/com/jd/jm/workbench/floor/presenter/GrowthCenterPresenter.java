/*
 * Loads the growth center floor through GrowthCenterModel. getData subscribes to fetchPageConfig
 * and refreshPage to fetchPageData, each observed on the main thread and bound to the view's
 * destroy. A fresh observer per call shows the response when its code is 1. Any other code calls
 * refreshCenter, which is also the response to a stream error.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.GrowthCenterBuf;
import com.jd.jm.workbench.floor.contract.GrowthCenterContract;
import com.jd.jm.workbench.floor.model.GrowthCenterModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class GrowthCenterPresenter extends PageFloorBasePresenter<GrowthCenterContract.GrowthCenterModel, GrowthCenterContract.GrowthCenterView> implements GrowthCenterContract.Presenter {

    public GrowthCenterPresenter(GrowthCenterContract.GrowthCenterView view) {
        super(view);
    }

    private Observer createObserver() {
        return new SimpleObserver<GrowthCenterBuf.GrowthCenterResp>() {
            @Override
            public void onNext(GrowthCenterBuf.GrowthCenterResp growthCenterResp) {
                // Only code 1 counts as success; every other code takes the same refreshCenter
                // path as an error.
                if (growthCenterResp.getCode() == 1) {
                    view.showGrowthCenter(growthCenterResp);
                } else {
                    view.refreshCenter();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshCenter();

            }
        };
    }

    @Override
    public void refreshPage() {
        model.fetchPageData()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(createObserver());
    }

    @Override
    protected GrowthCenterContract.GrowthCenterModel createModel() {
        return new GrowthCenterModel();
    }

    @Override
    public void getData() {
        model.fetchPageConfig()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(createObserver());
    }
}
