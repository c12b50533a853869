package com.talrinor.payment.quanotor.counter.ui.crossborder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * The cross-border pay's real-name data: the pay config whose account must confirm its real name,
 * and the certificate it holds for that account.
 */
public class CrossBorderModel {

    @NonNull
    private final PayData payData;
    @NonNull
    private final LocalPayConfig payConfig;

    public CrossBorderModel(@NonNull PayData payData, @NonNull LocalPayConfig payConfig) {
        this.payData = payData;
        this.payConfig = payConfig;
    }

    @NonNull
    public PayData getPayData() {
        return payData;
    }

    @NonNull
    public LocalPayConfig getPayConfig() {
        return payConfig;
    }

    @Nullable
    public LocalPayConfig.CertInfo getCertInfo() {
        return payConfig.getCertInfo();
    }

    @Nullable
    public String getDesc() {
        LocalPayConfig.CertInfo certInfo = getCertInfo();
        return certInfo == null ? null : certInfo.getCrossBorderRealNameDesc();
    }

    /**
     * Once confirmed, the config no longer asks for the real name, so the cashier's dispatch goes on.
     */
    public void setRealNameDone() {
        LocalPayConfig.CertInfo certInfo = getCertInfo();
        if (certInfo != null) {
            certInfo.setCrossBorderNeedRealName(false);
        }
    }
}
