/*
 * Contract for the pay button. init binds to a root view, and updateOkBtn receives the current
 * channel, which may be null.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paybutton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public interface ICashierPayButtonDelegate {
    void init(@NonNull View root);

    void updateOkBtn(@Nullable LocalPayConfig.CPPayChannel curCPPayChannel);
}
