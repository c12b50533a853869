package com.talrinor.payment.quanotor.widget.drawable.anim;

/**
 * Told when an animated result (such as the success tick) has been shown.
 */
public interface ShowCallback {
    void onShow();
}
