package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of DragRecyclerAdapter and DragRecyclerAdapter2 (absent from the tree, written with the
 * members its callers use): the row's views by id.
 */
public class DragViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public DragViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }
}
