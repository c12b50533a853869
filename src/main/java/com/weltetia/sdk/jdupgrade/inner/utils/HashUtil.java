/*
 * Computes MD5 digests of strings or byte arrays and HMAC-SHA256 of bytes, and renders each as
 * uppercase hex. Each method returns "" when the algorithm is unavailable. The HMAC method also
 * returns "" for any other exception, such as a rejected key.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 哈希（Hash）计算工具类
 */
public class HashUtil {
    public static String md5(String content) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset, which is UTF-8 on Android.
            byte[] bytes = messageDigest.digest(content.getBytes());
            return toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5(byte[] content) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(content);
            return toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String hmacSha256(byte[] content, byte[] key) {
        try {
            // An empty key makes SecretKeySpec throw IllegalArgumentException, which the catch
            // turns into "".
            SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            byte[] bytes = mac.doFinal(content);
            return toHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String toHexString(byte[] bytes) {
        String hexArray = "0123456789ABCDEF";
        StringBuilder hexChars = new StringBuilder();
        for (int j = 0; j < bytes.length; j++) {
            // Each byte gives two characters. Example: 0xA5 gives high nibble A and low nibble 5,
            // so "A5". MD5 therefore yields 32 characters and HMAC-SHA256 yields 64.
            hexChars.append(hexArray.charAt((bytes[j] >>> 4) & 0x0F));
            hexChars.append(hexArray.charAt(bytes[j] & 0x0F));
        }
        return hexChars.toString();
    }
}
