/*
 * Calendar floor model that hands out calendar responses from one MarketingCalendarFloorCache:
 * fetchPageData goes through fetchLatest and fetchPageConfig through fetchCached, each with a
 * freshly built defaultParam request.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarResp
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import io.reactivex.z_2

class CalendarFloorRepository : PageFloorBaseContract.PageFloorModel {
    /**
     * One cache instance per repository, shared by both fetch methods.
     */
    private val calendarFloorCache = MarketingCalendarFloorCache()
    override fun fetchPageData(): z_2<MobileCalendarResp?> {
        return calendarFloorCache.fetchLatest(MarketingCalendarFloorCache.defaultParam)
    }

    override fun fetchPageConfig(): z_2<MobileCalendarResp?> {
        return calendarFloorCache.fetchCached(MarketingCalendarFloorCache.defaultParam)
    }

}
