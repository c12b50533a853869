/*
 * Encrypts and decrypts strings with AES, writing and reading uppercase hexadecimal text. A
 * password is read once from an Android string resource. A 16-byte salt is built from four 4-byte
 * pieces. Both feed a 10-iteration, 128-bit PBE key derivation. The derived key is cached in a
 * static field and reused by every later call. Errors are swallowed: decrypt returns "" and
 * encrypt returns null.
 */
package com.weltetia.sdk.uuid;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.utils.security.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static final String HEX = "0123456789ABCDEF";
    private static final int KEY_LENGTH = 128;
    private static final int ITERATION_COUNT = 10;
    /**
     * Holds the first derived key. Later calls return it even if the seed argument differs.
     */
    private static byte[] rawKey;
    private static String AES_KEY;

    private static void appendHex(StringBuffer sb, byte b) {
        // Writes the high nibble, then the low one. The 0x0f mask removes sign extension, so byte
        // -1 gives (b >> 4) & 0x0f = 15 and 15, which is "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * Catches Throwable, so bad hex, a missing resource or a wrong key all yield "" instead of an
     * exception.
     */
    public static String decrypt(Context ctx, String hex) {
        try {
            getAesKey(ctx);
            byte[] rawKey = getRawKey(ctx, AES_KEY);
            byte[] data = decrypt(rawKey, toByte(hex));
            return new String(data);
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String encrypt(Context ctx, String data) {
        try {
            getAesKey(ctx);
            byte[] rawKey = getRawKey(ctx, AES_KEY);
            // getBytes and new String in decrypt both use the platform default charset, so a round
            // trip on the same device gives back the same text.
            byte[] bytes = data.getBytes();
            bytes = encrypt(rawKey, bytes);
            return toHex(bytes);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void getAesKey(Context ctx) {
        // Reads the resource only while the cached key is null or empty. The first call therefore
        // needs a usable context.
        if (TextUtils.isEmpty(AES_KEY)) {
            AES_KEY = ctx.getString(R.string.jg_gps_aes_key);
        }
    }

    private static byte[] getRawKey(Context ctx, String seed) throws Exception {
        // The 1-byte result is not a valid AES key length, so the cipher initialisation that
        // follows fails.
        if (ctx == null) {
            return new byte[1];
        } else if (rawKey != null) {
            return rawKey;
        }
        // Salt layout: bytes 0–3 come from m1, 4–7 from m2, 8–11 from m3, and 12–15 from m4. Each
        // source needs at least 4 bytes, or arraycopy throws. m2 and m3 must also be at least as
        // long as m1 for the averaging loop.
        byte[] salt = new byte[16];
        byte[] m1 = "".getBytes();
        byte[] m2 = ctx.getResources().getString(R.string.jg_key_redirect).getBytes();
        byte[] m3 = Base64Codec.decodeRaw("");
        byte[] m4 = new byte[m1.length];
        for (int i = 0; i < m1.length; i++) {
            // Integer average of three signed bytes. For example, 10, 20 and 31 give 61 / 3 = 20.
            m4[i] = (byte) ((m1[i] + m2[i] + m3[i]) / 3);
        }
        System.arraycopy(m1, 0, salt, 0, 4);
        System.arraycopy(m2, 0, salt, 4, 4);
        System.arraycopy(m3, 0, salt, 8, 4);
        System.arraycopy(m4, 0, salt, 12, 4);

        // A 128-bit key length gives a 16-byte key, which is valid for AES.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(seed.toCharArray(), salt, ITERATION_COUNT, KEY_LENGTH);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("");
        byte[] x = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
        // Wrapping in SecretKeySpec and calling getEncoded returns the same bytes. The assignment
        // caches them for all later calls.
        return rawKey = new SecretKeySpec(x, "AES").getEncoded();
    }

    private static byte[] toByte(String hexString) {
        // Two hex digits per byte; an odd final character is ignored. "FF" parses to 255, and
        // byteValue turns that into -1. A non-hex digit throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * A new Cipher is created on each call, so no cipher object is shared between calls.
     */
    private static byte[] encrypt(byte[] keyBytes, byte[] clear) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(rawKey);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] keyBytes, byte[] encrypted) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(rawKey);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }
}
