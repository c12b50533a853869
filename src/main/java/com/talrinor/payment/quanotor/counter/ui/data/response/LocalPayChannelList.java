/*
 * Wraps a payment channel list response by converting each raw channel into a
 * LocalPayConfig.CPPayChannel once, at construction.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayChannelList;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;

import java.util.ArrayList;
import java.util.List;

public class LocalPayChannelList {

    @NonNull
    private final CPPayChannelList cpPayChannelList;

    private List<LocalPayConfig.CPPayChannel> payChannelList;

    private LocalPayChannelList(@NonNull CPPayChannelList cpPayChannelList) {
        this.cpPayChannelList = cpPayChannelList;
        List<CPPayConfig.CPPayChannel> cpPayChannels = cpPayChannelList.getPayChannelList();
        // When the raw list is null, payChannelList stays null rather than empty. Channels that
        // convert to null are skipped, so the result can be shorter than the input.
        if (cpPayChannels != null) {
            payChannelList = new ArrayList<>();
            for (CPPayConfig.CPPayChannel channel : cpPayChannels) {
                LocalPayConfig.CPPayChannel tempChannel = LocalPayConfig.CPPayChannel.from(channel);
                if (tempChannel != null) {
                    payChannelList.add(tempChannel);
                }
            }
        }
    }

    @NonNull
    public static LocalPayChannelList create(@NonNull CPPayChannelList cpPayChannelList) {
        return new LocalPayChannelList(cpPayChannelList);
    }

    public List<LocalPayConfig.CPPayChannel> getPayChannelList() {
        return payChannelList;
    }
}
