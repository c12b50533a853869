/*
 * Requests one page of active coupons for a vender through
 * "jm.CouponRetrieveService.listActiveCoupon" and keeps the returned list as JSON text. packParams
 * sets the timestamp and the Base64 body first, then calls getSign, which signs those values with
 * the plugin's app secret and the fixed parameters. A List reply is serialised back to JSON for
 * getResult and marks success.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionCouponQuery;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionCouponGetListDP extends DataPackage {

	private static final long serialVersionUID = 1L;

	String method = "jm.CouponRetrieveService.listActiveCoupon";

	private PromotionClientInfo promotionClientInfo;
	private PromotionCouponQuery promotionQuery;
	private PluginRequestInfo pluginRequestInfo;
	private String result;
	/**
	 * Base64 body shared with getSign; it must be assigned before getSign runs.
	 */
	String bodyvalue;
	String uuid;

	public PromotionCouponGetListDP(int callbackId,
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
			// An empty string from bodyParams is still encoded, signed and sent as the body.
			bodyvalue = bodyParams();
			url.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			url.append("&access_token=").append(pluginRequestInfo.getAccessToken());
			url.append("&app_key=").append(pluginRequestInfo.getAppKey());
			url.append("&method=").append(method);
			url.append("&platform=").append("android");
			// Signed only after timestamp and bodyvalue are set, so the signature matches the sent
			// values.
			url.append("&sign=").append(getSign());
			url.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			url.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			// On failure the partly built query is returned.
			Logger.error("PromotionCouponGetListDP", e.toString());
		}
		return url.toString();
	}

	/**
	 * Builds clientSource (appName and pin) plus a couponQuery with venderId, bindType, page and
	 * pageSize, then Base64-encodes the JSON. Any exception is logged and the result is "".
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
			if (promotionQuery != null) {
				JSONObject couponQuery = new JSONObject();
				// The vender id is sent as a number, e.g. "88" becomes 88; a non-numeric id throws
				// NumberFormatException, caught below, so the whole body becomes "".
				couponQuery.put("venderId",
						Long.parseLong(promotionQuery.getVenderId()));
				couponQuery.put("bindType", promotionQuery.getBindType());
				couponQuery.put("page", promotionQuery.getPage());
				couponQuery.put("pageSize", promotionQuery.getPageSize());
				jsonObject.put("couponQuery", couponQuery);
			}

			body.append(jsonObject.toString());
			url = new String(Base64Codec.encode(body.toString().getBytes()));
		} catch (Exception e) {
			Logger.debug("", e.toString());
		}
		return url;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponseDetailData(Object dtata) {
		if (dtata == null)
			return;
		Logger.debug("PromotionCouponGetListDP", "data=" + dtata.toString());
		// A payload whose text form is empty is skipped.
		if (TextUtils.isEmpty(dtata.toString()))
			return;
		// Only a List reply is stored and sets r_code "0"; other types leave result null.
		if(dtata instanceof List){
			result = JsonConverter.toJson((List<Object>)dtata).toString();
			r_code = "0";
		}
	}

	@Override
	public void parseDetailData(String result) {

	}

	/**
	 * Null until a List reply has been parsed.
	 */
	public String getResult() {
		return result;
	}
}
