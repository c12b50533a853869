/*
 * Model of one instalment option: display texts, enabled and selected state, protocol and rate
 * strings, and the wrapped source object of type T.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

public interface IInstallment<T> {
    String getId();

    String getSelectInfo();

    String getRemark();

    String getBubble();

    boolean isEnable();

    boolean isSelected();

    void setSelected(boolean selected);

    String getBtProtocol();

    String getBtRate();

    String getInvestorTxt();

    T getOrigin();

    String getBtProtocolUrl();
}
