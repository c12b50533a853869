package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.cache.CalendarCache;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;

import io.reactivex.Observable;

/**
 * Both calls build a new request each time with CalendarCache.createRequest, so remote and cached
 * lookups use requests built the same way.
 */
public class PageFloorModel implements PageFloorBaseContract.PageFloorModel {
    private CalendarCache config = new CalendarCache();


    @Override
    public Observable<MobileWorkbenchBuf.MobileCalendarResp> fetchPageData() {
        return config.loadRemote(CalendarCache.createRequest());
    }

    @Override
    public Observable<MobileWorkbenchBuf.MobileCalendarResp> fetchPageConfig() {
        return config.load(CalendarCache.createRequest());
    }

}
