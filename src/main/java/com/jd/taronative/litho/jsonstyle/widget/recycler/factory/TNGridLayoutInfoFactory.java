/*
 * Supplies a Litho GridLayoutInfo whose q and w results take padding and spacing out of the
 * incoming spec, and a RecyclerView item decoration that puts gaps between grid cells.
 * createGridLayoutInfo builds a TNGridLayoutManager from the requested span count, orientation and
 * reverse flag. It wraps that manager in SpanLayoutInfo together with the four spacing values
 * fixed when the factory was built. SpanLayoutInfo works out the per-span padding shares and the
 * total gaps once in its constructor and reads them on every q and w call.
 * GridSpacingItemDecoration stands on its own: it splits a gap across the cells of a row or
 * column, using the span index and span group index that the grid's span lookup reports.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler.factory;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.SizeSpec;
import com.facebook.litho.sections.widget.GridLayoutInfoFactory;
import com.facebook.litho.widget.GridLayoutInfo;
import com.facebook.litho.widget.RenderInfo;
import com.jd.taronative.litho.jsonstyle.widget.recycler.manager.TNGridLayoutManager;

import java.util.Objects;

public class TNGridLayoutInfoFactory implements GridLayoutInfoFactory {

    private final int rowSpacing;
    private final int columnSpacing;
    private final int horizontalPadding;
    private final int verticalPadding;

    /**
     * Arguments come in the order horizontal padding, vertical padding, column spacing, row
     * spacing; createGridLayoutInfo passes them on in a different order, with column and row
     * spacing first.
     */
    public TNGridLayoutInfoFactory(int horizontalPadding, int verticalPadding, int columnSpacing, int rowSpacing) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public GridLayoutInfo createGridLayoutInfo(Context context, int spanCount, int orientation, boolean reverseLayout, boolean measureOverride) {
        TNGridLayoutManager layoutManager = new TNGridLayoutManager(context, spanCount, orientation, reverseLayout);
        // Each call creates a new layout manager and info object, so grids built by the same
        // factory share nothing.
        return new SpanLayoutInfo(layoutManager, this.columnSpacing, this.rowSpacing, this.horizontalPadding, this.verticalPadding);
    }

    private static class SpanLayoutInfo extends GridLayoutInfo {

        private final int orientation;
        private final int spanCount;
        private final int columnSpacing;
        private final int totalColumnSpacing;
        private final int rowSpacing;
        private final int totalRowSpacing;
        private final int columnSize;
        private final int rowSize;

        public SpanLayoutInfo(GridLayoutManager layoutManager, int columnSpacing, int rowSpacing, int horizontalPadding, int verticalPadding) {
            super(layoutManager);
            orientation = layoutManager.getOrientation();
            // Orientation and span count are read only once here, so later changes on the layout
            // manager are not seen by q and w; spanCount is assigned before the totals below
            // multiply by it.
            spanCount = layoutManager.getSpanCount();
            // This is integer division by the span count: vertical padding 10 over 3 spans gives 3
            // and the remainder is dropped, and a span count of zero throws ArithmeticException.
            columnSize = verticalPadding / layoutManager.getSpanCount();
            this.rowSpacing = rowSpacing;
            // There is one gap fewer than there are spans, so row spacing 8 across 4 spans gives
            // 24.
            totalRowSpacing = rowSpacing * (spanCount - 1);
            rowSize = horizontalPadding / layoutManager.getSpanCount();
            this.columnSpacing = columnSpacing;
            totalColumnSpacing = columnSpacing * (spanCount - 1);
        }

        @Override
        public int q(int spec, RenderInfo span) {
            // In vertical orientation the method returns c(0, UNSPECIFIED) without reading spec or
            // span.
            if (orientation == RecyclerView.VERTICAL) {
                return SizeSpec.c(0, View.MeasureSpec.UNSPECIFIED);
            }
            // When span.g() is true, b(spec) is passed on with EXACTLY and no padding or spacing
            // is subtracted.
            if (span.g()) {
                return SizeSpec.c(SizeSpec.b(spec), View.MeasureSpec.EXACTLY);
            }

            // Example: b(spec) 600, spanCount 3, span size 2, rowSize 5, totalColumnSpacing 20,
            // columnSpacing 10 gives (600 - 10 - 20) * 2 / 3 + 10 = 390.
            int spanSize = span.e();
            int rowTempSize = spanSize * rowSize;
            return SizeSpec.c((SizeSpec.b(spec) - rowTempSize - totalColumnSpacing) * spanSize / spanCount
                    + (spanSize - 1) * columnSpacing, View.MeasureSpec.EXACTLY);
        }

        @Override
        public int w(int spec, RenderInfo span) {
            // This mirrors q: horizontal orientation gets c(0, UNSPECIFIED), and the column
            // padding share and row spacing replace the row share and column spacing.
            if (orientation == RecyclerView.HORIZONTAL) {
                return SizeSpec.c(0, View.MeasureSpec.UNSPECIFIED);
            }
            if (span.g()) {
                return SizeSpec.c(SizeSpec.b(spec), View.MeasureSpec.EXACTLY);
            }
            // Example: b(spec) 900, spanCount 4, spanSize 1, columnSize 2 and totalRowSpacing 24
            // give (900 - 2 - 24) * 1 / 4 + 0 = 218; the multiply happens before the integer
            // divide, so the fraction is dropped only once.
            int spanSize = span.e();
            int columnTempSize = spanSize * columnSize;
            return SizeSpec.c((SizeSpec.b(spec) - columnTempSize - totalRowSpacing) * spanSize / spanCount
                    + (spanSize - 1) * rowSpacing, View.MeasureSpec.EXACTLY);
        }
    }

    /**
     * Spaces grid cells so that every cell in a row gives up the same total amount to gaps; it
     * uses the span count passed here, not the layout manager's.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int horizontalSpacing;
        private final int horizontalSpanSpacing;
        private final int verticalSpacing;
        private final int verticalSpanSpacing;

        public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
            this.spanCount = spanCount;
            this.verticalSpacing = verticalSpacing;
            // The shares are integers, so vertical spacing 20 over 3 spans gives 6.
            this.verticalSpanSpacing = verticalSpacing / spanCount;
            this.horizontalSpacing = horizontalSpacing;
            this.horizontalSpanSpacing = horizontalSpacing / spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // No offsets are set when the layout manager is not a GridLayoutManager or when the
            // view has no adapter position.
            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The span lookup is asked with this decoration's own spanCount field rather than
            // layoutManager.getSpanCount().
            int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                // Example: spacing 30 over 3 spans gives a share of 10, so span indices 0, 1 and 2
                // get left/right values of 0/20, 10/10 and 20/0; each cell gives up 20, and
                // neighbouring cells end up 30 apart.
                outRect.left = spanIndex * horizontalSpanSpacing;
                outRect.right = horizontalSpacing - ((spanIndex + 1) * horizontalSpanSpacing);
                // Only rows after the first get a leading gap, so the first row sits flush with
                // the start of the list.
                if (spanGroupIndex > 0) {
                    outRect.top = verticalSpacing;
                }
            } else {
                // Horizontal grids apply the same split along the vertical axis and put the group
                // gap on the left.
                outRect.top = spanIndex * verticalSpanSpacing;
                outRect.bottom = verticalSpacing - ((spanIndex + 1) * verticalSpanSpacing);
                if (spanGroupIndex > 0) {
                    outRect.left = horizontalSpacing;
                }
            }
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps the two consistent.
            return Objects.hash(spanCount, verticalSpacing, verticalSpanSpacing, horizontalSpacing, horizontalSpanSpacing);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Because equals compares getClass, a subclass instance never equals a
            // GridSpacingItemDecoration, even with the same values.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            GridSpacingItemDecoration other = (GridSpacingItemDecoration) obj;
            return spanCount == other.spanCount &&
                    verticalSpacing == other.verticalSpacing &&
                    verticalSpanSpacing == other.verticalSpanSpacing &&
                    horizontalSpacing == other.horizontalSpacing &&
                    horizontalSpanSpacing == other.horizontalSpanSpacing;
        }
    }
}
