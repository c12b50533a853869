/*
 * Caches a list of NodeTaskEntityBean as JSON through GsonCache, keyed by the base key, the
 * account pin and the merchant-data API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class NodeTaskListCache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.shop.center.inspireReferralFacade.findMerchantData",
) : GsonCache<List<NodeTaskEntityBean>>(application) {

    /**
     * With no login helper, the suffix starts with "null_".
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
