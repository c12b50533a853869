package jd.dd.utils.security;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Text encodings of the chat core: URL encoding of pins for cookies, and the RSA decryption of the
 * member lists the chat server sends encrypted.
 */
public class EncodeUtil {

    /**
     * The chat server's member-list key (PKCS#8, Base64). The tree holds no key, so decryption
     * fails and the callers fall back to an empty list.
     */
    private static final String RSA_PRIVATE_KEY = "";

    private EncodeUtil() {
    }

    /**
     * URL-encodes text as UTF-8; null or text that can't be encoded gives "".
     */
    public static String encodeToUtf8(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decrypts Base64 RSA text (PKCS#1 blocks) and reads the result in the given charset.
     */
    public static String rsaDecrypt(String data, String charset) throws Exception {
        byte[] keyBytes = Base64.decode(RSA_PRIVATE_KEY, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), charset);
    }
}
