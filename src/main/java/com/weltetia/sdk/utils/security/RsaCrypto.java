/*
 * Splits byte data into chunks of at most 117 bytes, RSA-encrypts each chunk with the public key,
 * Base64-encodes it and joins the pieces with "|". The decrypt methods reverse this: they split on
 * "|", keep each piece's last 172 characters, Base64-decode them and decrypt them with the private
 * key. All methods share static key fields and one static Cipher, so an init method must run
 * before any encryption or decryption. Only initKeyPair sets the private key. Keys can also be
 * built from decimal modulus and exponent strings, from PKCS#8 bytes, or from bit-inverted X.509
 * bytes.
 */
package com.weltetia.sdk.utils.security;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.StringTokenizer;

import javax.crypto.Cipher;

public class RsaCrypto {
    public static final String publicExponent = "65537";
    public static final String publicKeyString = "";
    public static final String privateKeyString = "";
    private static PublicKey publicKey;
    private static PrivateKey privateKey;
    private static Cipher cipher;
    /**
     * Plaintext chunk size used by encryptStringWithFlags. With PKCS#1 padding each chunk must be
     * no longer than the key size in bytes minus 11.
     */
    private static final int blockSize = 117;
    /**
     * Also used as the StringTokenizer delimiter set. The Base64 alphabet has no "|", so splitting
     * on it cannot cut inside an encrypted piece.
     */
    private final static String separator = "|";

    private static final String secretString = "";
    private static final String modulusString = "";

    private static RsaCrypto instance = new RsaCrypto();

    private RsaCrypto() {

    }

