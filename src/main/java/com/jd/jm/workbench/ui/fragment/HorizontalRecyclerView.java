package com.jd.jm.workbench.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The workbench plug-in floor's paged grid (absent from the tree, written from its caller WorkAppFloor): a RecyclerView
 * that keeps its horizontal drags from the scrolling page around it, and that, while a long-press popup is shown
 * ({@link #setDisallowInterceptTouchEvent(boolean)}), leaves the rest of that gesture to its cells instead of scrolling.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private boolean disallowIntercept;
    private float downX;
    private float downY;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True until the current gesture ends: the list neither scrolls nor lets its parents take the touch. */
    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !disallowIntercept && getParent() != null
                && getScrollState() != SCROLL_STATE_DRAGGING
                && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            disallowIntercept = false;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !disallowIntercept && super.onInterceptTouchEvent(e);
    }
}
