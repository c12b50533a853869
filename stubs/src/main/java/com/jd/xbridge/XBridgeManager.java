package com.jd.xbridge;

/**
 * Stand-in for the X5 web bridge SDK's manager (com.jd.xbridge.XBridgeManager), which no registry
 * serves: only the missing-bridge report the app's web view helpers call, which has no report channel here.
 */
public final class XBridgeManager {
    private XBridgeManager() {
    }

    public static void onBridgeMissing() {
    }
}
