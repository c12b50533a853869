package com.jd.jmworkstation.performance

import android.app.Application
import com.meltatix.account.AccountHelper
import performance.UserIdentity

/**
 * The crash and performance reports' user identity: the signed-in account of the login service,
 * or none before login.
 */
class JmCrashProvider(private val application: Application) : UserIdentity {

    override fun getPinByAccount(account: String?): String? = AccountHelper.getLoginHelper()?.getPinByAccount(account)

    override fun getPin(): String? = AccountHelper.getLoginHelper()?.pin

    override fun getBelongType(): String? = AccountHelper.getLoginHelper()?.belongType

    override fun getBelongID(): String? = AccountHelper.getLoginHelper()?.belongID
}
