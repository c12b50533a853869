package com.talrinor.payment.quanotor.core;

import android.text.TextUtils;

/**
 * The mode of the paying user's session that an entrance brings (the record's session mode):
 * a session of the app's own sign-in, or another one (a web page's).
 */
public final class SessionMode {
    // The session of the app's own sign-in.
    public static final String NATIVE = "native";

    private SessionMode() {
    }

    public static boolean isNative(String mode) {
        return TextUtils.equals(NATIVE, mode);
    }
}
