/*
 * Per-pin persistence contract for lists of C-app business info.
 */
package jd.dd.v3.biz

interface BizConfigStorage {

    fun retrieveCAppInfo(pin: String): List<BizConfigCAppInfo>

    fun storageCAppInfo(pin: String, cAppBizInfo: List<BizConfigCAppInfo>)

}
