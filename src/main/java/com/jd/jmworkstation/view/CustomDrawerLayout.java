/*
 * DrawerLayout that takes over a drag only when it is long enough and clearly horizontal. When
 * DrawerLayout's touch handling throws IllegalArgumentException, it logs the error and reports the
 * event as not handled. The down position saved in onInterceptTouchEvent is the reference point
 * for every later move.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jd.jmworkstation.utils.LogUtils;

public class CustomDrawerLayout extends DrawerLayout {

    // 判断是否够滑动的距离
    private int touchSlop;
    // 按下时的坐标
    private float downX;
    private float downY;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Scaled touch slop in pixels for this device; moves shorter than it are left to
        // DrawerLayout.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;

        try {
            float x = ev.getX();
            float y = ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    intercept = super.onInterceptTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE://判断是否够大？
                    // The offsets are truncated to whole pixels before they are squared.
                    int offsetX = (int) Math.abs(x - downX);
                    int offsetY = (int) Math.abs(y - downY);

                    // Comparing squared lengths avoids a square root. With slop 8, dx 30 and dy 5
                    // give 925 > 64, then 30 > 15, so the drag is intercepted. dx 20 and dy 10
                    // pass the slop, but 20 > 30 fails, so nothing is intercepted and DrawerLayout
                    // is not asked.
                    boolean allow = offsetX * offsetX + offsetY * offsetY > touchSlop * touchSlop;
                    if (allow) {
                        intercept = offsetX > offsetY * 3;
                        break;
                    }
                // A move within the slop falls through to here, and so does every other action,
                // including unmasked multi-touch pointer actions; DrawerLayout decides all of
                // these.
                default:
                    intercept = super.onInterceptTouchEvent(ev);
                    break;
            }
        } catch (IllegalArgumentException e) {
            LogUtils.e("CustomDrawerLayout", e.toString());
        }


        // After a caught exception the result stays false, so the event goes on to the children.
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtils.e("CustomDrawerLayout", e.toString());
        }
        return result;
    }

}
