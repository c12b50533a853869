package jd.dd.jdbimtaronativeadapter.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES in ECB mode for the templates' "des" secret (TNSecretProviderImp): the key is the secret's UTF-8
 * bytes (24, shorter ones padded with zeros), the cipher text is Base64.
 */
public class DesCommonUtils {

    static SecretKeySpec key(String secretKey) {
        byte[] key = new byte[24];
        byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, key.length));
        return new SecretKeySpec(key, "DESede");
    }

    public static String encryptThreeDESECB(String content, String secretKey) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(secretKey));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptThreeDESECB(String content, String secretKey) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(secretKey));
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
