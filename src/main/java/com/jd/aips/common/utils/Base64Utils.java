package com.jd.aips.common.utils;

import android.util.Base64;

/**
 * Base64 text of the identity SDK's images (one line, no wrapping).
 */
public class Base64Utils {

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
