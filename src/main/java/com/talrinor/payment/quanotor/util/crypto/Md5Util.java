package com.talrinor.payment.quanotor.util.crypto;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.BuryName;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the payment requests' signed strings.
 */
public final class Md5Util {

    private Md5Util() {
    }

    /**
     * @return the MD5 of prefix + raw + suffix (UTF-8) as 32 lower-case hex digits; "" when the
     * digest is not available
     */
    public static String md5Lower32(String prefix, String raw, String suffix) {
        String text = (prefix == null ? "" : prefix) + (raw == null ? "" : raw) + (suffix == null ? "" : suffix);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            BuryManager.getEllaRia().onException(BuryName.MD_5_UTIL_MD_5_LOWER_32_EXCEPTION, "Md5Util md5Lower32 ", e);
            return "";
        }
    }
}
