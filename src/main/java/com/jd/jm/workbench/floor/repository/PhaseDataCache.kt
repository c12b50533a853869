/*
 * Caches one NewThreeStepPhaseDataBean as JSON through GsonCache, under the base key plus the
 * account pin and the growth-advice API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class PhaseDataCache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice",
) : GsonCache<NewThreeStepPhaseDataBean>(application) {

    /**
     * The pin comes from the login helper at construction, and when that is absent the text "null"
     * takes its place.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
