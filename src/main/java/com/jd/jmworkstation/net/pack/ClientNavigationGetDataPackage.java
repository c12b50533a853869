/*
 * Fetches client settings and stores them for the rest of the app. packParams builds a form body
 * from fixed values and a fresh timestamp, and getSign signs the same values.
 * parseResponseDetailData takes the decoded result map and writes the https flag to
 * ServiceNODbHelper. It also saves the public key to AppConfig and prefs, the server time to
 * AppConfig, and the client IP to prefs.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.utils.crypto.SignUtil;
import com.jd.jmworkstation.utils.AppConfig;
import com.jd.jmworkstation.utils.JsonUtil;
import com.jd.jmworkstation.utils.Logger;
import com.jd.jmworkstation.utils.PrefsUtil;
import com.jd.jmworkstation.data.db.ServiceNODbHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientNavigationGetDataPackage extends DataPackage {

	private static final long serialVersionUID = 1L;
	String METHOD = "jm.ClientNavigation.clientNavigation";
	private static final String PARAMS_JSON = "eyIxIjoiMSJ9";
	private static final String APP_VALUE = "000000";

	public ClientNavigationGetDataPackage(int key) {
		super(key);
	}

	@Override
	public String packParams() {
		// Must be set before getSign runs in the sign append below, because the signature covers
		// this timestamp and the same value is then sent URL-encoded.
		timestamp = getTimestamp();
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("360buy_param_json=").append(PARAMS_JSON);
			buffer.append("&access_token=").append(APP_VALUE);
			buffer.append("&app_key=").append(APP_VALUE);
			buffer.append("&method=").append(METHOD);
			buffer.append("&platform=").append("android");
			buffer.append("&sign=").append(getSign());
			buffer.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			buffer.append("&v=").append(getApiVersion());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponseDetailData(Object list) {
		// A result that is null or not a Map is ignored.
		if (list == null) {
			return;
		}
		Logger.d("ClientNavigationGetDataPackage", "data=" + list.toString());
		try {
			if (list instanceof Map) {
				Map<String, Object> resultsMap = (Map<String, Object>) list;
				JSONObject json = JsonUtil.mapToJson(resultsMap);
				try {
					// httpMode true stores 1 under key_is_client_https and false stores 0; if the
					// key is missing, the stored value is left as it was.
					if (json.has("httpMode")) {
						if (json.getBoolean("httpMode")) {
							ServiceNODbHelper
									.putInt("key_is_client_https", 1);
						} else {
							ServiceNODbHelper
									.putInt("key_is_client_https", 0);
						}
					}
					if (json.has("publicKey")) {
						String publickey = json.getString("publicKey");
						AppConfig.setPublicKey(publickey);
						PrefsUtil.putString(App.b(),
								"RSK_PUBLIC_KEY", publickey);
					}
					if (json.has("serverTime")) {
						String time = json.getString("serverTime");
						// An empty serverTime returns at once, so clientIp is not saved for that
						// response.
						if (TextUtils.isEmpty(time)) {
							return;
						}
						AppConfig.setServerTime(time);
					}
					// optString gives an empty string when clientIp is absent, and that empty
					// string is still written to prefs.
					String clientIp = json.optString("clientIp");
					PrefsUtil.putString(App.b(),
							"CLIENT_IP_KEY", clientIp);
				} catch (JSONException e) {
					Logger.e("", e.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String getSign() {
		// TreeMap sorts the keys, which here matches the order packParams appends them in; the
		// signature is read back from the sign_key entry.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", PARAMS_JSON);
		params.put("access_token", APP_VALUE);
		params.put("app_key", APP_VALUE);
		params.put("method", METHOD);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", getApiVersion());
		params = SignUtil.sign(params, APP_VALUE);
		return params.get("sign_key");
	}

	@Override
	public void parseDetailData(String data) {
	}

}
