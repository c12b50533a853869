/*
 * Wraps the JDMobileConfig singleton. init2 builds and initialises it and registers a listener
 * that refreshes InterfaceDegradeHelper on each config update. The getters read values under the
 * "Jm-Config" module and convert them, falling back to the caller's default when a value is
 * missing or the lookup throws. init2 and updateUserId2 act only when the runtime config provider
 * reports isDebug as true. Every SDK call is wrapped, so its exceptions are printed rather than
 * thrown.
 */
package com.jm.performance

import android.app.Application
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.weltetia.app.mall.bundle.mobileConfig.JDMoblieConfigListener
import com.jm.performance.http.InterfaceDegradeHelper
import logging.Logger2 as JmLogger
import logging.Logger3 as LogWriter
import performance.UserIdentity as AccountInfoProvider
import performance.RuntimeConfig as AppConfigProvider
import performance.AppInfo as DeviceInfoProvider

object JmConfig {
    private val TAG = "Jm-Config"

    /**
     * Fires for each config update after init2 registers it. It refreshes the degrade settings
     * first, then notifies the app config provider, but only in debug.
     */
    private val callback = object : JDMoblieConfigListener {
        override fun onConfigUpdate() {
            LogWriter.logDebug(msg = { "get config success" }, tag = TAG)
            InterfaceDegradeHelper.updateConfig()

            val appConfigProvider = PerformanceManager.getProvider(AppConfigProvider::class.java)
            if (appConfigProvider?.isDebug == true) {
                appConfigProvider.onConfigUpdate()
            }
        }
    }


    fun forceUpdate() {
        try {
            JDMobileConfig.getInstance().forceCheckUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the SDK throws, so null and an empty map mean different things to the
     * caller.
     */
    fun getAllConfigs(): Map<String, Map<String, Map<String, String>>>? {
        return try {
            JDMobileConfig.getInstance().allConfig
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A missing or empty value gives null, and a parse failure or a null parse result gives an
     * empty array. For example, ["a","b"] gives a two-element array. If copying fails, the array
     * sized in the step before is returned instead, so it may hold nulls.
     */
    fun getStringArray(configName: String?, key: String?): Array<String?>? {
        val json = getString(configName, key, "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        var array = arrayOfNulls<String>(0)
        try {
            JSON.parseArray(json)?.also { arrayObj ->
                array = arrayOfNulls(arrayObj.size)
                array = arrayObj.toArray<String?>(array)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return array
    }

    /**
     * Always queries the module named by TAG, and uses defaultVal both as the SDK default and as
     * the fallback when the SDK returns null or throws.
     */
    fun getString(configName: String?, key: String?, defaultVal: String): String {
        return getRawConfig(
            TAG, configName, key, defaultVal
        ) ?: defaultVal
    }

    fun getRawConfig(
        module: String?,
        configName: String?,
        key: String?,
        defaultVal: String?
    ): String? {
        return try {
            JDMobileConfig.getInstance()
                .getConfig(module, configName, key, defaultVal)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the exact text "1" is true, so a value of "true" reads as false. A missing or empty
     * value returns defaultVal.
     */
    fun getBoolean(configName: String?, key: String?, defaultVal: Boolean): Boolean {
        val result = getString(configName, key, "")
        if (TextUtils.isEmpty(result)) {
            return defaultVal
        }
        return "1" == result
    }

    fun getLong(configName: String, key: String, defaultVal: Long): Long {
        val result = getString(configName, key, "")
        if (TextUtils.isEmpty(result)) {
            return defaultVal
        }
        // An empty or non-numeric value falls back to the default.
        return result.toLongOrNull() ?: defaultVal
    }

    fun init2(app: Application) {
        try {
            val appConfigProvider = PerformanceManager.getProvider(AppConfigProvider::class.java)
            // A null provider also counts as not debug. In that case the SDK is not initialised
            // here and no listener is registered.
            if (appConfigProvider?.isDebug != true) {
                return
            }

            val builder = JDMobileConfig.Builder(app)
                .setAppId(appConfigProvider.osVersion)

            val deviceInfoProvider = PerformanceManager.getProvider(DeviceInfoProvider::class.java)
            deviceInfoProvider?.let {
                builder.setAppVersionCode(it.getVersionCode())
                builder.setAppVersionName(it.getVersionName())
            }
            val accountInfoProvider = PerformanceManager.getProvider(AccountInfoProvider::class.java)
            accountInfoProvider?.let {
                builder.setUserId(it.pin)
            }
            builder.setIntervalTime(60)
                .let {
                    JDMobileConfig.getInstance().init(builder)
                }

            // The listener only fires for updates after this point, so updateConfig is also called
            // directly to apply the values already loaded.
            JDMobileConfig.getInstance().registerListener(callback)
            InterfaceDegradeHelper.updateConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateUserId2(userId: String?) {
        try {
            // A null or empty id is ignored. The debug gate below matches the one in init2.
            if (userId.isNullOrEmpty()) {
                return

            }
            val appConfigProvider = PerformanceManager.getProvider(AppConfigProvider::class.java)
            if (appConfigProvider?.isDebug != true) {
                return
            }

            JDMobileConfig.getInstance().updateUserId(userId)

            val deviceInfoProvider = PerformanceManager.getProvider(DeviceInfoProvider::class.java)

            if (deviceInfoProvider != null) {
                JDMobileConfig.getInstance().updateUuid(deviceInfoProvider.deviceId)
            }

            JmLogger.logDebug(TAG, "updateUserId")

            // Requests a fresh fetch so the new user id takes effect; forceUpdate swallows its own
            // exceptions.
            forceUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
