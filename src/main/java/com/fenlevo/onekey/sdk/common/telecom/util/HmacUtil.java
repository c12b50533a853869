package com.fenlevo.onekey.sdk.common.telecom.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC算法相关工具
 * 
 */
public class HmacUtil {
	private static final String ALGORITHM = "HmacSHA1"; // 算法类型

	private static final char[] HEX_DIGITS = {
	'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
	'a', 'b', 'c', 'd', 'e', 'f'
	};

	/**
	 * hmac-sha1加密
	 * 
	 * @param data
	 *            原数据
	 * @param key
	 *            密钥
	 * @param strEncoding
	 *            编码
	 * @return 返回SHA1加密字符串, 若异常返回原字符串
	 */
	public static String hmacSha1(String data, String key, String strEncoding) {
		if (data == null || StringUtil2.isEmpty(key))
			return data;

		try {
			Mac hmacSha1 = Mac.getInstance(ALGORITHM);
			strEncoding = StringUtil2.isEmpty(strEncoding) ? SdkConfig2.CHARSET_UTF8
					: strEncoding;
			SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(strEncoding),
					ALGORITHM);
			hmacSha1.init(secretKey);
			StringBuffer hexValue = new StringBuffer();
			byte[] byteValue = hmacSha1.doFinal(data.getBytes(strEncoding));

			for (byte b : byteValue) {
				hexValue.append(byteToHex(b));
			}

			return hexValue.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
	}

	/**
	 * hmac-sha1加密(大写)
	 * 
	 * @param data
	 *            原数据
	 * @param key
	 *            密钥
	 * @param strEncoding 编码
	 * @return 返回SHA1加密字符串, 若异常返回原字符串
	 */
	public static String hmacSha1Upper(String data, String key,
			String strEncoding) {
		if (data == null || StringUtil2.isEmpty(key))
			return data;

		try {
			strEncoding = StringUtil2.isEmpty(strEncoding) ? SdkConfig2.CHARSET_UTF8
					: strEncoding;
			return hmacSha1(data, key, strEncoding).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
	}

	/*
	 * 将组hmac-sha1加密结果为字符串
	 */
	private static String byteToHex(byte b) {
		try {
			char[] tempArr = new char[2];
			tempArr[0] = HEX_DIGITS[(b >>> 4) & 0X0F];
			tempArr[1] = HEX_DIGITS[b & 0X0F];
			String s = new String(tempArr);
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return SdkConfig2.EMPTY_VALUE;
		}
	}

}
