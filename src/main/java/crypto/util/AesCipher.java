/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as uppercase hex. Both public entry points derive a 128-bit key with PBKDF2-HMAC-SHA1
 * from the password and the salt bytes that KeyMaterialProvider builds. They then derive an IV by
 * running the same derivation on a rearranged password before running the cipher. The derived key
 * lives in a static field shared by every call, so once it is set, later key and IV requests
 * return those same bytes. Failures are swallowed: decrypt returns an empty string and encrypt
 * returns null.
 */
package crypto.util;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String transformation = "AES/CBC/PKCS5Padding";
    private final static int iterationCount = 10;
     private final static int keyLength = 128;
     /**
      * Set by the first successful deriveKey call and never cleared, so it is shared across all
      * passwords and callers in the process.
      */
     private static byte[] cachedKey;


     /**
      * Needs a password of at least two characters, or substring throws and the public caller
      * returns its failure value; for example "abcd" gives "bc" + "a" = "bca".
      */
     private static IvParameterSpec createIv(Context context, String password) throws Exception {
         String first = password.substring(0, 1);
         String last = password.substring(1, password.length() - 1);
         // drops the last character and moves the first one to the end
         String shifted = last + first;
         return new IvParameterSpec(deriveKey(context, shifted));
     }

     private static byte[] decryptBytes(byte[] key, byte[] src, IvParameterSpec iv)
         throws Exception {
         SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
         Cipher cipher = Cipher.getInstance(transformation);
         cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
         return cipher.doFinal(src);
     }

     private static byte[] deriveKey(Context context, String password) throws Exception {
         // Returns the cached bytes without looking at the password or context, so after the first
         // call the IV built in createIv holds the same bytes as the key.
         if (cachedKey != null) return cachedKey;
         byte[] salt = KeyMaterialProvider.getInstance().buildKeyMaterial(context);

         PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount,
                 keyLength);
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
         byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
         // The key is 16 bytes because keyLength is 128 bits, which also matches the AES block
         // size needed for the IV.
         cachedKey = new SecretKeySpec(keyBytes, "AES").getEncoded();
         return cachedKey;
     }

     private static byte[] encryptBytes(byte[] key, byte[] src, IvParameterSpec iv)
         throws Exception {
         SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
         Cipher cipher = Cipher.getInstance(transformation);
         cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
         return cipher.doFinal(src);
     }

     private static final String hexChars = "0123456789ABCDEF";

     private static void appendHexByte(StringBuffer sb, byte b) {
         // Writes the high nibble first; masking with 0xf drops the sign extension of negative
         // bytes, so -1 (0xFF) becomes "FF".
         sb.append(hexChars.charAt((b >> 4) & 0xf)).append(hexChars.charAt(b & 0xf));
     }

     public static String bytesToHex(byte[] bs) {
         // Null input gives an empty string instead of throwing.
         if (bs == null) {
             return "";
         }

         StringBuffer sb = new StringBuffer(bs.length * 2);

         for (int i = 0; i < bs.length; ++i) {
             appendHexByte(sb, bs[i]);
         }

         return sb.toString();

     }

     public static byte[] hexToBytes(String text) {
         // An odd trailing character is ignored and a non-hex pair throws NumberFormatException;
         // "FF" parses to 255 and byteValue turns it into -1.
         int len = text.length() / 2;
         byte[] result = new byte[len];
         for (int i = 0; i < len; ++i) {
             result[i] = Integer.valueOf(text.substring(i * 2, i * 2 + 2), 16).byteValue();
         }
         return result;
     }

    public static String decrypt(Context context, String password, String encryptHex) {
        try {
            byte[] rawKey = deriveKey(context, password);
            byte[] result = decryptBytes(rawKey, hexToBytes(encryptHex), createIv(context, password));
            // Decodes with the platform default charset, matching the getBytes call in encrypt.
            return new String(result);
        } catch (Throwable e) {
        }
        return "";
    }

    public static String encrypt(Context context, String password, String text) {
        try {
            byte[] rawKey = deriveKey(context, password);
            byte[] result = encryptBytes(rawKey, text.getBytes(), createIv(context, password));
            return bytesToHex(result);
        } catch (Throwable e) {
        }
        return null;
    }
}
