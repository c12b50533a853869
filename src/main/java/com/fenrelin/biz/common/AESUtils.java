package com.fenrelin.biz.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the encrypted data field of the recognition answer: Base64 text of AES (ECB, PKCS5)
 * under the SDK's key, UTF-8 inside.
 */
public class AESUtils {

    private static final byte[] KEY = "jdcnBankcard_sdk".getBytes();

    public static String decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
