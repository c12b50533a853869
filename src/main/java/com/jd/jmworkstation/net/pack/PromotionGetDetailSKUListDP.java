/*
 * Builds the signed, form-encoded request that asks the promotion read service for one page of
 * SKUs in a promotion, then keeps the reply as a JSON array string. The constructor copies the
 * token, key, secret, pin and query values out of the passed objects and picks the service method
 * from the promotion type. packParams sets timestamp and bodyvalue and then calls getSign, which
 * signs those same values. When the response arrives, parseResponseDetailData fills result, which
 * getResult returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.encrypt.Base64Utils;
import com.jd.jmworkstation.utils.encrypt.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkInfo;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionGetDetailSKUListDP extends DataPackage {

	private static final long serialVersionUID = 1L;

	/**
	 * Set once by judgeType and left null for any promotion type other than 1, 4, 6 or 10.
	 */
	String method;
	String uuid;
	/**
	 * Base64 text of the JSON body, set by packParams and read by getSign, so the signature and
	 * the sent parameter use the same string.
	 */
	String bodyvalue;

	private String mPluginAppKey;
	private String mPluginSecret;
	private String mPluginToken;

	private String pin;
	private String venderId;
	private int type;
	private long promoId;
	private int page;

	String result;

	public PromotionGetDetailSKUListDP(int taskID,
			PluginRequestInfo pluginRequestInfo,
			PromotionClientInfo promotionClientInfo,
			PromotionQuery promotionQuery) {
		super(taskID);
		mPluginToken = pluginRequestInfo.getAccessToken();
		mPluginAppKey = pluginRequestInfo.getAppKey();
		mPluginSecret = pluginRequestInfo.getAppSecret();
		pin = promotionClientInfo.getPin();
		venderId = promotionQuery.getVenderId();
		type = promotionQuery.getType();
		promoId = promotionQuery.getPromoId();
		page = promotionQuery.getPage();
		// Must run after type is copied, since judgeType switches on it; for example, type 4
		// selects jm.GiftPromotionReadService.getPromotionSkuList.
		judgeType();
	}

	private void judgeType() {
		switch (type) {
		case 1:
			method = "jm.UnitPromotionReadService.getPromotionSkuList";
			break;
		case 4:
			method = "jm.GiftPromotionReadService.getPromotionSkuList";
			break;
		case 6:
			method = "jm.SuitPromotionReadService.getPromotionSkuList";
			break;
		case 10:
			method = "jm.OrderPromotionReadService.getPromotionSkuList";
			break;
		default:
			break;
		}
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String getSign() {
		// The TreeMap keeps keys in ascending order (360buy_param_json, access_token, app_key,
		// method, platform, timestamp, v), so PasswordHasher.sign sees them sorted; the values are
		// the raw ones, before any URL encoding.
		Map<String, String> sendParams = new TreeMap<String, String>();
		sendParams.put("360buy_param_json", bodyvalue);
		sendParams.put("access_token", mPluginToken);
		sendParams.put("app_key", mPluginAppKey);
		sendParams.put("method", method);
		sendParams.put("platform", "android");
		sendParams.put("timestamp", timestamp);
		sendParams.put("v", this.getApiVersion());

		Map<String, String> resultMap = PasswordHasher.sign(sendParams,
				mPluginSecret);
		// Only the sign_key entry of the returned map is used as the signature.
		return resultMap.get("sign_key");
	}

	@Override
	public String packParams() {
		StringBuffer params_sb = new StringBuffer();
		// Timestamp and body are refreshed before getSign runs below, so the signature covers
		// exactly the values sent in this request.
		this.timestamp = this.getTimestamp();
		this.uuid = ViewUtils.generateUuid();

		try {
			// bodyParams returns an empty string if building the JSON fails, and that empty body
			// is then encoded and signed like any other.
			bodyvalue = bodyParams();
			params_sb.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			params_sb.append("&").append("access_token=")
					.append(mPluginToken);
			params_sb.append("&").append("app_key=")
					.append(mPluginAppKey);
			params_sb.append("&").append("method=").append(this.method);
			params_sb.append("&").append("platform=").append("android");
			// Parameters are appended in the same alphabetical order as the signed TreeMap;
			// access_token and app_key go in without URL encoding, while the body and timestamp
			// are encoded as UTF-8.
			params_sb.append("&").append("sign=").append(this.getSign());
			params_sb.append("&").append("timestamp=")
					.append(URLEncoder.encode(this.timestamp, "utf-8"));
			params_sb.append("&").append("v=").append(this.getApiVersion());
		} catch (Exception e) {
			// Exceptions are only logged, and the caller gets whatever part of the query string
			// was built before the failure.
			LogUtils.e("PromotionGetDetailSKUListDP", e.toString());
		}

		return params_sb.toString();
	}

	private String bodyParams() {
		String temp = "";
		try {
			JSONObject jsonClientSource = new JSONObject();
			jsonClientSource.put("appName", "jm-workstation");
			jsonClientSource.put("pin", pin);
			jsonClientSource.put("ip", NetworkInfo.getIp());
			jsonClientSource.put("port", NetworkInfo.getPort());

			// 查询条件
			JSONObject jsonSKUQuery = new JSONObject();
			jsonSKUQuery.put("venderId", venderId);
			jsonSKUQuery.put("promoId", promoId);
			jsonSKUQuery.put("page", page);
			// Page size is fixed at 10 here, whatever the query holds; only the page number comes
			// from PromotionQuery.
			jsonSKUQuery.put("pageSize", 10);

			// 合并
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("clientInfo", jsonClientSource);
			jsonBody.put("promotionSkuQuery", jsonSKUQuery);
			// getBytes uses the platform default charset, so non-ASCII text such as the pin is
			// encoded with it before Base64.
			temp = new String(Base64Utils.encode(jsonBody.toString()
					.getBytes()));
		} catch (Exception e1) {
			LogUtils.d("", e1.toString());
		}

		return temp;

	}

	@Override
	public void parseDetailData(String data) {

	}

	@Override
	protected void parseResponseDetailData(Object data) {
		if (data != null) {
			LogUtils.i("PromotionGetDetailSKUListDP", data.toString());
			// Only a List payload is stored; any other type, or a null conversion result, leaves
			// result and r_code as they were.
			if (data instanceof List) {
				JSONArray jsonListData = JsonUtils.toJsonArray((List) data);
				if (jsonListData != null) {
					result = jsonListData.toString();
					r_code="0";
				}
			}
		}
	}

	public String getResult() {
		return result;
	}



}
