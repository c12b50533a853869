/*
 * A ViewPager2-based pager view that hands most of its behaviour to a ViewPagerControl. Property
 * binding, data refresh, touch decisions, cached page views and autoplay all call into the
 * control. The control must be set with setTnViewPagerControl before binding, touch or attaching
 * to a window, since each of these methods calls it without a null check. Touch handlers turn the
 * control's result string into a return value, and any string they do not list falls back to the
 * superclass.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.view.viewpager.attribute.ViewPagerProps;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.v0_2;

public class TNViewPager extends TNViewPagerBasic {
    private static final String TAG4 = "TNViewPager";
    private ViewPagerControl control;


    public TNViewPager(@NonNull Context context) {
        this(context, null);
    }

    public TNViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The deferred form of the refresh, run from the post in setControlStateSafely.
     */
    private void applyControlState(boolean force) {
        control.onDataSetChanged(force);
    }

    @Override
    public void bindProperty(TNContext context, ViewPagerProps property, boolean force) {
        // 重要：将 ViewPager2 要去处理 property
        super.bindProperty(context, property, force);
        // super runs first so the context, attributes, styles, events and background are in place
        // before the control binds with the same force flag.
        control.bindAttrsAndEvents(force);
    }


    public void setControlStateSafely(boolean force) {
        // 条件满足时直接执行，否则放到view的post队列中执行
        if (v0_2.W() && v0_2.v1()) {
            control.onDataSetChanged(force);
        } else {

            // The lambda captures force, so the later run uses the flag from this call.
            post(() -> applyControlState(force));
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both branches call super, so the result does not change dispatch; the control still sees
        // each event first.
        String result = control.dispatchTouchEvent(ev);
        switch (result) {
            case "dispatch_call_super":
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }


    public void attachViewAt(View view, int desiredPosition) {
        control.cacheView(view, desiredPosition);
    }

    public View getViewAt(int index) {
        return control.getChildView(index);
    }

    /**
     * The value is whatever control.getViewCount() returns.
     */
    public int getPageIndex() {
        return control.getViewCount();
    }

    /**
     * Passes index to control.removeChildView; nothing is selected or scrolled here.
     */
    public void setPageIndex(int index) {
        control.removeChildView(index);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 每激活一次，便继续自动播放
        control.restoreAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 不展示区域，则停止轮播
        control.stopAutoPlay();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // "intercept_touch_event" takes the gesture from the children, and
        // "intercept_ignore_touch_event" leaves it with them without asking ViewPager2.
        String result = control.interceptTouchResult(event);
        switch (result) {
            case "intercept_touch_event":
                return true;
            case "intercept_ignore_touch_event":
                return false;
            case "intercept_call_super":
                return super.onInterceptTouchEvent(event);
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored; children and the pager are sized EXACTLY from the width
        // and height stored by updateSize. Before any updateSize both are 0, which gives 0x0.
        // measureChildren skips GONE children and takes the padding off each child's spec.
        super.measureChildren(
          MeasureSpec.makeMeasureSpec(Math.round(width), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(Math.round(height), MeasureSpec.EXACTLY)
        );
        setMeasuredDimension(Math.round(width), Math.round(height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // "touch_event_consume" takes the event without passing it to ViewPager2.
        String result = control.touchEventResult(ev);
        switch (result) {
            case "touch_event_consume":
                return true;
            case "touch_event_call_super":
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setTnViewPagerControl(ViewPagerControl tnViewPagerControl) {
        // Must be called before any other method here that uses the control.
        control = tnViewPagerControl;
    }

}
