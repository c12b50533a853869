/*
 * View holder whose item view is a TNRecyclerFrameLayout, kept typed so the adapter can fill it
 * without casting.
 */
package com.jd.silk.view.list;

import androidx.recyclerview.widget.RecyclerView;

public class TNRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final TNRecyclerFrameLayout container;

    public TNRecyclerViewHolder(TNRecyclerFrameLayout itemView) {
        super(itemView);
        this.container = itemView;
    }

    public TNRecyclerFrameLayout getContainer() {
        return container;
    }
}
