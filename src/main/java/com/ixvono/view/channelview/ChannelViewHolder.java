/*
 * Base holder that keeps a channel's root view in a package-visible field set by the constructor.
 */
package com.ixvono.view.channelview;

import android.view.View;

public abstract class ChannelViewHolder {

    View itemView;

    public ChannelViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
