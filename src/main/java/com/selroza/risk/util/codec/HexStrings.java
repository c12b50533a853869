/*
 * Converts a byte array to a hex string by passing it to HexUtil.toHex, and returns null instead
 * when the array is null or empty.
 */
package com.selroza.risk.util.codec;

/**
 * 十六进制工具类
 * 
 * 
 */
public class HexStrings
{

    /**
     * byte数组转成16进制字符串（小写）
     * 
     * @param bytes
     * @return
     */
    public static String toHex(byte[] bytes)
    {
        if (null == bytes || bytes.length <= 0) {
            return null;
        }
        return HexUtil.toHex(bytes);
    }
}
