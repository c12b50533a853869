/*
 * Asks the gateway whether a newer URL whitelist exists than the version code the client holds,
 * and keeps the answer. packParams builds the Base64 body {"versionCode":"N"} into the bodyValue
 * field and sets the timestamp, then calls getSign, which signs those fields with the app secret.
 * getSign is only meaningful after packParams has run. A Map response fills the "have new" flag,
 * the current version and the whitelist text, which the getters expose.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUrlWhiteListDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	private int m_versionCode;
	private String m_access_token;
	private String m_app_key;
	String method = "jm.mobile.urlwhitelist.get";
	private String m_app_secret;
	/**
	 * Shared by packParams, which sets it, and getSign, which signs it. It is null until
	 * packParams runs.
	 */
	private String bodyValue;
	private boolean r_haveNewUrlWhiteList;
	private int r_currentVersionCode;
	private String r_urlWhiteList;
	
	public PluginUrlWhiteListDP(int aRequestNumber, int aNewVersionCode,
			String aNewAccess, String aNewAppkey, String aNewAppSecret) {
		super(aRequestNumber);
		m_versionCode = aNewVersionCode;
		m_app_key = aNewAppkey;
		m_access_token = aNewAccess;
		m_app_secret = aNewAppSecret;
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String packParams() {
		StringBuffer temp_buff = new StringBuffer();
		timestamp = getTimestamp();
		try {
			StringBuffer bodyvalueBuffer = new StringBuffer();
			// The version code is sent as a quoted string. For example, 7 gives
			// {"versionCode":"7"}.
			bodyvalueBuffer.append("{").append("\"versionCode\":").append("\"")
					.append(m_versionCode).append("\"").append("}");
			bodyValue = new String(Base64Util.encode(bodyvalueBuffer.toString()
					.getBytes()));
			temp_buff.append("360buy_param_json=").append(
					URLEncoder.encode(bodyValue, "utf-8"));
			temp_buff.append("&access_token=").append(m_access_token);
			temp_buff.append("&app_key=").append(m_app_key);
			temp_buff.append("&method=").append(method);
			temp_buff.append("&platform=").append("android");
			// Called after bodyValue and timestamp are assigned, both of which the signature
			// reads.
			temp_buff.append("&sign=").append(getSign());
			temp_buff.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			temp_buff.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			// On failure the error is logged and the partly built query is returned.
			Logger.e("PluginUrlWhiteListDP", e.toString());
		}
		return temp_buff.toString();
	}

	@Override
	public String getSign() {
		Map tempMap = new TreeMap();
		tempMap.put("360buy_param_json", bodyValue);
		tempMap.put("access_token", m_access_token);
		tempMap.put("app_key", m_app_key);
		tempMap.put("method", method);
		tempMap.put("platform", "android");
		tempMap.put("timestamp", timestamp);
		tempMap.put("v", getApiVersion());
		return (String) SignUtil.sign(tempMap, m_app_secret).get("sign_key");
	}

	@Override
	public void parseDetailData(String aDetailJson) {

	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("PluginUrlWhiteListDP", "data=" + aDetailJson.toString());
			JSONObject jsonObj = null;
			try {
				if (aDetailJson instanceof Map<?, ?>) {
					jsonObj = JsonUtil.toJSONObject((Map<?, ?>) aDetailJson);
					try {
						if (jsonObj.has("code")) {
							r_code = jsonObj.getString("code");
						}
						// When this field is present, r_code is forced to "0", overriding any
						// "code" value read just above.
						if (jsonObj.has("haveNewUrlWhiteList")) {
							r_code = "0";
							r_haveNewUrlWhiteList = jsonObj
									.getBoolean("haveNewUrlWhiteList");
						}
						// Fields missing from the response keep their earlier values, which on a
						// fresh instance are false, 0 and null.
						if (jsonObj.has("currentVersionCode")) {
							r_currentVersionCode = jsonObj
									.getInt("currentVersionCode");
						}
						if (jsonObj.has("urlWhiteList")) {
							r_urlWhiteList = jsonObj.getString("urlWhiteList");
						}

					} catch (JSONException e1) {
						Logger.e("", e1.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isR_haveNewUrlWhiteList() {
		return r_haveNewUrlWhiteList;
	}

	public int getR_currentVersionCode() {
		return r_currentVersionCode;
	}

	public String getR_urlWhiteList() {
		return r_urlWhiteList;
	}

}
