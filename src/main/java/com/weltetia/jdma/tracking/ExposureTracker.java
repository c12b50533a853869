/*
 * Tracks whether registered views are visible enough to count as exposed, keeping each view
 * through a weak reference in a map keyed by integer id. recordExposure adds a view once per id,
 * stamps the time it was at least half visible, and attaches scroll and global layout listeners to
 * the view's tree observer; untrackExposure detaches them and drops the entry. Each scroll, layout
 * or new record sets the shared dirty flag and, when a handler is present, pushes message 1 back
 * to 700 ms later, so a burst of changes yields one delayed message.
 */
package com.weltetia.jdma.tracking;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureTracker {

    private final ConcurrentHashMap<Integer, ExposureRef> exposures = new ConcurrentHashMap<Integer, ExposureRef>();

    private boolean isScrolling = false;
    private boolean dirty = false;

    private static ExposureTracker instance;
    private Handler handler;

    /**
     * One listener instance is shared by every tracked view, and that same instance is what
     * untrackExposure removes.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtil.isDebug();
            // Only marks the state as changed; no visibility is recomputed in the callback itself.
            dirty = true;
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 700);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    LogUtil.isDebug();
                    dirty = true;
                    if (handler != null) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 700);
                    }
                }
            };

    public void untrackExposure(int viewId, View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }
        if (view == null || viewId == 0) {
            return;
        }
        try {
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            if (exposures != null) {
                exposures.remove(Integer.valueOf(viewId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike recordExposure, stores the entry without reading visibility or attaching listeners,
     * so visibleSince stays 0 and any earlier entry for the id is replaced.
     */
    public void trackExposure(int viewId, View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }
        if (view == null || viewId == 0) {
            return;
        }

        try {
            if (exposures != null) {
                exposures.put(Integer.valueOf(viewId), new ExposureRef(view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ExposureTracker getInstance() {
        if (instance == null) {
            synchronized (ExposureTracker.class) {
                if (instance == null) {
                    instance = new ExposureTracker();
                    if (LogUtil.isDebug()) {
                        LogUtil.w("JDMA_ViewEpTracker", "getInstance new ViewEpTracker()");
                    }
                }
            }
        }
        return instance;
    }

    public int visibleArea(View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return 0;
        }

        if (view == null) {
            return 0;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen; otherwise the
        // rect is the clipped visible part, e.g. a 200x100 view with its lower half off screen
        // gives 200x50 = 10000.
        if (view.getGlobalVisibleRect(rect)) {
            int area = rect.width() * rect.height();

            return area;
        }
        return 0;
    }

    // Returns the current time if at least half of the view is visible, otherwise 0
    private long visibleTime(View view) {
        float VISIBLE_RATIO = 0.5f;

        Rect rect = new Rect();
        // Requiring positive width and height keeps the division on the next line from dividing by
        // zero.
        boolean visible = view.getGlobalVisibleRect(rect) && view.getWidth() > 0 && view.getHeight() > 0;
        // Worked case: visibleArea 10000 over a 200x100 view gives 0.5, which meets the 0.5
        // threshold, so the current time is returned; when the switch is off visibleArea gives 0
        // and so does this method.
        float visibleRatio = visible ? (float) visibleArea(view) / (view.getWidth() * view.getHeight()) : 0f;
        visible = visibleRatio >= VISIBLE_RATIO;
        long now = System.currentTimeMillis();
        return visible ? now : 0;
    }

    /**
     * Per-id exposure state; visibleSince holds the time the view was seen at least half visible
     * when recorded, or 0.
     */
    private static class ExposureRef {
        long visibleSince = 0L;
        long reportTime = 0L;
        float visibleRatio = 0.5f;//visibleRatio ≥ 50%
        long minDuration = 300;//最小曝光时长
        boolean exposed = false;
        boolean reported = false;

        WeakReference<View> viewRef;

        ExposureRef(final View view) {
            viewRef = new WeakReference<View>(view);
        }
    }

    public void recordExposure(int viewId, View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }
        try {
            // An id already in the map is left as is, so recording it again neither resets
            // visibleSince nor attaches listeners again.
            if (exposures.containsKey(viewId)) {
                return;
            }
            ExposureRef exposureRef = new ExposureRef(view);
            saveExposure(viewId, view, exposureRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveExposure(int viewId, View view, ExposureRef exposureRef) {
        if (view == null || exposureRef == null) {
            return;
        }
        try {
            // Set to 0 when less than half of the view is visible at this moment.
            exposureRef.visibleSince = visibleTime(view);
            if (exposures != null) {
                exposures.put(Integer.valueOf(viewId), exposureRef);
            }
            dirty = true;
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 700);
            }
            view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
