/*
 * Forwards a request whose body, method and version come from a caller-supplied JSON string, signs
 * it with the given app secret and keeps the raw reply text. The constructor parses that JSON at
 * once. packParams then signs the parameters and appends them to the base URL. parseResponse
 * stores the reply as it is for getRsp. A static helper percent-encodes spaces, plus signs and
 * Chinese characters in a URL.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInnerGateWallDP extends DataPackage {
	private String v;
	private String method;
	private String url;
	private PluginItem pi;
	private String m_param;
	private String m_access_token;
	private String param;
	private String m_app_key;
	private String mAppSecretKey;
	/**
	 * Holds the string id from the last constructor argument, separate from the int callback id
	 * handed to the superclass.
	 */
	private String callbackId;
	private String rsp;

	public String getCallbackId() {
		return callbackId;
	}
	public PluginInnerGateWallDP(int callbackId, String url, String param, String accesstoken, String app_key, String mAppSecretKey, String s) {
		super(callbackId);
		this.url = url;
		m_access_token = accesstoken;
		this.param = param;
		m_app_key = app_key;
		this.mAppSecretKey = mAppSecretKey;
		this.callbackId = s;
		parseParam(this.param);
	}
	
	/**
	 * Absent keys leave the matching field null, and malformed JSON is only printed, so packParams
	 * may later run with null values.
	 */
	private void parseParam(String params){
		if (!TextUtils.isEmpty(params)) {
			try {
				JSONObject json = new JSONObject(params);
				if(json.has("360buy_param_json")) {
					m_param = json.getString("360buy_param_json");
				}
				if(json.has("method")) {
					method = json.getString("method");
				}
				if(json.has("v")) {
					v = json.getString("v");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void parseDetailData(String result) {
		Logger.debug("jos-result", "jos result="+result);
	}
	
	@Override
	public String packParams() {
		
		StringBuffer url = new StringBuffer();
		timestamp = getTimestamp();
		
		try {
			// m_param is sent as given, with no Base64 step here; a null value makes URLEncoder
			// throw, and the catch turns that into IllegalStateException.
			url.append("360buy_param_json=").append(
					URLEncoder.encode(m_param, "utf-8"));
			url.append("&access_token=").append(m_access_token);
			url.append("&app_key=").append(m_app_key);
			url.append("&method=").append(method);
			url.append("&platform=").append("android");
			url.append("&sign=").append(getSign());
			url.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			url.append("&v=").append(v);
		}catch (Exception e) {
			e.printStackTrace();
			// Unlike the other request builders, encoding failures propagate instead of returning
			// a partial query.
			throw new IllegalStateException("request parameters could not be encoded", e);
		}
		
		// The query is joined straight onto the base url, so that url must already end with the
		// separator the endpoint expects.
		return this.url + url.toString();
	}
	
	@Override
	public void parseResponse(String result){
		this.rsp = result;
	}
	
	public String getRsp(){
		return rsp;
	}
	
	@Override
	public String getSign() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", m_param);
		params.put("access_token", m_access_token);
		params.put("app_key", m_app_key);
		params.put("method", method);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", v);
		
		return (String) SignUtil.sign(params, mAppSecretKey).get("sign_key");
	}
	
	
    /**
     * Example: "a b+中" becomes "a%20b%2B%E4%B8%AD"; all other characters, including %, are left as
     * they are.
     */
    public static String  encode(String url) {
        String encodedUrl = url.replace(" ", "%20");
        try {
            encodedUrl = encodedUrl.replace("+", "%2B");
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(encodedUrl);
            // replaceAll swaps every copy of the match at once; the matcher still walks the
            // original text, so a repeated character is simply already replaced on later finds.
            while (m.find()) {
                String chinese = m.group();
                encodedUrl = encodedUrl.replaceAll(chinese, URLEncoder.encode
                        (chinese, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // keep what has been encoded so far
        }
        return encodedUrl;
    }
}
