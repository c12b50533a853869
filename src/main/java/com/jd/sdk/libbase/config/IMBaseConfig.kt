/*
 * Holds the app's AppConfigInfo and reads string or boolean settings through whichever
 * ConfigProvider ExtProviders has registered, falling back to the caller's default when none is
 * registered. One shared instance is created lazily under synchronization and reached through inst
 * or getInstance.
 */
package com.jd.sdk.libbase.config

import android.text.TextUtils
import com.jd.sdk.libbase.provider.ConfigProvider
import com.jd.sdk.libbase.provider.ExtProviders
import kotlin.jvm.JvmStatic

/**
 * Description: 配置(配置使用必须通过注册 [ConfigProvider] 来获取配置)
 */
class IMBaseConfig {

    /**
     * app的信息，需要在application的oncreate里加载
     */
    var config: AppConfigInfo? = null
        private set

    /**
     * 设置app的信息
     */
    fun setAppConfig(color: AppConfigInfo) {
        config = color
    }

    /**
     * 获取配置值
     */
    fun getConfigValue(key: String?, group: String?, defaultValue: String?): String? {
        // With no ConfigProvider registered, the caller's default comes back unchanged; otherwise
        // the provider's answer is returned as is, default included.
        val provider = ExtProviders.instance.getProvider<ConfigProvider>(ConfigProvider::class.java)
                ?: return defaultValue
        val value = provider.getConfig(key, group, defaultValue)
        return value
    }

    /**
     * 获取Bool配置值，"1" 为 true
     */
    fun getBooleanConfig(key: String?, group: String?, defaultValue: Boolean): Boolean {
        // Null or empty gives defaultValue; only exactly "1" gives true, so "true" or "0" both
        // give false.
        val value = getConfigValue(key, group, "")
        if (TextUtils.isEmpty(value)) {
            return defaultValue
        }
        return "1" == value
    }

    object ConfigKeys {
        /**
         * kv配置key
         */
        const val disableKey = "disable"

        /**
         * 是否开启http监控
         */
        const val httpMonitorKey = "httpMonitor"

        /**
         * 默认创建会话参数key
         */
        const val createStrategyKey = "createStrategy"

        /**
         * 是否使用baseGson
         */
        const val baseGsonKey = "baseGson"
    }

    companion object {
        @JvmStatic
        val inst: IMBaseConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IMBaseConfig()
        }

        @JvmStatic
        fun getInstance(): IMBaseConfig = inst
    }
}
