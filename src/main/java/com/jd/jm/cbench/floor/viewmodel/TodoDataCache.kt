/*
 * Gson-backed cache of ShopNotifyResponse whose key adds the api and the logged-in account to the
 * parent key.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2

class TodoDataCache(val api: String) :
    GsonCache<ShopNotifyResponse>(app = JmAppProxy.getInstance().application) {

    /**
     * baseKey is lazy, so the account is read only once per cache instance.
     */
    override fun generateKey(): String {
        return "${super.generateKey()}_${baseKey}"
    }

    // Cache key scoped to the api and the logged-in account
    private val baseKey by lazy {
        "${api}_${AccountHelper2.getLoginHelper()?.pin}_${AccountHelper2.getLoginHelper()?.belongType}_v1"
    }
}
