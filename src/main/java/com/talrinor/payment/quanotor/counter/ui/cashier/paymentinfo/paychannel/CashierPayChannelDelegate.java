/*
 * Connects the pay-channel list to a RecyclerView. init builds a PlatChannels model from the
 * config list, with the channel whose id matches currentPid preselected. It then wraps the model
 * in a CashierPayChannelAdapter and attaches it with a vertical LinearLayoutManager.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

public class CashierPayChannelDelegate {
    @NonNull
    private final BaseActivity activity;

    /**
     * Null until init runs. Each call to init replaces it with a new adapter over a new model.
     */
    @Nullable
    private CashierPayChannelAdapter adapter;

    public CashierPayChannelDelegate(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    public void init(@NonNull RecyclerView recyclerView, String currentPid, @NonNull List<LocalPayConfig.CPPlatChannel> platChannels) {
        // Nested scrolling is switched off here, so this list does not pass nested scroll events
        // to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // currentPid marks the row that starts selected. A null pid leaves every row unselected
        // until the user taps one.
        CashierPayChannelAdapter.PlatChannels cashierPlatChannels =
                new CashierPayChannelAdapter.PlatChannels(currentPid, platChannels);
        adapter = new CashierPayChannelAdapter(activity, cashierPlatChannels,
                new CashierPayChannelAdapter.PayChannelListener() {
                    @Override
                    public void onHeaderClick(@NonNull CashierPayChannelAdapter.PlatChannel platChannel) {

                    }

                    @Override
                    public void onItemClick(@NonNull CashierPayChannelAdapter.PayChannel payChannel) {

                    }

                    @Override
                    public void onFooterClick(@NonNull CashierPayChannelAdapter.PlatChannel platChannel) {
                        if (platChannel.isJDPay()) {

                        }
                    }

                    @Override
                    public void onCouponClick(@NonNull CashierPayChannelAdapter.PayChannel payChannel, @NonNull CashierPayChannelAdapter.Coupons coupons) {

                    }

                    @Override
                    public void onCommonCouponClick(@NonNull CashierPayChannelAdapter.PayChannel payChannel, @NonNull CashierPayChannelAdapter.Coupons coupons) {

                    }
                });
        // Setting the adapter last means the layout manager and model are in place before the
        // first bind.
        recyclerView.setAdapter(adapter);
    }

    public void selectPayChannel(CashierPayChannelAdapter.PayChannel payChannel) {

    }

    public void selectInfo() {

    }

    public void selectDiscount() {

    }

    public CashierPayChannelAdapter.PayChannel getCurrentPayChannel() {
        return null;
    }
}
