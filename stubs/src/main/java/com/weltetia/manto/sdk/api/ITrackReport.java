/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.content.Context;

import java.util.Map;

public interface ITrackReport {
    void sendClickData(Context context, Map<String, String> eventMap, Map<String, String> pageMap);

    void sendExposureData(Context context, Map<String, String> eventMap, Map<String, String> pageMap);

    void sendPagePv(Context context, Map<String, String> map, Map<String, String> pageMap);

    void sendSysData(Context context, Map<String, String> eventMap, Map<String, String> pageMap);

    void sendJDOrderInfo(Context context, Map<String, String> map, Map<String, String> pageMap);
}
