/*
 * Caches a RewardViewBean as JSON through GsonCache, under a key made per account from the login
 * pin.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.RewardViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class JmAppAwardCache(
    application: Application = ApplicationHolder.application,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList",
) : GsonCache<RewardViewBean>(application) {

    /**
     * The suffix is built at construction; with no login helper, its pin part is the text "null".
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
