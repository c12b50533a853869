package com.talrinor.payment.quanotor.counter.ui.pay;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The digital currency pay page's hold on the cashier's pay: it gets the pay's final answer, and
 * closes its waiting when the pay stops for a check or fails.
 */
public interface DigitalCurrencyPayListener {
    void finish(LocalPayResponse response);

    void dismiss();
}
