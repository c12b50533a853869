/*
 * Asks a remote update API whether the given app version can update, then reads the update details
 * from the reply. packParams sets the timestamp, uuid and platform first, because getParamJson,
 * called for the request body and again inside getSign, builds its JSON from those fields, so
 * getSign gives a matching sign only after they are set. The reply goes through parseDetailData to
 * parseWhiteList, which keeps the raw result text, reads the update flags and fields, and turns
 * the update_desc XML into plain lines through getDescFromXml.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtils;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateInfoGrayDataPackage extends DataPackage {
	private static String TAG = "UpdateInfoDataPackage";
	private static final String METHOD = "jm.GwGrayUpdate.grayUpdateForVersion";
	
	private static final long serialVersionUID = 1L;
	
	private String params;

	private String platform;
	private String uuid;
	private String updateInfo;
	/**
	 * Sent as the strategy field of the JSON body and readable again through getM_strategy.
	 */
	private int m_strategy;
	private String m_version;
	private String m_access_token;
	private String m_app_key;
	private String m_app_secret;
	
	/**
	 * r_can_update and the r_update_ fields below are set by parseWhiteList only when the reply
	 * has the matching key; otherwise they keep their earlier or default values.
	 */
	private boolean r_can_update;
	/**
	 * Set only by parseUpdateConfigInfo, from the versionName and url keys.
	 */
	private String r_versionName;
	private String r_url;
	
	private int r_update_mode;
	private String r_update_version;
	private String r_update_desc; //最新的版本描述
	private String r_update_file; //最新的版本url

	/**
	 * The secret is kept here and passed to SignUtil.sign in getSign.
	 */
	public UpdateInfoGrayDataPackage(int type,String m_version,int strategy,String access_token,String key,String secret) {
		super(type);
		this.m_version = m_version;
		this.m_strategy = strategy;
		this.m_access_token=access_token;
		this.m_app_secret=secret;
		this.m_app_key=key;
	}
	public UpdateInfoGrayDataPackage(int type){
		super(type);
	}
	
	/**
	 * Builds the request JSON by joining strings, with strategy sent as a quoted string: version
	 * "2.1" and strategy 1 give {"version":"2.1","platform":"android","uuid":"…","strategy":"1"}.
	 * With base64 true the JSON bytes are Base64-encoded, the form used both in the request and in
	 * the signature.
	 */
	private String getParamJson(boolean base64){
		StringBuffer sb = new StringBuffer();
		sb.append("{\"version\":\"").append(m_version)
		.append("\",\"platform\":\"").append(platform)
		.append("\",\"uuid\":\"").append(uuid)
		.append("\",\"strategy\":\"").append(m_strategy)
		.append("\"}");
		Logger.debug(TAG, "param="+sb.toString());
		if(base64){
		return new String(Base64Codec.encode(sb.toString().getBytes()));
		}else{
			return sb.toString();
		}
	}
	
	@Override
	public String getSign() {
		
		// Rebuilds the Base64 body rather than reusing a stored copy, so it matches the request
		// only while version, platform, uuid and strategy stay unchanged between the two calls.
		Map<String,String> valueMap=new TreeMap<String, String>();
		valueMap.put("360buy_param_json", getParamJson(true));
		valueMap.put("access_token",m_access_token);
		valueMap.put("app_key",m_app_key);
		valueMap.put("method",METHOD);
		valueMap.put("platform","android");
		valueMap.put("timestamp", timestamp);
		// This 1.0 must match the v value appended in packParams.
		valueMap.put("v","1.0");
		
		Map<String,Object> resultMap=SignUtil.sign(valueMap, m_app_secret);
		return (String) resultMap.get("sign_key");
	}
	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		timestamp = getTimestamp();
		// uuid and platform are set before any getParamJson call, since both the body and the
		// signature embed them.
		uuid = AppUtils.getUuid();
		platform = "android";
		try {
			// Like the timestamp, this Base64 value is URL encoded when appended.
			sb.append("360buy_param_json=").append(
					URLEncoder.encode(getParamJson(true), "utf-8"));
			sb.append("&access_token=").append(m_access_token);
			sb.append("&app_key=").append(m_app_key);
			sb.append("&method=").append(METHOD);
			sb.append("&platform=").append("android");
			sb.append("&sign=").append(getSign());
			sb.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			sb.append("&v=").append("1.0");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sb.toString();
	}

	@Override
	public void parseDetailData(String jsonString) {
		Logger.debug("update", "data=" + jsonString);
		// Empty input is ignored, leaving all reply fields as they were.
		if (!StringUtils.isEmpty(jsonString)) {
			parseWhiteList(jsonString);
		}
	}
	
	/**
	 * The reply wraps a second JSON document as the text of its result field; that text is stored
	 * in updateInfo and then parsed again for the update fields. A JSONException at any step is
	 * logged and stops the remaining reads, so fields read before it keep their new values.
	 */
	private void parseWhiteList(String jsonString) {
		String result = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			if (json.has("result")) {
				result = json.getString("result");
				updateInfo = result;
			}
			
			if (!StringUtils.isEmpty(result)) {
				json = new JSONObject(result);

				if (json.has("code")) {
					// r_code is inherited from DataPackage, not declared in this class.
					r_code = json.getString("code");
				}
				if (json.has("can_update")) {
					r_can_update = json.getBoolean("can_update");
				}
				if (json.has("update_desc")) {
					// update_desc holds XML whose TEXT elements become the description lines.
					r_update_desc = getDescFromXml(json.getString("update_desc"));
				}
				if (json.has("update_file")) {
					r_update_file = json.getString("update_file");
				}
				if (json.has("update_mode")) {
					r_update_mode = json.getInt("update_mode");
				}
				if (json.has("update_version")) {
					r_update_version = json.getString("update_version");
				}
			}
		} catch (JSONException e) {
			Logger.error(TAG, e.toString());
		}
	}
	
	/**
	 * Collects the text of every TEXT element in document order, each followed by a newline; other
	 * tags are skipped but their children are still visited. The trailing newline is cut off, and
	 * null comes back for empty input or when the gathered text has two characters or fewer: one
	 * TEXT of "a" gives "a\n", length 2, so null, while "ab" gives "ab". A parse error stops
	 * reading but keeps the text gathered so far.
	 */
	private String getDescFromXml(String xmlString) {
		StringBuilder sb = null;
		if (!TextUtils.isEmpty(xmlString)) {
			sb = new StringBuilder();
			// 处理XML
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser xpp = factory.newPullParser();
				// xmlString为我们的xml数据，固定写法
				xpp.setInput(new StringReader(xmlString));
				int eventType = xpp.getEventType();//获得结构事件
				
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String element = xpp.getName();
							if ("TEXT".equals(element)) {
								// nextText moves the parser to the TEXT end tag, so the next()
								// call below continues after it.
								sb.append(xpp.nextText());
								sb.append("\n");
							}
							break;
					}
					eventType = xpp.next();
				}
			} catch (Exception e) {
				Logger.error(TAG, e.toString());
			}
		}
		return sb != null && sb.length() > 2 ? sb.substring(0,sb.length()-1) : null;
	}

	public boolean isR_can_update() {
		return r_can_update;
	}

	public String getR_versionName() {
		return r_versionName;
	}

	public String getR_url() {
		return r_url;
	}
	/**
	 * Reads versionName and url from a JSON text into r_versionName and r_url; malformed text
	 * leaves them as they were.
	 */
	private void parseUpdateConfigInfo(String updateconfig) {
		try {
			JSONObject json = new JSONObject(updateconfig);
			if (json.has("versionName")) {
				r_versionName = json.getString("versionName");
			}
			if (json.has("url")) {
				r_url = json.getString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getR_update_desc() {
		return r_update_desc;
	}
	public String getR_update_file() {
		return r_update_file;
	}
	public int getR_update_mode() {
		return r_update_mode;
	}
	public String getR_update_version() {
		return r_update_version;
	}
	public int getM_strategy() {
		return m_strategy;
	}
	/**
	 * 获取原始的字符串
	 */
	public String getUpdateInfo() {
		return updateInfo;
	}

	
}
