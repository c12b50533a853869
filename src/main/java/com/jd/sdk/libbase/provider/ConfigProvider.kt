/*
 * Returns a config string for an appId and appKey, given a default value.
 */
package com.jd.sdk.libbase.provider

interface ConfigProvider : ServiceProvider {

    fun getConfig(appId: String?, appKey: String?, defValue: String?): String?
}
