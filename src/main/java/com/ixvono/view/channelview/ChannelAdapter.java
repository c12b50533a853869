/*
 * Base for ChannelBinder implementations that gives every state-styling method an empty body. A
 * subclass only has to supply createViewHolder and getChannelGroups, and overrides just the states
 * it styles.
 */
package com.ixvono.view.channelview;

/**
 * 完完全全自定义channel view 的样式等等{@link ChannelViewHolder}
 */

public abstract class ChannelAdapter<VH extends ChannelViewHolder> implements ChannelBinder<VH> {
    @Override
    public void resetToNormal(VH holder) {

    }

    @Override
    public void applySelected(VH holder) {

    }

    @Override
    public void applyPressed(VH holder) {

    }

    @Override
    public void applyDisabled(VH holder) {

    }

    @Override
    public void applyChecked(VH holder) {

    }

    @Override
    public void restoreNormal(VH holder) {

    }
}
