/*
 * Lets a model receive a change callback through bind and signal changes through
 * notifyDataChanged.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

public interface IChangeable {

    void bind(IDataChange iDataChange);

    void notifyDataChanged();

}
