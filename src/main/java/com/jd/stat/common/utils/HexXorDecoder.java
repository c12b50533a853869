/*
 * Turns a hex string into bytes, two digits per byte, then XORs each byte with the key's bytes and
 * builds a String from the result with the platform default charset. Null, odd-length or failing
 * input returns "".
 */
package com.jd.stat.common.utils;

/**
 * 功能：使用异或算法进行解密
 */
public class HexXorDecoder {

    public static String decode(String configStr, String key) {
        try {
            if (configStr != null && configStr.length() % 2 == 0) {
                //将十六进制字符串转换为byte
                int len = configStr.length();
                byte[] configData = new byte[len / 2];

                for (int i = 0; i < len; i += 2) {
                    configData[i / 2] = (byte) ((Character.digit(configStr.charAt(i), 16) << 4) + Character
                            .digit(configStr.charAt(i + 1), 16));
                }

                //使用key做XOR还原plain text
                byte[] keyData = key.getBytes();
                byte[] rawData = new byte[configData.length];

                for (int i = 0; i < configData.length; i++) {
                    // The key repeats cyclically: with a 3-byte key, data byte 4 uses key byte 1.
                    // An empty key makes i % 0 throw, and the catch turns that into "".
                    int pos = i % keyData.length;
                    rawData[i] = (byte) (configData[i] ^ keyData[pos]);
                }

                return new String(rawData);
            }
        } catch (Throwable e) {
        }

        return "";
    }
}
