/*
 * Builds a signed form-encoded request that turns one service-number subscription on or off, and
 * keeps the reply as a JSON string. packParams encodes the id and flag as Base64 JSON, then calls
 * getSign, which signs the same parameters with the app secret. The two methods share bodyValue
 * and timestamp, so packParams must run before getSign. parseResponseDetailData stores the reply,
 * and getR_body returns it.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.security.Base64Codec;
import com.jd.jmworkstation.utils.security.SignUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class SubscribServiceNODP extends DataPackage {
	private static final long serialVersionUID = 1L;

	/**
	 * Sent as the method parameter and also part of the signed set, so changing it changes the
	 * signature.
	 */
	private String method = "jm.serviceNo.opeServiceNo";
	private String m_access_token;
	private String m_app_key;
	private String m_app_secret;
	private int m_id;
	/**
	 * Sent unchanged as the subFlag value, and nothing here restricts its range.
	 */
	private int m_checked;
	String uuid;
	private String bodyValue;
	private String r_body;

	@Override
	protected String getApiVersion() {
		return "5.0";
	}


	public SubscribServiceNODP(int servers, String access_token, String app_key, String app_secret, int id, int checked) {
		super(servers);

		m_access_token = access_token;
		m_app_key = app_key;
		m_id = id;
		m_checked = checked;
		m_app_secret = app_secret;
	}

	@Override
	public String packParams() {
		StringBuffer params = new StringBuffer();

		// Set before anything else because getSign, called further down, reads this same field.
		timestamp = getTimestamp();
		try {
			uuid = AccountUtils.getUuid();

			params.append("{\"servicenoId\":\"").append(m_id).append("\",")
					.append("\"subFlag\":\"").append(m_checked)
					.append("\"}");
			// Example: id 12 and checked 1 give {"servicenoId":"12","subFlag":"1"}, which is
			// Base64-encoded with the platform default charset and kept raw in bodyValue for
			// signing.
			bodyValue = new String(Base64Codec.encode(params.toString().getBytes()));

			//request
			params = new StringBuffer();
			// Keys are appended in the same alphabetical order that the TreeMap in getSign uses.
			// Only the query string gets URL-encoded values, while the signature is computed over
			// the unencoded bodyValue and timestamp.
			params.append("360buy_param_json=").append(URLEncoder.encode(bodyValue, "utf-8"));
			params.append("&access_token=").append(m_access_token);
			params.append("&app_key=").append(m_app_key);
			params.append("&method=").append(method);
			params.append("&platform=").append("android");
			params.append("&sign=").append(getSign());
			params.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
			params.append("&v=");
			params.append(getApiVersion());
		} catch (Exception e) {
			LogUtils.a("MessagePullDP", e.toString());
		}
		return params.toString();
	}


	@Override
	protected void parseResponseDetailData(Object object) {
		if (null != object) {
			LogUtils.d("SubscribServiceNODP", "data=" + object.toString());
			try {
				if (object instanceof Map) {
					// Only Map replies are kept, and any other object leaves r_body unchanged.
					Map m = (Map) object;
					r_body = MapJsonConverter.toJson(m).toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void parseDetailData(String rawData) {
	}

	@Override
	public String getSign() {
		// TreeMap keeps keys in lexical order, so the signer sees the parameters sorted whatever
		// order they were put in.
		Map<String, String> para = new TreeMap<String, String>();

		para.put("360buy_param_json", bodyValue);
		para.put("access_token", m_access_token);
		para.put("app_key", m_app_key);
		para.put("method", method);
		para.put("platform", "android");
		para.put("timestamp", timestamp);
		para.put("v", getApiVersion());

		Map result = SignUtils.sign(para, m_app_secret);

		// Only the sign_key entry of the signer's result is used, and that string becomes the sign
		// parameter.
		String signKey = (String) result.get("sign_key");
		return signKey;
	}

	public String getR_body() {
		return r_body;
	}

}
