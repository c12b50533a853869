/*
 * Builds the signed request for the doPluginInfo gateway method, sending one plugin's code and
 * version, and keeps the object the gateway returns. packParams sets the timestamp, then appends
 * the URL-encoded Base64 JSON and the other fields, calling getSign partway through. getSign
 * rebuilds the parameter JSON from the same fields and signs the raw values with the app secret. A
 * Map response becomes a JSON object string that getPluginRunnerStr returns.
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

public class PluginStartUpDP extends DataPackage {
	private static final String PLATFORM = "mobile-android";
	private static final long serialVersionUID = 1L;
	private String param_json;
	private String m_access_token;
	private String m_app_key;
	private static final String method = "jm.GwNpPluginCenter.doPluginInfo";
	private String m_app_secret;
	private String pluginRunnerStr;
	/**
	 * plugin_code and version_code are fixed in the constructor, so both calls to getParamJson
	 * produce the same Base64 text.
	 */
	private String plugin_code;
	private String version_code;

	public PluginStartUpDP(int aRequestNumber, String aNewAccessToken,
			String aNewAppKey, String aNewAppSecret, String plugin_code_code,
			String version_code_code) {
		super(aRequestNumber);
		this.m_access_token = aNewAccessToken;
		this.m_app_key = aNewAppKey;
		this.m_app_secret = aNewAppSecret;
		this.plugin_code = plugin_code_code;
		this.version_code = version_code_code;
	}

	@Override
	public String packParams() {
		StringBuffer temp_buff = new StringBuffer();
		// The timestamp must be assigned before getSign runs, because the signed map reads this
		// field.
		timestamp = getTimestamp();
		param_json = getParamJson();
		try {
			temp_buff.append("360buy_param_json=").append(
					URLEncoder.encode(param_json, "utf-8"));
			temp_buff.append("&access_token=").append(m_access_token);
			temp_buff.append("&app_key=").append(m_app_key);
			temp_buff.append("&method=").append(method);
			temp_buff.append("&platform=").append(PLATFORM);
			temp_buff.append("&sign=").append(getSign());
			temp_buff.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			temp_buff.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			// If encoding fails, the query built so far is returned.
			e.printStackTrace();
		}
		return temp_buff.toString();
	}

	private String getParamJson() {
		// {“plugin_code”:"插件编码",“version_code”:"插件版本号"}
		JSONObject jsonObj = new JSONObject();
		String jsonStr = "";
		try {
			jsonObj.put("plugin_code", plugin_code);
			jsonObj.put("version_code", version_code);
			// getBytes uses the platform default charset. If put throws, the method returns an
			// empty string.
			jsonStr = new String(Base64Util.encode(jsonObj.toString().getBytes()));

		} catch (JSONException e) {
			Logger.e("PluginStartUpDP", e.toString());
		}
		return jsonStr;
	}

	@Override
	public String getSign() {
		// Keys are sorted by the TreeMap. The values are raw, not URL-encoded, and match what
		// packParams sends once decoded.
		Map tempMap = new TreeMap();
		tempMap.put("360buy_param_json", getParamJson());
		tempMap.put("app_key", m_app_key);
		tempMap.put("access_token", m_access_token);
		tempMap.put("method", method);
		tempMap.put("platform", PLATFORM);
		tempMap.put("timestamp", timestamp);
		tempMap.put("v", getApiVersion());
		return (String) SignUtil.sign(tempMap, m_app_secret).get("sign_key");
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public void parseDetailData(String aDetailJson) {

	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("PluginStartUpDP", aDetailJson.toString());
			// Only a Map payload is stored; a List or other type leaves pluginRunnerStr null on a
			// fresh instance.
			if (aDetailJson instanceof Map<?, ?>) {
				JSONObject msgArray = JsonUtil.toJSONObject((Map<?, ?>) aDetailJson);
				if (msgArray != null) {
					Logger.d("PluginStartUpDP", msgArray.toString());
					pluginRunnerStr = msgArray.toString();
				}
			}
		}
	}

	public String getPluginRunnerStr() {
		return pluginRunnerStr;
	}
}
