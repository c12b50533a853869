/*
 * Holds every payment-channel group of one pay config for the cashier list and keeps a single
 * selection across them. The constructor builds one PlatChannel per group entry and passes itself,
 * so each group can read the config's default channel id. Selection lives in each PayChannel's
 * selected flag. select takes a view Index and reports the old and new slots through a listener.
 * selectPayChannel takes a channel id, clears the current flag and lets the owning group move the
 * match to the front before the bound listener is notified. getCurrentIndex reads the flags back
 * as a (group, position) Index.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IDataChange;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlatChannels;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedRecyclerViewAdapter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 是收银台使用的支付方式列表的相关处理类
 */
public class PlatChannels implements IPlatChannels {
    /**
     * 支付配置数据
     */
    @NonNull
    private final LocalPayConfig payConfig;
    /**
     * 通道列表
     */
    private final List<PlatChannel> platChannels;
    /**
     * 数据改变的接口监听
     */
    private volatile IDataChange dataChange;

    /**
     * 构造类的方法
     *
     * @param payConfig 配置数据
     */
    public PlatChannels(@NonNull LocalPayConfig payConfig) {
        // Created before the null check below, so a config without groups still yields an empty,
        // usable list.
        this.platChannels = new ArrayList<>();
        {
            this.payConfig = payConfig;
        }
        final List<LocalPayConfig.CPPlatChannel> origins = payConfig.getGroupChannelList();
        if (origins == null) {
            return;
        }
        // Group order follows the config list, and that order is the section number used in every
        // Index.
        for (LocalPayConfig.CPPlatChannel cpPlatChannel : origins) {
            this.platChannels.add(new PlatChannel(this, cpPlatChannel));
        }
    }

    @Override
    public void bind(final IDataChange dataChange) {
        // The volatile field lets notifyDataChanged on another thread see the latest listener
        // without a lock.
        this.dataChange = dataChange;
    }

    @Override
    public SectionedRecyclerViewAdapter.Index getCurrentIndex() {
        final int countPlatChannels = this.platChannels.size();
        for (int p = 0; p < countPlatChannels; ++p) {
            final PlatChannel platChannel = this.platChannels.get(p);
            if (platChannel == null) {
                continue;
            }
            // Only visible positions below showCount are searched, so a selected channel hidden
            // behind the footer yields INVALID_INDEX. selectPayChannel moves the match to position
            // 0 to keep it visible.
            final int countChannels = platChannel.getShowCount();
            for (int c = 0; c < countChannels; ++c) {
                final PayChannel payChannel = platChannel.getPayChannel(c);
                if (payChannel == null) {
                    continue;
                }
                if (payChannel.isSelected()) {
                    return new SectionedRecyclerViewAdapter.Index(p, c);
                }
            }
        }
        return SectionedRecyclerViewAdapter.Index.INVALID_INDEX;
    }

    @Override
    public String getCurrentPayChannelId() {
        // Read straight from the config, not from the selected flags.
        return this.payConfig.getDefaultPayChannel();
    }

    @Override
    public void notifyDataChanged() {
        // Copied once, so a concurrent bind(null) between the check and the call cannot lead to a
        // call on null.
        final IDataChange dataChange = this.dataChange;
        if (dataChange != null) {
            dataChange.onChange();
        }
    }

    @Override
    public void select(@NonNull SectionedRecyclerViewAdapter.Index index, @NonNull SelectedModelChangeListener listener) {
        PlatChannels platChannels = this;
        // An invalid index, or one beyond the groups or the group's visible count, is ignored and
        // the listener is not called.
        if (!index.isValid()) {
            return;
        }
        final int platSize = platChannels.size();
        if (index.getSection() >= platSize) {
            return;
        }
        final PlatChannel p = platChannels.get(index.getSection());
        final int payChannelSize = p.getShowCount();
        if (index.getPosition() >= payChannelSize) {
            return;
        }

        // old starts at (-1,-1) and stays invalid when nothing visible is selected. onChanged then
        // receives that invalid index. The break leaves only the inner loop, so later groups are
        // still scanned.
        SectionedRecyclerViewAdapter.Index old = new SectionedRecyclerViewAdapter.Index();
        for (int i = 0; i < platChannels.size(); i++) {
            final PlatChannel _p = platChannels.get(i);
            for (int j = 0; j < _p.getShowCount(); j++) {
                final PayChannel payChannel = _p.getPayChannel(j);
                if (payChannel != null && payChannel.isSelected()) {
                    old.setSection(i);
                    old.setPosition(j);
                    break;
                }
            }
        }
        if (old.isValid()) {
            PayChannel payChannel = platChannels.get(old.getSection()).getPayChannel(old.getPosition());
            // Selecting the slot that is already selected reports onNoChange and leaves all flags
            // untouched.
            if (old.equals(index)) {
                listener.onNoChange(old, payChannel);
                return;
            }
            if (payChannel != null) {
                payChannel.setSelected(false);
            }
        }
        PayChannel payChannel = p.getPayChannel(index.getPosition());
        if (payChannel != null) {
            payChannel.setSelected(true);
        }
        // The listener gets the previous index, the requested one and the newly selected channel.
        // No data-change notification is sent from here.
        listener.onChanged(old, index, payChannel);
    }

    @Override
    public void selectPayChannel(final String channelId) {
        if (channelId == null) {
            return;
        }
        // last remembers a cleared selection so it can be restored if no group holds channelId.
        // Each group stops at its first selected channel. If that channel already has channelId,
        // the method returns at once.
        PayChannel last = null;
        for (PlatChannel entry : this.platChannels) {
            final int countChannels = entry.size();
            for (int i = 0; i < countChannels; ++i) {
                final PayChannel payChannel = entry.getPayChannel(i);
                if (payChannel != null && payChannel.isSelected()) {
                    if (channelId.equals(payChannel.getId())) {
                        return;
                    } else {
                        payChannel.setSelected(false);
                        last = payChannel;
                        break;
                    }
                }
            }
        }
        // The first group that holds the id selects it and moves it to the front. Only then is the
        // listener notified.
        for (final PlatChannel entry : this.platChannels) {
            if (entry.selectPayChannel(channelId)) {
                this.notifyDataChanged();
                return;
            }
        }
        // No group held the id, so the cleared selection is put back and no notification is sent.
        if (last != null) {
            last.setSelected(true);
        }
    }

    @Override
    public int size() {
        return this.platChannels.size();
    }

    /**
     * 获取第n组支付方式数据（n的初始值为0）
     *
     * @param index 本组支付方式对象集合中的某个位置
     * @return 本对象在第n组索引上的数据， 如果不存在返回null
     */
    @Nullable
    @Override
    public PlatChannel get(final int index) {
        return (index < 0 || index >= this.platChannels.size()) ? null : this.platChannels.get(index);
    }

    @Override
    @Nullable
    public PayChannel getPayChannel(int section, int position) {
        // An unknown section or position gives null rather than an exception.
        PlatChannel platChannel = get(section);
        if (platChannel == null) {
            return null;
        }
        return platChannel.getPayChannel(position);
    }

}
