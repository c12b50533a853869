/*
 * Supplies the risk-handling SDK with device identity, privacy and foreground state, a device-info
 * JSON and logout hooks through RiskHandler. getInfoHelper and getLoginHelper build a new
 * anonymous object on each call. Those objects read global helpers at every method call instead of
 * caching values. Both login callbacks end in the same asynchronous logout of the current account.
 */
package com.jd.jmworkstation.performance

import android.app.Application
import android.content.Context
import app.account.UserInfo2
import com.jd.sec.LogoManager
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleInfoHelper
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleLoginHelper
import com.obdanor.app.AppLifeCycle
import com.obdanor.app.PrivacyDialog
import com.meltatix.account.AccountHelper
import com.meltatix.application.ApplicationHolder
import com.meltatix.login.helper.ShangHaiLoginSDManager
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.DeviceSecurityHelper
import jd.fenlevo_sdk.common.FenleVoHelper
import logging.Logger3
import performance.RiskHandler

class JdRiskProvider(private val application: Application) : RiskHandler {

    override fun getInfoHelper(): JDRiskHandleInfoHelper {
        return object : JDRiskHandleInfoHelper {
            /**
             * Read from LogoManager for the application on every call.
             */
            override fun getEid(): String {
                return LogoManager.getInstance(application).logo
            }

            override fun getUuid(): String {
                return CommonUtils.getOrCreateDeviceId()
            }

            /**
             * Always an empty string.
             */
            override fun getUnionwsws(): String {
                return ""
            }

            override fun getFenleVoHelper(): FenleVoHelper {
                return ShangHaiLoginSDManager.instance.helper
            }

            override fun isAgreePrivacy(): Boolean {
                return PrivacyDialog.isPrivacyAccepted(application)
            }

            override fun isAppForeground(): Boolean {
                return AppLifeCycle.isInForeground()
            }
        }
    }

    /**
     * A null context falls back to the current application.
     */
    override fun getRiskInfo(context: Context?): String? {
        return DeviceSecurityHelper.buildDeviceInfoJson(context ?: ApplicationHolder.currentApplication())
    }

    override fun getLoginHelper(): JDRiskHandleLoginHelper {
        return object : JDRiskHandleLoginHelper {

            private fun logoutAccount() {
                val userInfo: UserInfo2? = AccountHelper.getLoginHelper()
                // Does nothing when no user is logged in; the arguments are passed to logoutAsync
                // as they stand.
                userInfo?.logoutAsync(6, true, 1, null)
            }

            /**
             * The param is only logged and the context is unused; this callback and exitLogin
             * perform the same logout.
             */
            override fun jumpToLogin(context: Context?, param: String?) {
                Logger3.logDebug { "JdRiskProvider-->jumpToLogin-->param=$param" }
                logoutAccount()
            }

            override fun exitLogin(context: Context?) {
                Logger3.logDebug { "JdRiskProvider-->exitLogin" }
                logoutAccount()
            }
        }
    }
}
