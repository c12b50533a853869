/*
 * Caches a MerchantTaskResp as JSON through GsonCache, keyed by the base key plus the account pin
 * and an API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.MerchantTaskResp
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class MerchantTaskCache(
    application: Application = ApplicationHolder.application,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice",
) : GsonCache<MerchantTaskResp>(application) {

    /**
     * This suffix matches NodeTaskAdviceCache's, so the two keys differ only where their base keys
     * do.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
