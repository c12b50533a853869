/*
 * Makes a ViewPager page with vertical drags: each touch event is copied, its coordinates are
 * swapped in proportion to the view's size, and the copy goes to the base pager, unless
 * setNoScroll(true) has turned touch paging off.
 */
package com.ixsatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private boolean noScroll = false;

    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerticalViewPager(Context context) {
        super(context);
    }

    // Maps vertical touch movement onto the horizontal axis the base pager handles
    private MotionEvent swapAxes(MotionEvent motionEvent) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Scales y across the width and x across the height, e.g. in a 200x400 view a touch at
        // (20, 300) becomes (150, 40).
        motionEvent.setLocation((motionEvent.getY() / height) * width,
            (motionEvent.getX() / width) * height);
        return motionEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.noScroll) {
            return false;
        }
        // obtain makes a copy, so the caller's event keeps its original coordinates.
        return super.onTouchEvent(swapAxes(MotionEvent.obtain(motionEvent)));
    }

    public void setNoScroll(boolean z) {
        this.noScroll = z;
    }
}
