/*
 * Caches a StepViewBean as JSON through GsonCache, storing it under the parent key plus a suffix
 * built from the login pin and the growth-advice API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.StepViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class StepAdviceCache(
    app: Application = ApplicationHolder.getApplication(),
    private val extraKey: String = AccountHelper2.getLoginHelper()?.pin + "_dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice"
) :
    GsonCache<StepViewBean>(app) {
    override fun generateKey(): String {
        // When getLoginHelper() returns null, the suffix starts with the text "null", so every
        // such case shares one key.
        return super.generateKey() + extraKey
    }
}
