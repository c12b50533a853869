/*
 * Loads the growth task floor through GrowthTaskModel. getData subscribes to fetchPageConfig and
 * refreshPage to fetchPageData, observed on the main thread and bound to the view's destroy. Each
 * call builds a new observer that shows the task response when its code is 1. Any other code and
 * any stream error both show the error UI.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf;
import com.jd.jm.workbench.floor.contract.GrowthTaskContract;
import com.jd.jm.workbench.floor.model.GrowthTaskModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class GrowthTaskPresenter extends PageFloorBasePresenter<GrowthTaskContract.GrowthTaskModel, GrowthTaskContract.GrowthTaskView> implements GrowthTaskContract.Presenter {
    public GrowthTaskPresenter(GrowthTaskContract.GrowthTaskView view) {
        super(view);
    }

    private Observer createObserver() {
        return new SimpleObserver<GrowthTaskBuf.GrowthTaskResp>() {
            @Override
            public void onNext(GrowthTaskBuf.GrowthTaskResp growthCenterResp) {
                // Only code 1 is success. A response with any other code gets the same error UI as
                // a thrown error, so the view cannot tell them apart.
                if (growthCenterResp.getCode() == 1) {
                    view.showGrowthTask(growthCenterResp);
                } else {
                    view.onErrorUI();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onErrorUI();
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
    protected GrowthTaskContract.GrowthTaskModel createModel() {
        return new GrowthTaskModel();
    }

    @Override
    public void getData() {
        model.fetchPageConfig()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(createObserver());
    }
}
