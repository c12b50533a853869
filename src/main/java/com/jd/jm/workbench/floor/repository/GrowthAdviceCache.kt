/*
 * Stores a StepDataViewBean in a GsonCache whose key the base class builds. extraKey carries the
 * login pin read at construction, so each account gets its own entry.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.StepDataViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

/**
 * @Description: 新三大阶段缓存
 */
internal class GrowthAdviceCache constructor(
    app: Application = ApplicationHolder.application,
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice"
) :
    GsonCache<StepDataViewBean>(app) {
    /**
     * Appending extraKey after the base key keeps this entry apart from other caches of the same
     * base type. A missing login helper writes null where the pin goes.
     */
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }
}
