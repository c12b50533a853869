/*
 * Generic RecyclerView view holder base whose subclasses fill their item view from an entity of
 * type T through bind.
 */
package com.jd.scan.upc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScanBaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ScanBaseViewHolder(View itemView) {
        super(itemView);
    }
    public abstract void bind(T entity);
}
