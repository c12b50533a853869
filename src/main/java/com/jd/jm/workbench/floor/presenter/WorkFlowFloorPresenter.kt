/*
 * Loads work-flow data from the model and hands it to the view through one shared ResultObserver.
 * Both getData and reloadData move delivery to the Android main thread, tie the stream to the
 * view's destroy event through bindDestroy, and subscribe that same observer.
 */
package com.jd.jm.workbench.floor.presenter

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.WorkFlowFloorContract
import com.jd.jm.workbench.floor.model.WorkFlowFloorModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

class WorkFlowFloorPresenter(mView: WorkFlowFloorContract.IView2) :
    PageFloorBasePresenter<WorkFlowFloorModel, WorkFlowFloorContract.IView2>(mView),
    WorkFlowFloorContract.IPresenter {

    var resultObserver: Observer<MobileMerChantsSettled.MobileWorkFlowResp> = ResultObserver(mView)

    override fun reloadData() {
        // The true flag delays any error until the items already queued have been delivered.
        model.reloadData().observeOn(AndroidSchedulers.mainThread(), true)
            .compose(view.bindDestroy()).subscribe(resultObserver)
    }

    override fun createModel(): WorkFlowFloorModel {
        return WorkFlowFloorModel()
    }

    override fun getData() {
        model.getData().observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy())
            .subscribe(resultObserver)
    }
}
