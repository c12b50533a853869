/*
 * Caches a list of NodeTaskEntityBean as JSON through GsonCache, under the base key followed by
 * the account pin and an API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class NodeTaskAdviceCache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice",
) : GsonCache<List<NodeTaskEntityBean>>(application) {

    /**
     * This suffix equals MerchantTaskCache's, even though the stored type differs.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
