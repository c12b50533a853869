/*
 * Encrypts a byte array with AES in CBC mode with PKCS5 padding, using key and IV bytes supplied
 * by the caller. A fresh Cipher is obtained on each call. Any failure, including a key or IV of
 * the wrong length, comes back as an unchecked RuntimeException that wraps the cause.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws. Padding always adds
     * 1 to 16 bytes, so a 20-byte input gives 32 bytes and a 32-byte input gives 48.
     */
    private static byte[] encryptWithCipher(Cipher cipher, byte[] content, byte[] key,byte[] vector) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(vector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(content);
    }

    public static byte[] encryptAes(byte[] bytes, byte[] aesKey, byte[] ivKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            return encryptWithCipher(cipher,bytes,aesKey,ivKey);
        }catch (Exception e){
            throw new RuntimeException("encrypt error",e);
        }
    }

}
