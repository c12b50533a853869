/*
 * Requests the number of active coupons for one vender through
 * "jm.CouponRetrieveService.countActiveCoupons" and keeps that number for getCount. packParams
 * sets the timestamp and builds the Base64 body from the client info and query, then calls
 * getSign, which signs those values with the plugin's app secret. The reply is read by the vender
 * id as its key, either from a JSON string or from an already parsed Map. Only the string path
 * marks success in r_code.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionCouponQuery;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionCouponGetCountDP extends DataPackage {

	private static final long serialVersionUID = 1L;

	String method = "jm.CouponRetrieveService.countActiveCoupons";

	private PromotionClientInfo promotionClientInfo;
	private PromotionCouponQuery promotionQuery;
	private PluginRequestInfo pluginRequestInfo;
	private int count;
	/**
	 * Base64 JSON body, shared with getSign so the signed value matches the sent one.
	 */
	String bodyvalue;
	String uuid;

	public PromotionCouponGetCountDP(int callbackId,
			PluginRequestInfo pluginRequestInfo, PromotionCouponQuery query,
			PromotionClientInfo clientInfo) {
		super(callbackId);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionQuery = query;
		this.promotionClientInfo = clientInfo;
	}

	@Override
	protected String getApiVersion() {// 接口版本号固定为5.0
		return "5.0";
	}

	@Override
	public String getSign() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", bodyvalue);
		params.put("access_token", pluginRequestInfo.getAccessToken());
		params.put("app_key", pluginRequestInfo.getAppKey());
		params.put("method", method);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", getApiVersion());
		return (String) SignUtil.sign(params, pluginRequestInfo.getAppSecret()).get("sign_key");
	}

	@Override
	public String packParams() {
		StringBuffer url = new StringBuffer();
		timestamp = getTimestamp();
		uuid = AppUtils.getUuid();

		try {
			// bodyParams yields an empty string on failure, and that empty body is still encoded,
			// signed and sent.
			bodyvalue = bodyParams();
			url.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			url.append("&access_token=").append(pluginRequestInfo.getAccessToken());
			url.append("&app_key=").append(pluginRequestInfo.getAppKey());
			url.append("&method=").append(method);
			url.append("&platform=").append("android");
			// The sign is taken after timestamp and bodyvalue are assigned; moving this line
			// earlier would sign stale or null values.
			url.append("&sign=").append(getSign());
			url.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			url.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			// On failure the partial query built so far is returned.
			Logger.error("PromotionCouponGetCountDP", e.toString());
		}
		return url.toString();
	}

	/**
	 * Builds a JSON object holding clientSource (appName "jm-workstation" and the client pin) and,
	 * when a query is present, a one-element couponQueryList array with venderId and bindType,
	 * then Base64-encodes it. The client info must be non-null; any exception is logged and gives
	 * "".
	 */
	private String bodyParams() {
		String url = "";
		try {
			StringBuffer body = new StringBuffer();
			JSONObject clientSource = new JSONObject();
			clientSource.put("appName", "jm-workstation");
			clientSource.put("pin", promotionClientInfo.getPin());
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clientSource", clientSource);
			// Without a query the list is left out and only clientSource is sent.
			if (promotionQuery != null) {
				JSONArray json = new JSONArray();
				JSONObject couponQuery = new JSONObject();
				couponQuery.put("venderId", promotionQuery.getVenderId());
				couponQuery.put("bindType", promotionQuery.getBindType());
				json.put(couponQuery);
				jsonObject.put("couponQueryList", json);
			}

			body.append(jsonObject.toString());
			url = new String(Base64Codec.encode(body.toString().getBytes()));
		} catch (Exception e) {
			Logger.debug("", e.toString());
		}
		return url;
	}

	@Override
	protected void parseResponseDetailData(String dtata) {
		Logger.debug("PromotionCouponGetCountDP", "data=" + dtata);
		if (dtata == null || dtata.length() == 0)
			return;
		try {
			Map<String, Integer> countMap = JSON.parseObject(dtata,
					new HashMap<String, Integer>().getClass());
			// The count is read back by the vendor id string, as the response keys are strings.
			count = countMap.get(promotionQuery.getVenderId());
			r_code = "0";
		} catch (Exception e) {
			Logger.error("PromotionCouponGetCountDP", e.toString());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponseDetailData(Object dtata) {
		if (dtata == null)
			return;
		Logger.debug("PromotionCouponGetCountDP", "data=" + dtata.toString());
		if (dtata instanceof Map) {
			Map<String, Object> countMap = (Map<String, Object>)dtata;
			if (promotionQuery != null && countMap != null) {
				String venderId = promotionQuery.getVenderId();
				if (!TextUtils.isEmpty(venderId)) {
					Integer value = (Integer) countMap.get(venderId);
					if (value != null) {
						count = value;
					}
				}
			}
		}
	}

	@Override
	public void parseDetailData(String result) {

	}

	/**
	 * Stays 0 until a reply supplies a value for the vender.
	 */
	public int getCount() {
		return count;
	}
}
