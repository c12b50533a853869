/*
 * Contract for building a channel's view holder for a given section name and for returning channel
 * lists keyed by string in insertion order. It also restyles a holder for the normal, selected,
 * pressed, disabled and checked states.
 */
package com.ixvono.view.channelview;

import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;

public interface ChannelBinder<VH extends ChannelViewHolder> {

    void resetToNormal(VH holder);

    void applySelected(VH holder);

    void applyPressed(VH holder);

    void applyDisabled(VH holder);

    VH createViewHolder(ViewGroup parent, String sectionName);

    void applyChecked(VH holder);

    LinkedHashMap<String, List<ChannelItem>> getChannelGroups();

    void restoreNormal(VH holder);
}
