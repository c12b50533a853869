package com.meltatix.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5 digests as hex text, and the gateway's request signature.
 */
public final class Md5Utils2 {
    private Md5Utils2() {
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes; "" for null. */
    public static String md5(String content) {
        if (content == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5(String content) {
        return md5(content);
    }

    public static String encode(String content) {
        return md5(content);
    }

    /**
     * Signs gateway parameters: the upper-case MD5 of secret, then each non-empty parameter as
     * name and value in name order, then secret again. The result holds the signature under
     * "sign_key".
     */
    public static Map<String, Object> signParams(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder(secret == null ? "" : secret);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        sb.append(secret == null ? "" : secret);
        Map<String, Object> result = new HashMap<>();
        result.put("sign_key", md5(sb.toString()).toUpperCase());
        return result;
    }
}
