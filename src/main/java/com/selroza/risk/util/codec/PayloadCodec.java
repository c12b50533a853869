/*
 * Rebuilds two framed payload formats by XOR-decoding one slice of each with a key derived from
 * riskTime. Both methods encode the string to bytes, cut off fixed-length pieces, pass the
 * remaining slice through ByteEncoder.encode and then XorCodec.decodeString, and join the pieces
 * again. Any exception is swallowed and "" is returned.
 */
package com.selroza.risk.util.codec;

import android.text.TextUtils;

/**
 * 报文编解码工具类
 * 
 * 
 */
public class PayloadCodec
{

    /**
     * 对于以 jdd01 开头的payload进行解码
     * 
     * @param payload 以 jdd01 开头的payload
     * @param riskTime
     * @param encoding 编码方式
     * @return
     */
    public static String decodeJdd01(String payload, String riskTime, String encoding)
    {
        String p = "";
        if (payload != null && !TextUtils.isEmpty(payload)) {
            try {
                // The key is riskTime modulo 255, so a riskTime of 1000 gives 235. A non-numeric
                // riskTime throws here and the method returns "".
                int key = (int) (Long.parseLong(riskTime) % 255L);
                byte[] sourceByte = payload.getBytes(encoding);
                // The first 5 bytes are skipped and the last 8 are kept unchanged, so a 20-byte
                // payload leaves 7 bytes to decode. Fewer than 13 bytes gives a negative size,
                // which throws.
                byte[] prefix = new byte[sourceByte.length - 13];
                byte[] suffix = new byte[8];
                System.arraycopy(sourceByte, 5, prefix, 0, prefix.length);
                System.arraycopy(sourceByte, sourceByte.length - 8, suffix, 0, 8);
                p += "jdd01" + XorCodec.decodeString(ByteEncoder.encode(prefix), key, encoding) + new String(suffix, encoding);
            } catch (Exception e) {
            }
        }
        return p;
    }

    /**
     * 对前8字节 + 2字节 + 密文 形式的报文进行特殊解码
     * 
     * @param payload 报文
     * @param riskTime
     * @param encoding 编码方式
     * @return 前8字节 + "81" + 解码后的密文
     */
    public static String decodeWith81(String payload, String riskTime, String encoding)
    {
        String p = "";
        if (payload != null && !TextUtils.isEmpty(payload)) {
            try {
                int key = (int) (Long.parseLong(riskTime) % 255L);
                byte[] sourceByte = payload.getBytes(encoding);
                byte[] prefix = new byte[8];
                // The first 8 bytes are kept and bytes 8 and 9 are dropped, so a 30-byte payload
                // leaves 20 bytes to decode. The result puts "81" back in their place.
                byte[] suffix = new byte[sourceByte.length - 10];
                System.arraycopy(sourceByte, 0, prefix, 0, 8);// 获取前8字节
                System.arraycopy(sourceByte, 10, suffix, 0, suffix.length);// 获取需要解码的部分
                String decodeStr = XorCodec.decodeString(ByteEncoder.encode(suffix), key, encoding);
                p = new String(prefix, encoding) + "81" + decodeStr;
            } catch (Exception e) {
            }
        }
        return p;
    }
}
