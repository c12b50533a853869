/*
 * List view that hands touch handling, child management, scroll enabling and autoplay to a
 * TNRecyclerControl, and sizes itself from values pushed in through updateSize. setRecyclerControl
 * must be called before bind, any touch event or attachment to a window, because those calls use
 * the control without a null check. Each touch method maps the string the control returns to one
 * of three outcomes: the RecyclerView default, consuming the event, or declining it.
 */
package com.jd.silk.view.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.list.attribute.RecyclerViewProperty;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

public class TNRecyclerView extends TNRecyclerViewBasic implements TNViewTag {

    private final static String TAG3 = "TNRecyclerView";
    private TNRecyclerControl recyclerControl;

    public TNRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TNRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When the helper's list-scroll switch is off, the view reports it can always scroll
        // horizontally, in either direction.
        if (TrackingHelper.isListScrollEnabled()) {
            return super.canScrollHorizontally(direction);
        } else {
            return true;
        }
    }

    @Override
    public void bind(TNContext context, RecyclerViewProperty property, boolean add) {
        super.bind(context, property, add);
        // The control's attributes and events are applied after the base class has stored the
        // property parts.
        this.recyclerControl.applyAttrsAndEvents(add);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both outcomes end in the default dispatch; the control is still called on every event
        // for its own handling.
        String result = recyclerControl.dispatchTouchCallSuper(ev);
        switch (result) {
            case "dispatch_call_super":
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }


    public void attachView(View view, int index) {
        this.recyclerControl.addChildView(view, index);
    }

    public View getChildViewAt(int index) {
        return this.recyclerControl.getChildAt(index);
    }

    public int getChildTotal() {
        return this.recyclerControl.getChildCount();
    }

    /**
     * Delegates to the control's removeChildView with the given index.
     */
    public void scrollToIndex(int index) {
        this.recyclerControl.removeChildView(index);
    }

    public void updateScrollEnabled(final boolean scrollEnabled) {
        // The call is direct only on the main thread with sync notify enabled; otherwise it is
        // posted and runs later on the UI thread, so the change is not in effect when this method
        // returns.
        if (TrackingHelper.isMainThread() && TrackingHelper.isSyncNotifyEnabled()) {
            this.recyclerControl.onDataUpdated(scrollEnabled);
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    setScrollEnabled(scrollEnabled);
                }
            });
        }
    }

    private void setScrollEnabled(boolean scrollEnabled) {
        this.recyclerControl.onDataUpdated(scrollEnabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Autoplay resumes on attach and stops on detach, so it does not run while the view is off
        // the window.
        recyclerControl.resumeAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerControl.stopAutoPlay();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        String result = recyclerControl.interceptTouchCallSuper(ev);
        switch (result) {
            case "intercept_call_super":
                return super.onInterceptTouchEvent(ev);
            // Unknown strings fall back to the default interception.
            case "intercept_touch_event":
                return true;
            case "intercept_ignore_touch_event":
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: children are measured exactly to the width and height
        // from updateSize, and the view takes that size; before updateSize both are 0, so the view
        // is 0x0.
        this.measureChildren(MeasureSpec.makeMeasureSpec(Math.round(width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(height), MeasureSpec.EXACTLY));
        this.setMeasuredDimension(Math.round(width), Math.round(height));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        String result = recyclerControl.touchEventCallSuper(ev);
        switch (result) {
            case "touch_event_call_super":
                return super.onTouchEvent(ev);
            // touch_event_consume claims the event without running RecyclerView's own touch
            // scrolling.
            case "touch_event_consume":
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setRecyclerControl(TNRecyclerControl recyclerControl) {
        this.recyclerControl = recyclerControl;
    }
}
