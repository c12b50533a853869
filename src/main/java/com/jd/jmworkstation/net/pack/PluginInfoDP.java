/*
 * Builds the signed form-encoded request for the getNpPluginInfo gateway method and keeps the
 * plugin list the gateway returns. packParams sets the inherited timestamp, builds the Base64
 * parameter JSON and appends each field. In the middle it calls getSign, which rebuilds the same
 * JSON and signs a sorted map of the raw values with the app secret, so getSign relies on
 * packParams having set timestamp first. A List response is turned into a JSON array string that
 * getPluginInfoStr returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.AppConfig;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoDP extends DataPackage {
	private static final String PLATFORM = "mobile-android";

	private static final long serialVersionUID = 1L;
	private String param_json;
	private String m_access_token;
	private String m_app_key;
	String method = "jm.GwNpPluginCenter.getNpPluginInfo";
	private String m_app_secret;
	private String pluginInfoStr;

	public PluginInfoDP(int aRequestNumber, String aNewAccessToken,
			String aNewAppKey, String aNewAppSecret) {
		super(aRequestNumber);
		this.m_access_token = aNewAccessToken;
		this.m_app_key = aNewAppKey;
		this.m_app_secret = aNewAppSecret;
	}

	@Override
	public String packParams() {
		StringBuffer temp_buff = new StringBuffer();
		// Set before getSign runs, so the timestamp that is signed is the same one that is sent.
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
			e.printStackTrace();
		}
		return temp_buff.toString();
	}

	private String getParamJson() {
		JSONObject jsonObj = new JSONObject();
		String jsonStr = "";
		try {
			jsonObj.put("platform", "android");
			jsonObj.put("assistant_id", AppConfig.getAssistantId());
			// The JSON is Base64-encoded, and the value appended in packParams is URL-encoded.
			// getBytes uses the platform default charset.
			jsonStr = new String(Base64Util.encode(jsonObj.toString().getBytes()));

		} catch (JSONException e) {
			// On a JSON error the method returns an empty string, and that empty value is both
			// sent and signed.
			Logger.e("PluginInfoDP", e.toString());
		}
		return jsonStr;
	}

	@Override
	public String getSign() {
		// The TreeMap orders keys alphabetically, so the signer always sees the parameters in the
		// same order whatever order they were put in.
		Map tempMap = new TreeMap();
		tempMap.put("360buy_param_json", getParamJson());
		tempMap.put("app_key", m_app_key);
		tempMap.put("access_token", m_access_token);
		tempMap.put("method", method);
		tempMap.put("platform", PLATFORM);
		tempMap.put("timestamp", timestamp);
		tempMap.put("v", getApiVersion());
		// The signature is read from the "sign_key" entry of the map that SignUtil returns.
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
			Logger.d("PluginInfoDP", aDetailJson.toString());
			// Only a List payload is kept; any other type leaves pluginInfoStr as it was, which is
			// null on a fresh instance.
			if (aDetailJson instanceof List<?>) {
				JSONArray msgArray = JsonUtil.toJSONArray((List<?>) aDetailJson);
				if (msgArray != null) {
					pluginInfoStr = msgArray.toString();
				}
			}
		}
	}

	public String getPluginInfoStr() {
		return pluginInfoStr;
	}
}