    /**
     * Re-initialises the shared cipher for decryption on every call, so encryption and decryption
     * calls can alternate. Any failure, including a private key or cipher that was never set, is
     * caught and turns into null.
     */
    public static byte[] decryptWithPrivateKey(byte[] encrypted) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * StringTokenizer skips empty tokens, so "a||b" gives two pieces and empty input returns "". A
     * piece that is shorter than 172 characters or fails to decrypt (a null result makes new
     * String throw) is logged and skipped, and the other pieces are still appended.
     */
    public static String decryptString(String encrypted) {
        StringTokenizer tokenizer = new StringTokenizer(encrypted, separator);
        StringBuffer sb = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
            String part = (String) tokenizer.nextElement();
            try {
                part = RsaCrypto.extractTrailingBlock(part);
                byte[] data = RsaCrypto.decryptWithPrivateKey(Base64Codec.decode(part));
                sb.append(new String(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Unlike decryptString, this catches only IOException. A piece shorter than 172 characters, or
     * a failed decryption, ends the whole call with an unchecked exception.
     */
    public static String decryptStringWithFlags(String encrypted, int flags) {
        StringTokenizer tokenizer = new StringTokenizer(encrypted, separator);
        StringBuffer sb = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
            String part = (String) tokenizer.nextElement();
            try {
                part = RsaCrypto.extractTrailingBlock(part);
                byte[] data = RsaCrypto.decryptWithPrivateKey(Base64Codec.decodeWithFlags(part, 2));
                sb.append(new String(data));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Returns null on any failure, for example if no init method has set the public key and
     * cipher.
     */
    public static byte[] encryptWithPublicKey(byte[] bytes) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same chunked format as encryptStringWithFlags, using Base64 flags 0.
     */
    public static String encryptString(byte[] data) throws IOException {
        return encryptStringWithFlags(data, 0);
    }

    public static String encryptStringWithFlags(byte[] data, int flags) throws IOException {
        // One more chunk than full blocks. For example, 250 bytes give 250/117 = 2, so num = 3
        // with chunk sizes 117, 117 and 16. For 234 bytes, num = 3 and the last chunk is empty. An
        // empty input yields one empty chunk.
        int num = (data.length / blockSize) + 1;
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < num) {
            byte[] buf = null;
            // Only the last chunk takes the remainder. Every earlier chunk is exactly blockSize
            // bytes.
            if (i == num - 1) {
                buf = new byte[data.length - (i * blockSize)];
                System.arraycopy(data, i * blockSize, buf, 0, data.length - (i * blockSize));
            } else {
                buf = new byte[blockSize];
                System.arraycopy(data, i * blockSize, buf, 0, blockSize);
            }
            byte[] encrypted = RsaCrypto.encryptWithPublicKey(buf);
            String str = Base64Codec.encodeWithFlags(encrypted, flags);
            sb.append(str);
            sb.append(separator);
            i++;
        }
        // The loop runs at least once and always appends a separator, so this removes only the
        // trailing "|".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    // 提取末尾172个字符
    public static String extractTrailingBlock(String encrypted) {
        int size = 172;
        // Throws StringIndexOutOfBoundsException when the input is shorter than 172 characters.
        // Longer input loses its leading characters.
        return encrypted.substring(encrypted.length() - size, encrypted.length());
    }

    /**
     * Eagerly created. The class has no instance fields, so the instance carries no state of its
     * own.
     */
    public static RsaCrypto getInstance() {
        return instance;
    }

    /**
     * Get default RSA private key.
     */
    public static PrivateKey getDefaultPrivateKey() throws Exception {
        // Both values are parsed as base-10 integers. Text that is not a decimal number makes
        // BigInteger throw NumberFormatException, which the method passes on.
        BigInteger bi = new BigInteger(modulusString, 10);
        BigInteger bi2 = new BigInteger(secretString, 10);
        RSAPrivateKeySpec priv = new RSAPrivateKeySpec(bi, bi2);

        KeyFactory keyFac = KeyFactory.getInstance("RSA");
        RSAPrivateKey myPrivKey = (RSAPrivateKey) keyFac.generatePrivate(priv);
        return myPrivKey;
    }

    public static PrivateKey parsePrivateKey(String secret) throws Exception {
        // Expects Base64 of a PKCS#8 encoding. Unlike parsePublicKey, the bytes are used without
        // bit inversion.
        byte[] bytes = Base64Codec.decode(secret);

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    /**
     * Get default RSA public key.
     */
    public static PublicKey getDefaultPublicKey() throws Exception {
        KeyFactory fact = KeyFactory.getInstance("RSA");

        // The public exponent is the constant 65537. It is paired with the same modulus string as
        // the default private key.
        BigInteger pub = new BigInteger(publicExponent, 10);
        BigInteger mod = new BigInteger(modulusString, 10);

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(mod, pub);
        RSAPublicKey pubKey = (RSAPublicKey) fact.generatePublic(keySpec);
        return pubKey;
    }

    public static RSAPublicKey parsePublicKey(String key) throws Exception {
        byte[] bytes = Base64Codec.decode(key);
        // 按位取反还原密钥数据
        for (int i = 0, size = bytes.length; i < size; i++) {
            // The compound assignment casts back to byte, so each byte is flipped bitwise. For
            // example, 0x30 becomes 0xCF. A valid input is therefore X.509 bytes, inverted, then
            // Base64-encoded.
            bytes[i] ^= 0xFFFFFFFF;
        }
        X509EncodedKeySpec spec = new X509EncodedKeySpec(bytes);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public static void initDefault() {
        // Sets only the public key and cipher; the private key keeps its previous value. If
        // parsing throws, the cipher is not replaced by this call.
        try {
            publicKey = parsePublicKey(publicKeyString);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param keyString public key string
     */
    public static void initPublicKey(String keyString) {
        try {
            publicKey = parsePublicKey(keyString);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void initKeyPair(String privateKeyString, String publicKeyString) {
        try {
            // Keys are parsed before the cipher is created. If the private key fails, neither the
            // public key nor the cipher changes; if only the public key fails, the new private key
            // is already stored.
            privateKey = parsePrivateKey(privateKeyString);
            publicKey = parsePublicKey(publicKeyString);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
