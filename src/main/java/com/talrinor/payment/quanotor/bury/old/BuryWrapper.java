package com.talrinor.payment.quanotor.bury.old;

import com.talrinor.payment.quanotor.bury.BuryManager;

/**
 * The older event tracking calls of the cashier, handed on to the SDK's tracker.
 */
public final class BuryWrapper {
    private BuryWrapper() {
    }

    public static void onEvent(String key) {
        BuryManager.getEllaRia().onEvent(key);
    }

    public static void onEvent(String key, String value) {
        BuryManager.getEllaRia().onEvent(key, value);
    }
}
