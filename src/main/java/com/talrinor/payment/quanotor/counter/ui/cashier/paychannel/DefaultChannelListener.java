/*
 * Base PayChannelListener that passes every callback unchanged to a wrapped listener, and does
 * nothing when that listener is null. Subclasses override only the callbacks they need and call
 * super to keep the forwarding, as the delegate does for item clicks.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DefaultChannelListener implements PayChannelListener {

    /**
     * The wrapped listener may be null; every method checks it before forwarding.
     */
    public DefaultChannelListener(final PayChannelListener payChannelListener) {
        this.payChannelListener = payChannelListener;
    }

    private final PayChannelListener payChannelListener;

    @Override
    public void onCouponClick(
            @NonNull IPayChannel<?> payChannel,
            @NonNull ICoupons<?> coupons,
            @NonNull SelectListener selectListener
    ) {
        if (null != payChannelListener) {
            payChannelListener.onCouponClick(payChannel, coupons, selectListener);
        }
    }

    @Override
    public void onFooterClick(@NonNull IPlatChannel<?> platChannel) {
        if (null != payChannelListener) {
            payChannelListener.onFooterClick(platChannel);
        }
    }

    @Override
    public void onHeaderClick(@NonNull IPlatChannel<?> platChannel) {
        if (null != payChannelListener) {
            payChannelListener.onHeaderClick(platChannel);
        }
    }

    @Override
    public void onInstalmentClick(
            @NonNull IPayChannel<?> payChannel,
            @NonNull IInstallment<?> installment,
            @NonNull SelectListener selectListener
    ) {
        if (null != payChannelListener) {
            payChannelListener.onInstalmentClick(payChannel, installment, selectListener);
        }
    }

    /**
     * The smoothScroll flag is passed through unchanged; scrolling, if any, is left to the wrapped
     * listener or a subclass.
     */
    @Override
    public void onItemClick(@Nullable IPayChannel<?> payChannel, boolean smoothScroll) {
        if (null != payChannelListener) {
            payChannelListener.onItemClick(payChannel, smoothScroll);
        }
    }

    @Override
    public void onProtocolClick(String url) {
        if (null != payChannelListener) {
            payChannelListener.onProtocolClick(url);
        }
    }

    @Override
    public void onRecommendClick(@NonNull IPayChannel<?> payChannel) {
        if (null != payChannelListener) {
            payChannelListener.onRecommendClick(payChannel);
        }
    }

    @Override
    public void onSubTipClick(@NonNull IPayChannel<?> payChannel) {
        if (null != payChannelListener) {
            payChannelListener.onSubTipClick(payChannel);
        }
    }


}
