package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap after each item of a horizontal list (absent from the tree, written with the calls its
 * callers make): the builder's spacing (px) to the right of every item but the last.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    private ItemSpacingDecoration(Builder builder) {
        spacing = builder.spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : spacing, 0);
    }

    public static class Builder {
        private int spacing;

        public Builder(Context context) {
        }

        public Builder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public ItemSpacingDecoration build() {
            return new ItemSpacingDecoration(this);
        }
    }
}
