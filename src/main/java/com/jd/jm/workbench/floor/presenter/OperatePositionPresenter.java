/*
 * Loads the operating position list for one workbench floor and switches the floor between normal,
 * empty and error states. getData uses the model's page config fetch and refreshPage uses its page
 * data fetch. Both deliver on the main thread, are bound to the floor's lifetime, and share one
 * lazily built observer.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.model.OperatePositionModel;
import com.jd.jm.workbench.floor.view.WorkOperatePositionFloor;
import com.meltatix.utils.CollectionUtils2;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.List;

public class OperatePositionPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, WorkOperatePositionFloor> implements PageFloorBaseContract.IPresenter {


    Observer<MobileWorkbenchBuf.OperatePositionResp> positionObserver;

    public OperatePositionPresenter(WorkOperatePositionFloor view) {
        super(view);
    }

    @Override
    protected OperatePositionModel createModel() {
        return new OperatePositionModel();
    }

    @Override
    public void getData() {
        // observeOn with delayError true lets items already queued reach the floor before an error
        // does.
        model.fetchPageConfig().observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getPositionObserver());
    }

    @Override
    public void refreshPage() {
        model.fetchPageData().observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getPositionObserver());
    }

    /**
     * Built on the first call and reused by both requests. A non-empty list calls onNormalUI
     * before onResult, and an empty list calls onEmptyUI. Any error calls onErrorUI after the base
     * observer's own onError handling.
     */
    Observer<MobileWorkbenchBuf.OperatePositionResp> getPositionObserver() {
        if (positionObserver == null) {
            positionObserver = new SimpleObserver<MobileWorkbenchBuf.OperatePositionResp>() {
                @Override
                public void onNext(MobileWorkbenchBuf.OperatePositionResp data) {
                    List<MobileWorkbenchBuf.OperatePosition> positionList = data.getPositionList();
                    if (CollectionUtils2.isListNotEmpty(positionList)) {
                        view.onNormalUI();
                        view.onResult(positionList);
                    } else {
                        view.onEmptyUI();

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.onErrorUI();

                }
            };
        }
        return positionObserver;
    }
}
