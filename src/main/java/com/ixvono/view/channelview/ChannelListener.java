/*
 * Callbacks for when a channel list is cleared, when one item changes at a position, and when the
 * whole list is replaced.
 */
package com.ixvono.view.channelview;

import java.util.List;

public interface ChannelListener {

    void onDataCleared();

    void onItemChanged(int position, ChannelItem channel);

    void onListChanged(List<ChannelItem> list);
}
