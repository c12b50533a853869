/*
 * Builds the signed request that lists promotions of one type for a vendor, page by page, and
 * keeps the returned list as a JSON array string. It holds the request, query and client objects
 * themselves and calls their getters when the body and signature are built, so changes made to
 * them before packParams appear in the request. The service method is fixed in the constructor
 * from the promotion type. packParams sets timestamp and bodyvalue and then calls getSign, which
 * signs those same values; parseResponseDetailData later fills listStr for getListStr.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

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

public class PromotionGetListDP extends DataPackage {
	private static final long serialVersionUID = 1L;

	/**
	 * Null when the type is not 1, 4, 6 or 10, because judgeType assigns nothing in its default
	 * branch.
	 */
	String method;
	String uuid;
	String bodyvalue;
	private PluginRequestInfo pluginRequestInfo;
	private PromotionQuery promotionQuery;
	private PromotionClientInfo promotionClientInfo;
	private String listStr;

	public PromotionGetListDP(int taskID, PluginRequestInfo pluginRequestInfo,
			PromotionQuery promotionQuery,
			PromotionClientInfo promotionClientInfo) {
		super(taskID);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionQuery = promotionQuery;
		this.promotionClientInfo = promotionClientInfo;
		// Runs once, so method follows the type at construction time, while bodyParams calls
		// getType again when packing; the type must already be final when the object is built.
		judgeType();
	}

	private void judgeType() {
		switch (promotionQuery.getType()) {
		case 1:
			method = "jm.UnitPromotionReadService.getPromotionList";
			break;
		case 4:
			method = "jm.GiftPromotionReadService.getPromotionList";
			break;
		case 6:
			method = "jm.SuitPromotionReadService.getPromotionList";
			break;
		case 10:
			method = "jm.OrderPromotionReadService.getPromotionList";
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
		// Keys come out sorted for PasswordHasher.sign, and the values must match what packParams
		// sends, so bodyvalue and timestamp have to be assigned first.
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
		// Timestamp and body are rebuilt on every call, so a second packParams call produces a new
		// signature.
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
			// getSign reads bodyvalue and timestamp, so this line must stay after both are
			// assigned above.
			params_sb.append("&").append("sign=").append(this.getSign());
			params_sb.append("&").append("timestamp=")
					.append(URLEncoder.encode(this.timestamp, "utf-8"));
			params_sb.append("&").append("v=").append(this.getApiVersion());
		} catch (Exception e) {
			// The failure is only logged, and the partly built string is returned.
			LogUtils.e("PromotionGetListDP", e.toString());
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
			jsonClientSource.put("ip", NetworkInfo.getIp());
			jsonClientSource.put("port", NetworkInfo.getPort());

			// 查询条件
			JSONObject jsonPageQuery = new JSONObject();
			// favorMode is sent only for type 10; for types 1, 4 and 6 the key is absent from the
			// query.
			if (promotionQuery.getType() == 10) {
				jsonPageQuery.put("favorMode", promotionQuery.getFavorMode());
			}
			jsonPageQuery.put("venderId", promotionQuery.getVenderId());
			// A status of 0 leaves promoStatus out of the body entirely, while for example status
			// 5 is sent as promoStatus 5.
			if (promotionQuery.getPromoStatus() != 0) {
				jsonPageQuery.put("promoStatus", promotionQuery.getPromoStatus());
			}
			jsonPageQuery.put("page", promotionQuery.getPage());
			// Unlike the SKU list request, the page size here comes from the query object.
			jsonPageQuery.put("pageSize", promotionQuery.getPageSize());

			// 合并
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("clientInfo", jsonClientSource);
			jsonBody.put("promotionQuery", jsonPageQuery);
			// The JSON text is turned into bytes with the platform default charset and then
			// Base64-encoded; on any exception the empty string is returned.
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
			LogUtils.i("PromotionGetListDP", data.toString());
			// A payload whose text form is empty is skipped, leaving listStr and r_code untouched.
			if (!TextUtils.isEmpty(data.toString())) {
				if (data instanceof List) {
					JSONArray jsonListData = JsonUtils.toJsonArray((List) data);
					// Any List payload sets r_code to 0. If the conversion yields null, listStr
					// becomes an empty string rather than staying null; a non-List payload leaves
					// both untouched.
					if (jsonListData != null) {
						listStr = jsonListData.toString();
					}else{
						listStr = "";
					}
					r_code="0";
				}
			}

		}
	}

	@Override
	public void parseDetailData(String data) {

	}

	public String getListStr() {
		return listStr;
	}


}
