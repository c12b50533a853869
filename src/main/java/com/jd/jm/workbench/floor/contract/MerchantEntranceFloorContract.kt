/*
 * Contract for the merchant entrance floor. The view receives the loaded module list, and the
 * model and presenter add nothing to the base contract.
 */
package com.jd.jm.workbench.floor.contract

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled

/**
 * 入驻类楼层
 */
interface MerchantEntranceFloorContract : PageFloorBaseContract {

    interface IView2 : PageFloorBaseContract.PageFloorView {

        fun onModulesLoaded(modules: MutableList<MobileMerChantsSettled.ModuleData>)

    }

    interface IModel : PageFloorBaseContract.PageFloorModel {

    }

    interface IPresenter : PageFloorBaseContract.IPresenter {

    }
}
