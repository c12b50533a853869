package com.jd.silk.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A view's appear tracker: while the view is on the window it checks, whenever the window is drawn, how much of
 * the view shows on the screen; once that share reaches {@link #percent} (of 1) it tells the callback the appear
 * event {@link #eventId}, once, until the view has left the screen again. Setting {@code dirty} to false (new
 * settings) lets it report afresh.
 */
public class ButtonHeightProvider implements ViewTreeObserver.OnPreDrawListener {
    public interface AppearCallback {
        void onAppear(long eventId);
    }

    public long eventId;
    public float percent;
    /** True while the appearance has been reported and the view has not left the screen since. */
    public boolean dirty;

    private final View view;
    private final AppearCallback callback;
    private final Rect visible = new Rect();
    private ViewTreeObserver observer;

    public ButtonHeightProvider(View view, long eventId, float percent, AppearCallback callback) {
        this.view = view;
        this.eventId = eventId;
        this.percent = percent;
        this.callback = callback;
        this.observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        check();
        return true;
    }

    void check() {
        int area = view.getWidth() * view.getHeight();
        boolean shown = view.isShown() && area > 0 && view.getGlobalVisibleRect(visible)
                && (float) (visible.width() * visible.height()) / area >= percent;
        if (!shown) {
            dirty = false;
        } else if (!dirty) {
            dirty = true;
            if (callback != null) {
                callback.onAppear(eventId);
            }
        }
    }

    public void stop() {
        ViewTreeObserver vto = observer != null && observer.isAlive() ? observer : view.getViewTreeObserver();
        vto.removeOnPreDrawListener(this);
        observer = null;
    }
}
