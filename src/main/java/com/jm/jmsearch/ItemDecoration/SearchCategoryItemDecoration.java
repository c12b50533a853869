/*
 * Spaces and decorates grid-style RecyclerView items. getItemOffsets splits a horizontal gap
 * evenly across the columns and adds a bottom gap under each item; the last row loses that bottom
 * gap when includeEdge is false. onDrawOver paints a 1 dp vertical line, in the divider colour, to
 * the right of items that do not end a row. A Builder converts dimension resources to pixel
 * spacings and collects the colour and edge settings before building. The span count is read from
 * a GridLayoutManager or StaggeredGridLayoutManager; with any other layout manager it is -1.
 */
package com.jm.jmsearch.ItemDecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jm.ui.util.DensityUtils;

public class SearchCategoryItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel gap added under each item.
     */
    private int verticalSpacing;
    /**
     * Pixel gap between adjacent columns. getItemOffsets splits it between the two neighbours, so
     * the outer edges get none.
     */
    private int horizontalSpacing;
    /**
     * Solid colour fill for every line drawn; its bounds are reset before each draw.
     */
    private Drawable divider;
    /**
     * When false, items judged to be in the last row get no bottom offset.
     */
    private boolean includeEdge;

    /**
     * Used to convert the 1 dp line width to pixels.
     */
    private Context context;

    public static class Builder {

        private Context context;
        private int verticalSpacing;
        private int horizontalSpacing;
        private int color;
        private boolean includeEdge;
        private Resources resources;

        /**
         * Defaults: edge spacing on, zero spacings and white lines.
         */
        public Builder(Context context) {

            this.context = context;
            resources = context.getResources();
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            color = Color.WHITE;
        }

        public SearchCategoryItemDecoration build() {
            return new SearchCategoryItemDecoration(context, verticalSpacing,
                    horizontalSpacing, color, includeEdge);
        }


        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }


        /**
         * Takes a dimension resource id, not a pixel value, and stores its size converted to whole
         * pixels.
         */
        public Builder setVerticalSpacing(@DimenRes int resid) {
            this.verticalSpacing = resources.getDimensionPixelSize(resid);
            return this;
        }


        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }


        public Builder setHorizontalSpacing(@DimenRes int resid) {
            this.horizontalSpacing = resources.getDimensionPixelSize(resid);
            return this;
        }

    }


    /**
     * 间距等
     */

    public SearchCategoryItemDecoration(Context context, int verticalSpacing, int horizontalSpacing, int color, boolean includeEdge) {

        // Spacings are taken as pixels; the Builder supplies them already converted.
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(color);
        this.context = context;

    }

    /**
     * Treats as last the positions in the final partial row, or in the final full row when the
     * count divides evenly. Example: 10 items in 3 columns leave remain 1, so only position 9 is
     * last; with 9 items, positions 6 to 8 are last.
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        int remain = childCount % spanCount;
        if (remain == 0) {
            return pos >= childCount - spanCount;
        } else {
            return pos >= childCount - remain;
        }
    }

    /**
     * 获取 Span Count
     */
    private int getSpanCount2(RecyclerView parent) {
        // -1 stands for a layout manager that has no spans.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否为最后一行的项（横向瀑布流时判断是否为最后一列）
     */
    private boolean isLastSpanItem(RecyclerView parent, int itemPos, int spanCount, int childCount) {
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            result = isInLastRow(itemPos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                result = isInLastRow(itemPos, spanCount, childCount);
            } else {
                // A horizontal staggered grid ends a span every spanCount items, e.g. positions 2,
                // 5 and 8 with 3 spans.
                result = (itemPos + 1) % spanCount == 0;
            }
        }
        return result;
    }

    /**
     * 画水平分隔线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {

        // Uses the child's index among the visible children, not its adapter position, when asking
        // about the last row.
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            // 不需要绘制
            if (isLastSpanItem(parent, i, spanCount, childCount) && !includeEdge) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            // The line fills the bottom gap, starting at the item's bottom margin and extending
            // down by verticalSpacing, across the item's width including its side margins.
            final int bottom = top + verticalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }

    }

    /**
     * 画垂直分隔线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            // The adapter position decides the column, so row ends are judged over the whole list
            // rather than over the visible children.
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            //当为每一行的最后一个的时候就忽略不做画线操作
            if ((position + 1) % spanCount == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop();
            final int bottom = child.getBottom();
            // The line sits in the middle of the column gap, e.g. a 20 px gap puts it 10 px right
            // of the item's right margin.
            final int left = child.getRight() + params.rightMargin + horizontalSpacing / 2;
            final int right = left + DensityUtils.dp2px(this.context, 1.0F);

            // The last visible child never gets a line.
            if (i != childCount - 1) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        }

    }

    /**
     * 在子项之上绘制列之间的竖线
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawVertical(c, parent);
    }


    /**
     * 按列平分水平间距；最后一行是否保留底部间距由 includeEdge 决定
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count, so the last row is judged over the whole list.
        int childCount = parent.getAdapter().getItemCount();
        // 跳过不需要绘制的项
        RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params2.getViewLayoutPosition();
        // Views with no layout position keep the zero offsets set by super.
        if (pos < 0) {
            return;
        }

        // Column index that feeds the even split below. With 3 columns and a 30 px gap, column 0
        // gets 0 left and 20 right, column 1 gets 10 and 10, and column 2 gets 20 and 0. Every
        // inner gap therefore totals 30 px and the outer edges get none.
        int col = pos % spanCount;

        // 边缘处理
        outRect.set(col * horizontalSpacing / spanCount, 0, horizontalSpacing - (col + 1) * horizontalSpacing / spanCount,
                isLastSpanItem(parent, pos, spanCount, childCount) ? includeEdge ? verticalSpacing : 0 : verticalSpacing);

    }


}
