package jd.dd.jdbimtaronativeadapter.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES in CBC mode for the templates' "cbc" secret (TNSecretProviderImp): the key as DesCommonUtils takes
 * it, the IV the given one's UTF-8 bytes (eight zeros when none is given), the cipher text Base64.
 */
public class DesCbcCrypto {

    private static IvParameterSpec iv(String iv) {
        byte[] bytes = new byte[8];
        if (iv != null) {
            byte[] raw = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, bytes, 0, Math.min(raw.length, bytes.length));
        }
        return new IvParameterSpec(bytes);
    }

    public static String encrypt(String content, String secretKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, DesCommonUtils.key(secretKey), iv(iv));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String content, String secretKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, DesCommonUtils.key(secretKey), iv(iv));
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
