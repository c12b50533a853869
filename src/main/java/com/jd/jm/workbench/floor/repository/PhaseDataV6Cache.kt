/*
 * Caches one NewThreeStepPhaseDataBean6, the type NewThreeStep6ViewBean holds as its phase, as
 * JSON through GsonCache, keyed with the account pin.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean6
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class PhaseDataV6Cache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice_v6",
) : GsonCache<NewThreeStepPhaseDataBean6>(application) {

    /**
     * This suffix differs from PhaseDataCache's only by the "_v6" ending.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
