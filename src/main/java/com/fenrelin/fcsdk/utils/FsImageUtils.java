/*
 * Turns fixed sizes of 10, 15, 30 and 60 into pixels using a static density that callers must set
 * first, and wraps FsBase64 for converting between bytes and strings.
 */
package com.fenrelin.fcsdk.utils;

public class FsImageUtils {

    /**
     * Stays 0 until it is assigned, so every idcard_ method returns 0 before then; the int cast
     * truncates, so density 2.75 times 15 gives 41.
     */
    public static float density;

    public static int idcard_10() {
        return (int) (density * 10f);
    }

    public static int idcard_15() {
        return (int) (density * 15f);
    }

    public static int idcard_30() {
        return (int) (density * 30f);
    }

    public static int idcard_60() {
        return (int) (density * 60f);
    }

    /**
     * bytes to string
     */
    public static String toBase64(byte[] bytes) throws Exception {
        // Null or empty input returns null rather than an empty string.
        String result = null;
        if (bytes != null && bytes.length > 0) {
            result = FsBase64.encodeBytes(bytes);
        }
        return result;
    }

    /**
     * base64 to bytes
     */
    public static byte[] toBytes(String bas64) throws Exception {
        // Null or empty text returns null without calling FsBase64.
        if (bas64 != null && bas64.length() > 0) {
            return FsBase64.decode(bas64);
        }
        return null;
    }

}
