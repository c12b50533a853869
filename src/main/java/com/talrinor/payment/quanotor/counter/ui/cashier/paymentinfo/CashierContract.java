/*
 * Groups two nested interfaces, View and Presenter, neither of which declares any method.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo;

public interface CashierContract {

    interface View {

    }

    interface Presenter {

    }

}
