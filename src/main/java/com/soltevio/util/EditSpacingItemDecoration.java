package com.soltevio.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The trim strip's margins: space before the first of its thumbCount frames and after the last. */
public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int thumbCount;

    public EditSpacingItemDecoration(int space, int thumbCount) {
        this.space = space;
        this.thumbCount = thumbCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? space : 0;
        outRect.right = position == thumbCount - 1 ? space : 0;
    }
}
