/*
 * Concrete holder that adds nothing, for rows that only need the inherited view cache and setters.
 */
package com.jd.sdk.imui.ui.base.adapter;

import android.view.View;

/**
 * 默认的ViewHolder
 *
 */
public class DDDefaultViewHolder extends DDBaseViewHolder {
    public DDDefaultViewHolder(View itemView) {
        super(itemView);
    }

}
