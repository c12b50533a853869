package com.selroza.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The user's pin as the security SDK keys and reports it: the lower-case hex MD5 of its UTF-8 text.
 */
public class PinUtils {

    public static String encode(String pin) {
        if (pin == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pin.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return pin;
        }
    }
}
