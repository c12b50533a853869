package jd.dd.utils.security;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the chat's sign-in tokens and tracker ids: the text's UTF-8 bytes under the key's UTF-8
 * bytes, cut or padded with zeros to 16 (AES/ECB/PKCS5Padding), sent as Base64.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String text, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
