/*
 * Declares two nested interfaces, Presenter and View, neither with any members.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier;

/**
 * description: 收银台 契约类
 */
public interface CashierContract {

    interface Presenter {
    }

    interface View {
    }

}
