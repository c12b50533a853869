/*
 * Adapts one channel installment to the installment interface by forwarding getters to the source
 * under other names. For example, the rate comes from the irr text and the bubble from the bill
 * corner text. The selected flag is the only state held here. It starts true only when the given
 * default id equals the installment's pid, and setSelected changes this wrapper alone, not the
 * source.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class Installment implements IInstallment<LocalPayConfig.ChannelInstallment> {
    private final LocalPayConfig.ChannelInstallment origin;
    private boolean isSelected;

    public Installment(LocalPayConfig.ChannelInstallment planInfo, String defaultPlanId) {
        origin = planInfo;
        // A null default id leaves the installment unselected. planInfo must be non-null because
        // its pid is read here.
        setSelected(defaultPlanId != null && defaultPlanId.equals(planInfo.getPid()));
    }

    @Override
    public String getBtProtocol() {
        return origin.getAgreementName();
    }

    @Override
    public String getBtProtocolUrl() {
        return origin.getAgreementUrl();
    }

    @Override
    public String getBtRate() {
        return origin.getIrrDoc();
    }

    @Override
    public String getBubble() {
        return origin.getBillCornerDisplayInfo();
    }

    @Override
    public String getId() {
        return origin.getPid();
    }

    @Override
    public String getInvestorTxt() {
        return origin.getInvestorTxt();
    }

    @Override
    public String getRemark() {
        return origin.getRemark();
    }

    @Override
    public String getSelectInfo() {
        return origin.getSelectInfo();
    }

    @Override
    public boolean isEnable() {
        return origin.isCanUse();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public LocalPayConfig.ChannelInstallment getOrigin() {
        return origin;
    }
}
