/*
 * Queries plugin subscriptions for a category id and groups the returned plugin ids by category.
 * Unlike its sibling packages, the request parameter is plain JSON text and is neither Base64- nor
 * URL-encoded, and getSign rebuilds that same text to sign it. Response handling runs from
 * parseDetailData, which unwraps "plugin_subscribe_query_response", stores "code" and passes the
 * "plugin_subscribes" array to parseJsonArray. parseJsonArray then feeds each item to addPluginId,
 * which fills r_pluginIDMap.
 */
package com.jd.jmworkstation.net.pack;

import android.util.SparseArray;

import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginSubscribesQueryDataPackage extends DataPackage {

	private static final long serialVersionUID = 1L;
	private String m_ids;
	private String m_access_token;
	private String m_app_key;
	/**
	 * Maps each category_id to a list of distinct plugin ids. It stays null until a non-empty
	 * subscription array has been parsed.
	 */
	private SparseArray<ArrayList<Integer>> r_pluginIDMap;

	public PluginSubscribesQueryDataPackage(int aRequestNumber,
			String aNewAppmembers, String aNewAccessToken, String aNewAppkey) {
		super(aRequestNumber);
		this.m_ids = aNewAppmembers;
		this.m_access_token = aNewAccessToken;
		this.m_app_key = aNewAppkey;
	}

	/**
	 * 打包请求参数
	 */
	@Override
	public String packParams() {
		StringBuffer temp_buff = new StringBuffer();
		timestamp = getTimestamp();
		try {
			temp_buff.append("360buy_param_json=").append(
					"{\"category_id\":\"" + m_ids + "\"}");
			temp_buff.append("&access_token=").append(m_access_token);
			temp_buff.append("&app_key=").append(m_app_key);
			temp_buff.append("&method=").append(
					"workstation.plugin.subscribe.query");
			// The platform "android" and version "1.0" here must equal the literals repeated in
			// getSign.
			temp_buff.append("&platform=").append("android");
			temp_buff.append("&sign=").append(getSign());
			temp_buff.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			temp_buff.append("&v=").append("1.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp_buff.toString();
	}

	@Override
	public void parseDetailData(String aDetailJson) {
		Logger.d("PluginSubscribesQueryDataPackage", "data=" + aDetailJson);
		String string = null;

		// A null or empty body changes nothing, so r_code and the map keep their previous values.
		if (!StringUtil.isEmpty(aDetailJson)) {
			try {
				JSONObject tempJsonObj = new JSONObject(aDetailJson);
				if (tempJsonObj.has("plugin_subscribe_query_response")) {
					string = tempJsonObj
							.getString("plugin_subscribe_query_response");
				}
				if (!StringUtil.isEmpty(string)) {
					JSONObject tempJObj = new JSONObject(string);
					if (tempJObj.has("code")) {
						r_code = tempJObj.getString("code");
					}
					// Cleared so that the outer response text cannot be mistaken for the
					// subscriptions array when "plugin_subscribes" is missing.
					string = null;
					if (tempJObj.has("plugin_subscribes")) {
						string = tempJObj.getString("plugin_subscribes");
					}
					if (!StringUtil.isEmpty(string)) {
						parseJsonArray(string);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void parseJsonArray(String userInfoJsArray) {
		try {
			JSONArray itemArray = new JSONArray(userInfoJsArray);
			// An empty array returns early, so a map from an earlier parse is kept.
			if (itemArray == null || itemArray.length() == 0) {
				return;
			}
			String itemJson;
			JSONObject itemJsonObj;
			// A new map is made for each non-empty array, replacing earlier results. A
			// JSONException partway through, such as an item with no "plugin_id", leaves the map
			// holding only the items before it.
			r_pluginIDMap = new SparseArray<ArrayList<Integer>>();
			for (int i = 0; i < itemArray.length(); i++) {
				itemJson = itemArray.getString(i);
				itemJsonObj = new JSONObject(itemJson);
				addPluginId(itemJsonObj.getInt("category_id"),
						itemJsonObj.getInt("plugin_id"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends value to key's list unless it is already there. For example, pairs (5,100), (5,100),
	 * (5,101), (7,100) give 5→[100,101] and 7→[100]. contains compares boxed Integers by equals.
	 */
	private void addPluginId(int key, int value) {
		// This lazy creation covers calls made when parseJsonArray has not yet created the map.
		if (r_pluginIDMap == null) {
			r_pluginIDMap = new SparseArray<ArrayList<Integer>>();
		}
		ArrayList<Integer> tempIdArray = r_pluginIDMap.get(key);
		if (tempIdArray == null) {
			tempIdArray = new ArrayList<Integer>();
			r_pluginIDMap.put(key, tempIdArray);
		}
		if (!tempIdArray.contains(value)) {
			tempIdArray.add(value);
		}
	}

	@Override
	public String getSign() {
		// These entries mirror the values packParams appends, so the signature covers the same
		// parameters.
		Map tempMap = new TreeMap();
		StringBuffer temp_buff = new StringBuffer();
		temp_buff.append("{\"category_id\":\"" + m_ids + "\"}");
		tempMap.put("360buy_param_json", temp_buff.toString());
		tempMap.put("access_token", m_access_token);
		tempMap.put("app_key", m_app_key);
		tempMap.put("method", "workstation.plugin.subscribe.query");
		tempMap.put("platform", "android");
		tempMap.put("timestamp", timestamp);
		tempMap.put("v", "1.0");
		return (String) SignUtil.sign(tempMap, "YOUR_APP_SECRET").get("sign_key");
	}

	public String getM_ids() {
		return m_ids;
	}

	public void setM_ids(String m_ids) {
		this.m_ids = m_ids;
	}

	public String getM_app_key() {
		return m_app_key;
	}

	public void setM_app_key(String m_app_key) {
		this.m_app_key = m_app_key;
	}

	/**
	 * Returns null if no subscriptions were ever parsed.
	 */
	public SparseArray<ArrayList<Integer>> getR_pluginIDMap() {
		return r_pluginIDMap;
	}

	public void setR_pluginIDMap(
			SparseArray<ArrayList<Integer>> r_pluginIDMap) {
		this.r_pluginIDMap = r_pluginIDMap;
	}

}
