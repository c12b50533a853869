/*
 * Hashes strings into lowercase hex, MD5 through a lookup table and SHA-384 through
 * Integer.toHexString with zero padding; both hash the bytes from getBytes in the platform default
 * charset.
 */
package com.fenrelin.fcsdk.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FsMD5Utils {
    private static final String algorithm = "MD5";
    /**
     * Standard hex characters.
     */
    private final static char[] hex;

    static {
        hex = "0123456789abcdef".toCharArray();
    }

    /**
     * Performs a standard MD5 hashing of the data.
     *
     * @param s The string to hash.
     * @return A string representation of the MD5 hash, or null on failure.
     */
    public static  String md5_32bit(String s) {
        try {
            // Null is hashed as the empty string, so null and "" give the same 32-character
            // result.
            if (s == null)
                s = "";
            byte[] tmp = s.getBytes();
            char[] str = new char[16 * 2];
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(tmp);
            byte[] dgst = digest.digest();

            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = dgst[i];
                // The shift sign-extends the byte, but the mask keeps only the high nibble; for
                // example, byte 0xA7 gives 'a' and then '7'.
                str[k++] = hex[b >>> 4 & 0xf];
                str[k++] = hex[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) {
        try {
            System.out.println(sha384("teststsete"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String sha384(String str) {

        String ret = "";
        // Null or empty input returns "" without hashing, and a missing algorithm also leaves ret
        // as "".
        if (TextUtils.isEmpty(str)) {
            return ret;
        }
        try {

            MessageDigest digest = MessageDigest.getInstance("sha-384");
            byte[] b = digest.digest(str.getBytes());

            for (byte lb : b) {
                // Masking with 0xff keeps negative bytes positive, and single digits are padded,
                // so 0x05 becomes "05"; the full result is 96 hex characters.
                String tmp = Integer.toHexString(lb & 0xff);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                ret += tmp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
