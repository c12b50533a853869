/*
 * Implements ICashierPayButtonDelegate. Its constructor takes a theme int, the hosting
 * CashierFragment, PayData and PayInfoModel, but keeps none of them. init and updateOkBtn have
 * empty bodies, so calling either one changes nothing on screen or in state.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paybutton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.CashierFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;

public class CashierPayButtonDelegate implements ICashierPayButtonDelegate {
    public CashierPayButtonDelegate(int theme, @NonNull CashierFragment cashierFragment, @NonNull PayData payData, @NonNull PayInfoModel payInfoModel) {

    }

    @Override
    public void init(@NonNull View rootView) {

    }

    @Override
    public void updateOkBtn(@Nullable LocalPayConfig.CPPayChannel payChannel) {

    }
}
