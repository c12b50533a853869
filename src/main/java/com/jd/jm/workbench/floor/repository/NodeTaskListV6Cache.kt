/*
 * Caches a list of NodeTaskEntityBean6 as JSON through GsonCache, and its key suffix is
 * NodeTaskListCache's with "_v6" added.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class NodeTaskListV6Cache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.shop.center.inspireReferralFacade.findMerchantData_v6",
) : GsonCache<List<NodeTaskEntityBean6>>(application) {

    /**
     * The suffix, pin included, is fixed at construction, so an account change needs a new
     * instance.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
