package jd.dd.utils.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES of a customer's pin for the chat's HTTP requests (order, coupon, cart and product lists): the
 * text's UTF-8 bytes under the key's first eight bytes (DES/ECB/PKCS5Padding), sent as Base64.
 */
public final class DESUtils {

    /** The key of the order and coupon requests; a placeholder, as the requests' own keys are. */
    public static final String KEY_ORDER_INTERFACE = "YOUR_DES_KEY";

    private DESUtils() {
    }

    public static String encode(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
