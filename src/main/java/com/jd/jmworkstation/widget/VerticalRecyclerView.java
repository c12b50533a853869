/*
 * A RecyclerView that stops intercepting a touch gesture once it turns mostly horizontal, so a
 * horizontally scrolling child keeps receiving it, and otherwise leaves interception to
 * RecyclerView's normal vertical handling.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalRecyclerView extends RecyclerView {

    private float startY;
    private float startX;
    // 触发移动事件的最短距离，如果小于这个距离就不触发移动控件
    private int mTouchSlop;
    /**
     * True once the current gesture has been judged horizontal; reset on down, up and cancel.
     */
    private boolean mIsVpDragger;

    public VerticalRecyclerView(Context context) {
        super(context);
        mTouchSlop=ViewConfiguration.getTouchSlop  ();
    }
    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.getTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean ret = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where each new gesture starts; every later move is measured against this
                // point.
                startY = e.getY ();
                startX = e.getX ();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsVpDragger) {
                    final float endY = e.getY ();
                    final float endX = e.getX ();
                    float disX = Math.abs(endX - startX);
                    float disY = Math.abs(endY - startY);
                    // Example with a slop of 16: moving 30 px sideways and 10 px down gives disX
                    // 30 > 16 and 30 > 10, so the gesture is left to the child; a 10 px sideways
                    // move never qualifies.
                    if (disX > mTouchSlop && disX > disY) {
                        mIsVpDragger = true;
                        return ret;
                    }
                }else {
                    // Once judged horizontal, moves bypass RecyclerView for the rest of the
                    // gesture, so it cannot start a vertical scroll partway through the swipe.
                    return ret;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;

                break;
        }

        // Down, up, cancel and undecided moves still reach RecyclerView, so its own drag tracking
        // sees the gesture from its start.
        ret = super.onInterceptTouchEvent(e);

        return ret;
    }
}
