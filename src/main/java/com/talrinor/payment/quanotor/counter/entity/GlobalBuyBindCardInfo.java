package com.talrinor.payment.quanotor.counter.entity;

/**
 * The card that the global-buy bind card page bound (its JSON answer): the card's token and the
 * pay marketing id that goes with the pay on it.
 */
public class GlobalBuyBindCardInfo {
    public String cardToken;
    public String payMarketingUUID;
}
