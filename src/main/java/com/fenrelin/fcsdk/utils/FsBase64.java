package com.fenrelin.fcsdk.utils;

import android.util.Base64;

/**
 * Base64 of the face SDK's images (one line, no wrapping), as FsImageUtils converts them.
 */
public class FsBase64 {

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
