package com.talbeno.bankcard.sdk.v105;

import android.util.Base64;

/**
 * Base64 text in one line, as the image travels in the result bundle.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
