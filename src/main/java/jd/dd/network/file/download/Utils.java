/*
 * Derives download file names as the MD5 of the URL in lowercase hex. Each of the 16 digest bytes
 * is masked with 0xFF to drop the sign (-1 becomes 255, "ff") and padded to two digits (10 becomes
 * "0a"), giving 32 characters. The URL's bytes use the platform default charset.
 */
package jd.dd.network.file.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Utils {
    private Utils() {

    }

    public static String fileName(String url) {
        return md5(url);
    }

    private static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            StringBuilder hexString = new StringBuilder(Integer.toHexString(b & 0xFF));
            while (hexString.length() < 2) {
                hexString.insert(0, "0");
            }
            hex.append(hexString);
        }
        return hex.toString();
    }
}
