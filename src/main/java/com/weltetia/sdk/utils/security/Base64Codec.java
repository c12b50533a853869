package com.weltetia.sdk.utils.security;

import android.util.Base64;

/**
 * Base64 编解码(无换行)
 */
public class Base64Codec {

    public static byte[] decodeRaw(String text) {
        if (text == null) {
            return new byte[0];
        }
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encodeRaw(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Text that is no Base64 fails with an IOException. */
    public static byte[] decodeWithFlags(String text, int flags) throws java.io.IOException {
        if (text == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, flags);
        } catch (IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }

    public static String encodeWithFlags(byte[] data, int flags) {
        return data == null ? "" : Base64.encodeToString(data, flags);
    }
}
