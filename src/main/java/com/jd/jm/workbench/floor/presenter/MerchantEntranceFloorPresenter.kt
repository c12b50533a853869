/*
 * Loads the merchant settlement modules and switches the floor view between its empty, error and
 * normal states. refreshPage uses the model's remote fetch and getData uses its config fetch. Both
 * deliver on the Android main thread, are tied to the view's destroy event through bindDestroy,
 * and feed the same observer. That observer shows the empty UI when the code is not 1 or the list
 * is null or empty.
 */
package com.jd.jm.workbench.floor.presenter

import animation.listener.SimpleObserver
import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.model.MerchantEntranceFloorModelImpl
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

open class MerchantEntranceFloorPresenter(rootView: MerchantEntranceFloorContract.IView2) :
    PageFloorBasePresenter<MerchantEntranceFloorModelImpl, MerchantEntranceFloorContract.IView2>(rootView),
    MerchantEntranceFloorContract.IPresenter {

    private var resultObserver: Observer<MobileMerChantsSettled.SettledModuleResp> = object : SimpleObserver<MobileMerChantsSettled.SettledModuleResp>() {
        override fun onNext(resp: MobileMerChantsSettled.SettledModuleResp) {
            if (resp.code != 1) {
                view.onEmptyUI()
                return
            }

            if (resp.dataList == null || resp.dataList.isEmpty()) {
                view.onEmptyUI()
                return
            }
            // Modules reach the view before the normal UI is shown.
            view.onModulesLoaded(resp.dataList)
            view.onNormalUI()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            view.onErrorUI()
        }
    }


    override fun createModel(): MerchantEntranceFloorModelImpl {
        return MerchantEntranceFloorModelImpl()
    }

    override fun refreshPage() {
        // Passing true to observeOn delays an error until the items already queued are delivered.
        model.fetchPageData()
            .observeOn(AndroidSchedulers.mainThread(), true)
            .compose(view.bindDestroy())
            .subscribe(resultObserver)
    }

    override fun getData() {
        model.fetchPageConfig().observeOn(AndroidSchedulers.mainThread(), true)
            .compose(view.bindDestroy())
            .subscribe(resultObserver)
    }
}
