package com.jd.jmworkstation.util.crypto;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648 alphabet, padded) in one line, with no line breaks, as request
 * parameters and signatures need it.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] encodeBytesToBytes(byte[] data) {
        return encode(data);
    }

    /** Accepts text with or without line breaks. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
