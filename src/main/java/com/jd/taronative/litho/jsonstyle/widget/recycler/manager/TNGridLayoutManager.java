/*
 * Reports a pixel scroll offset for a grid by adding the scrolled-off part of the first visible
 * child to a sum of row sizes recorded earlier. Before each scroll call, recordFirstVisibleItem
 * stores the decorated size and span group of the current first child under its adapter position.
 * computeScrollOffset then walks back from the first visible position over these records, counting
 * one size per span group, and caches the sum in spanOffsets and lastOffset. The adapter and item
 * change callbacks drop records and cached sums from the first affected position onward.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler.manager;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeMap;

public class TNGridLayoutManager extends GridLayoutManager {

    /**
     * Keyed by adapter position; a TreeMap is used so that clearMeasures can drop every key from a
     * given position on with tailMap.
     */
    private final TreeMap<Integer, ItemMeasure> itemMeasures = new TreeMap<>();
    /**
     * Holds cached offset sums by first visible position; a stored 0 reads the same as a missing
     * key, so a sum of 0 is recomputed each time.
     */
    private final SparseIntArray spanOffsets = new SparseIntArray();
    /**
     * Holds the last computed sum and is checked before spanOffsets; its starting position 0 never
     * matches a lookup, because position 0 returns before this check.
     */
    private PositionOffset lastOffset = new PositionOffset(0, 0);
    /**
     * Holds the first visible position at the last recording, so repeated scroll calls on the same
     * first child record nothing new.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    public TNGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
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
        // This negates the decorated start of the first child: a top of -40 means 40 pixels of it
        // have scrolled off.
        int offset = -(isVertical ? getDecoratedTop(firstChild) : getDecoratedLeft(firstChild));
        return offset + getItemOffset(isVertical, firstVisiblePosition);
    }

    private int getItemOffset(boolean isVertical, int firstVisiblePosition) {
        // Nothing comes before position 0, so only the first child's own scrolled-off part counts.
        if (firstVisiblePosition == 0) {
            return 0;
        }
        if (lastOffset.position == firstVisiblePosition) {
            return lastOffset.offset;
        }
        // SparseIntArray.get returns 0 for a missing key, which is why only positive values are
        // treated as cached.
        int offset = spanOffsets.get(firstVisiblePosition);
        if (offset > 0) {
            lastOffset = new PositionOffset(firstVisiblePosition, offset);
            return offset;
        }
        int lastSpanGroup = Integer.MAX_VALUE;
        // Example: with records at 0 (group 0, height 100) and 3 (group 1, height 120), none
        // cached, and first visible 6, position 3 adds 120 and position 0 adds 100 for 220; with a
        // top of -30 the result is 250.
        for (int position = firstVisiblePosition - 1; position >= 0; position--) {
            ItemMeasure measure = itemMeasures.get(position);
            // Positions that were never recorded add nothing, so rows that were never the first
            // child at the start of a scroll are missing from the sum.
            if (measure == null) {
                continue;
            }
            int cachedOffset = spanOffsets.get(position);
            // A cached sum for an earlier position already covers everything before it, so that
            // position's own size is added to it and the walk stops.
            if (cachedOffset > 0) {
                offset = offset + cachedOffset + (isVertical ? measure.height : measure.width);
                break;
            }
            // An item counts only when its group is lower than the last one counted, so a second
            // record from the same row adds nothing.
            if (measure.spanGroupIndex < lastSpanGroup) {
                offset = offset + (isVertical ? measure.height : measure.width);
                lastSpanGroup = measure.spanGroupIndex;
            }
        }
        // Entries from the first changed position on are cleared when the adapter or its items
        // change; until then, a cached offset is reused.
        spanOffsets.put(firstVisiblePosition, offset);
        lastOffset = new PositionOffset(firstVisiblePosition, offset);
        return offset;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recording happens before the scroll moves the views, so it captures the child that was
        // first when this scroll step began.
        recordFirstVisibleItem();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        recordFirstVisibleItem();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // A new adapter makes every record stale, so clearing starts at position 0.
        clearMeasures(0);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        clearMeasures(0);
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        // Items at and after positionStart shift, so the records from there on no longer match
        // their positions.
        clearMeasures(positionStart);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        clearMeasures(positionStart);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        super.onItemsMoved(recyclerView, from, to, itemCount);
        // A move changes which item sits at both ends, so clearing starts at the lower of the two.
        clearMeasures(Math.min(from, to));
    }

    /**
     * Drops what was recorded from position on; entries before it keep their positions, so an
     * append at the end keeps the offsets already summed.
     */
    private void clearMeasures(int position) {
        itemMeasures.tailMap(position).clear();
        // SparseIntArray keeps its keys in ascending order, so walking down from the end removes
        // exactly the keys at or above position and stops at the first smaller one.
        for (int i = spanOffsets.size() - 1; i >= 0 && spanOffsets.keyAt(i) >= position; i--) {
            spanOffsets.removeAt(i);
        }
        if (lastOffset.position >= position) {
            // A cached last result at or after the cleared point is reset to position 0 and offset
            // 0, which no lookup matches.
            lastOffset = new PositionOffset(0, 0);
        }
        // This makes the next scroll record its first child, even if the position number has not
        // changed.
        lastPosition = RecyclerView.NO_POSITION;
    }

    private void recordFirstVisibleItem() {
        // Only the first child is read, so each scroll call records at most one item.
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return;
        }
        int firstVisiblePosition = getPosition(firstChild);
        if (firstVisiblePosition == lastPosition) {
            return;
        }
        int itemHeight = getDecoratedMeasuredHeight(firstChild);
        int itemWidth = getDecoratedMeasuredWidth(firstChild);
        // The span index and span group come from the span lookup using the manager's current span
        // count.
        int spanIndex = getSpanSizeLookup().getSpanIndex(firstVisiblePosition, getSpanCount());
        int spanGroupIndex = getSpanSizeLookup().getSpanGroupIndex(firstVisiblePosition, getSpanCount());
        ItemMeasure measure = new ItemMeasure(spanIndex, spanGroupIndex, itemHeight, itemWidth);
        itemMeasures.put(firstVisiblePosition, measure);
        lastPosition = firstVisiblePosition;
    }

    private static class PositionOffset {
        final int position;
        final int offset;

        PositionOffset(int position, int offset) {
            this.position = position;
            this.offset = offset;
        }
    }

    /**
     * Stores the span placement and the decorated height and width of an item, as recorded when it
     * was the first child.
     */
    private static class ItemMeasure {
        final int spanIndex;
        final int spanGroupIndex;
        final int height;
        final int width;

        ItemMeasure(int spanIndex, int spanGroupIndex, int height, int width) {
            this.spanIndex = spanIndex;
            this.spanGroupIndex = spanGroupIndex;
            this.height = height;
            this.width = width;
        }
    }
}
