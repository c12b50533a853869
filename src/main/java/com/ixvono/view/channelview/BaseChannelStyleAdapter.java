package com.ixvono.view.channelview;

import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The channel board's groups (titled, in insertion order: my channels first) and the look of a
 * channel in each of its states.
 */
public abstract class BaseChannelStyleAdapter<VH extends ChannelViewHolder> {

    public abstract LinkedHashMap<String, List<ChannelItem>> getChannelData();

    public abstract VH createViewHolder(ViewGroup parent, String title);

    /** One of my channels while editing: it can be removed. */
    public abstract void bindSelected(VH viewHolder);

    /** A channel of the other groups. */
    public abstract void bindUnselected(VH viewHolder);

    public abstract void bindHighlighted(VH viewHolder);

    public abstract void bindDragging(VH viewHolder);

    /** One of the fixed channels at the head of my channels. */
    public abstract void bindFixed(VH viewHolder);

    /** One of my channels outside editing. */
    public abstract void bindDefault(VH viewHolder);
}
