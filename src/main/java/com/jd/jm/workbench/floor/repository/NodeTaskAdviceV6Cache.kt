/*
 * Caches a list of NodeTaskEntityBean6 as JSON through GsonCache, with a key suffix that differs
 * from NodeTaskAdviceCache's by its "_v6" ending.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class NodeTaskAdviceV6Cache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice_v6",
) : GsonCache<List<NodeTaskEntityBean6>>(application) {

    /**
     * The pin is read once, when the instance is built.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
