/*
 * Encrypts with AES in CBC mode with PKCS5 padding, returning raw bytes or URL-safe Base64 text.
 * encryptToBase64 encodes the text and key as UTF-8, calls encrypt, then Base64-encodes the
 * result. encrypt passes Cipher.ENCRYPT_MODE (1) to doCipher, which builds a new key spec, IV and
 * cipher on every call.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public static String encryptToBase64(String plainText, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes go straight into the key spec, so the key string must be 16, 24 or 32
        // UTF-8 bytes. Any other length fails in cipher.init with InvalidKeyException.
        byte[] encrypted = encrypt(plainText.getBytes("UTF-8"), key.getBytes("UTF-8"));
        try {
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            return Base64.encodeToString(encrypted, 11);
        } catch (Throwable th) {
            // Any encoder failure is rethrown as an UnsupportedEncodingException that does not
            // carry the original cause.
            throw new UnsupportedEncodingException();
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doCipher(data, key, 1);
    }

    private static byte[] doCipher(byte[] data, byte[] key, int mode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // The IV comes from a constant 16-character string, matching the 16-byte block that CBC
        // needs. Because it is fixed, the same input and key always give the same output.
        IvParameterSpec ivParameterSpec = new IvParameterSpec("r-s-h-n_r_isnkdk".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKeySpec, ivParameterSpec);
        // PKCS5 padding rounds the output up to the next multiple of 16 and adds a full block when
        // the input is already aligned. For example, 20 bytes give 32, and 16 bytes also give 32.
        return cipher.doFinal(data);
    }
}
