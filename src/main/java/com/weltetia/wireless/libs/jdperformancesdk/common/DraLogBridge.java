/*
 * Forwards log calls to an IDraBridgeLogger installed through setLogger; until one is set, or
 * after null is set, log silently drops every message.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import performance.jd.jdreportperformance.proxycallback.IDraBridgeLogger;

public class DraLogBridge {
    static IDraBridgeLogger logger;
    public static void setLogger(IDraBridgeLogger logger) {
        DraLogBridge.logger = logger;
    }
    public static void log(int type, String tag, String info) {
        IDraBridgeLogger logger2 = logger;
        if (logger2 != null) {
            logger2.d(type, tag, info);
        }
    }
};
