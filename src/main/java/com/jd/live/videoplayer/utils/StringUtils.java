package com.jd.live.videoplayer.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Text helpers of the live screens. */
public class StringUtils {

    /** Whether the md5 (hex) of the text is the given one, in any case. */
    public static boolean matchesMd5(String text, String md5) {
        if (text == null || md5 == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(md5);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
