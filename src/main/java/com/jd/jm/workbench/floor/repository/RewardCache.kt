/*
 * Caches a RewardViewBean as JSON through GsonCache, under the base key plus the account pin and
 * the award-list API name.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.RewardViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class RewardCache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList",
) : GsonCache<RewardViewBean>(application) {

    /**
     * This suffix matches JmAppAwardCache's, and both classes store RewardViewBean.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
