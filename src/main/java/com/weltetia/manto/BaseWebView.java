/*
 * A JDWebView subclass that sends JavaScript through the main thread and decides when a parent
 * view may take over touch gestures. Most overrides forward straight to the parent's super_*
 * methods. onTouchEvent and overScrollBy share canScroll, lastX/lastY and overScrolled: a drag
 * that overscrolls past the top sets overScrolled, which lets parentView intercept again and makes
 * onTouchEvent return false. setOnTouchListener(listener) only stores the listener; the
 * no-argument setOnTouchListener installs the wrapper that calls it, so it must be called for the
 * stored listener to run.
 */
package com.weltetia.manto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;

import com.weltetia.manto.utils.MantoThreadUtils;
import com.weltetia.sdk.jweb.JDWebView;
import com.weltetia.sdk.jweb.JWebType;

public class BaseWebView extends JDWebView {

    /**
     * Whether the WebView can scroll.
     */
    private boolean canScroll = true;
    /**
     * Horizontal threshold for the canScroll checks: with canScroll false, a move with |dx| at
     * most 1.0 and |dy| at least |dx| is refused.
     */
    private final float scale = 1.0f;

    private float lastX;
    private float lastY;

    /**
     * The parent view who contains the WebView.
     */
    public ViewGroup parentView;
    /**
     * Called only from the wrapper registered by setOnTouchListener().
     */
    private OnTouchListener touchListener;
    /**
     * Cleared on each ACTION_DOWN and set by overScrollBy, so it applies to one gesture at a time.
     */
    private boolean overScrolled = false;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeSearchBoxInterface();
        // Assigned here before any runJavascript call can post to it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs the script on the main thread; old non-X5 WebViews get it through loadUrl.
     */
    public void runJavascript(final String javascript, final ValueCallback<String> callbcak) {
        Runnable jsRunnable = new Runnable() {
            @Override
            public void run() {
                // Below API 19 android.webkit.WebView has no evaluateJavascript, so the script
                // goes through loadUrl with a "javascript:" prefix ("alert(1)" becomes
                // "javascript:alert(1)") and the callback is never called.
                if (Build.VERSION.SDK_INT < 19 && getWebType() != JWebType.MV_TYPE_X5_X5) {
                    try {
                        String js = javascript;
                        if (!js.startsWith("javascript:")) {
                            js = "javascript:" + js;
                        }
                        BaseWebView.super.loadUrl(js);
                    } catch (Exception e) {
                    }
                } else {
                    // Calls the superclass method directly; going through this class's
                    // evaluateJavascript would route back into runJavascript.
                    BaseWebView.super.evaluateJavascript(javascript, callbcak);
                }
            }
        };

        // Runs inline on the main thread; otherwise the script runs later, after this method has
        // returned.
        if (MantoThreadUtils.isMainThread()) {
            jsRunnable.run();
        } else {
            mainHandler.post(jsRunnable);
        }
    }

    private Handler mainHandler;

    /**
     * Removes the default searchBoxJavaBridge_ JavaScript interface.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void removeSearchBoxInterface() {
        try {
            // removeJavascriptInterface exists only from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                super.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        } catch (Exception e) {
        }
    }

    /**
     * @see android.webkit.WebView#computeScroll()
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void computeScroll() {
        super.super_computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.super_dispatchTouchEvent(ev);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Null or empty scripts are dropped and the callback is not called.
        if (!TextUtils.isEmpty(script)) {
            runJavascript(script, resultCallback);
        }

    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return super.super_onInterceptTouchEvent(arg0);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onOverScrolled(int i, int j, boolean scrollX, boolean scrollY) {
        super.super_onOverScrolled(i, j, scrollX, scrollY);
    }

    @Override
    public void onScrollChanged(int i, int j, int k, int l) {
        super.super_onScrollChanged(i, j, k, l);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The raw action can carry pointer-index bits, so the switch masks it with ACTION_MASK.
        int actionMasked = event.getAction();
        // The superclass always sees the event first, even when this method returns false early
        // below.
        boolean handled = super_onTouchEvent(event);

        switch (actionMasked & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                overScrolled = false;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // With scrolling disabled, a mostly vertical move (dx 0.5, dy 10) returns false,
                // while dx 3 falls through.
                if (!canScroll) {
                    float moveY = event.getY() - lastY;
                    float moveX = event.getX() - lastX;
                    if (Math.abs(moveX) <= scale && Math.abs(moveY) >= Math.abs(moveX)) {
                        return false;
                    }
                }
                // While the WebView has not overscrolled it keeps the gesture; once it has, the
                // parent may intercept it.
                if (parentView != null) {
                    if (!overScrolled) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        parentView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }

        // False when the superclass did not handle the event; otherwise true unless this gesture
        // overscrolled.
        if (!handled) {
            return handled;
        }

        return !overScrolled;
    }

    @Override
    public void onWebViewScrollChanged(int l, int t, int oldl, int oldt) {
        super.onWebViewScrollChanged(l, t, oldl, oldt);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {

        // Same vertical-move test as onTouchEvent, applied to the scroll deltas; returning before
        // super_overScrollBy means no scroll happens.
        if (!canScroll && Math.abs(deltaX) <= scale && Math.abs(deltaY) >= Math.abs(deltaX)) {
            return false;
        }

        boolean doTouchOverscroll = super_overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // Marks an overscroll when scrollY is already negative, or is 0 with a negative deltaY (a
        // pull past the top).
        if (scrollY < 0 || (scrollY == 0 && deltaY <0)) {
            overScrolled = true;
        }

        return doTouchOverscroll;
    }

    @Keep
    public final void setOnTouchListener() {
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the X5 engine path blocks parent interception for the whole gesture and
                // releases it on ACTION_UP or ACTION_CANCEL.
                if (getWebType() == JWebType.MV_TYPE_X5_X5) {
                    int actionMasked = event.getAction();
                    // 触摸过程中禁止父容器拦截事件
                    if (MotionEvent.ACTION_UP != actionMasked && MotionEvent.ACTION_CANCEL != actionMasked) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                }
                if (touchListener != null) {
                    return touchListener.onTouch(v, event);
                }

                return false;
            }
        });
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Stores the listener without registering it; the wrapper from setOnTouchListener()
        // forwards events to it.
        this.touchListener = listener;
    }
}
