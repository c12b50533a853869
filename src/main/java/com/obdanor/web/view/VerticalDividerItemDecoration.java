package com.obdanor.web.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Blank space of a fixed width between the items of a horizontal list (none after the last).
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;

    private VerticalDividerItemDecoration(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : dividerWidth, 0);
    }

    public static class DividerBuilder {
        private int dividerWidth;

        public DividerBuilder(Context context) {
        }

        public DividerBuilder setDividerWidth(int px) {
            this.dividerWidth = px;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(dividerWidth);
        }
    }
}
