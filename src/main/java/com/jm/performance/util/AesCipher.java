/*
 * Encrypts and decrypts with AES/CBC/PKCS7Padding, using the UTF-8 bytes of the caller's key and a
 * fixed IV built from a constant. encrypt and decrypt are the string forms, turning UTF-8 text
 * into Base64 ciphertext and back. On any failure they print the trace and return null, while
 * encryptBytes and decryptBytes throw instead. Both byte paths register the BouncyCastle provider
 * once before looking up the cipher.
 */
package com.jm.performance.util;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import com.jd.jmworkstation.util.crypto.Base64Util;

public class AesCipher {
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_AES_CBC_PKCS7 = "AES/CBC/PKCS7Padding";
    private static final String CIPHER_AES_CBC_PKCS5 = "AES/CBC/PKCS5Padding";
    /**
     * Its 16 UTF-8 bytes form the IV, matching the 16-byte AES block that CBC requires. Since
     * every call uses this IV, text encrypted here decrypts with the same key alone.
     */
    private static final String IV_PARAM = "jmIVParamterSpec";
    /**
     * Set after the first registration, so later calls skip Security.addProvider.
     */
    private static boolean providerAdded = false;

    public static String decrypt(String str, final String KEY) {
        try {
            byte[] content = Base64Util.decode(str);
            byte[] result = decryptBytes(content, KEY);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] content, String KEY) throws NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException,
            InvalidKeyException,
            InvalidParameterSpecException {
        tryAddProvider();

        Cipher cipher = Cipher.getInstance(CIPHER_AES_CBC_PKCS7);

        // The key's UTF-8 byte length must be 16, 24 or 32, or init throws InvalidKeyException.
        // Example: a 16-character ASCII key gives 16 bytes and AES-128, while 16 Chinese
        // characters give 48 bytes and fail.
        cipher.init(Cipher.DECRYPT_MODE, createKey(KEY), createIv());

        return cipher.doFinal(content);
    }

    public static String encrypt(String content, String KEY) {
        try {
            byte[] src = content.getBytes(StandardCharsets.UTF_8);
            byte[] encryptContent = encryptBytes(src, KEY);
            // The ciphertext length is the input rounded up to the next 16-byte block. A 16-byte
            // input gains a full padding block and becomes 32 bytes before Base64.
            return new String(Base64Util.encode(encryptContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encryptBytes(byte[] content, String KEY) throws NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException,
            InvalidKeyException,
            InvalidParameterSpecException {
        tryAddProvider();

        Cipher cipher = Cipher.getInstance(CIPHER_AES_CBC_PKCS7);

        cipher.init(Cipher.ENCRYPT_MODE, createKey(KEY), createIv());

        return cipher.doFinal(content);
    }

    private static AlgorithmParameters createIv() throws NoSuchAlgorithmException,
            InvalidParameterSpecException {
        // Wraps the IV as AES AlgorithmParameters, the form cipher.init accepts alongside the key.
        AlgorithmParameters param = AlgorithmParameters.getInstance(ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(IV_PARAM.getBytes(StandardCharsets.UTF_8));

        param.init(iv);

        return param;
    }

    private static SecretKeySpec createKey(String KEY) {

        byte[] keyByte = KEY.getBytes(StandardCharsets.UTF_8);

        return new SecretKeySpec(keyByte, ALGORITHM);
    }

    private static void tryAddProvider() {
        if (providerAdded) {
            return;
        }

        Security.addProvider(new BouncyCastleProvider());
        providerAdded = true;
    }

}
