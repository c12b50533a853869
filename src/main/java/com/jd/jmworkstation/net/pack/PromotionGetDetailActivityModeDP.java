/*
 * Requests the activity mode of one promotion from the service chosen by its type, and keeps the
 * reply as a JSON string. The constructor copies the token, app key, secret, pin, vender id, type
 * and promoId out of the three request objects, all of which must be non-null; later signing and
 * body building read only these copies. packParams stamps the time, builds the Base64 body and
 * then signs. A "json" result that reaches parseResponseDetailData(Object) is serialised again
 * into result.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.JsonUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkInfo;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionGetDetailActivityModeDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	private String mPluginToken;
	private String mPluginAppKey;
	private String mPluginSecret;
	String method;
	String result;
	String bodyvalue;
	String uuid;
	private String pin;
	private String venderId;
	private int type;
	private long promoId;

	public PromotionGetDetailActivityModeDP(int requestID, PluginRequestInfo pluginRequestInfo, PromotionClientInfo promotionClientInfo, PromotionQuery promotionQuery) {
		super(requestID);
		this.mPluginToken = pluginRequestInfo.getAccessToken();
		this.mPluginAppKey = pluginRequestInfo.getAppKey();
		this.mPluginSecret = pluginRequestInfo.getAppSecret();
		this.pin = promotionClientInfo.getPin();
		this.venderId = promotionQuery.getVenderId();
		this.type = promotionQuery.getType();
		this.promoId = promotionQuery.getPromoId();
		judgeType();

	}

	private void judgeType() {
		// Types 1, 4, 6 and 10 select the unit, gift, suit and order services; any other type
		// leaves method null.
		switch (type) {
		case 1:
			method = "jm.UnitPromotionReadService.getActivityMode";
			break;
		case 4:
			method = "jm.GiftPromotionReadService.getActivityMode";
			break;
		case 6:
			method = "jm.SuitPromotionReadService.getActivityMode";
			break;
		case 10:
			method = "jm.OrderPromotionReadService.getActivityMode";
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
		// The sorted parameters are signed with the copied secret, using values from before
		// packParams URL-encodes the body and timestamp.
		@SuppressWarnings("rawtypes")
		TreeMap map = new TreeMap();
		map.put("360buy_param_json", bodyvalue);
		map.put("access_token", mPluginToken);
		map.put("app_key", mPluginAppKey);
		map.put("method", method);
		map.put("platform", "android");
		map.put("timestamp", timestamp);
		map.put("v", getApiVersion());;
		TreeMap newmap = PasswordHasher.sign(map, mPluginSecret);
		return (String) newmap.get("sign_key");
	}

	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		timestamp = getTimestamp();
		uuid = ViewUtils.generateUuid();
		// On an exception, the partial string built so far is returned.
		try {
			bodyvalue = bodyParams();
			sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			sb.append("&access_token=").append(mPluginToken);
			sb.append("&app_key=").append(mPluginAppKey);
			sb.append("&method=").append(method);
			sb.append("&platform=").append("android");
			sb.append("&sign=").append(getSign());
			sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
			sb.append("&v=").append(getApiVersion());
		} catch (Exception e) {
			LogUtils.error("PromotionGetDetailActivityModeDP", e.toString());
		}

		return sb.toString();
	}

	private String bodyParams() {
		// This local result hides the field, so building the body never changes what getResult
		// returns; any exception gives "".
		String result = "";
		try {
			JSONObject client = new JSONObject();
			client.put("appName", "jm-workstation");
			client.put("pin", pin);
			client.put("ip", NetworkInfo.getIpAddress());
			client.put("port", NetworkInfo.getPort());
			JSONObject body = new JSONObject();
			body.put("clientInfo", client);
			body.put("venderId", venderId);
			body.put("promoId", promoId);
			result = new String(Base64Utils.encode(body.toString().getBytes()));
		} catch (Exception e) {
			LogUtils.debug("", e.toString());
		}
		return result;
	}

	@Override
	public void parseDetailData(String strData) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void parseResponseDetailData(Object pojo) {
		if (pojo != null) {
			LogUtils.info("PromotionGetDetailActivityModeDP", pojo.toString());
			// Only a Map result, such as a fastjson JSONObject, is serialised through
			// JsonUtils.toJson and sets r_code to "0"; any other shape, such as a list, leaves
			// result unchanged.
			if (pojo instanceof Map) {
				result = JsonUtils.toJson((Map) pojo).toString();
				r_code = DataPackage.RSP_CODE_SUCCESS;
			}
		}
	}

	/**
	 * Null until a Map result has been parsed.
	 */
	public String getResult() {
		return result;
	}

}
