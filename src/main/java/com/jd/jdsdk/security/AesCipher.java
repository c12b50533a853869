/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, either on raw byte arrays or on
 * strings carried as hex. The string methods convert text and key to bytes, call encryptBytes or
 * decryptBytes, and convert through HexCodec. They catch every exception, print its stack trace
 * and return null. Each call builds its own Cipher, so calls share no state.
 */
package com.jd.jdsdk.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String ALGORITHM_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Substituted for a null IV in both byte methods.
     */
    private static final byte[] EMPTY_IV = new byte[]{};


    /**
     * The key bytes and the decrypted text both use the platform default charset.
     */
    public static final String decryptToString(String hexString, String key, byte[] iv) {
        try {
            return new String(decryptBytes(HexCodec.hexToBytes(hexString.getBytes()), key.getBytes(), iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static final String decryptToStringWithCharset(String hexString, String key, byte[] iv, String charsetName) {
        try {
            return new String(decryptBytes(HexCodec.hexToBytes(hexString.getBytes()), key.getBytes(), iv), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The key must be 16, 24 or 32 bytes or init throws, and the input must be whole 16-byte
     * blocks with valid padding or doFinal throws.
     */
    public static byte[] decryptBytes(byte[] encryptedData, byte[] keyBytes, byte[] ivBytes) throws Exception {
        byte[] ivBytesFinal = null == ivBytes ? EMPTY_IV : ivBytes;

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec iv = new IvParameterSpec(ivBytesFinal);

        Cipher cipher = Cipher.getInstance(ALGORITHM_TRANSFORMATION);

        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        byte[] decryptedData = cipher.doFinal(encryptedData);

        return decryptedData;
    }


    public static final String encryptToString(String plainText, String key, byte[] iv) {
        try {
            return HexCodec.bytesToHex(encryptBytes(plainText.getBytes(), key.getBytes(), iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * charsetName applies only to the plaintext; the key still uses the default charset, and an
     * unsupported name ends in null.
     */
    public static final String encryptToStringWithCharset(String plainText, String key, byte[] iv, String charsetName) {
        try {
            return HexCodec.bytesToHex(encryptBytes(plainText.getBytes(charsetName), key.getBytes(), iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Padding always adds 1 to 16 bytes, so a 5-byte input yields 16 bytes of ciphertext and a
     * 16-byte input yields 32.
     */
    public static byte[] encryptBytes(byte[] plainTextBytes, byte[] keyBytes, byte[] ivBytes) throws Exception {
        byte[] ivBytesFinal = null == ivBytes ? EMPTY_IV : ivBytes;

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec iv = new IvParameterSpec(ivBytesFinal);

        Cipher cipher = Cipher.getInstance(ALGORITHM_TRANSFORMATION);

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        byte[] encryptedData = cipher.doFinal(plainTextBytes);
        return encryptedData;
    }

}
