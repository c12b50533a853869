package com.jd.live.videoplayer.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A time in milliseconds (as text) as "yyyy-MM-dd HH:mm"; other text is shown as it is. */
    public static String formatTime(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis == null ? "" : millis;
        }
    }
}
