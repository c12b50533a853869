/*
 * Declares the view, model and presenter roles for the work-flow floor on top of the base
 * page-floor contract; the view also receives the flow list and the api and params strings.
 */
package com.jd.jm.workbench.floor.contract

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import java.util.ArrayList

interface WorkFlowFloorContract : PageFloorBaseContract {

    interface IView2 : PageFloorBaseContract.PageFloorView {
        fun showWorkFlows(workFlows: ArrayList<MobileMerChantsSettled.WorkFlowData>)
        fun showApiParams(api: String, params: String)

    }

    interface IModel : PageFloorBaseContract.PageFloorModel
    interface IPresenter : PageFloorBaseContract.IPresenter
}
