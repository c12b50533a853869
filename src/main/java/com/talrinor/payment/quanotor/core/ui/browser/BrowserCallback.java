package com.talrinor.payment.quanotor.core.ui.browser;

/**
 * What the page that opened a browser page does when that page goes on or closes.
 */
public interface BrowserCallback {

    /**
     * @return true when the caller has handled it
     */
    boolean onContinue();

    /**
     * The browser page is closing (back with no page left to go back to).
     *
     * @return true when the caller has handled it; the browser page then does not close itself
     */
    boolean onClose();
}
