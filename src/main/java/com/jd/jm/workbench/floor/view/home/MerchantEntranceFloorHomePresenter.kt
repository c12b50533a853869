/*
 * Feeds the merchant-entrance floor from a response built in code rather than fetched, with the
 * same success, empty and error handling a remote reply would get. getData and getDataWithDelay
 * both build the response, move delivery to the main thread, apply the view's bindDestroy
 * transformer and subscribe the one cached observer. The built response has code 1 and two items,
 * so the observer takes the normal path: showModuleList with both items, then onNormalUI.
 */
package com.jd.jm.workbench.floor.view.home

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.model.MerchantEntranceFloorModel
import com.jd.jm.workbench.floor.presenter.MerchantEntranceFloorPresenter

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import sc.BaseObserver

/* *
    *@name: MerchantEntranceFloorHomePresenter
    *@Description: 首页招商入驻楼层的本地数据
*/
class MerchantEntranceFloorHomePresenter(rootView: MerchantEntranceFloorContract.MerchantEntranceFloorView) :
    MerchantEntranceFloorPresenter(rootView) {
    /**
     * This is the backing field for resultObserverHomePresent. It stays null until first read, and
     * after that the same observer is handed to every subscription.
     */
    private var resultObserver: Observer<MobileMerChantsSettled.SettledModuleResp>? = null
    private val resultObserverHomePresent: Observer<MobileMerChantsSettled.SettledModuleResp>
        get() {
            if (resultObserver == null) {
                resultObserver =
                    object : BaseObserver<MobileMerChantsSettled.SettledModuleResp>() {
                        override fun onNext(resp: MobileMerChantsSettled.SettledModuleResp) {
                            // A code other than 1 is treated as empty, not as an error; only an
                            // error raised in the stream reaches onErrorUI.
                            if (resp.code == 1) {
                                // A null or empty list also ends in onEmptyUI, so showModuleList
                                // never receives an empty list from here.
                                if (resp.dataList != null && !resp.dataList.isEmpty()) {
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
                            // The base handling runs before the view switches to its error state.
                            super.onError(e)
                            view.onErrorUI()
                        }
                    }
            }
            return resultObserver!!
        }

    override fun getData() {
        // observeOn with delayError true keeps an error from overtaking a value already queued.
        // Delivering on the main thread lets the observer update views.
        Observable.just(buildSettledResponse())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .compose(
                view.bindDestroy()
            )
            .subscribe(resultObserverHomePresent)
    }

    /**
     * Returns a fresh model; neither data method here reads it.
     */
    override fun createModel(): MerchantEntranceFloorModel {
        return MerchantEntranceFloorModel()
    }

    override fun getDataWithDelay() {
        // Same as getData, except the value is held for 1500 ms first. delay runs on RxJava's
        // computation scheduler, which is why observeOn to the main thread has to follow it.
        Observable.just(buildSettledResponse())
            .delay(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread(), true)
            .compose(
                view.bindDestroy()
            ).subscribe(resultObserverHomePresent)
    }

    private fun buildSettledResponse(): MobileMerChantsSettled.SettledModuleResp {
        val installAndSettledModuleData: ArrayList<MobileMerChantsSettled.ModuleData> =
            ArrayList()

        // Order matters here: the view maps position 0 to its registerPage route and position 1 to
        // its second action, so this item must stay first.
        val moduleData1: MobileMerChantsSettled.ModuleData =
            MobileMerChantsSettled.ModuleData.newBuilder()
                .setApi("fastEnroll")
                .setIconUrl("https://images.example/module/icon_enroll.png")
                .setMainTitle("立即入驻")
                .setSubTitle("快速办理入驻")
                .setParam("")
                .build()
        installAndSettledModuleData.add(moduleData1)
        val moduleData2: MobileMerChantsSettled.ModuleData =
            MobileMerChantsSettled.ModuleData.newBuilder()
                .setApi("enrollIdea")
                .setIconUrl("https://images.example/module/icon_intention.png")
                .setMainTitle("入驻意向填写")
                .setSubTitle("填写后我们会尽快联系您")
                .setParam("")
                .build()
        installAndSettledModuleData.add(moduleData2)

        // Code 1 is the value the observer treats as success.
        val resp = MobileMerChantsSettled.SettledModuleResp.newBuilder()
            .setCode(1).addAllData(installAndSettledModuleData).build()
        return resp
    }
}
