/*
 * Callback with no arguments, run when bound model data changes.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

public interface IDataChange {
    void onChange();
}
