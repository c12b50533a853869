/*
 * Caches InspireAbilityVO via GsonCache, with keys kept apart per logged-in account and per api.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.InspireAbilityVO
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

internal class InspireAbilityCache(val api: String) :
    GsonCache<InspireAbilityVO>(ApplicationHolder.application) {

    override fun generateKey(): String {
        // With no login helper, pin and belongType are appended as the text null.
        return super.generateKey() + AccountHelper2.getLoginHelper()
            ?.pin + AccountHelper2.getLoginHelper()
            ?.belongType + api + "v1"
    }
}
