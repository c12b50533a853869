/*
 * Computes MD5 digests as hex strings, either of a string's bytes or of a file's contents. String
 * hashes come out as 32 uppercase hex characters or a caller-given default. File hashes come out
 * as 32 lowercase characters, with an empty string for a null, missing, unreadable or directory
 * input.
 */
package com.jd.taronative.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 对于MessageDigest类注意四点：
 * （1）声明计算MD5的变量：MessageDigest algorithm = MessageDigest.getInstance("MD5");
 * （2）得到需要计算的字符串的字节数组：byte[] a = String.getBytes()
 * （3）调用update()函数并传入计算的字节数组：
 * algorithm.update(byte[] a)
 * （4）调用方法获取计算结果：
 * algorithm.digest()
 */
public class Md5Utils2 {
    private static final String MD5_ALGORITHM = "MD5";

    public static String md5(String content) {
        return md5OrDefault(content, "");
    }

    public static String md5OrDefault(String content, String defaultResult) {
        System.nanoTime();

        String result = defaultResult;
        // Null or empty content skips hashing and returns defaultResult, so md5 of an empty string
        // is itself empty.
        if (!TextUtils.isEmpty(content)) {
            try {
                MessageDigest algorithm = MessageDigest.getInstance(MD5_ALGORITHM);
                // The bytes come from the platform default charset, so the same text can hash
                // differently if that charset differs.
                algorithm.update(content.getBytes());
                byte[] digest = algorithm.digest();
                StringBuilder sb = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    // The mask drops sign extension: byte 0xA5 is -91, -91 >> 4 is -6, and -6 &
                    // 0x0f is 10, which gives 'a'.
                    sb.append("0123456789abcdef".charAt((b >> 4) & 0x0f));
                    sb.append("0123456789abcdef".charAt(b & 0x0f));
                }
                result = new String(sb).toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public static String md5OfPath(String path) {
        if (!TextUtils.isEmpty(path)) {
          return  md5OfFile(new File(path));
        }

        return "";
    }

    public static String md5OfFile(File file) {
        System.nanoTime();

        if (file == null || !file.exists() || file.isDirectory()) {
            return "";
        }

        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            in = new FileInputStream(file);
            digest = MessageDigest.getInstance(MD5_ALGORITHM);
            // Reads 8 KB at a time, so the whole file is never held in memory.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 reads the digest as a positive number; toString(16) then drops any leading
            // zero digits.
            BigInteger bigInt = new BigInteger(1, digest.digest());

            StringBuilder result = new StringBuilder(bigInt.toString(16));
            // 头部补零至32位
            while (result.length() < 32) {
                // insert(int, int) adds the characters "0"; a digest starting with byte 0x0f
                // prints 31 digits and gets one zero in front.
                result.insert(0, 0);
            }

            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // 永远不会发生
            e.printStackTrace();
            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



}
