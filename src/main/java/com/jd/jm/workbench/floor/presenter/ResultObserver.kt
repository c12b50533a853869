/*
 * Turns each work-flow response into view calls: a hidden or empty response shows the empty state,
 * otherwise the view gets the normal state, the api parameters and a copied flow list; errors show
 * the error state.
 */
package com.jd.jm.workbench.floor.presenter

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.contract.WorkFlowFloorContract
import observer.BaseObserver
import java.util.ArrayList

internal class ResultObserver(private val view: WorkFlowFloorContract.IView2) :
    BaseObserver<MobileMerChantsSettled.MobileWorkFlowResp>() {
    override fun onNext(resp: MobileMerChantsSettled.MobileWorkFlowResp) {
        // A response with display set to false counts as empty even when it has items.
        if (!resp.display || resp.dataList.isEmpty()) {
            view.onEmptyUI()
        } else {
            view.onNormalUI()
            view.showApiParams(resp.api, resp.param)
            val linkedList = ArrayList<MobileMerChantsSettled.WorkFlowData>()
            for (action in resp.dataList) {
                linkedList.add(action)
            }
            view.showWorkFlows(linkedList)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        view.onErrorUI()
    }
}
