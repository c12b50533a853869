/*
 * Extends ChannelListener with a callback for a channel's selected state changing at a given
 * position.
 */
package com.ixvono.view.channelview;

public interface ChannelSelectionListener extends ChannelListener {
    void onSelectionChanged(boolean selected, int position, ChannelItem channel);
}
