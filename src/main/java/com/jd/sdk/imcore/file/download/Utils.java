/*
 * Turns a URL into a file name: the lowercase hex MD5 of the string.
 */
package com.jd.sdk.imcore.file.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Utils {
    private Utils() {
    }

    public static String fileName(String str) {
        return md5(str);
    }

    private static String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // Uses the platform default charset.
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();


            for (byte b : digest) {
                // Masking makes the byte unsigned: -1 becomes 255, "ff"; 10 gives "a", padded to
                // "0a", so every byte yields two characters.
                StringBuilder sb2 = new StringBuilder(Integer.toHexString(b & 255));
                while (sb2.length() < 2) {
                    sb2.insert(0, "0");
                }
                sb.append(sb2);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
