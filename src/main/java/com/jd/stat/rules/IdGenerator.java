/*
 * Builds an id from the SecurityContext prefix, the current millis and 16 random decimal digits,
 * hashes it with MD5 and returns 32 lowercase hex characters. Each helper returns an empty string
 * on failure, so a failed step yields "" or the hash of a shorter input rather than an exception.
 */
package com.jd.stat.rules;

import com.jd.stat.security.SecurityContext;

import java.security.MessageDigest;
import java.util.Random;

/**
 *
 * <title>唯一ID生成器</title>
 *
 */
public class IdGenerator {
    public static String generateId() {
        try {
            // trim removes only outer whitespace.
            String rowId = (SecurityContext.getIdPrefix() + System.currentTimeMillis() + randomDigits(16)).trim();
            return md5Hex(rowId);
        } catch (Throwable throwable) {
            return "";
        }
    }

    private static String randomDigits(int length) {
        try {
            StringBuilder buffer = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < length; i++) {
                buffer.append(random.nextInt(10));
            }
            return buffer.toString();
        } catch (Throwable throwable) {
            return "";
        }
    }

    private static String md5Hex(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] digestedInputBytes = digest.digest(string.getBytes());
            return toHex(digestedInputBytes);
        } catch (Throwable throwable) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        try {
            StringBuilder buffer = new StringBuilder();

            for (byte aByte : bytes) {
                // The mask stops sign extension, so byte -1 becomes "ff" rather than "ffffffff";
                // the padding turns 0x0a's "a" into "0a", keeping two characters per byte.
                String tmp = Integer.toHexString(aByte & 0xFF);
                if (tmp.length() == 1) {
                    buffer.append('0');
                }
                buffer.append(tmp);
            }

            return buffer.toString();
        } catch (Throwable throwable) {
            return "";
        }
    }
}
