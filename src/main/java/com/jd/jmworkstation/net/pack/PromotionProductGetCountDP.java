/*
 * Requests how many products a given coupon covers through
 * "jm.CouponRetrieveService.countCouponSku" and keeps that number for getCount. The constructor
 * fixes the vender, coupon id and method. packParams sets the timestamp and Base64 body before
 * calling getSign, which signs those values with the plugin's app secret. The reply is expected as
 * plain numeric text.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionProductGetCountDP extends DataPackage {

	private static final long serialVersionUID = 1L;
	private PluginRequestInfo pluginRequestInfo;
	private PromotionClientInfo promotionClientInfo;
	private String venderId;
	private long couponId;
	private int count;
	String bodyvalue;
	String method;

	public PromotionProductGetCountDP(int callbackId,
			PluginRequestInfo pluginRequestInfo,
			PromotionClientInfo promotionClientInfo, String venderId,
			long couponId) {
		super(callbackId);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionClientInfo = promotionClientInfo;
		this.venderId = venderId;
		this.couponId = couponId;
		// The method name is set here, not at declaration; getSign and packParams both read it.
		method = "jm.CouponRetrieveService.countCouponSku";
	}

	@Override
	protected String getApiVersion() {// 接口版本号固定为5.0
		return "5.0";
	}

	@Override
	public void parseDetailData(String result) {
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

		try {
			// bodyParams returns "" on failure, and that empty body is still encoded, signed and
			// sent.
			bodyvalue = bodyParams();
			url.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue, "utf-8"));
			url.append("&access_token=").append(pluginRequestInfo.getAccessToken());
			url.append("&app_key=").append(pluginRequestInfo.getAppKey());
			url.append("&method=").append(method);
			url.append("&platform=").append("android");
			// Signed after timestamp and bodyvalue are assigned, so the signature covers the
			// values actually sent.
			url.append("&sign=").append(getSign());
			url.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			url.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			// On failure the partly built query is returned.
			Logger.error("JMWORKSTATION", e.toString());
		}
		return url.toString();
	}

	/**
	 * Builds clientSource (appName "jm-workstation" and pin) and couponQuery (venderId as a
	 * string, couponId as a number), then Base64-encodes the JSON. A null client info or any other
	 * exception is logged and gives "".
	 */
	private String bodyParams() {
		String url = "";
		try {
			StringBuffer body = new StringBuffer();
			JSONObject clientSource = new JSONObject();
			clientSource.put("appName", "jm-workstation");
			clientSource.put("pin", promotionClientInfo.getPin());
			JSONObject couponQuery = new JSONObject();
			couponQuery.put("venderId", venderId);
			couponQuery.put("couponId", couponId);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clientSource", clientSource);
			jsonObject.put("couponQuery", couponQuery);
			body.append(jsonObject.toString());
			url = new String(Base64Codec.encode(body.toString().getBytes()));
		} catch (Exception e) {
			Logger.debug("JMWORKSTATION", e.toString());
		}
		return url;
	}

	@Override
	protected void parseResponseDetailData(String dtata) {
		Logger.debug("JMWORKSTATION", "PromotionProductGetCountDP-->result=" + dtata);
		if (dtata == null || dtata.length() == 0)
			return;
		try {
			count = Integer.parseInt(dtata);
			r_code = "0";
		} catch (Exception e) {
			Logger.error("JMWORKSTATION", e.toString());
		}
	}

	/**
	 * Stays 0 until a numeric reply has been parsed.
	 */
	public int getCount() {
		return count;
	}
}
