/*
 * Holds the hashing helpers for the crash-report code: an MD5 hex string with the input length
 * appended, a plain MD5 hex of raw bytes, and an HMAC-SHA256 signature over request parameters.
 * Failures are printed and end as null or an empty string; they are never rethrown.
 */
package pelvitra.support;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {


    /**
     * Returns null for null or empty input. The suffix is the Java character count, not the UTF-8
     * byte count.
     */
    public static String md5WithLength(String value) {
        if(TextUtils.isEmpty(value))
            return null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] resultByteArray = messageDigest.digest(value.getBytes("UTF-8"));
            // BigInteger drops leading zero digits, so the hex part can be shorter than 32
            // characters.
            String md5 = new BigInteger(1, resultByteArray).toString(16);
            md5 += "-"+value.length();
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only values are signed, never keys, joined with "&" in ascending key order. Example: params
     * {b:"2", a:"1", c:""} with body "x" sorts to a, b, body and signs "1&2&x". Any exception,
     * such as a null key, gives "".
     */
    static String signParams(final Map<String, String> params,String body,String key) {
        try {
            TreeMap<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            if(params != null) {
                for (Map.Entry<String, String> item : params.entrySet()) {
                    // Null or empty values are left out, so they do not add an empty field between
                    // two "&" separators.
                    if (!TextUtils.isEmpty(item.getValue())) {
                        treeMap.put(item.getKey(), item.getValue());
                    }
                }
            }

            // The body is stored under the key "body", replacing any parameter of that name, and
            // is sorted with the other keys.
            if(body != null)
                treeMap.put("body",body);

            StringBuilder strData = new StringBuilder();
            Iterator ite = treeMap.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry item = (Map.Entry) ite.next();
                strData.append((String) item.getValue());
                strData.append("&");
            }

            // Removes the single trailing separator. With no entries the string stays empty and an
            // empty message is signed.
            if (strData.toString().endsWith("&"))
                strData.setLength(strData.length() - 1);


            byte[] byteData = strData.toString().getBytes("UTF-8");

            byte[] signBytes = key.getBytes("UTF-8");

            String result = SignUtil.hmacSha256Hex(byteData, signBytes);
            // hmacSha256Hex returns null on failure, which is mapped to "" here. The uppercase hex
            // is lowercased for the final signature.
            if (!TextUtils.isEmpty(result))
                return result.toLowerCase();
            else
                return "";

        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    /**
     * Emits two digits per byte, for example 0x0A as "0A". A null array gives "".
     */
    private static String toHexUpper(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; value != null && i < value.length; i++) {
            String hex = Integer.toHexString(value[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase();
    }


    private static String hmacSha256Hex(byte[] value, byte[] key) {
        try {
            SecretKeySpec sk = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(sk);
            return  toHexUpper(mac.doFinal(value));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" only if MD5 is unavailable. Leading zero digits are dropped, as in md5WithLength.
     */
    public static String md5Hex(byte[] data) {
        String result="";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] resultByteArray = messageDigest.digest(data);
            result = new BigInteger(1, resultByteArray).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return  result;
    }


}
