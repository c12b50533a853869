/*
 * Callbacks the pay-channel list raises for user actions: channel, header, footer, coupon,
 * instalment, recommend-button, sub-tip and protocol clicks. Coupon and instalment clicks carry a
 * SelectListener through which the handler reports confirm or cancel, and the instalment adapter
 * refreshes its rows on confirm.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PayChannelListener {

    void onItemClick(@Nullable final IPayChannel<?> payChannel, final boolean smoothScroll);

    void onHeaderClick(@NonNull final IPlatChannel<?> platChannel);

    void onFooterClick(@NonNull final IPlatChannel<?> platChannel);

    void onCouponClick(
            @NonNull final IPayChannel<?> payChannel,
            @NonNull final ICoupons<?> coupons,
            @NonNull final SelectListener selectListener
    );

    void onInstalmentClick(
            @NonNull final IPayChannel<?> payChannel,
            @NonNull final IInstallment<?> mIInstallment,
            @NonNull final SelectListener selectListener
    );

    void onRecommendClick(final @NonNull IPayChannel<?> payChannel);

    void onSubTipClick(@NonNull IPayChannel<?> payChannel);

    void onProtocolClick(final String btProtocolUrl);


    /**
     * Given to the handler of a coupon or instalment click so it can report the user's choice back
     * to the list.
     */
    interface SelectListener {

        void onConfirm();

        void onCancel();

    }
}
