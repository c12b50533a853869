/*
 * Builds a signed request to jm.CategoryReadService.findCategoryById for one category id and takes
 * the category name from the reply. The constructor stores the client info, ids, field list and
 * request credentials. packParams sets timestamp and the Base64 body, then calls getSign, which
 * signs those values with the app secret. The Map overload of parseResponseDetailData stores the
 * name that getCategoryName returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.WareClientInfo;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.encrypt.Base64Utils;
import com.jd.jmworkstation.utils.encrypt.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WareCategoryInfoDP extends DataPackage {

	/**
	 * Fixed for every instance; unlike the promotion requests, there is no type switch.
	 */
	String method = "jm.CategoryReadService.findCategoryById";
	String uuid;
	String bodyvalue;

	private WareClientInfo wareClientInfo;
	private long wareId;
	private long cid;
	/**
	 * Requested field names; null sends an empty fields array.
	 */
	private String[] fields;
	private PluginRequestInfo pluginRequestInfo;
	/**
	 * Null until a Map response with a name key arrives.
	 */
	private String categoryName;

	public WareCategoryInfoDP(int taskID, WareClientInfo wareClientInfo,
			long wareId,long cid, String[] fields,PluginRequestInfo pluginRequestInfo) {
		super(taskID);
		this.wareClientInfo = wareClientInfo;
		this.wareId = wareId;
		this.fields = fields;
		this.cid=cid;
		this.pluginRequestInfo=pluginRequestInfo;
	}

	@Override
	public String getSign() {
		Map<String, String> sendParams = new TreeMap<String, String>();
		// Keys are signed in sorted order with raw values, so packParams must assign bodyvalue and
		// timestamp before calling this.
		sendParams.put("360buy_param_json", bodyvalue);
		sendParams.put("access_token", pluginRequestInfo.getAccessToken());
		sendParams.put("app_key", pluginRequestInfo.getAppKey());
		sendParams.put("method", method);
		sendParams.put("platform", "android");
		sendParams.put("timestamp", timestamp);
		sendParams.put("v", this.getApiVersion());

		Map<String, String> resultMap = PasswordHasher.sign(sendParams,
				pluginRequestInfo.getAppSecret());
		return resultMap.get("sign_key");
	}

	@Override
	public String packParams() {
		StringBuffer params_sb = new StringBuffer();
		// Set first because getSign, called below, reads it.
		this.timestamp = this.getTimestamp();
		this.uuid = ViewUtils.generateUuid();

		try {
			bodyvalue = bodyParams();
			params_sb.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			params_sb.append("&").append("access_token=")
					.append(pluginRequestInfo.getAccessToken());
			params_sb.append("&").append("app_key=")
					.append(pluginRequestInfo.getAppKey());
			params_sb.append("&").append("method=").append(this.method);
			params_sb.append("&").append("platform=").append("android");
			// Must stay after bodyvalue is assigned, since getSign signs it.
			params_sb.append("&").append("sign=").append(this.getSign());
			params_sb.append("&").append("timestamp=")
					.append(URLEncoder.encode(this.timestamp, "utf-8"));
			params_sb.append("&").append("v=").append(this.getApiVersion());
		} catch (Exception e) {
			LogUtils.e("WareGetAllDP", e.toString());
		}

		return params_sb.toString();
	}

	private String bodyParams() {
		String temp = "";
		try {
			JSONObject jsonClientInfo = new JSONObject();
			jsonClientInfo.put("name", wareClientInfo.getName());
			jsonClientInfo.put("userAgent", wareClientInfo.getUserAgent());

			JSONArray jsonFields = new JSONArray();
			// Null fields give an empty JSON array, so the fields key is still sent.
			if (fields != null) {
				for (int i = 0; i < fields.length; i++) {
					jsonFields.put(fields[i]);
				}
			}

			JSONObject jsonBody = new JSONObject();
			jsonBody.put("venderId", wareClientInfo.getUserAgent());
			jsonBody.put("cid", this.cid);
			jsonBody.put("fields", jsonFields);
			jsonBody.put("clientInfo", jsonClientInfo);

			// Base64 of the JSON bytes in the platform default charset; the empty string is
			// returned on exception.
			temp = new String(Base64Utils.encode(jsonBody.toString()
					.getBytes()));
		} catch (Exception e1) {
			LogUtils.d("", e1.toString());
		}

		return temp;

	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	protected void parseResponseDetailData(String data) {
		// This String overload only logs the text; nothing is stored from it.
		LogUtils.d("WareCategoryInfoDP", "data=" + data);
		if (data != null) {

			if (data.length() == 0) {

			}
		}

	}

	@Override
	protected void parseResponseDetailData(Object data) {
		if (data != null) {
			LogUtils.d("WareCategoryInfoDP", "data=" + data.toString());
			// Only a Map payload is read, and the name is copied only when present; otherwise
			// categoryName keeps its value.
			if(data instanceof Map){
				JSONObject jArray=JsonUtils.toJsonObject((Map) data);
				try {
					if(jArray.has("name")){
						categoryName=jArray.getString("name");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getCategoryName() {
		return categoryName;
	}

	@Override
	public void parseDetailData(String data) {
		
	}

}
