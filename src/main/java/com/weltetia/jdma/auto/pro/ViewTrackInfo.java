/*
 * Stored as a tag on a root view; maps each view id to its ItemTrackState, in a concurrent map so
 * the stop cleanup can remove entries while iterating.
 */
package com.weltetia.jdma.auto.pro;

import java.util.concurrent.ConcurrentHashMap;

public class ViewTrackInfo {
    //key:viewId
    private ConcurrentHashMap<String, ItemTrackState> viewMap = new ConcurrentHashMap<>();
    float ratio = 0.5f;
    long duration = 300;
    boolean reportClick = false;
    boolean reportExpose = false;

    ViewTrackInfo() {
    }

    public ConcurrentHashMap<String, ItemTrackState> getViewMap() {
        return viewMap;
    }
}
