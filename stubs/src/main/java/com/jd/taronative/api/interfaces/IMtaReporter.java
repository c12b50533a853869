/*
 * Stand-in for the Taro Native engine's tracking reporter type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's implementation is handed to the engine's builder.
 */
package com.jd.taronative.api.interfaces;

import java.util.HashMap;

import org.json.JSONObject;

import taro.report.ReportEvent;

public interface IMtaReporter {
    void pv(Object viewPropRef, String pageId, String eventId, JSONObject eventMap);

    void click(String a, String b, String c, String d, String e, String eventId, String referPageId, JSONObject jsonObject);

    void exposure(String a, String b, String c, String d, String e, String eventId, String referPageId, JSONObject jsonObject);

    void system(String userPin, String sourceType, String eventId, String a, String b, String c, String d, String e,
            String f, HashMap<String, String> extraInfo1, HashMap<String, String> extraInfo2);

    void dragon(ReportEvent reportEvent);

    /** The engine's shorter exposure, order and system tracks and a view's traffic map; a host reporter that keeps none drops them. */
    default void exposure(String eventId, JSONObject jsonObject) {
    }

    default void trackSys(JSONObject jsonObject) {
    }

    default void trackOrder(JSONObject jsonObject) {
    }

    default void trafficMap(android.view.View view, String eventId, JSONObject jsonObject) {
    }
}
