package jd.fenlevo_sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Key material from a seed: the MD5 digest (16 bytes) of the seed and the round number.
 */
public class KeyMaterialUtil {

    public static byte[] derive(String seed, int round) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update((seed == null ? "" : seed).getBytes(StandardCharsets.UTF_8));
        md5.update((byte) round);
        return md5.digest();
    }
}
