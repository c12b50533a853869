/*
 * Adds a fixed vertical gap to RecyclerView items: below every item that is not gone, and above
 * the item at adapter position 0, so the list gets the gap at its top edge as well as between
 * items.
 */
package com.jd.scan.upc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacesItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        if(view != null && View.GONE != view.getVisibility()){
            outRect.bottom = spacing;
        }

        // Example: with spacing 8 and three visible items, the first item gets 8 above and 8
        // below, and the other two get 8 below only.
        if(parent.getChildAdapterPosition(view) == 0){
            outRect.top =  spacing;
        }
    }
}
