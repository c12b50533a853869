/*
 * Builds the signed, form-encoded request body that uploads log statistics as a
 * `jm.GwLogStatistics.Write` call. packParams stamps the time, wraps the assist id and the JSON
 * array from setContent into an object, base64-encodes it, and then appends the query parameters.
 * getSign reads the same bodyValue and timestamp fields, so it only matches the query once
 * packParams has set them. The server's reply is ignored.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.encrypt.Base64Util;
import com.jd.jmworkstation.util.encrypt.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadeTraceDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	String method = "jm.GwLogStatistics.Write";
	String bodyValue;
	String m_app_key = "YOUR_APP_KEY";
	String m_app_secret = "YOUR_APP_SECRET";
	private String m_access_token;
	private String m_assisId;
	private String m_content;

	public UploadeTraceDP(int Packtype,String assistId,String access_token) {
		super(Packtype);
		this.m_assisId = assistId;
		this.m_access_token = access_token;
	}
	
	public void setContent(String content) {
		m_content = content;
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String packParams() {
		StringBuffer strBuff = new StringBuffer();

		// Kept in a field so that the signature and the query use the same timestamp.
		this.timestamp = getTimestamp();
		bodyValue = getParamJson();
		
		// the JSON body is sent base64-encoded
		bodyValue = new String(Base64Util.encode(bodyValue.toString().getBytes()));
		try {
			strBuff.append("360buy_param_json=")
					.append(URLEncoder.encode(bodyValue.toString(), "utf-8"));
			strBuff.append("&access_token=").append(m_access_token);
			strBuff.append("&app_key=").append(m_app_key);
			strBuff.append("&method=").append(method);
			strBuff.append("&platform=").append("android");
			// Parameters are appended in alphabetical key order, the same order the TreeMap in
			// getSign gives.
			strBuff.append("&sign=").append(getSign());
			strBuff.append("&timestamp=").append(URLEncoder.encode(timestamp,"utf-8"));
			strBuff.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			Logger.e("", e.toString());
		}
		return strBuff.toString();
	}

	@Override
	public String getSign() {
		// A TreeMap sorts the keys, so SignUtil always receives them in a fixed order; the
		// signature comes from its "sign_key" entry.
		TreeMap<String, String> param = new TreeMap<String, String>();
		param.put("360buy_param_json", bodyValue);
		param.put("access_token", m_access_token);
		param.put("app_key", m_app_key);
		param.put("method", method);
		param.put("platform", "android");
		param.put("timestamp", this.timestamp);
		param.put("v", getApiVersion());
		Map<String, String> sign = SignUtil.sign(param, m_app_secret);
		return sign.get("sign_key");
	}

	private String getParamJson() {
		String bodyJson = "";
		JSONObject tmp = new JSONObject();
		try {
			tmp.put("assistId", m_assisId);
			// If the content is not a valid JSON array, the exception is logged and the body stays
			// empty.
			tmp.put("logStatistics", new JSONArray(m_content));
			bodyJson = tmp.toString();
		} catch (JSONException e) {
			Logger.e("UploadeTraceDP", e.toString());
		}
		return bodyJson;
	}

	@Override
	public void parseDetailData(String jsonData) {
		
	}
}
