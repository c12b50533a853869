/*
 * Stores a TaskDataViewBean in a GsonCache keyed per account. The default extraKey takes the login
 * pin when the cache is constructed, so a later account switch needs a new instance.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.TaskDataViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

/**
 * @Description: 一级三级 缓存
 */
class NewVenderTaskCache constructor(
    app: Application = ApplicationHolder.application,
    val taskType: Int = 0,
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"
) :
    GsonCache<TaskDataViewBean>(app) {
    /**
     * The key is the base key plus extraKey only. taskType is not part of it, so instances with
     * different taskType values and the same extraKey share one key.
     */
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }
}
