package com.jd.jm.workbench.floor.dispatch

import androidx.lifecycle.lifecycleScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.floor.repository.NewVenderVersionRepo
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantReward6Floor
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantRewardFloor
import kotlinx.coroutines.launch

class NewMerchantRewardDispatchFloor : DispatchFloorBase() {

    override fun getDispatchCode(): String? {
        return NewVenderVersionRepo.getCachedVersion()
    }

    override fun registerFloors() {
        getRegistry().registerFactory("4") { NewMerchantRewardFloor() }
        getRegistry().registerFactory("5") { NewMerchantRewardFloor() }
        getRegistry().registerFactory("6") { NewMerchantReward6Floor() }
    }

    override fun requestFloorCode(callback: (String?, Boolean) -> Unit) {
        // The version is fetched on the IO dispatcher inside requestVersion; the callback swaps child
        // fragments, so it runs on the main thread.
        lifecycleScope.launch(AppDispatchers.main()) {
            val result = NewVenderVersionRepo.requestVersion()
            // first is the version code, second says whether the request succeeded.
            callback(result.first, result.second)
        }
    }
}
