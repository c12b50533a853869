/*
 * Stores a RewardViewBean in a GsonCache under a key made per account and per request, because
 * extraKey is built from the login pin each time an instance is created.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.RewardViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

/**
 * @Description: 阶段奖励列表 缓存
 */
internal class AwardListCache constructor(
    app: Application = ApplicationHolder.application,
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"
) :
    GsonCache<RewardViewBean>(app) {
    /**
     * A pin of abc gives the base key followed by abc_dsm.jzt…; without a login helper the pin
     * part becomes the text null.
     */
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }
}
