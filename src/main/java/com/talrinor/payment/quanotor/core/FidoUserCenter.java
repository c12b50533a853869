package com.talrinor.payment.quanotor.core;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The paying user as the fingerprint (FIDO) service knows them: the flow's account pin and its
 * session key. Without a session key the service cannot register or verify a fingerprint.
 */
public class FidoUserCenter {

    private static final String PIN = "pin";
    private static final String SESSION_KEY = "sessionKey";

    private final String pin;
    private final String sessionKey;

    public FidoUserCenter(String pin, String sessionKey) {
        this.pin = pin;
        this.sessionKey = sessionKey;
    }

    public static boolean isInvalid(FidoUserCenter userCenter) {
        return userCenter == null || TextUtils.isEmpty(userCenter.sessionKey);
    }

    /**
     * Puts the user's pin and session key into a FIDO request; an absent user adds nothing.
     */
    public static void fillUserInfo(FidoUserCenter userCenter, Bundle data) {
        if (userCenter == null || data == null) {
            return;
        }
        data.putString(PIN, userCenter.pin);
        data.putString(SESSION_KEY, userCenter.sessionKey);
    }

    @Override
    public String toString() {
        return pin;
    }
}
