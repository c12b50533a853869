/*
 * Signals that the service accepted a submitted password.
 */
package com.talrinor.payment.quanotor.counter.ui.check;

public interface IServiceCheckCallback {
    /**
     * isNoHistory=true
     */
    void onSuccess();
}
