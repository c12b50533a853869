package com.talrinor.payment.quanotor;

/**
 * A screen's presenter: the screen starts it once its views are ready.
 */
public interface BasePresenter {
    void start();
}
