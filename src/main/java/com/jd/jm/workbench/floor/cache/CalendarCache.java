/*
 * Caches MobileCalendarResp responses with ProtoCache's default keying under the
 * "MarketingCalendar" tag, and builds the matching request.
 */
package com.jd.jm.workbench.floor.cache;

import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.meltatix.cache.ProtoCache;
import com.meltatix.utils.PreferenceUtils;

public class CalendarCache extends ProtoCache<MobileWorkbenchBuf.MobileCalendarResp> {

    /**
     * Reads the IP saved in preferences under CLIENT_IP_KEY, using the default passed in the call
     * when nothing is stored, and always sets the port string to "80"; each call reads the
     * preferences again, so it picks up the latest saved IP.
     */
    public static MobileWorkbenchBuf.MobileCalendarReq createRequest() {
        MobileWorkbenchBuf.MobileCalendarReq.Builder builder = MobileWorkbenchBuf.MobileCalendarReq.newBuilder();
        builder.setIp(PreferenceUtils.getDataString(WorkbenchApp.application, "CLIENT_IP_KEY", ""));
        builder.setPort("80");
        return builder.build();
    }

    @Override
    protected MobileWorkbenchBuf.MobileCalendarResp parseBytes(byte[] bytes) throws Exception {
        return MobileWorkbenchBuf.MobileCalendarResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000032;
    }

    @Override
    protected String getCacheTag() {
        return "MarketingCalendar";
    }
}
