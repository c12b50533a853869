package com.jd.push;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.cache.CalendarCache;
import com.jd.jm.workbench.mvp.contract.MarketingCalendarContract;

import io.reactivex.Observable;

/**
 * The marketing calendar card's data: the calendar kept from the last answer, and the server's
 * answer (command 3000032 through CalendarCache, kept for the next start).
 */
public class MarketingCalendarModelImpl implements MarketingCalendarContract.MarketingCalendarModel {

    private final CalendarCache cache = new CalendarCache();

    @Override
    public Observable<MobileWorkbenchBuf.MobileCalendarResp> loadCachedCalendar() {
        return cache.loadCache(CalendarCache.createRequest());
    }

    @Override
    public Observable<MobileWorkbenchBuf.MobileCalendarResp> loadCalendar() {
        return cache.loadRemote(CalendarCache.createRequest());
    }
}
