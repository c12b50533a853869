/*
 * Stores a String-Boolean pair through GsonCache under a key built per pin.
 */
package com.jm.message.cache

import android.app.Application
import com.obdanor.arch.cache.GsonCache
import com.obdanor.login.db.PinUserCache

class GrayFlagCache(app: Application) : GsonCache<Pair<String, Boolean>>(app) {

    companion object {
        const val GRAY_FLAG_KEY = "dsm.shop.home.comm.grayFacade.isGray"
    }

    // The key is scoped to the current pin
    override fun generateKey(): String {
        // If there is no current pin key, the key ends with a bare underscore.
        return GRAY_FLAG_KEY + "_" + (PinUserCache.getInstance5().getCurrentPinKey() ?: "")
    }
}
