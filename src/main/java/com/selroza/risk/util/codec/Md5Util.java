/*
 * Computes MD5 digests and renders them as lowercase hex. md5Hex encodes the string as UTF-8 and
 * passes the bytes to md5, which digests them and formats the result with toHex. An encoding
 * failure or a missing MD5 algorithm returns null rather than throwing.
 */
package com.selroza.risk.util.codec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 * 
 * 
 */
public class Md5Util
{
    /**
     * 获取字符串参数的MD5摘要，编码固定为 <b>UTF-8</b>
     * 
     * @param arg
     * @return 字符串的MD5摘要
     */
    public static String md5Hex(String arg)
    {
        try {
            return md5(arg.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static final char[] hexDigits = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String toHex(byte[] bytes)
    {
        StringBuilder s = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two characters, high nibble first, so 0xA5 gives "a5". Masking
            // before the shift stops a negative byte from sign-extending into an out-of-range
            // index.
            s.append(hexDigits[(bytes[i] & 0xf0) >>> 4])
                .append(hexDigits[bytes[i] & 0x0f]);
        }
        return s.toString();
    }

    public static String md5(byte[] s)
    {
        MessageDigest algorithm;
        try {
            algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(s);
            return toHex(algorithm.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

}
