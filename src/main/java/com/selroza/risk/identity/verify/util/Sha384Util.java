/*
 * Computes the SHA-384 digest of a string and returns it as 96 lowercase hex characters, or an
 * empty string for empty input or a missing algorithm.
 */
package com.selroza.risk.identity.verify.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * sha384摘要，结果为小写十六进制字符串
 */
public class Sha384Util {

    public static String sha384(String content) {
        if (TextUtils.isEmpty(content)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("sha-384");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] sha384 = digest.digest(content.getBytes());

            String result = "";
            for (byte b : sha384) {
                // Masking with 0xFF stops sign extension: byte -1 becomes ff, not ffffffff, and a
                // value such as 0x0a gives "a", which is padded to "0a".
                String temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
