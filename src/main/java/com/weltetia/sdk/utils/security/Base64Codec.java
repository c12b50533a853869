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
}
