/*
 * Reports a pixel scroll offset for a linear list from item sizes recorded as scrolling goes.
 * Before each scroll call, recordFirstVisibleItem stores the decorated width and height of the
 * current first child under the first visible position. computeScrollOffset adds every recorded
 * size for positions before the first visible one to the scrolled-off part of the first child.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler.manager;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class TNLinearLayoutManager extends LinearLayoutManager {

    private int lastFirstPosition = RecyclerView.NO_POSITION;
    /**
     * Keyed by adapter position, with x holding the width and y the height; no method here removes
     * entries.
     */
    private final HashMap<Integer, Point> itemSizes = new HashMap<>();

    public TNLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive item animations are turned off for horizontal lists and left to the parent
        // class otherwise.
        boolean isVertical = getOrientation() != RecyclerView.HORIZONTAL;
        return isVertical && super.supportsPredictiveItemAnimations();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            // Children fill the cross axis and wrap along the scroll axis.
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, false);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, true);
    }

    private int computeScrollOffset(RecyclerView.State state, boolean isVertical) {
        if (getChildCount() == 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = getPosition(firstChild);
        int offset = -(isVertical ? getDecoratedTop(firstChild) : getDecoratedLeft(firstChild));
        int lastPosition = -1;
        // This walks every earlier position on each call, so the cost grows with the first visible
        // position. Example: sizes of 100 at position 0 and 80 at position 2, none at 1, and first
        // visible 3 with a top of -20 give 20 + 100 + 80 = 200.
        for (int i = 0; i < firstVisiblePosition; i++) {
            Point size = itemSizes.get(i);
            if (size != null && lastPosition < i) {
                offset = offset + (isVertical ? size.y : size.x);
                lastPosition = i;
            }
        }
        return offset;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        recordFirstVisibleItem();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        recordFirstVisibleItem();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private void recordFirstVisibleItem() {
        int firstVisiblePosition = findFirstVisibleItemPosition();
        // Recording is skipped when the first visible position has not changed since the last one.
        if (firstVisiblePosition == lastFirstPosition) {
            return;
        }
        View firstChild = getChildAt(0);
        if (firstChild != null) {
            int itemHeight = getDecoratedMeasuredHeight(firstChild);
            int itemWidth = getDecoratedMeasuredWidth(firstChild);
            itemSizes.put(firstVisiblePosition, new Point(itemWidth, itemHeight));
        }
        lastFirstPosition = firstVisiblePosition;
    }
}
