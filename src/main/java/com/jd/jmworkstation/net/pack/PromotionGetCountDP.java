/*
 * Requests the number of promotions of one type and parses the reply into an int. The constructor
 * calls judgeType, which picks the service method from promotionQuery's type; packParams then
 * stamps the time, builds the Base64 body and signs through getSign, which reads both of those
 * fields. With version "5.0", a successful "string" result reaches
 * parseResponseDetailData(String), which fills count.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkInfo;

import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionGetCountDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	String bodyvalue;
	String method;
	String uuid;
	private PluginRequestInfo pluginRequestInfo;
	private PromotionQuery promotionQuery;
	private PromotionClientInfo promotionClientInfo;
	private int count;

	public PromotionGetCountDP(int requestID, PluginRequestInfo pluginRequestInfo, PromotionQuery promotionQuery, PromotionClientInfo promotionClientInfo) {
		super(requestID);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionQuery = promotionQuery;
		this.promotionClientInfo = promotionClientInfo;
		judgeType();
	}

	private void judgeType() {
		// promotionQuery must not be null, since the constructor reads its type here. Types 1, 4,
		// 6 and 10 select the unit, gift, suit and order promotion services; any other type leaves
		// method null.
		switch (promotionQuery.getType()) {
		case 1:
			method = "jm.UnitPromotionReadService.getPromotionCount";
			break;
		case 4:
			method = "jm.GiftPromotionReadService.getPromotionCount";
			break;
		case 6:
			method = "jm.SuitPromotionReadService.getPromotionCount";
			break;
		case 10:
			method = "jm.OrderPromotionReadService.getPromotionCount";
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
	@SuppressWarnings("unchecked")
	public String getSign() {
		// The same sorted parameter set that packParams sends, signed with the app secret before
		// any URL encoding.
		@SuppressWarnings("rawtypes")
		TreeMap map = new TreeMap();
		map.put("360buy_param_json", bodyvalue);
		map.put("access_token", pluginRequestInfo.getAccessToken());
		map.put("app_key", pluginRequestInfo.getAppKey());
		map.put("method", method);
		map.put("platform", "android");
		map.put("timestamp", timestamp);
		map.put("v", getApiVersion());;
		TreeMap newmap = PasswordHasher.sign(map, pluginRequestInfo.getAppSecret());
		return (String) newmap.get("sign_key");
	}

	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		timestamp = getTimestamp();
		uuid = ViewUtils.generateUuid();
		// An exception stops the appending, and the partial string built so far is returned.
		try {
			bodyvalue = bodyParams();
			sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue, "utf-8"));
			sb.append("&access_token=").append(pluginRequestInfo.getAccessToken());
			sb.append("&app_key=").append(pluginRequestInfo.getAppKey());
			sb.append("&method=").append(method);
			sb.append("&platform=").append("android");
			sb.append("&sign=").append(getSign());
			sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
			sb.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			LogUtils.error("GetPhoneCodeDP", e.toString());
		}

		return sb.toString();
	}

	private String bodyParams() {
		String result = "";
		try {
			JSONObject client = new JSONObject();
			client.put("appName", "jm-workstation");
			client.put("pin", promotionClientInfo.getPin());
			client.put("ip", NetworkInfo.getIpAddress());
			client.put("port", NetworkInfo.getPort());
			JSONObject promotion = new JSONObject();
			// favorMode is sent only for type 10, and promoStatus is left out when it is 0, so a
			// status of 0 never appears in the body.
			if (promotionQuery.getType() == 10) {
				promotion.put("favorMode", promotionQuery.getFavorMode());
			}
			promotion.put("venderId", promotionQuery.getVenderId());
			if (promotionQuery.getPromoStatus() != 0) {
				promotion.put("promoStatus", promotionQuery.getPromoStatus());
			}
			JSONObject body = new JSONObject();
			body.put("clientInfo", client);
			body.put("promotionQuery", promotion);
			// Base64 of the JSON body's default-charset bytes; any exception yields "", which is
			// still sent and signed.
			result = new String(Base64Utils.encode(body.toString().getBytes()));
		} catch (Exception e) {
			LogUtils.debug("", e.toString());
		}
		return result;
	}

	@Override
	public void parseDetailData(String strData) {
	}

	@Override
	protected void parseResponseDetailData(String strData) {
		LogUtils.debug("PromotionGetCountDP", "result=" + strData);
		// Example: a result of "12" sets count to 12 and r_code to "0", while a non-numeric result
		// is logged and leaves count unchanged.
		if (strData != null && strData.length() != 0) {
			try {
				count = Integer.parseInt(strData);
				r_code = DataPackage.RSP_CODE_SUCCESS;
			} catch (Exception e) {
				LogUtils.error("PromotionGetCountDP", e.toString());
			}
		}
	}

	/**
	 * Stays 0 until a numeric reply has been parsed.
	 */
	public int getCount() {
		return count;
	}

}
