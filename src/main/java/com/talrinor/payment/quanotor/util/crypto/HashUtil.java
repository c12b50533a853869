/*
 * Concatenates a fixed prefix with each non-null parameter in order and returns the lowercase
 * 32-character MD5 of the result. Every switch branch, default included, makes the same call, so
 * the hash does not depend on the protocol version.
 */
package com.talrinor.payment.quanotor.util.crypto;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.crypto.CryptoManager;

/**
 * hash工具类
 */
public class HashUtil {

    /**
     * 拼接字符串计算hash
     */
    public static String hash(@NonNull CryptoManager.EncryptInfo sigKey, String... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("9%58/yz");
        for (String arg : params) {
            // Nulls are skipped and no separator is added, so ("a", null, "b"), ("a", "b") and
            // ("ab") all hash the same.
            if (arg == null) continue;
            sb.append(arg);
        }
        // A null protocol version makes the String switch below throw NullPointerException.
        String raw = sb.toString();

        // 各协议版本均使用md5
        switch (sigKey.getProtocolVersion()) {
            case "4.0.0": {
                // md5
                return Md5Util.md5Lower32("", raw, "");
            }
            case "4.3.0": {
                // md5
                return Md5Util.md5Lower32("", raw, "");
            }
            case "4.4.0": {
                // md5
                return Md5Util.md5Lower32("", raw, "");
            }
            default:
                return Md5Util.md5Lower32("", raw, "");
        }
    }
}
