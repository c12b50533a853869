package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of DragRecyclerAdapter and DragRecyclerAdapter2 (absent from the tree, written with the
 * members its callers use): the row's views by id and the row's padding.
 */
public class DragViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public DragViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getViewById(int id) {
        return itemView.findViewById(id);
    }

    /** The row's horizontal and vertical padding (px). */
    public void setPadding(int horizontal, int vertical) {
        itemView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }
}
