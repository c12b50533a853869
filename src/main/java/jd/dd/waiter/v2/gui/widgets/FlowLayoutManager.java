/*
 * Lays RecyclerView items out left to right and wraps to a new row when the next item would pass
 * the right edge; each row is as tall as its tallest item. Auto-measure lets a wrap_content
 * RecyclerView size itself from this layout pass.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {


    public FlowLayoutManager() {
        super();
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all attached views and lays out all items again from position 0.
        detachAndScrapAttachedViews(recycler);
        int offsetX = 0;
        int offsetY = 0;
        int lastLineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            addView(child);
            measureChildWithMargins(child, 0, 0);

            int childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            offsetX += childWidth;
            // An item also stays on the row when it is the row's first item, so an item wider than
            // the RecyclerView gets a row of its own instead of wrapping again. With width 300 and
            // items 120 wide, the first two sit at x 0–120 and 120–240; the third reaches 360,
            // which exceeds 300, so it wraps to x 0.
            if (offsetX <= getWidth() || offsetX == childWidth) {
                layoutDecorated(child, params.leftMargin + (offsetX - childWidth), offsetY + params.topMargin, offsetX - params.rightMargin, offsetY + childHeight - params.bottomMargin);
                lastLineHeight = Math.max(lastLineHeight, childHeight);
            } else {
                // Gives the previous row a height when none of its items had one.
                if (lastLineHeight == 0) {
                    lastLineHeight = childHeight;
                }
                // The next row starts below the tallest item of the previous row.
                offsetY += lastLineHeight;
                layoutDecorated(child, params.leftMargin, offsetY + params.topMargin, childWidth - params.rightMargin, offsetY + childHeight - params.bottomMargin);
                offsetX = childWidth;
                lastLineHeight = childHeight;
            }
        }
    }
}
