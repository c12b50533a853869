/*
 * Horizontal list meant to sit inside another scrolling view. It reads each touch event before
 * RecyclerView does and stops the parent from intercepting from the down event onward. Once a move
 * step is more vertical than horizontal, it lets the parent take the gesture back. If the finger
 * lifts without ever leaving the slop area, it reports a tap to the one optional click listener.
 * Every event still reaches RecyclerView afterwards.
 */
package com.jd.jm.cbench.floor.view.fead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des: 横向
 */
public class InnerHorizontalRecyclerView extends RecyclerView {

    /**
     * Coordinates of the previous event, updated after each event, so move offsets are measured
     * step by step rather than from the down point.
     */
    private float lastX = 0;
    private float lastY = 0;

    // 按下的坐标
    private float downX;
    private float downY;

    // 是否开始拖拽
    private boolean dragging = false;

    private boolean moved = false;

    private int touchSlop; // 认为是滑动的最小距离
    private OnClickListener clickListener;

    public InnerHorizontalRecyclerView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public InnerHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public InnerHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // 手指按下记录按下位置
                downX = x;
                downY = y;
                // 按下时禁止上层View拦截处理事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时相对上次的偏移
                float vX = x - lastX;
                float vY = y - lastY;
                if (!moved) {
                    // Once set, moved stays true until the next down. With a slop of 8, a finger
                    // going from x 100 to 109 sets it, while 100 to 108 does not.
                    moved = Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop;
                }

                // 如果没有开始拖动，判断拖动的方向
                if (!dragging) {
                    // 如果y轴偏移大于x轴偏移，允许上层View拦截处理事件
                    if (Math.abs(vX) < Math.abs(vY)) {
                        // Example: a step of 2 across and 6 down lets the parent take over the
                        // vertical scroll.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A tap is any down-up sequence in which neither axis passed touchSlop.
                if (!moved) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                break;
        }

        lastX = x;
        lastY = y;

        return super.dispatchTouchEvent(ev);
    }

    public void setRecyclerViewClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
