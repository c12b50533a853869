/*
 * Adds spacing to RecyclerView items: each item gets a right gap of `space` pixels, and only the
 * item at adapter position 0 also gets a 15 dp left gap, converted to pixels with the stored
 * context.
 */
package com.jd.jm.workbench.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.ui.util.DensityUtils;

/**
 * RecycleView间隔线
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private Context context;
    private static final String TAG="SpacesItemDecoration";

    public SpacesItemDecoration(int space, Context context) {
        this.space = space;
        this.context = context;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        // A view without a current adapter position reports -1 here, so it never gets the left
        // inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DensityUtils.dp2px(context, 15.0F);
        }

    }


}
