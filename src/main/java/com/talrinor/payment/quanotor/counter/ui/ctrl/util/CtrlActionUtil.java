package com.talrinor.payment.quanotor.counter.ui.ctrl.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.RecommendPay;

/**
 * What the server's control buttons do on the cashier's current page.
 */
public final class CtrlActionUtil {

    private CtrlActionUtil() {
    }

    /**
     * Pays at once with the channel the server recommends (its default plan and coupon), from the
     * page that shows the control.
     */
    public static void recommendPay(int recordKey, @NonNull CounterActivity activity,
                                    @Nullable LocalPayConfig.CPPayChannel payChannel) {
        BaseFragment fragment = activity.getCurrentFragment();
        if (payChannel == null || fragment == null || activity.getPayData() == null) {
            BuryManager.getEllaRia().e("CTRL_ACTION_RECOMMEND_PAY_E", "CtrlActionUtil recommendPay() channel=" + payChannel + " fragment=" + fragment);
            return;
        }
        new RecommendPay(recordKey, activity, fragment, activity.getPayData(), payChannel,
                payChannel.getDefaultPayInfo()).getJDTDSecurityStringByType();
    }
}
