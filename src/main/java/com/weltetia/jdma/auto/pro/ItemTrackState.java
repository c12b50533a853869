/*
 * Holds the tracking record for one view inside a ViewTrackInfo map; visibleSince is 0 until the
 * view is measured at least half visible.
 */
package com.weltetia.jdma.auto.pro;

import com.weltetia.jdma.bean.TrackableView;

import java.lang.ref.WeakReference;

public class ItemTrackState {
    long visibleSince = 0;   // 可视开始时间戳
    long lastReportTime = 0;
    float visibleRatio = 0.5f;
    long minDuration = 300;
    boolean clicked = false;
    boolean exposed = false;
    /**
     * The view is held weakly so this record does not keep a detached view alive.
     */
    WeakReference<TrackableView> viewRef;

    ItemTrackState(TrackableView view) {
        viewRef = new WeakReference<>(view);
    }
}
