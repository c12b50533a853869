package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider between the rows of the older screens' lists (absent from the tree, written with the
 * calls they make): a light grey gap of the builder's height under each row but the last, drawn
 * inside the builder's left and right margins (0 unless set).
 */
public class DragItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final int marginLeft;
    private final int marginRight;
    private final Paint paint = new Paint();

    private DragItemDecoration(Builder builder) {
        dividerHeight = builder.dividerHeight;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            canvas.drawRect(parent.getPaddingLeft() + marginLeft, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - marginRight,
                    child.getBottom() + dividerHeight, paint);
        }
    }

    public static class Builder {
        private int dividerHeight;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setSize(int size) {
            return setDividerHeight(size);
        }

        public Builder setMargins(int left, int right) {
            marginLeft = left;
            marginRight = right;
            return this;
        }

        public DragItemDecoration build() {
            return new DragItemDecoration(this);
        }
    }
}
