/*
 * Keeps the pull-to-refresh layout from taking over gestures that are mostly horizontal. A down
 * event records the start point and clears dragging. Once a move shows more horizontal than
 * vertical travel, dragging is set, and each later move in that gesture returns false without
 * asking the parent class. This lasts until up, cancel or the next down.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int offset = 0;

    private float downY;
    private float downX;
    private boolean dragging;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                dragging = false;
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return false;
                }
                float currentY = event.getY();
                float offsetX = Math.abs(event.getX() - downX);
                float offsetY = Math.abs(currentY- downY);
                // Any horizontal travel counts once it beats the vertical travel. For example, 10
                // px across and 4 px down stops interception for the rest of the gesture.
                if (offsetX > 0 && offsetX > offsetY) {
                    dragging = true;
                    return false;
                }
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return super.onInterceptTouchEvent(event);
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

}
