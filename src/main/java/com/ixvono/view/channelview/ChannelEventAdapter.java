/*
 * Abstract ChannelSelectionListener whose four callbacks all have empty bodies, so a subclass
 * overrides only the events it cares about.
 */
package com.ixvono.view.channelview;

import java.util.List;

/**
 * {@link ChannelSelectionListener} 的空实现，按需覆写
 */

public abstract class ChannelEventAdapter implements ChannelSelectionListener {
    @Override
    public void onSelectionChanged(boolean selected, int position, ChannelItem item) {

    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onItemChanged(int position, ChannelItem item) {

    }

    @Override
    public void onListChanged(List<ChannelItem> channelIds) {

    }
}
