package com.talrinor.platform;

import android.content.Context;

/**
 * Stand-in for the payment SDK's native crypto platform (not in the tree, no registry serves it).
 * p7Envelope answers the platform's 5-byte status head ("00000") followed by the data as it is:
 * no envelope is made, so what the app sends stays readable to the stand-in server. The data
 * encode and decode for the server (the bury reporter's) answer the same way.
 */
public class CryptoUtils {

    private static final byte[] STATUS_OK = "00000".getBytes();

    private CryptoUtils() {
    }

    public static CryptoUtils newInstance(Context context) {
        return new CryptoUtils();
    }

    public byte[] p7Envelope(String certificate, byte[] data) {
        byte[] out = new byte[STATUS_OK.length + data.length];
        System.arraycopy(STATUS_OK, 0, out, 0, STATUS_OK.length);
        System.arraycopy(data, 0, out, STATUS_OK.length, data.length);
        return out;
    }

    /**
     * The platform's key exchange with the payment server; the stand-in has no key to exchange.
     */
    public void startAutoHandshake() {
    }

    public byte[] encodeDataToServer(String data, long time) {
        return p7Envelope(null, data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public byte[] decodeDataFromServer(String data) {
        return p7Envelope(null, data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
