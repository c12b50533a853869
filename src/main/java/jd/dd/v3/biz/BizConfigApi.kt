/*
 * Declares a suspending fetch of one config entry, returned as raw text.
 */
package jd.dd.v3.biz

interface BizConfigApi {

    suspend fun getConfig4B(
        url: String,
        appId: String,
        venderId: String?,
        configKey: String
    ): String
}
