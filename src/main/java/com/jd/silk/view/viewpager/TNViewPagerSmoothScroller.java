/*
 * Smooth scroller for the pager that takes its time per pixel from the scrollSpeed attribute when
 * that is positive. Otherwise it divides a fixed constant by screen density, and a non-zero
 * scrollMode gets three times the time per pixel of mode 0. It adds extraDt pixels to every
 * computed scroll distance and reports the same snap preference for both axes.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.jd.silk.view.viewpager.attribute.ViewPagerAttrs;

/**
 * 自定义 VP2 滚动器
 * - 支持属性 scrollSpeed 设置的 item 滚动速度
 */
public class TNViewPagerSmoothScroller extends LinearSmoothScroller {
    private static final String TAG = "TNViewPagerSmoothScroll";
    private static final float SLOW_SCROLL_SPEED = 25f;
    private static final int DEFAULT_SCROLL_FLAGS = 3;
    //滚动的参数
    private final int extraDt;
    private final int scrollMode;
    private final int snapPreference;
    /**
     * Set after construction; while null or non-positive, the density-based speed is used.
     */
    private ViewPagerAttrs attrs;

    public TNViewPagerSmoothScroller(Context context, int snapPreference, int orientation, int extraDt) {
        super(context);
        this.snapPreference = snapPreference;
        this.extraDt = extraDt;
        this.scrollMode = orientation;
    }

    public void setAttrs(ViewPagerAttrs attrs) {
        this.attrs = attrs;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        //优先使用属性 scrollSpeed
        if (attrs != null && attrs.scrollSpeed > 0) {
            // Returned as is, in milliseconds per pixel, with no density division; a larger value
            // makes each page scroll slower.
            return attrs.scrollSpeed;
        }
        if (scrollMode == 0) {
            return SLOW_SCROLL_SPEED / (float) displayMetrics.densityDpi;
        } else {
            return 75f / (float) displayMetrics.densityDpi;
        }
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        //在系统滚动基础上增加修正值
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + extraDt;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return snapPreference;
    }
}
