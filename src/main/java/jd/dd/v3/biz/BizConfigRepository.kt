/*
 * Synchronous read and suspending refresh of per-pin C-app business info.
 */
package jd.dd.v3.biz

interface BizConfigRepository {

    fun getCAppBizInfo(pin: String?): List<BizConfigCAppInfo>

    suspend fun requestCAppBizInfo(pin: String?)

}
