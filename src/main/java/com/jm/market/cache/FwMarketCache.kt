/*
 * Caches a FwMarketResponse list through GsonCache under a key that joins the parent key with the
 * api name and the logged-in account's pin and belongType.
 */
package com.jm.market.cache

import android.app.Application
import com.jm.market.model.FwMarketResponse
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper

/**
 * <p>
 * 服务市场 缓存
 */
class FwMarketCache(app: Application, api: String) :
    GsonCache<List<FwMarketResponse>>(app) {

    // api_pin_belongType_v1
    override fun generateKey(): String {
        return super.generateKey() + "_" + baseKey
    }

    /**
     * Computed once per instance on first use, so a later account change keeps the earlier key; a
     * missing login or field becomes an empty segment.
     */
    private val baseKey: String by lazy {
        val userInfo = AccountHelper.getLoginHelper()
        "${api}_${userInfo?.pin ?: ""}_${userInfo?.belongType ?: ""}_v1"
    }
}
