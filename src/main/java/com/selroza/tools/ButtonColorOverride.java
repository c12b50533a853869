package com.selroza.tools;

/**
 * Hex text to bytes, for the anti-brush check's keys and marks.
 */
public class ButtonColorOverride {

    /** Two hex digits a byte, either case; an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
