package com.selroza.risk.biometric.core;

/**
 * Whether the biometric sampling runs for a guest: a business started without a user id.
 */
public class GuestState {
    private static volatile boolean guest;

    static void setGuest(boolean isGuest) {
        guest = isGuest;
    }

    public static boolean isGuest() {
        return guest;
    }
}
