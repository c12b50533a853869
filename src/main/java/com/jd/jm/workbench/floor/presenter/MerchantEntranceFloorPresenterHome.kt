/*
 * Loads the merchant settlement module list through MerchantEntranceFloorModel and switches the
 * floor view between normal, empty and error states. getData and refreshData both subscribe the
 * same lazily built observer. It shows the list only when the response code is 1 and the list is
 * non-empty. Any other response leads to the empty state, and a stream error leads to the error
 * state.
 */
package com.jd.jm.workbench.floor.presenter

import androidx.compose.runtime.internal.StabilityInferred

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.model.MerchantEntranceFloorModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

import sc.BaseObserver

/**
 * 商家入驻楼层
 */
@StabilityInferred(parameters = 0)
open class MerchantEntranceFloorPresenterHome(rootView: MerchantEntranceFloorContract.MerchantEntranceFloorView) :
  PageFloorBasePresenter<MerchantEntranceFloorModel, MerchantEntranceFloorContract.MerchantEntranceFloorView>(
    rootView
  ),
  MerchantEntranceFloorContract.IPresenter {

  /**
   * Cached so that the load and refresh subscriptions both report through one observer instance
   * instead of building a new one each time.
   */
  private var settledObserver: Observer<MobileMerChantsSettled.SettledModuleResp>? = null
  private fun createSettledObserver(): Observer<MobileMerChantsSettled.SettledModuleResp> {
    if (settledObserver == null) {
      settledObserver = object : BaseObserver<MobileMerChantsSettled.SettledModuleResp>() {
        override fun onNext(resp: MobileMerChantsSettled.SettledModuleResp) {
          // Code 1 with a null or empty dataList shows the empty state and returns before any data
          // is passed to the view. Any other code, such as 0, also shows the empty state.
          if (resp.code == 1) {
            if (resp.dataList == null || resp.dataList.isEmpty()) {
              rootView.onEmptyUI()
              return
            }
            // The data is handed to the view before the view switches to its normal state.
            rootView.showModuleData(resp.dataList)
            rootView.onNormalUI()
          } else {
            rootView.onEmptyUI()
          }
        }

        override fun onError(e: Throwable) {
          // The base handling runs first, and then the view shows its error state.
          super.onError(e)
          rootView.onErrorUI()
        }
      }
    }
    // This is non-null because the field is assigned above whenever it was still null.
    return settledObserver!!
  }


  override fun getData() {
    model.loadSettledModules()
      .a4(AndroidSchedulers.mainThread(), true)
      .q0(rootView.bindDestroy())
      .subscribe(createSettledObserver())
  }

  override fun createModel(): MerchantEntranceFloorModel {
    return MerchantEntranceFloorModel()
  }

  override fun refreshData() {
    // This differs from getData only in which model call produces the stream.
    model.refreshSettledModules()
      .a4(AndroidSchedulers.mainThread(), true)
      .q0(rootView.bindDestroy())
      .subscribe(createSettledObserver())
  }

  companion object {

    internal const val STABILITY_PARAMETERS = 8
  }
}
