/*
 * Supplies app and SDK identifiers and versions as a ServiceProvider that ExtProviders can build
 * and cache.
 */
package com.jd.sdk.libbase.provider

interface AppInfoProvider : ServiceProvider {

    fun appId(): String

    fun appClientType(): String

    fun appVersion(): String

    fun appArt(): String

    fun appSiteId(): Int

    fun appClientOsType(): String

    fun sdkVersion(): String
}
