/*
 * Caches one WeeklyTaskData6, the type NewThreeStep6ViewBean holds as its weekly task, as JSON
 * through GsonCache, keyed with the account pin.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

class WeeklyTaskV6Cache(
    application: Application = ApplicationHolder.application,
    val mode: Int = 0,
    private val keySuffix: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderWeeklyTask_v6",
) : GsonCache<WeeklyTaskData6>(application) {

    /**
     * Default arguments run at construction, so the suffix keeps the pin of that moment, or "null"
     * when there is no login helper.
     */
    override fun generateKey(): String {
        return super.generateKey() + keySuffix
    }
}
