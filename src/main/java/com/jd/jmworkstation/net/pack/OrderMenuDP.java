/*
 * Builds a signed, form-encoded request for the "jm.tradeOrder.getTradeMenu" method and keeps the
 * returned menu as JSON text. packParams sets the timestamp and the Base64 body before it calls
 * getSign, which signs those two fields with the other fixed parameters. A reply can arrive either
 * as a JSON string through parseDetailData or as an already parsed Map through
 * parseResponseDetailData. Either path fills the value that getmMenuStr returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtils;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMenuDP extends DataPackage {

	private static final long serialVersionUID = 1L;
	String method = "jm.tradeOrder.getTradeMenu";
	private  String mPluginToken;
    private  String mPluginAppKey;
    private  String mPluginSecret;
    private String mMenuStr;
    private  String mMode, mVenderId;

	public OrderMenuDP(int callbackId, String token, String key, String secret, String mode,String venderId) {
		super(callbackId);
		this.mPluginToken = token;
        this.mPluginAppKey = key;
        this.mPluginSecret = secret;
        this.mMode = mode;
        this.mVenderId = venderId;
	}

	
	/**
	 * Base64 form of the JSON body; getSign reads it, so packParams must assign it before the sign
	 * is appended.
	 */
	String bodyvalue;
	@Override
	public String packParams() {
		StringBuffer url = new StringBuffer();
		timestamp = getTimestamp();
		
		try {
			// mode and venderId are inserted unescaped, e.g. mode "2", venderId "5" gives
			// {"platform":"android","mode":"2","vender_id":"5"}.
			url.append("{\"platform\":\"").append("android").append("\",\"mode\":\"");
			url.append(mMode).append("\",\"vender_id\":\"").append(mVenderId).append("\"}");
			
			bodyvalue = new String(Base64Codec.encode(url.toString().getBytes()));
        	
        	url = new StringBuffer();
        	url.append("360buy_param_json=").append(
        			URLEncoder.encode(bodyvalue.toString(), "utf-8"));
        	url.append("&access_token=").append(mPluginToken);
        	url.append("&app_key=").append(mPluginAppKey);
        	url.append("&method=").append(method);
        	url.append("&platform=").append("android");
        	// getSign runs here, after timestamp and bodyvalue are set, and signs the raw Base64
        	// value rather than the URL-encoded one.
        	url.append("&sign=").append(getSign());
        	url.append("&timestamp=").append(
        			URLEncoder.encode(timestamp, "utf-8"));
        	url.append("&v=").append(getApiVersion());
		}catch (Exception e) {
			Logger.error("OrderMenuDP", e.toString());
		}
		return url.toString();
	}

	@Override
	public String getSign() {
		// Sorted keys make the signature independent of insertion order; sign itself is excluded
		// from what is signed.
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

	
	@Override
	public void parseDetailData(String result) {
		// Empty input is ignored; missing "code" or "menu" keys leave the current values, and
		// malformed JSON is only logged.
		if (!StringUtils.isEmpty(result)) {

			try {
				JSONObject resultMap = new JSONObject(result);
				if (resultMap.has("code")) {
					r_code = resultMap.getString("code");
				}
				
				if (resultMap.has("menu")) {
					mMenuStr = resultMap.getString("menu");
				}
			} catch (JSONException e) {
				Logger.error("", e.toString());
			}
		}
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponseDetailData(Object data) {
		if (data == null)
			return;
		Logger.debug("OrderMenuDP", "data="+data.toString());
		// A Map payload is serialised back to JSON for getmMenuStr and marks success; other types
		// are ignored.
		if(data instanceof Map){
			mMenuStr = JsonConverter.toJson((Map<String, Object>)data).toString();
			r_code = "0";
		}
	}
	
	@Override
	protected String getApiVersion() {//接口版本号固定为5.0
		return "5.0";
	}

	public String getmMenuStr(){
		return mMenuStr;
	}
}
