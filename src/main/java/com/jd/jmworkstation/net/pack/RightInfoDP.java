/*
 * Base class for the authority requests. Subclasses set method in their constructor, store request
 * values in the protected fields, and override createParams to return the Base64 parameter text.
 * packParams assembles every parameter in a sorted map, signs the raw values through DataPackage's
 * two-argument getSign, then URL-encodes the JSON and timestamp entries in place and joins the map
 * into the query. The no-argument getSign returns null, and parseDetailData does nothing here.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.JSONObject;

public class RightInfoDP extends DataPackage {
	/**
	 * These request fields are filled by the subclasses' setRequestParams and read in their
	 * createParams.
	 */
	protected String roleName;
	protected String roleId;
	protected String subPin;
	protected String assistantId;
	protected String param_json;
	protected String m_access_token;
	protected String m_app_key;
	protected String method;
	protected String m_app_secret;
	protected List<String> authority;

	public RightInfoDP(int requestFlag, String accessToken, String appKey,
			String appSecret) {
		super(requestFlag);
		m_access_token = accessToken;
		m_app_key = appKey;
		m_app_secret = appSecret;
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String packParams() {
		// The timestamp is set before createParams and signing so that the same value is signed
		// and sent.
		timestamp = getTimestamp();
		param_json = createParams();
		Map<String, String> tempMap = new TreeMap<String, String>();
		tempMap.put("360buy_param_json", param_json);
		tempMap.put("access_token", m_access_token);
		tempMap.put("app_key", m_app_key);
		tempMap.put("method", method);
		tempMap.put("platform", "android");
		tempMap.put("timestamp", timestamp);
		tempMap.put("v", getApiVersion());
		// The signature covers the unencoded values and is added under "sign", so it is sent along
		// with the other parameters.
		tempMap.put("sign", getSign(tempMap, m_app_secret));
		// 编码
		tempMap.put("360buy_param_json", urlEncode(param_json));
		tempMap.put("timestamp", urlEncode(timestamp));
		return generateUrlParamString(tempMap);
	}

	protected String createParams() {
		// Subclasses return Base64 text here. With this default, a null parameter value is signed
		// and sent.
		return null;
	}

	/**
	 * Copies each map entry into an org.json object and returns its text. A null map gives "{}".
	 * An exception stops the copy, and the entries already added are returned.
	 */
	protected String getParamJson(Map<String, Object> params) {
		JSONObject jsonObj = new JSONObject();
		try {
			if (params != null) {
				Entry<String, Object> tempEntry;
				for (Iterator localIterator = params.entrySet().iterator(); localIterator
						.hasNext();) {
					tempEntry = (Entry<String, Object>) localIterator.next();
					jsonObj.put(tempEntry.getKey(), tempEntry.getValue());
				}
			}

		} catch (Exception e) {
			Logger.e("RightInfoDP", e.toString());
		}
		return jsonObj.toString();
	}

	@Override
	public String getSign() {
		return null;
	}

	@Override
	public void parseDetailData(String aDetailJson) {

	}

	/**
	 * This String overload only forwards to the superclass. The subclasses override the Object
	 * version instead.
	 */
	@Override
	protected void parseResponseDetailData(String aDetailJson) {
		super.parseResponseDetailData(aDetailJson);
	}

}
