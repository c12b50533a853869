package com.jd.jmworkstation.jmview.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a gap between the rows of a list: each row but the last gets the space below it, and the
 * first row the edge above it (both in pixels).
 */
public class SimpleHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public SimpleHorizontalItemDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? edge : 0;
        outRect.bottom = position >= 0 && position < count - 1 ? space : 0;
    }
}
