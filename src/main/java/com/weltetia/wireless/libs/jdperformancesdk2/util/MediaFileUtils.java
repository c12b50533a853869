package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.security.MessageDigest;

/**
 * 文本摘要: MD5 的十六进制小写形式, 失败时为 null
 */
public class MediaFileUtils {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
