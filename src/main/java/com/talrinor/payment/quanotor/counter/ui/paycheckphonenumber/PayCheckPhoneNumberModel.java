/*
 * Holds what the phone-number step needs, the bottom description and the pay info, both filled by
 * init. When payData is null, init returns false and sets neither. bottomDesc stays null unless
 * the pay data reports a non-empty bottom description.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayCheckPhoneNumberModel {
    private String bottomDesc;
    private CPPayInfo payInfo;

    public String getBottomDesc() {
        return this.bottomDesc;
    }

    public CPPayInfo getPayInfo() {
        return this.payInfo;
    }

    public boolean init(PayData payData, CPPayInfo info) {
        if (payData == null) {
            return false;
        }
        if (payData.isPayBottomDescNonEmpty()) {
            this.bottomDesc = payData.getPayConfig().getNewBottomDesc();
        }
        this.payInfo = info;
        return true;
    }
}
