/*
 * Picks one of three floor views for ordinary merchants by a version code: the cached version
 * serves as the dispatch code, the three known codes are given factories, and a fresh version is
 * fetched in a coroutine.
 */
package com.jd.jm.workbench.floor.dispatch

import androidx.lifecycle.lifecycleScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.floor.repository.NewVenderVersionRepo
import com.jd.jm.workbench.floor.view.newmerchantthree.ThreeStepMerchantFloor
import com.jd.jm.workbench.floor.view.newthreestep.NewThreeStepFloor
import com.jd.jm.workbench.floor.view.newthreestep6.NewThreeStep6Floor
import kotlinx.coroutines.launch

/**
 * @Description
 * 普通商家
 */
class NewThreeStepDispatchFloor : DispatchFloorBase() {

    override fun getDispatchCode(): String? {
        return NewVenderVersionRepo.getCachedVersion()
    }
    override fun registerFloors() {
        // Each lambda only builds its floor when createFloor is called with that code.
        getRegistry().registerFactory(DispatchCodes.threeStepMerchantCode) { ThreeStepMerchantFloor() }
        getRegistry().registerFactory(DispatchCodes.newThreeStepCode) { NewThreeStepFloor() }
        getRegistry().registerFactory(DispatchCodes.newThreeStep6Code) { NewThreeStep6Floor() }
    }

    override fun requestFloorCode(callback: (code: String?, isCache: Boolean) -> Unit) {
        lifecycleScope.launch(AppDispatchers.io()) {
            val (code,isCache) = NewVenderVersionRepo.requestVersion()
            // The callback runs inside this coroutine on the AppDispatchers.io() dispatcher, not
            // necessarily the main thread.
            callback(code, isCache)
        }
    }
}
