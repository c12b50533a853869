package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol;

/**
 * The protocol page's agree button: the opener goes on; true when it took the agreement.
 */
public interface ProtocolCallback {
    boolean agree();
}
