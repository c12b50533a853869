/*
 * Asks the server whether a JS SDK newer than the given versionCode exists, and reads back the
 * answer. packParams builds a signed form body around a small JSON object holding the version
 * code. getSign signs the same fields using the timestamp set in packParams. parseDetailData
 * unwraps the jssdk_response object and stores the code, the new-SDK flag, the current version
 * code and the SDK text in r_ fields.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.SignUtil;
import com.jd.jmworkstation.utils.Logger;
import com.jd.jmworkstation.utils.StringUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJSSDkDataPackage extends DataPackage {

	private static final long serialVersionUID = 1L;

	private static final String method = "workstation.mobile.jssdk.get";
	private String r_jssdk;
	private int r_currentVersionCode;
	private boolean r_haveNewJsSdk;
	private int m_versionCode;
	private String m_access_token, m_app_key;

	public GetJSSDkDataPackage(int key, int versionCode, String access_token, String app_key) {
		super(key);
		m_versionCode = versionCode;
		m_app_key = app_key;
		m_access_token = access_token;
	}

	@Override
	public String packParams() {

		StringBuffer buffer = new StringBuffer();
		// Set before getSign is called below, so the signature and the timestamp that is sent
		// match.
		timestamp = getTimestamp();
		try {
			// For versionCode 12 this appends {"versionCode":"12"}, with the number quoted as a
			// string and not URL-encoded.
			buffer.append("360buy_param_json=").append("{").append("\"versionCode\"").append(":").append("\"").
					append(m_versionCode).append("\"").append("}");
			buffer.append("&access_token=").append(m_access_token);
			buffer.append("&app_key=").append(m_app_key);
			buffer.append("&method=").append(method);
			buffer.append("&platform=").append("android");
			buffer.append("&sign=").append(getSign());
			buffer.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			// v is the literal 2.0 here and in getSign, and the two must stay equal.
			buffer.append("&v=").append("2.0");
		} catch (Exception e) {
			Logger.e("GetJSSDk", e.toString());
		}
		return buffer.toString();
	}

	@Override
	public void parseDetailData(String data) {
		if (StringUtil.isEmpty(data)) {

		} else {
			String ss = null;

			try {
				JSONObject obj = new JSONObject(data);
				if(obj.has("jssdk_response")) {
					ss = obj.getString("jssdk_response");
				}
				// A missing jssdk_response or an empty body leaves every result field unchanged.
				if (!StringUtil.isEmpty(ss)) {
					obj = new JSONObject(ss);
					if (obj.has("code")) {
						r_code = obj.getString("code");
					}
					// When haveNewJsSdk is present it overwrites any code read just above with
					// "0".
					if (obj.has("haveNewJsSdk")) {
						r_code = "0";
						r_haveNewJsSdk = obj.getBoolean("haveNewJsSdk");
					}
					if (obj.has("currentVersionCode")) {
						r_currentVersionCode = obj.getInt("currentVersionCode");
					}
					if (obj.has("jssdk")) {
						r_jssdk = obj.getString("jssdk");
					}
				}
			} catch (JSONException e) {
				Logger.e("GetISVTDP", e.toString());
			}

		}
	}

	@Override
	public String getSign() {
		Map<String, String> params = new TreeMap<String, String>();
		StringBuffer paramVer = new StringBuffer();
		// Must build exactly the same JSON text as packParams, or the signature covers a different
		// value from the one sent.
		paramVer.append("{").append("\"versionCode\"").append(":").append("\"").append(m_versionCode).append("\"").append("}");
		params.put("360buy_param_json", paramVer.toString());
		params.put("access_token", m_access_token);
		params.put("app_key", m_app_key);
		params.put("method", method);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", "2.0");
		params = SignUtil.sign(params, "YOUR_APP_SECRET");
		return params.get("sign_key");
	}

	public boolean isR_haveNewJsSdk() {
		return r_haveNewJsSdk;
	}

	public int getR_currentVersionCode() {
		return r_currentVersionCode;
	}

	public String getR_jssdk() {
		return r_jssdk;
	}
}
