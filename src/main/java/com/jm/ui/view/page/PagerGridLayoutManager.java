package com.jm.ui.view.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out as pages of rows x columns cells, filled row by row (row 0 of page 0 holds items
 * 0..columns-1), the pages side by side (HORIZONTAL) or one under the other (VERTICAL). Each cell
 * takes an equal share of the list's size. The page listener hears the page shown and the page
 * count whenever either changes; {@link PagerGridSnapHelper} settles a scroll on a whole page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Told of the page that shows and of the page count. */
    public interface OnPageChangeListener2 {
        void onPageSelect(int topPage, int pageCount);

        /** Told first when the page count changes (the to-do floor sets its page dots up here). */
        default void onPageSizeChanged(int pageCount, int currentPage) {
        }
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    private int shownPage = -1;
    private int shownCount = -1;
    private OnPageChangeListener2 pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(OnPageChangeListener2 listener) {
        pageListener = listener;
        shownPage = -1;
        shownCount = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageCount() {
        int count = getItemCount();
        return count == 0 ? 0 : (count + getPageSize() - 1) / getPageSize();
    }

    /** The length of one page along the scroll direction. */
    int getPageLength() {
        return orientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return offset;
    }

    /** The page whose start is nearest to the current scroll position. */
    public int getCurrentPage() {
        int length = getPageLength();
        if (length <= 0 || getPageCount() == 0) {
            return 0;
        }
        return Math.min(getPageCount() - 1, (offset + length / 2) / length);
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * getPageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            notifyPage();
            return;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        notifyPage();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        int length = getPageLength();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / getPageSize();
            int row = (i % getPageSize()) / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * cellWidth;
            int top = getPaddingTop() + row * cellHeight;
            if (orientation == HORIZONTAL) {
                left += page * length - offset;
            } else {
                top += page * length - offset;
            }
            if (left + cellWidth <= 0 || left >= getWidth() || top + cellHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(scrap.itemView, recycler);
        }
    }

    private void notifyPage() {
        int page = getCurrentPage();
        int count = getPageCount();
        if (pageListener != null && (page != shownPage || count != shownCount)) {
            shownPage = page;
            if (count != shownCount) {
                shownCount = count;
                pageListener.onPageSizeChanged(count, page);
            }
            pageListener.onPageSelect(page, count);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int moved = target - offset;
        offset = target;
        fill(recycler);
        notifyPage();
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = (Math.max(0, position) / getPageSize()) * getPageLength();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scrollToPage(recyclerView, Math.max(0, position) / getPageSize());
    }

    /** Scrolls the list smoothly to the start of the given page. */
    void scrollToPage(RecyclerView recyclerView, int page) {
        int target = Math.max(0, Math.min(page * getPageLength(), maxOffset()));
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(target - offset, 0);
        } else {
            recyclerView.smoothScrollBy(0, target - offset);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * getPageLength();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageLength();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getPageCount() * getPageLength();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getPageLength();
    }
}
