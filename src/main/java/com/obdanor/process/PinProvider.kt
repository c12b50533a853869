package com.obdanor.process

import com.obdanor.login.db.PinUserCache

/**
 * The pin of the account that is logged in now, for code in any process.
 */
object PinProvider {

    @JvmStatic
    fun getCurrentPin(): String? = PinUserCache.getInstance().getCurrentUserPin()
}
