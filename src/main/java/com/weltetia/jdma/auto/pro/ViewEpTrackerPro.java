/*
 * Tracks how much of each registered view is on screen, grouping views by the root view they sit
 * in. registerView keeps a weak reference to each root, keyed by id, and stores a ViewTrackInfo as
 * a tag on that root; its map holds one ItemTrackState per view id. The first registration for a
 * root attaches shared scroll and layout listeners plus a lifecycle observer. Those listeners and
 * each new registration mark the state changed and push back an 800 ms handler message. When the
 * owner stops, the root's entries, tag, listeners and map entry are removed.
 */
package com.weltetia.jdma.auto.pro;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weltetia.jdma.R;
import com.weltetia.jdma.bean.TrackableView;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewEpTrackerPro {
    /**
     * Created lazily by getInstance under the class lock, then reused.
     */
    private static ViewEpTrackerPro instance;
    /**
     * Maps view id to root view; the reference is weak, so if a root is collected, the next
     * registration for that id starts fresh.
     */
    private ConcurrentHashMap<Integer, WeakReference<View>> viewRefs = new ConcurrentHashMap<>();
    private boolean layoutPending = false;
    private boolean changed = false;
    private List<String> keys = new ArrayList<>();
    private ConcurrentHashMap<String, Object> tags = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ItemTrackState> trackers = new ConcurrentHashMap<>();
    private Handler handler;

    public static ViewEpTrackerPro getInstance() {
        if (instance == null) {
            synchronized (ViewEpTrackerPro.class) {
                if (instance == null) {
                    instance = new ViewEpTrackerPro();
                    if (LogUtil.isDebug()) {
                        LogUtil.w("JDMA_ViewEpTrackerPro", "getInstance new ViewEpTrackerPro()");
                    }
                }
            }
        }
        return instance;
    }


    /**
     * Removing message 1 before reposting it collapses a burst of events into one message, sent
     * 800 ms after the last event.
     */
    private void scheduleUpdate() {
        changed = true;

        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 800);
        }
    }

    // 公共：注册监听
    public void registerView(TrackableView view, View rootView, LifecycleOwner lifecycleOwner) {
        // If the switch is off or any argument is null, nothing is stored. Any failure in the body
        // only prints a stack trace.
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return;
        }
        try {
            if (view == null || rootView == null || lifecycleOwner == null) {
                LogUtil.w("JDMA_ViewEpTrackerPro", ("view null: " + (view == null)) + "， rootView null: " + (rootView == null) + "，lifecycleOwner null：" + (lifecycleOwner == null));
                return;
            }
            // This log reads view and rootView after the null check above.
            if (LogUtil.isDebug()) {
                LogUtil.w("JDMA_ViewEpTrackerPro", "registerView viewId: " + view.getViewInfo().viewId + "， rootViewId: " + rootView.getId());
            }


            // A root counts as new when no entry exists for its id, or when the stored reference
            // no longer points to this exact view, for example because it was collected or another
            // view reuses the id.
            if (viewRefs.get(rootView.getId()) == null || viewRefs.get(rootView.getId()).get() != rootView) {
                viewRefs.put(rootView.getId(), new WeakReference<View>(rootView));
                // Listeners and the lifecycle observer are attached only on this branch, once per
                // root until its owner stops.
                observeView(viewRefs.get(rootView.getId()).get(), lifecycleOwner);
                ItemTrackState store = new ItemTrackState(view);
                store.visibleSince = computeVisibleTime(view);
                // A fresh ViewTrackInfo replaces whatever tag the root held before.
                ViewTrackInfo viewTrackInfo = new ViewTrackInfo();
                viewTrackInfo.getViewMap().put(view.getViewInfo().viewId, store);
                viewRefs.get(rootView.getId()).get().setTag(R.id.tag_view_track_info, viewTrackInfo);
                scheduleUpdate();
            } else {
                // For a known root, the tag set earlier is reused. A view id already present is
                // ignored, so repeated registration keeps the original visibleSince.
                ViewTrackInfo viewTrackInfo2 = (ViewTrackInfo) viewRefs.get(rootView.getId()).get().getTag(R.id.tag_view_track_info);
                String viewKey = view.getViewInfo().viewId;
                if (!viewTrackInfo2.getViewMap().containsKey(viewKey)) {
                    ItemTrackState store = new ItemTrackState(view);
                    store.visibleSince = computeVisibleTime(view);
                    viewTrackInfo2.getViewMap().put(viewKey, store);
                    viewRefs.get(rootView.getId()).get().setTag(R.id.tag_view_track_info, viewTrackInfo2);
                    scheduleUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current time when at least half of the view's area is visible, else 0. Example:
     * a 100×200 view with a 100×120 visible rect gives 12000/20000 = 0.6, so it returns now; a
     * 100×90 rect gives 0.45, so it returns 0.
     */
    private long computeVisibleTime(TrackableView v) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return 0;
        }
        Rect rect = v.getVisibleRect();
        // In debug logging mode, the view's own rect is replaced by one measured here, which casts
        // the view to TNTextView.
        if (LogUtil.isDebug()) {
            rect = computeVisibleRect((TNTextView) v);
        }
        if (rect != null && v.getABSTNViewWidth() != 0 && v.getABSTNViewHeight() != 0 && ((float) (rect.width() * rect.height()) / (v.getABSTNViewWidth() * v.getABSTNViewHeight())) >= 0.5) {
            return System.currentTimeMillis();
        }
        return 0;
    }

    // 自动绑定生命周期
    private void observeView(View rootView, LifecycleOwner lifecycleOwner) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return;
        }
        try {
            rootView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            // This observer captures rootView. On stop it clears all tracking for that root, so
            // the root must be registered again to be tracked afterwards.
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    try {
                        if (rootView.getTag(R.id.tag_view_track_info) != null) {
                            ViewTrackInfo info = (ViewTrackInfo) rootView.getTag(R.id.tag_view_track_info);
                            ConcurrentHashMap<String, ItemTrackState> map = info.getViewMap();
                            Iterator<Map.Entry<String, ItemTrackState>> iterator = map.entrySet().iterator();

                            while (iterator.hasNext()) {
                                try {
                                    Map.Entry<String, ItemTrackState> entry = iterator.next();
                                    String viewId = entry.getKey();
                                    ItemTrackState state = entry.getValue();
                                    // Entries whose view was collected are removed without being
                                    // reported.
                                    TrackableView view = state.viewRef.get();
                                    if (view != null) {
                                        onViewExposed();
                                    }
                                    // Every entry is removed whether or not it was reported; the
                                    // concurrent map allows removal through its iterator.
                                    iterator.remove();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Clearing the tag and removing the viewRefs entry makes the next
                            // registerView for this root take the new-root branch.
                            rootView.setTag(R.id.tag_view_track_info, null);
                        }

                        if (viewRefs != null) {
                            viewRefs.remove(rootView.getId());
                        }
                        rootView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                        // Because the observer removes itself, a later stop of the same owner does
                        // not run this cleanup again.
                        owner.getLifecycle().removeObserver(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One listener instance is shared by every root, so it cannot tell which root changed. It only
     * marks the state changed and restarts the 800 ms delay, as scheduleUpdate does.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            LogUtil.isDebug();
            changed = true;
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 800);
            }
        }
    };

    /**
     * Works like globalLayoutListener, but for scroll changes, with the same delay handling.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            LogUtil.isDebug();
            changed = true;
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 800);
            }
        }
    };

    /**
     * Returns an empty Rect when the switch is off, or when the view is null, hidden, zero-sized
     * or has no on-screen part. Otherwise it returns the view's global visible rect, clipped to
     * the display size and then to its direct parent's global visible rect.
     */
    private Rect computeVisibleRect(View view) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return new Rect();
        }
        // view 为空时返回空矩形
        if (view == null) {
            return new Rect();
        }
        // 检查 View 自身可见性
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return new Rect();
        }

        Rect visibleRect = new Rect();
        boolean hasRect = view.getGlobalVisibleRect(visibleRect);
        if (!hasRect) {
            return new Rect();
        }

        // 与屏幕边界相交（处理负坐标）
        Rect screenRect = new Rect(0, 0, view.getResources().getDisplayMetrics().widthPixels, view.getResources().getDisplayMetrics().heightPixels);
        // Clips to the display bounds from the display metrics, so parts beyond the screen edges
        // are dropped.
        visibleRect.intersect(screenRect);

        // 检查直接父容器可见区域
        View currentView = view;
        Rect parentRect;

        if (currentView.getParent() instanceof View) {
            parentRect = new Rect();
            ((View) currentView.getParent()).getGlobalVisibleRect(parentRect);
            // Only the immediate parent is intersected; higher ancestors are not considered.
            visibleRect.intersect(parentRect);
            return visibleRect;
        }

        return visibleRect;
    }

    private void onViewExposed() {
    }
}
