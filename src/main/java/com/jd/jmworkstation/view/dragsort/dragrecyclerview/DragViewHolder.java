package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of DragRecyclerAdapter (absent from the tree, written with the members its callers use).
 */
public class DragViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public DragViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }
}
