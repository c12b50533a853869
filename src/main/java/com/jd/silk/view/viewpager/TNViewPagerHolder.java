/*
 * Holder for one pager page; it keeps its item view typed as ViewPagerContainer, so the adapter
 * can clear and fill it without a cast.
 */
package com.jd.silk.view.viewpager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TNViewPagerHolder extends RecyclerView.ViewHolder {
    private final ViewPagerContainer container;

    public TNViewPagerHolder(@NonNull ViewPagerContainer itemView) {
        super(itemView);
        this.container = itemView;
    }

    public ViewPagerContainer getContainer() {
        return container;
    }
}
