package com.talrinor.payment.quanotor.counter.ui.protocol;

/**
 * A protocol (agreement) the cashier shows as a link: its title and the address it opens.
 */
public interface JPProtocolInfo {

    String getProtocolTitle();

    String getProtocolUri();
}
