/*
 * Gson cache of shop data; appending extraKey to the base key gives each extraKey its own entry.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import com.jd.jm.cbench.entity.SzMobileShopDataResult
import com.obdanor.arch.cache.GsonCache

class ShopDataCache(app: Application, val extraKey: String) :
    GsonCache<SzMobileShopDataResult>(app) {
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }

}
