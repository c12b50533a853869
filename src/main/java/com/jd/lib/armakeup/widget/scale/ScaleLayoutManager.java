package com.jd.lib.armakeup.widget.scale;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-line list whose items shrink with their distance from the middle; the item nearest the
 * middle is the current one, and a scroll to a position brings that item to the middle.
 */
public class ScaleLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.8f;

    public ScaleLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    /** The adapter position of the item nearest the middle, or -1 when the list is empty. */
    public int getCurrentPosition() {
        View nearest = findNearestChild();
        return nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
    }

    /** How far a laid-out item is from the middle. */
    int offsetToCenter(View child) {
        return childCenter(child) - parentCenter();
    }

    View findNearestChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = Math.abs(offsetToCenter(child));
            if (d < best) {
                best = d;
                nearest = child;
            }
        }
        return nearest;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        int size = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        scrollToPositionWithOffset(position, size > 0 ? size / 2 - itemSize() / 2 : 0);
    }

    private int itemSize() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return 0;
        }
        return getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
    }

    private int parentCenter() {
        return getOrientation() == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private void scaleChildren() {
        int half = Math.max(1, (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float ratio = Math.min(1f, Math.abs(offsetToCenter(child)) / (float) half);
            float scale = 1f - (1f - MIN_SCALE) * ratio;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
