/*
 * Stores a TaskDataViewBean in a GsonCache under a per-account key. The default extraKey reads the
 * login pin when the object is constructed, not when the key is asked for.
 */
package com.jd.jm.workbench.floor.repository

import android.app.Application
import com.jd.jm.workbench.entity.TaskDataViewBean
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder

/**
 * @Description: 维护商家 缓存
 */
internal class MerchantDataCache constructor(
    app: Application = ApplicationHolder.application,
    private val extraKey: String = "${AccountHelper2.getLoginHelper()?.pin}_dsm.shop.center.inspireReferralFacade.findMerchantData"
) :
    GsonCache<TaskDataViewBean>(app) {
    /**
     * MerchantDataCache and NewVenderTaskCache both store TaskDataViewBean. They still get
     * separate entries, because their extraKey suffixes differ after the shared base key.
     */
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }
}
