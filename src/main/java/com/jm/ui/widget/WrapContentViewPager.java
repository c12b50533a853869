package com.jm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height wraps its pages (absent from the tree, written for the growth centre
 * floor): as tall as the tallest page when it measures all of them, else as tall as the current
 * page.
 */
public class WrapContentViewPager extends ViewPager {

    private boolean measureAll = true;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureAll(boolean measureAll) {
        this.measureAll = measureAll;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!measureAll && !isCurrentPage(child)) {
                continue;
            }
            child.measure(widthMeasureSpec, unspecified);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isCurrentPage(View child) {
        // A page's left edge is its position times the pager's width.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        return width == 0 || child.getLeft() == getCurrentItem() * width;
    }
}
