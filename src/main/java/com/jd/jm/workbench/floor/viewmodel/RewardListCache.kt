/*
 * Caches one reward view bean through GsonCache, under the base key plus the login pin and a fixed
 * reward-list suffix.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application

import com.jd.jm.workbench.entity.RewardViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class RewardListCache(
    app: Application = ApplicationHolder.getApplication(),
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"
): GsonCache<RewardViewBean>(app) {
    /**
     * 重写这个方法，可自主控制引用
     */
    override fun generateKey(): String {
        // With no login helper, the interpolated pin is the text null, so every such instance then
        // builds the same key.
        return super.generateKey() + extraKey
    }
}
