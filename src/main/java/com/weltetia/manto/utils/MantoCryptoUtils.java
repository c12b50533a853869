/*
 * Provides AES encryption and decryption, Base64 and hex conversion, and HMAC-SHA256 signing. Most
 * methods share an app key built from two string resources and cached in a static field on first
 * success. decryptFromContext, decryptWithKey, encryptToBase64 and encrypt all use that shared
 * key. aesDecrypt instead takes its key from the caller, masked through keyMask. Failures are
 * caught and turned into "" or null, not thrown.
 */
package com.weltetia.manto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.crypto.AesCipherUtils;
import com.weltetia.manto.compat.Base64Coder;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MantoCryptoUtils {

    /**
     * Set once by loadKey and never cleared; a null value makes the next loadKey call try again.
     */
    private static String cachedKey = null;

    private static String AES_ALGORITHM = "AES";
    private static String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static byte[] keyMask = {};

    /**
     * Looks up the key through loadKey using whatever Manto.j() returns; once cachedKey is set,
     * that argument no longer matters.
     */
    private static String getKey() {
        return loadKey(Manto.j());
    }

    /**
     * Builds the key from two resources and caches it. For example, a first part "ABCDEFGH" and a
     * second part "xyz" give "EFGHxyzABCD". Characters past index 7 of the first part are dropped.
     */
    private static String loadKey(Context context) {
        if (cachedKey != null) {
            return cachedKey;
        }
        if (context != null) {
            String key1 = context.getString(R.string.mt_c_k_f);
            String key2 = context.getString(R.string.mt_c_k_s);
            // If either resource is empty, nothing is cached and null is returned, which callers
            // treat as no key.
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
                // The two halves of the first part wrap around the second part
                if (key1.length() >= 8)
                    cachedKey = "" + key1.charAt(4) + key1.charAt(5) + key1.charAt(6) + key1.charAt(7) + key2 +key1.charAt(0) + key1.charAt(1) + key1.charAt(2) + key1.charAt(3);
                else
                    cachedKey = key2;

            }
        }
        return cachedKey;
    }

    /**
     * Base64-decodes the input and decrypts it with the key's bytes in the platform default
     * charset. It returns "" when there is no key or when decoding or decryption throws.
     */
    public static String decryptFromContext(Context context, String encryptStr) {
        String key = loadKey(context);
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String ret = "";
        try {
            byte[] data = Base64Coder.decode(encryptStr);
            byte[] decryptval = AesCipherUtils.decrypt(data, key.getBytes(), null);
            ret = new String(decryptval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Decrypts a hex-encoded AES/ECB/PKCS5 ciphertext with a caller-supplied key. Anything thrown,
     * including from bad hex, ends in "".
     */
    public static String aesDecrypt(String message, String sKey) {
        try {
            byte[] rawKey = (sKey + "").getBytes("UTF-8");
            // The first 16 key bytes are masked before use
            for (int i = 0; i < 16; i++) {
                rawKey[i] ^= keyMask[i];
            }
            String cipherText = message + "";
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] result = cipher.doFinal(hexToBytes(cipherText.getBytes("UTF-8")));
            String ret = new String(result, "UTF-8");
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes two uppercase hex digits per byte, padding single digits with '0'. For example,
     * {0x0A, 0xFF} gives "0AFF"; null or empty input gives "".
     */
    private static String bytesToHex(byte[] paramArrayOfByte)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; (paramArrayOfByte != null) && (i < paramArrayOfByte.length);i++)
        {
            String str = Integer.toHexString(0xFF & paramArrayOfByte[i]);
            if (str.length() == 1) {
                localStringBuilder.append('0');
            }
            localStringBuilder.append(str);
        }
        return localStringBuilder.toString().toUpperCase();
    }

    /**
     * Returns the MAC as uppercase hex, 64 characters for the 32-byte SHA-256 output, or null if
     * the algorithm or key is rejected.
     */
    public static String hmacSha256(byte[] message, byte[] secret) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message);
            return bytesToHex(rawHmac);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptWithKey(String key, String encryptStr) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(encryptStr)) {
            return null;
        }
        // The passed key is only checked for presence; the app key is used
        key = getKey();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return AesCipherUtils.decrypt(new String(Base64Coder.decode(encryptStr)), key, null);
    }

    /**
     * Turns ASCII hex pairs into bytes; "0AFF" gives {0x0A, (byte) 0xFF}. Odd-length input gives
     * null, and non-hex characters throw NumberFormatException.
     */
    private static byte[] hexToBytes(byte[] inters)
    {
        int i = 0;
        if (inters.length % 2 != 0) {
            return null;
        }
        byte[] arrayOfByte = new byte[inters.length / 2];
        while (i < inters.length)
        {
            String str = new String(inters, i, 2);
            int j = Integer.parseInt(str, 16);
            arrayOfByte[(i / 2)] = (byte)j;
            i += 2;
        }
        return arrayOfByte;
    }

    /**
     * Returns null for empty arguments and "" without an app key. A null encryption result is
     * encoded as the Base64 of an empty string.
     */
    public static String encryptToBase64(String key, String nativeStr) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(nativeStr)) {
            return null;
        }
        // The passed key is only checked for presence; the app key is used
        key = getKey();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String nativeRes = AesCipherUtils.encrypt(nativeStr, key, null);
        return Base64Coder.encode((nativeRes != null ? nativeRes : "").getBytes());
    }

    /**
     * Encrypts the text's default-charset bytes with the app key and Base64-encodes the result. It
     * returns "" when there is no key or when encryption throws.
     */
    public static String encrypt(String cleartext) {
        String key = getKey();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String encryptStr = "";
        try {
            byte[] encryptval = AesCipherUtils.encrypt(cleartext.getBytes(), key.getBytes(), null);
            encryptStr = Base64Coder.encode(encryptval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }
}
