package com.talrinor.payment.quanotor.widget.keyboard;

/**
 * What a page hears from the cashier's own keyboard: it showed, it hid, its finish key was tapped.
 */
public interface KeyboardCallback {
    void onShow();

    void onHide();

    void onKeyFinish();
}
