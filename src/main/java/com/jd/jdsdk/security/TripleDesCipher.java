/*
 * Follows the same pattern as the AES helpers, but with Triple DES (DESede) in CBC mode and PKCS5
 * padding. The byte methods build a DESede key through SecretKeyFactory and a fresh Cipher on
 * every call. The string methods hex-encode or hex-decode through HexCodec and turn any exception
 * into a printed stack trace and a null result.
 */
package com.jd.jdsdk.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    private static final String ALGORITHM_NAME = "DESede";

    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * Eight bytes, matching the DESede block size, used whenever a caller passes a null IV.
     */
    public static final byte[] ZERO_IV = {0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00};


    /**
     * The key and the decrypted text use the platform default charset; a bad hex string, key or
     * padding yields null.
     */
    public static final String decryptToString(String hexString, String key, byte[] initializationVector) {
        try {
            return new String(decryptBytes(HexCodec.hexToBytes(hexString.getBytes()), key.getBytes(), initializationVector));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static final String decryptToStringWithCharset(String hexString, String key, byte[] initializationVector, String charsetName) {
        try {
            return new String(decryptBytes(HexCodec.hexToBytes(hexString.getBytes()), key.getBytes(), initializationVector), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException for fewer. The IV
     * must be 8 bytes and the ciphertext whole 8-byte blocks.
     */
    public static byte[] decryptBytes(byte[] encryptedData, byte[] keyBytes, byte[] initializationVector) throws Exception {

        // Rebinding the parameter means the IvParameterSpec below always gets a non-null array.
        initializationVector = null == initializationVector ? ZERO_IV : initializationVector;

        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_NAME);
        SecretKey key = keyFactory.generateSecret(deSedeKeySpec);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(initializationVector));
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return decryptedData;
    }


    public static final String encryptToString(String plainText, String key, byte[] initializationVector) {
        try {
            return HexCodec.bytesToHex(encryptBytes(plainText.getBytes(), key.getBytes(), initializationVector));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Only the plaintext uses charsetName; an unsupported name is caught and gives null.
     */
    public static final String encryptToStringWithCharset(String plainText, String key, byte[] initializationVector, String charsetName) {
        try {
            return HexCodec.bytesToHex(encryptBytes(plainText.getBytes(charsetName), key.getBytes(), initializationVector));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Padding rounds up to the 8-byte block and always adds at least one byte, so 5 bytes become 8
     * and 8 bytes become 16.
     */
    public static byte[] encryptBytes(byte[] plainTextBytes, byte[] keyBytes, byte[] initializationVector) throws Exception {

        initializationVector = null == initializationVector ? ZERO_IV : initializationVector;

        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_NAME);
        SecretKey key = keyFactory.generateSecret(deSedeKeySpec);
        IvParameterSpec zeroInitializationVectorSpec = new IvParameterSpec(initializationVector);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroInitializationVectorSpec);
        byte[] encryptedBytes = cipher.doFinal(plainTextBytes);
        return encryptedBytes;
    }
}
