package com.selroza.risk.util.codec;

/**
 * Bytes to a lower-case hex string, two digits a byte.
 */
class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
