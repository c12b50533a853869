package com.jm.dd.model

import android.app.Application

import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2

class ImMutualLinkCache(
    app: Application,
    private val api: String?
) : GsonCache<ImBizNodeResult>(app) {

    // Cache key scoped by api, the logged-in account's pin and its belong type
    private val baseKey by lazy {
        // Computed once on first key use, so a later account switch needs a new cache instance.
        val userInfo = AccountHelper2.getLoginHelper()
        // No login gives empty pin and belong type, so logged-out data shares one key.
        val pin = userInfo?.pin.orEmpty()
        val belongType = userInfo?.belongType.orEmpty()
        "${api}_${pin}_${belongType}_v1"
    }

    override fun generateKey(): String {
        // Appends the account-scoped suffix so different accounts and apis never share entries.
        return "${super.generateKey()}_${baseKey}"
    }
}
