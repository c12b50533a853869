/*
 * Calendar-floor subclass of ProtoCache that supplies the cache name, the request command number
 * and a parser from raw bytes to MobileCalendarResp. Its companion builds the MobileCalendarReq
 * that callers pass in.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.workbench.WorkbenchApp
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReq
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarResp
import com.meltatix.account.AccountHelper2
import com.meltatix.cache.ProtoCache
import com.meltatix.utils.PreferenceUtils

class MarketingCalendarFloorCache : ProtoCache<MobileCalendarResp>() {
    override fun getCacheName(): String {
        return "MarketingCalendar"
    }

    override val requestCmd: Int
        get() = 3000032

    @Throws(Exception::class)
    override fun parseResponse(data: ByteArray?): MobileCalendarResp {
        // Parse failures are not caught here and propagate out of parseResponse.
        return MobileCalendarResp.parseFrom(data)
    }

    companion object {
        // Built anew on every access
        val defaultParam: MobileCalendarReq
            get() {
                val mBuilder = MobileCalendarReq.newBuilder()
                // Falls back to an empty string when nothing is stored under CLIENT_IP_KEY.
                mBuilder.ip =
                    PreferenceUtils.getDataString(WorkbenchApp.application, "CLIENT_IP_KEY", "")
                mBuilder.port = "80"
                mBuilder.belongType =
                    AccountHelper2.getLoginHelper()?.belongType ?: ""
                mBuilder.isNewAppCalendar = true
                return mBuilder.build()
            }
    }
}
