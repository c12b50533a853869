package com.jd.sdk.language.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import com.jd.sdk.language.auto.TranslateFloatingView;
import com.jd.sdk.language.auto.TranslateListener;
import com.jd.sdk.language.utils.DateUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A page that the auto-translation works on: an activity's window (native) or a dialog's window,
 * its translate state (1 original, 2 translating, 3 translated), the times of the last scroll,
 * click and other action, the child pages shown on it and the views it registered itself.
 */
public class CardFragment {

    public final String pageKey;
    public int transState = 1;
    public boolean isNative = true;
    public boolean isDialog;
    public boolean shown = true;
    public boolean clicked;
    public long lastScrollTime;
    public long lastClickTime;
    public long lastOtherTime;
    public long resumeTime;
    public long firstResumeTime;
    public final HashMap<String, CardFragment> childFragments = new HashMap<>();
    public final HashMap<String, WeakReference<View>> viewRefs = new HashMap<>();

    private final WeakReference<Activity> activityRef;
    private final WeakReference<Window> windowRef;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private TranslateListener translateListener;
    private ImageView floatingView;

    /** The activity's own page. */
    public CardFragment(Activity activity) {
        this(activity, activity.getWindow(), DateUtils2.getActivityKey(activity), false);
    }

    /** A dialog's page over the activity. */
    public CardFragment(Activity activity, Window window, String pageKey, boolean isDialog) {
        this.activityRef = new WeakReference<>(activity);
        this.windowRef = new WeakReference<>(window);
        this.pageKey = pageKey;
        this.isDialog = isDialog;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public Window getWindow() {
        return windowRef.get();
    }

    public boolean isValid() {
        return DateUtils2.isActivityValid(getActivity()) && getWindow() != null;
    }

    /** The page's window is on the screen. */
    public boolean isAttached() {
        Window window = getWindow();
        return isValid() && window.peekDecorView() != null && window.peekDecorView().isAttachedToWindow();
    }

    public View findView(String viewId) {
        WeakReference<View> ref = viewRefs.get(viewId);
        return ref == null ? null : ref.get();
    }

    /** Keeps the state and shows it on the floating button (after delayMs). */
    public void updateState(int state, long delayMs) {
        transState = state;
        final ImageView view = floatingView;
        if (view != null) {
            final int icon = TranslateFloatingView.getInstance().getIconRes(state);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setImageResource(icon);
                }
            }, delayMs);
        }
    }

    /** Watches the page's scrolling with the listener (in place of the one before). */
    public void setScrollListener(ViewTreeObserver.OnScrollChangedListener listener) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        ViewTreeObserver observer = window.getDecorView().getViewTreeObserver();
        if (scrollListener != null) {
            observer.removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            observer.addOnScrollChangedListener(listener);
        }
    }

    public void setTranslateListener(TranslateListener listener) {
        this.translateListener = listener;
    }

    public TranslateListener getTranslateListener() {
        return translateListener;
    }

    public void setFloatingView(ImageView view) {
        this.floatingView = view;
    }

    public ImageView getFloatingView() {
        return floatingView;
    }
}
