/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns unwrapped Base64. On any
 * failure it returns an empty string.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String TAG = "ju";

    @SuppressLint("NewApi")
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    //加密
    public static String encryptAes(String btnOrAppKey, String text) {
        String encryptString = "";
        if (btnOrAppKey != null && btnOrAppKey.length() >= 16 && text != null && !text.isEmpty()) {
            // Only the last 16 characters serve as the key, and their reversal is the IV; for a
            // key ending in ABCDEFGHIJKLMNOP the IV is PONMLKJIHGFEDCBA. Non-ASCII characters make
            // the IV longer than 16 bytes, so init throws and the result is empty.
            btnOrAppKey = btnOrAppKey.substring(btnOrAppKey.length() - 16);
            try {
                Key plaintextSkeySpec   = new SecretKeySpec(btnOrAppKey.getBytes(UTF_8), "AES");
                Cipher encyptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivSpec = new IvParameterSpec((new StringBuilder(btnOrAppKey)).reverse().toString().getBytes(UTF_8));
                encyptCipher.init(Cipher.ENCRYPT_MODE, plaintextSkeySpec, ivSpec);
                byte[] encrypted = encyptCipher.doFinal(text.getBytes(UTF_8));
                encryptString = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = "encrypt" + "---->" + e;
            }
        }
        return encryptString;
    }
}
