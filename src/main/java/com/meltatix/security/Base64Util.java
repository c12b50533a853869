package com.meltatix.security;

import android.util.Base64;

/**
 * Standard Base64 in one line (no line breaks), as the gateway's request parameters carry it.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    /** Accepts text with or without line breaks. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
