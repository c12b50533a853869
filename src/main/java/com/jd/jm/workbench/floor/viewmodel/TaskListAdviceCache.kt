/*
 * Caches a list of task entities through GsonCache, under the base key plus the login pin and a
 * fixed advice-tasks suffix.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application

import com.jd.jm.workbench.entity.TaskListEntity
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class TaskListAdviceCache (
    app: Application = ApplicationHolder.getApplication(),
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice_getJmHomePageAdviceTasks"
) : GsonCache<List<TaskListEntity>>(app) {
    /**
     * 重写这个方法，可自主控制引用
     */
    override fun generateKey(): String {
        // This suffix is NewShopProcessCache's suffix with more text appended, so for the same pin
        // and base key the two keys differ.
        return super.generateKey() + extraKey
    }
}
