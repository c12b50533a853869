/*
 * Wraps one server-sent group of payment channels for the cashier list. The constructor builds
 * PayChannel entries from the group's sorted channel list, skips null entries, and fixes the
 * title, the visible count and whether a footer row is shown. The parent PlatChannels owns every
 * group and supplies the current channel id. selectPayChannel lets the parent mark a channel
 * selected and move it to the front, so it falls within the visible count. A bound IDataChange
 * listener is set and called under one lock so views can be told to refresh.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IDataChange;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlatChannel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组支付方式
 */
public class PlatChannel implements IPlatChannel<LocalPayConfig.CPPlatChannel> {
    /**
     * 本组中支付方式的List对象（在构造方法中已对本对象进行初始化）
     */
    @NonNull
    private final List<PayChannel> payChannels;
    /**
     * 是否有尾部
     */
    private final boolean isHasFooter;
    /**
     * 本组对象是否是京东支付类型
     */
    private final boolean isJDPay;
    /**
     * 默认显示支付渠道个数
     */
    private final int showCount;
    /**
     * 组的标题
     */
    private final String headerTitle;
    /**
     * 尾部文字描述
     */
    private final String footerTitle;
    /**
     * 服务端数据的原始对象
     */
    private final LocalPayConfig.CPPlatChannel origin;
    /**
     * 本组数据所在的平台通道集合对象
     */
    private final PlatChannels platChannels;
    /**
     * 数据更改的监听对象
     */
    @Nullable
    private IDataChange dataChange;
    /**
     * 用于多线程同步的锁对象
     */
    private final Object changeLock = new Object();

    /**
     * 平台通道对象构造方法
     *
     * @param platChannels PlatChannels对象
     * @param origin       本对象的原始数据
     */
    public PlatChannel(PlatChannels platChannels, @NonNull LocalPayConfig.CPPlatChannel origin) {
        // Created first because the visible count and footer below are derived from how many
        // channels remain after null entries are dropped.
        this.payChannels = new ArrayList<>();
        {
            this.platChannels = platChannels;
            this.origin = origin;
        }
        this.isJDPay = origin.isJDPay();
        {
            // Entries keep the server's sorted order. Null entries are dropped, so size() can be
            // smaller than the server list.
            final List<LocalPayConfig.CPPayChannel> payChannelsOrigin = origin.getSortChannelList();
            if (payChannelsOrigin != null) {
                for (LocalPayConfig.CPPayChannel entry : payChannelsOrigin) {
                    if (entry != null) {
                        payChannels.add(new PayChannel(this, entry));
                    }
                }
            }
        }
        this.headerTitle = origin.getTitle();
        {
            final int countTotal = payChannels.size();
            // An empty group shows no channels and has no footer, though isHasHeader still reports
            // a header.
            if (countTotal <= 0) {
                this.showCount = 0;
                this.isHasFooter = false;
                this.footerTitle = "";
            } else {
                // The server count is clamped to 1..countTotal. With 5 channels, 0 becomes 1 and 8
                // becomes 5.
                int showCount = origin.getShowCount();
                if (showCount < 1)
                    showCount = 1;
                if (showCount > countTotal)
                    showCount = countTotal;
                this.showCount = showCount;
                // A footer appears only when some channels are hidden. Its text falls back to a
                // fixed default label when the server gives none.
                if (showCount < countTotal) {
                    this.isHasFooter = true;
                    final String moreChannelDesc = origin.getMoreChannelDesc();
                    this.footerTitle = TextUtils.isEmpty(moreChannelDesc) ? "换卡支付" : moreChannelDesc;
                } else {
                    this.isHasFooter = false;
                    this.footerTitle = "";
                }
            }
        }
    }

    @Override
    public void bind(final IDataChange dataChange) {
        // Shares changeLock with notifyDataChanged, so the listener is not replaced while it is
        // being called.
        synchronized (changeLock) {
            this.dataChange = dataChange;
        }
    }

    @Override
    public String getCurrentPayChannelId() {
        // Every group returns the parent's id, which is the config's default channel rather than a
        // per-group value.
        return this.platChannels.getCurrentPayChannelId();
    }

    @Override
    public String getFooterTitle() {
        return this.footerTitle;
    }

    @Override
    public String getGroupType() {
        return this.origin.getGroupType();
    }

    @Override
    public String getHeaderTitle() {
        return this.headerTitle;
    }

    @Override
    public boolean isHasHeader() {
        //本对象总是有header
        return true;
    }

    @Override
    public boolean isHasFooter() {
        return this.isHasFooter;
    }

    @Override
    public boolean isJDPay() {
        return this.isJDPay;
    }

    @Override
    public int getShowCount() {
        return this.showCount;
    }

    @Override
    public void notifyDataChanged() {
        // The unlocked check skips locking when no listener is bound. The field is read again
        // under the lock, so a listener cleared in the meantime is not called. onChange runs while
        // the lock is held.
        if (this.dataChange != null) {
            //多线程可能会同时操作本字段的清空，需要同步
            synchronized (changeLock) {
                final IDataChange _temDataChange = this.dataChange;
                if (_temDataChange != null) {
                    _temDataChange.onChange();
                }
            }
        }
    }

    @Override
    public boolean selectPayChannel(final String channelId) {
        if (channelId == null) {
            return false;
        }
        // Scans all channels, not only the visible ones. With duplicate ids the last match is
        // used, because the loop does not stop early.
        final int countTotal = this.payChannels.size();
        int index = -1;
        for (int i = 0; i < countTotal; ++i) {
            final PayChannel _temPayChannel = this.payChannels.get(i);
            if (channelId.equals(_temPayChannel.getId())) {
                index = i;
            }
        }
        if (index == -1) {
            return false;
        }
        // Only marks the match selected. Clearing the previous selection is done by
        // PlatChannels.selectPayChannel.
        if (index == 0) {
            this.payChannels.get(0).setSelected(true);
        } else {
            final PayChannel payChannel = this.payChannels.get(index);
            payChannel.setSelected(true);
            // Shifts the earlier channels back one slot and puts the match first, so it stays
            // within showCount. For [A,B,C], selecting C writes B to slot 2, A to slot 1, then C
            // to slot 0, giving [C,A,B].
            while (index > 0) {
                this.payChannels.set(index, this.payChannels.get(index - 1));
                --index;
            }
            this.payChannels.set(0, payChannel);
        }
        return true;
    }

    @Override
    public int size() {
        return this.payChannels.size();
    }

    @Override
    public LocalPayConfig.CPPlatChannel getOrigin() {
        return this.origin;
    }

    /**
     * 获取本组中指定位置上的支付方式对象
     *
     * @param index 某个位置（下标）
     * @return 指定位置上的支付方式，如果没有返回null
     */
    @Nullable
    @Override
    public PayChannel getPayChannel(final int index) {
        // An out-of-range index returns null instead of throwing, and callers in PlatChannels
        // check for null.
        return (index < 0 || index >= this.payChannels.size()) ? null : this.payChannels.get(index);
    }
}
