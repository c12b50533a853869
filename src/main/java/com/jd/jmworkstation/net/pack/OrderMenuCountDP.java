/*
 * Builds a signed, form-encoded request for the "jd.pop.trade.menu" method and keeps the
 * menu-count payload from the reply. packParams sets the timestamp and the Base64 body first, then
 * assembles the query string and calls getSign partway through. getSign reads those same two
 * fields, so they must be set before the sign is taken. A List reply is turned back into JSON text
 * for getMenuCountStr.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderMenuCountDP extends DataPackage {
	
	private static final long serialVersionUID = 1L;
	
	String method = "jd.pop.trade.menu";
	private String mPluginToken;
	private String mPluginAppKey;
	private String mPluginSecret;
	private String mMenuCountStr;
	private String mMode, mVenderId;
	
	public OrderMenuCountDP(int callbackId, String token, String key,
			String secret, String mode, String venderId) {
		super(callbackId);
		this.mPluginToken = token;
		this.mPluginAppKey = key;
		this.mPluginSecret = secret;
		this.mMode = mode;
		this.mVenderId = venderId;
	}
	
	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public void parseDetailData(String result) {

	}

	/**
	 * Base64 text of the JSON body, shared between packParams and getSign so the signature covers
	 * the same value that is sent, taken before URL encoding.
	 */
	private String bodyvalue;
	@Override
	public String packParams() {
		StringBuffer url = new StringBuffer();
		timestamp = getTimestamp();
		
		try {
			// Values are inserted without escaping, so mode "1" and venderId "88" give
			// {"platform":"android","mode":"1","vender_id":"88"}; quotes inside them would change
			// the JSON.
			url.append("{\"platform\":\"").append("android").append("\",\"mode\":\"");
			url.append(mMode).append("\",\"vender_id\":\"").append(mVenderId).append("\"}");
			
			bodyvalue = url.toString();
			
			bodyvalue = new String(Base64Codec.encode(bodyvalue.toString().getBytes()));
        	
        	url = new StringBuffer();
        	url.append("360buy_param_json=").append(
        			URLEncoder.encode(bodyvalue, "utf-8"));
        	// Parameters are appended in alphabetical key order, the same order the TreeMap in
        	// getSign produces.
        	url.append("&access_token=").append(mPluginToken);
        	url.append("&app_key=").append(mPluginAppKey);
        	url.append("&method=").append(method);
        	url.append("&platform=").append("android");
        	url.append("&sign=").append(getSign());
        	url.append("&timestamp=").append(
        			URLEncoder.encode(timestamp, "utf-8"));
        	url.append("&v=").append(getApiVersion());
		}catch (Exception e) {
			Logger.error("OrderMenuCountDP", e.toString());
		}
		return url.toString();
	}

	
	@Override
	public String getSign() {
		// TreeMap keeps keys sorted, so the signed order does not depend on insertion order; every
		// query key except sign itself is signed.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", bodyvalue);
		params.put("access_token", mPluginToken);
		params.put("app_key", mPluginAppKey);
		params.put("method", method);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", getApiVersion());
		return (String) SignUtil.sign(params, mPluginSecret).get("sign_key");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponseDetailData(Object dtata) {
		if(dtata==null)
			return;
		Logger.info("OrderMenuCountDP", "Object");
		// Only a List payload is stored and marks success with r_code "0"; any other type leaves
		// both fields unchanged.
		if(dtata instanceof List){
			mMenuCountStr = (String)JsonConverter.toJson((List<Object>)dtata).toString();
			r_code = "0";
		}
	}


	public String getMenuCountStr(){
		return mMenuCountStr;
	}
}
