/*
 * Builds a signed write request that suspends or resumes one promotion, then reads a true or false
 * outcome from the reply. The constructor derives the service method from the promotion's current
 * status and type. packParams builds a Base64 body with the vender and promotion ids, sets
 * timestamp and bodyvalue, and signs them through getSign. parseResponseDetailData sets isSuccess,
 * which is read back through isSuccess().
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

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionUpdateSateDP extends DataPackage {
	private static final long serialVersionUID = 1L;

	String method;
	String uuid;
	String bodyvalue;
	private PluginRequestInfo pluginRequestInfo;
	private PromotionQuery promotionQuery;
	private PromotionClientInfo promotionClientInfo;
	/**
	 * False until a response sets it; stays false if the reply is not a Map or has neither key.
	 */
	private boolean isSuccess;

	public PromotionUpdateSateDP(int taskID,
			PluginRequestInfo pluginRequestInfo,
			PromotionQuery promotionQuery,
			PromotionClientInfo promotionClientInfo) {
		super(taskID);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionQuery = promotionQuery;
		this.promotionClientInfo = promotionClientInfo;
		judgeType();
	}

	private void judgeType() {
		// Status 6 or 7 maps to resume and status 5 to suspend; any other status leaves the suffix
		// empty, so the method ends right after the service name and its dot. For example, type 6
		// with status 5 gives jm.SuitPromotionWriteService.suspend.
		String updateState = "";
		if (promotionQuery.getPromoStatus() == 6
				|| promotionQuery.getPromoStatus() == 7) {
			updateState = "resume";
		} else if (promotionQuery.getPromoStatus() == 5) {
			updateState = "suspend";
		}

		// Types other than 1, 4, 6 and 10 leave method null.
		switch (promotionQuery.getType()) {
		case 1:
			method = "jm.UnitPromotionWriteService." + updateState;
			break;
		case 4:
			method = "jm.GiftPromotionWriteService." + updateState;
			break;
		case 6:
			method = "jm.SuitPromotionWriteService." + updateState;
			break;
		case 10:
			method = "jm.OrderPromotionWriteService." + updateState;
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
		// Keys are signed in sorted order with raw values, which must equal what packParams
		// appends, so bodyvalue and timestamp are set before this runs.
		Map<String, String> sendParams = new TreeMap<String, String>();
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
		// Refreshed on each call so the signature from getSign matches the timestamp appended
		// below.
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
			// Must follow the assignment of bodyvalue, since getSign reads it.
			params_sb.append("&").append("sign=").append(this.getSign());
			params_sb.append("&").append("timestamp=")
					.append(URLEncoder.encode(this.timestamp, "utf-8"));
			params_sb.append("&").append("v=").append(this.getApiVersion());
		} catch (Exception e) {
			// The failure is only logged, and the partly built string is returned.
			LogUtils.e("PromotionUpdateSateDP", e.toString());
		}

		return params_sb.toString();
	}

	private String bodyParams() {
		String temp = "";
		try {
			// 收集客户端参数
			JSONObject jsonClientSource = new JSONObject();
			jsonClientSource.put("appName", "jm-workstation");
			jsonClientSource.put("pin", promotionClientInfo.getPin());

			JSONObject jsonBody = new JSONObject();
			// The client block goes under clientSource here and holds only appName and pin; the
			// read requests put theirs under clientInfo.
			jsonBody.put("clientSource", jsonClientSource);
			jsonBody.put("venderId", promotionQuery.getVenderId());
			jsonBody.put("promoId", promotionQuery.getPromoId());
			// Base64 of the JSON bytes in the platform default charset; the empty string is
			// returned on failure.
			temp = new String(Base64Utils.encode(jsonBody.toString()
					.getBytes()));
		} catch (Exception e1) {
			LogUtils.d("", e1.toString());
		}

		return temp;

	}

	@Override
	protected void parseResponseDetailData(Object data) {
		if (data != null) {
			LogUtils.i("PromotionUpdateSateDP", data.toString());
			if (data instanceof Map) {
				JSONObject jsonData = JsonUtils.toJsonObject((Map) data);
				if (jsonData != null) {
					try {
						// The key "false" is read first and inverted, then "true" overrides it if
						// present. For example, {"false": true} gives false, {"true": true} gives
						// true, and when both keys are present the "true" value wins.
						if (jsonData.has("false"))
							isSuccess = !jsonData.getBoolean("false");
						if (jsonData.has("true"))
							isSuccess = jsonData.getBoolean("true");
						// Reached when neither key is present too, in which case isSuccess keeps
						// its previous value; a value that is not a boolean throws before this
						// line and leaves r_code unchanged.
						r_code = "0";
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		}
	}
	public boolean isSuccess(){
		return isSuccess;
	}

	@Override
	public void parseDetailData(String data) {

	}



}
