/*
 * Holds the host, platform, app identity and file settings as a serializable bean, filled by
 * chained setters that each assign one field and return the same instance. Each lateinit field
 * must be set before it is read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.meltatix.net.dsm.bean

import java.io.Serializable
import okhttp3.logging.HttpLoggingInterceptor

class ApiConfig : Serializable {

    // api地址
    lateinit var host: String

    // 平台标识
    lateinit var platform: String

    lateinit var wlccAppId: String

    lateinit var appId: String

    // 应用版本
    lateinit var appVersion: String

    lateinit var appSecret: String

    lateinit var fileHost: String

    /**
     * No chained setter exists for this field, so callers must assign the property directly.
     */
    lateinit var dsmFilePath: String

    // okhttp日志拦截器的日志级别
    var interceptorLogLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY

    fun host(host: String): ApiConfig {
        this.host = host
        return this
    }

    fun platform(platform: String): ApiConfig {
        this.platform = platform
        return this
    }

    fun wlccAppId(wlccAppId: String): ApiConfig {
        this.wlccAppId = wlccAppId
        return this
    }

    fun appId(appId: String): ApiConfig {
        this.appId = appId
        return this
    }

    fun appVersion(appVersion: String): ApiConfig {
        this.appVersion = appVersion
        return this
    }

    fun appSecret(appSecret: String): ApiConfig {
        this.appSecret = appSecret
        return this
    }

    fun fileHost(fileHost: String): ApiConfig {
        this.fileHost = fileHost
        return this
    }

}
