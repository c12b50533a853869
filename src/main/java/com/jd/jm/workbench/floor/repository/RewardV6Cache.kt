/*
 * Caches a RewardViewBean as JSON through GsonCache, and its key suffix is RewardCache's with
 * "_v6" appended.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.RewardViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class RewardV6Cache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList_v6",
) : GsonCache<RewardViewBean>(application) {

    /**
     * The pin is read once, when the instance is constructed.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
