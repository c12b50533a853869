/*
 * Keeps a process-wide registry of views by integer id, holding each view only through a weak
 * reference so the registry does not keep views alive. Every public method first checks the auto
 * exposure switch in SwitchConfig and returns early when it is off. trackClick and recordClick
 * store an entry under the id, replacing any earlier one, and untrackClick removes it; recordClick
 * also reschedules a delayed message on the handler.
 */
package com.weltetia.jdma.tracking;

import android.os.Handler;
import android.view.View;

import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.bean.TrackEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ClickTracker {

    private final ConcurrentHashMap<Integer, ClickRef> clicks = new ConcurrentHashMap<Integer, ClickRef>();
    private static ClickTracker instance;
    private Handler handler;

    public static ClickTracker getInstance() {
        // The null check is repeated inside the class lock so two threads that both see null here
        // still create just one instance.
        if (instance == null) {
            synchronized (ClickTracker.class) {
                if (instance == null) {
                    instance = new ClickTracker();
                    if (LogUtil.isDebug()) {
                        LogUtil.w("JDMA_ViewClickTracker", "getInstance new ViewClickTracker()");
                    }
                }
            }
        }
        return instance;
    }

    public void untrackClick(int viewId, View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }
        // A null view or id 0 is ignored, so this path never stores or removes key 0.
        if (view == null || viewId == 0) {
            return;
        }
        try {
            clicks.remove(Integer.valueOf(viewId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackClick(int viewId, View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }
        if (view == null || viewId == 0) {
            return;
        }

        try {
            clicks.put(Integer.valueOf(viewId), new ClickRef(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ClickRef {
        WeakReference<View> viewRef;

        ClickRef(final View view) {
            viewRef = new WeakReference<View>(view);
        }
    }

    /**
     * Unlike trackClick, id 0 is accepted here; a null view is dropped later in saveClick.
     */
    public void recordClick(int viewId, final View view) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }

        ClickRef clickRef = new ClickRef(view);
        saveClick(viewId, view, clickRef);
    }

    private void saveClick(int viewId, View view, ClickRef clickRef) {
        if (view == null || clickRef == null) {
            return;
        }
        if (clicks != null) {
            clicks.put(Integer.valueOf(viewId), clickRef);
        }
        if (handler != null) {
            // Cancelling pending message 1 before re-posting it means repeated calls within 700 ms
            // leave a single message, due 700 ms after the last call.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 700);
        }
    }


    public void onEvent(TrackEvent event) {
        if (!SwitchConfig.getInstance().isAutoTNExposureEnable()) {
            return;
        }

    }
}
