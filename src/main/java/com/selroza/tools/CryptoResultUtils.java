package com.selroza.tools;

/**
 * Splits an answer of the crypto platform: a five-character status code, then the data.
 */
public class CryptoResultUtils {

    private static final int CODE_LENGTH = 5;

    /** The status code; "22006" when the answer is too short to hold one. */
    public static byte[] getCode(byte[] result) {
        if (result == null || result.length < CODE_LENGTH) {
            return "22006".getBytes();
        }
        byte[] code = new byte[CODE_LENGTH];
        System.arraycopy(result, 0, code, 0, CODE_LENGTH);
        return code;
    }

    /** The data after the status code; empty when there is none. */
    public static byte[] getData(byte[] result) {
        if (result == null || result.length <= CODE_LENGTH) {
            return new byte[0];
        }
        byte[] data = new byte[result.length - CODE_LENGTH];
        System.arraycopy(result, CODE_LENGTH, data, 0, data.length);
        return data;
    }
}
