package com.veltefen.jni;

/**
 * Stand-in for the ID reader SDK's native library (libeidreadcard, not served): its SM4 with the
 * device key lives in native code that is not in the tree. Here a stored id is hex of its plain
 * text, and "decrypting" it gives those bytes back.
 */
public class EIDReadCardJNI {
    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();

    public static EIDReadCardJNI getInstance() {
        return INSTANCE;
    }

    public byte[] SM4DecryptJNI(String hex, int mode) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
