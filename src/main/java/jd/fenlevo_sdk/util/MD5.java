package jd.fenlevo_sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as the sign-in screens send passwords and codes.
 */
public final class MD5 {
    private MD5() {
    }

    /** The 32-digit lowercase hex MD5 of the UTF-8 text; "" for null. */
    public static String encrypt32(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The middle 16 digits of the 32-digit MD5 (digits 8 to 23); "" for null. */
    public static String encrypt16(String text) {
        String md5 = encrypt32(text);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
