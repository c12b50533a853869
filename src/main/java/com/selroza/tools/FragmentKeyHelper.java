package com.selroza.tools;

import android.util.Base64;

/**
 * Reads the anti-brush data that the server sends: Base64 text, given as its bytes' values (0 to 255).
 */
public class FragmentKeyHelper {

    public static int[] toIntArray(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i] & 0xff;
        }
        return out;
    }
}
