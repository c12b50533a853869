package jd.dd.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lowercase hex digits: the chat core names its databases, message ids and
 * emoji files by it.
 */
public final class Md5EncryptUtil {

    private Md5EncryptUtil() {
    }

    public static String md5(String text) {
        try {
            return HexUtil.toHexString(MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
