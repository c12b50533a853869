package com.ixvono.view.channelview;

import java.util.List;

/**
 * What the channel board tells its screen: edit mode entered, a channel tapped, my channels
 * changed, a channel moved between my channels and the others.
 */
public interface OnChannelListener {

    void onEditModeEntered();

    void onChannelClicked(int position, ChannelItem channelItem);

    void onChannelsChanged(List<ChannelItem> myChannels);

    /**
     * isMyChannel is true when the channel has just been added to my channels.
     */
    void onChannelToggled(boolean isMyChannel, int position, ChannelItem channelItem);
}
