/*
 * Presenter the merchant-entrance floor uses on the home page. It serves two module items built in
 * code, with no icon URLs, through the same observer flow a remote response would take. Either
 * data method wraps the built response in an Observable, delivers it on the main thread, binds it
 * through the view's bindDestroy transformer and subscribes a single lazily created observer. With
 * code 1 and two items the view lists both and shows its normal state.
 */
package com.jd.jm.workbench.floor.view.home

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.model.MerchantEntranceFloorModel
import com.jd.jm.workbench.floor.presenter.MerchantEntranceFloorPresenterHome

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import sc.BaseObserver

/**
 * @name: MerchantEntranceFloorHomePresenterHome
 * @description: 首页招商入驻楼层
 */
class MerchantEntranceFloorHomePresenterHome(rootView: MerchantEntranceFloorContract.MerchantEntranceFloorView) :
    MerchantEntranceFloorPresenterHome(rootView) {
    /**
     * Created on the first access of resultObserverHomePresent, then reused by both getData and
     * getDataWithDelay.
     */
    private var resultObserver: Observer<MobileMerChantsSettled.SettledModuleResp>? = null
    private val resultObserverHomePresent: Observer<MobileMerChantsSettled.SettledModuleResp>
        get() {
            if (resultObserver == null) {
                resultObserver =
                    object : BaseObserver<MobileMerChantsSettled.SettledModuleResp>() {
                        override fun onNext(resp: MobileMerChantsSettled.SettledModuleResp) {
                            if (resp.code == 1) {
                                if (resp.dataList != null && !resp.dataList.isEmpty()) {
                                    // The list is filled before onNormalUI, so the normal state
                                    // appears with its cards already in place.
                                    view.showModuleList(resp.dataList)
                                    view.onNormalUI()
                                } else {
                                    view.onEmptyUI()
                                }
                            } else {
                                view.onEmptyUI()
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Only errors raised in the stream land here, after BaseObserver's own
                            // handling.
                            view.onErrorUI()
                        }
                    }
            }
            return resultObserver!!
        }

    override fun getData() {
        Observable.just(buildSettledResponse())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .compose(view.bindDestroy())
            .subscribe(resultObserverHomePresent)
    }

    override fun createModel(): MerchantEntranceFloorModel {
        return MerchantEntranceFloorModel()
    }

    override fun getDataWithDelay() {
        // The response is built when this method is called, not when the 1500 ms delay ends,
        // because it is passed to just eagerly.
        Observable.just(buildSettledResponse())
            .delay(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread(), true)
            .compose(view.bindDestroy())
            .subscribe(resultObserverHomePresent)
    }

    private fun buildSettledResponse(): MobileMerChantsSettled.SettledModuleResp {
        val installAndSettledModuleData: ArrayList<MobileMerChantsSettled.ModuleData> =
            ArrayList()

        // No icon URL is set, and the view's adapter picks icons by position, so none is needed
        // for display. Keep this item first, because the view routes position 0 to registerPage.
        val moduleData1: MobileMerChantsSettled.ModuleData =
            MobileMerChantsSettled.ModuleData.newBuilder()
                .setApi("fastEnroll")
                .setMainTitle("0元开店")
                .setSubTitle("快速注册开店")
                .setParam("")
                .build()
        installAndSettledModuleData.add(moduleData1)
        // The view's second position drives the preLogin click, so this item has to stay second.
        val moduleData2: MobileMerChantsSettled.ModuleData =
            MobileMerChantsSettled.ModuleData.newBuilder()
                .setApi("enrollIdea")
                .setMainTitle("招商通讯录")
                .setSubTitle("登录后可使用")
                .setParam("")
                .build()
        installAndSettledModuleData.add(moduleData2)

        // Code 1 marks the response as successful for the observer above.
        val resp = MobileMerChantsSettled.SettledModuleResp.newBuilder()
            .setCode(1).addAllData(installAndSettledModuleData).build()
        return resp
    }
}
