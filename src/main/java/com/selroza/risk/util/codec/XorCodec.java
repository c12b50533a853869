package com.selroza.risk.util.codec;

import java.io.UnsupportedEncodingException;

/**
 * 异或解码工具类
 * 
 * 
 */
public class XorCodec {

    /**
     * 对给定byte[]进行异或操作的结果构造String对象
     * 
     * @param b
     * @param xor
     * @param encoding
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decodeString(byte[] b, int xor, String encoding) throws UnsupportedEncodingException {
	// Only the low 8 bits of xor are used, so 256 and 0 give the same result; a null or empty b
	// reaches new String as null.
	return new String(xorBytes(b, (byte) xor), encoding);
    }

    /**
     * 对于给定byte[]，使用xor字节与之进行异或
     * 
     * @param b
     * @param xor
     * @return
     */
    public static byte[] xorBytes(byte[] b, byte xor) {
	// Returns null, not an empty array, when b is null or empty.
	byte[] ret = null;
	if (null != b && b.length > 0) {
	    try {
		ret = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
		    // XOR with the same byte twice restores the input, so this call both encodes and
		    // decodes.
		    ret[i] = (byte) (b[i] ^ xor);
		}
	    } catch (Throwable e) {
	    }
	}
	return ret;
    }
}
