package com.fenlevo.onekey.sdk.common.telecom.util;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * URL参数转换工具
 * 
 */
public class UrlParamUtil {
	/**
	 * 将字符串格式化成URL参数, 如{id:1234}格式化结果为id=1234
	 * 
	 * @param paramsStr
	 *            url参数字符串
	 * @param urlEncoding
	 *            是否进行URLEncoding
	 * @param encoding
	 *            编码
	 * @return 返回转换后的URL字符串，调用错误时返回空字符串
	 */
	public static String toUrlParams(String paramsStr, boolean urlEncoding,
			String encoding) {
		if (StringUtil2.isEmpty(paramsStr))
			return SdkConfig2.EMPTY_VALUE;

		try {
			StringBuffer sb = new StringBuffer();
			JSONObject jsonobj = new JSONObject(paramsStr);
			new StringBuilder().append(" jsonobj = ").append(jsonobj);
			blankEmptyFields(jsonobj);
			Iterator<String> keyit = jsonobj.keys();
			String key;
			String value;
			while (keyit.hasNext()) {
				key = keyit.next();
				value = jsonobj.optString(key);
				if (urlEncoding) {
					if (StringUtil2.isEmpty(value))
						value = SdkConfig2.EMPTY_VALUE;
					else
						value = URLEncoder.encode(value,
								StringUtil2.isEmpty(encoding) ? SdkConfig2.CHARSET_UTF8
										: encoding);
				}
				sb.append("&").append(key).append("=").append(value);
			}
			return sb.substring(1, sb.length());
		} catch (Exception ex) {
			ex.printStackTrace();
			return SdkConfig2.EMPTY_VALUE;
		}
	}

	/**
	 * 将json对象key先的空字段置为空
	 */
	public static void blankEmptyFields(JSONObject obj) {
		if (obj == null)
			return;

		try {
			Iterator<String> keyit = obj.keys();
			String key;
			while (keyit.hasNext()) {
				key = keyit.next();
				if (StringUtil2.isEmpty(key)) {
					obj.put(key, SdkConfig2.EMPTY_VALUE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
