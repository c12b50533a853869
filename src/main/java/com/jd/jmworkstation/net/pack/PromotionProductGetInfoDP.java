/*
 * Builds a signed request to jm.SkuReadService.findSkusByIds for a vendor's SKU ids and parses the
 * reply into PromotionProductInfo objects. The constructor stores the ids, the field names and the
 * request objects. packParams creates the Base64 body, sets timestamp and bodyvalue, then calls
 * getSign, which signs the same values in sorted key order. parseResponseDetailData turns the
 * response text into the list that getResult returns, using fastjson rather than org.json for both
 * building and parsing.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.encrypt.Base64Utils;
import com.jd.jmworkstation.utils.encrypt.PasswordHasher;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 商品查询接口
 * 
 */
public class PromotionProductGetInfoDP extends DataPackage {
	private static final long serialVersionUID = 1L;

	String method;
	String bodyvalue;

	/**
	 * Null until a response parses successfully.
	 */
	private List<PromotionProductInfo> infos;
	private PluginRequestInfo pluginRequestInfo;
	private PromotionClientInfo promotionClientInfo;
	private String venderId;
	private List<Long> ids;

	/**
	 * Names of the SKU fields to request; null makes bodyParams use a default set.
	 */
	private String[] fields;

	public PromotionProductGetInfoDP(int taskID,
			PluginRequestInfo pluginRequestInfo,
			PromotionClientInfo promotionClientInfo, String venderId,
			List<Long> ids, String[] fields) {
		super(taskID);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionClientInfo = promotionClientInfo;
		this.venderId = venderId;
		this.ids = ids;
		this.fields = fields;
		method = "jm.SkuReadService.findSkusByIds";
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String getSign() {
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
		// Must come before getSign, which signs this timestamp together with bodyvalue.
		this.timestamp = this.getTimestamp();
		try {
			bodyvalue = bodyParams();
			params_sb.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue, "utf-8"));
			params_sb.append("&").append("access_token=")
					.append(pluginRequestInfo.getAccessToken());
			params_sb.append("&").append("app_key=")
					.append(pluginRequestInfo.getAppKey());
			params_sb.append("&").append("method=").append(this.method);
			params_sb.append("&").append("platform=").append("android");
			// The signature is computed over the raw bodyvalue and timestamp; in the query string
			// only those two values are URL-encoded.
			params_sb.append("&").append("sign=").append(this.getSign());
			params_sb.append("&").append("timestamp=")
					.append(URLEncoder.encode(this.timestamp, "utf-8"));
			params_sb.append("&").append("v=").append(this.getApiVersion());
		} catch (Exception e) {
			LogUtils.e("JMWORKSTATION", e.toString());
		}

		return params_sb.toString();
	}

	private String bodyParams() {
		String temp = "";
		try {
			// 收集客户端参数
			JSONObject jsonClientSource = new JSONObject();
			// A new random UUID is generated each time the body is built, so packing the same
			// object twice sends different bodies and signatures.
			jsonClientSource.put("uuid", UUID.randomUUID());
			jsonClientSource.put("name", "jm-workstation");

			// 合并
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("clientInfo", jsonClientSource);
			jsonBody.put("venderId", venderId);
			// The id list is put in as is, and fastjson writes it as a JSON array when toString
			// runs.
			jsonBody.put("skuIds", ids);

			ArrayList<String> fieldLists = new ArrayList<String>();
			// Only null triggers the defaults skuName, logo and jdPrice; an empty array sends an
			// empty fields list.
			if (fields != null) {
				fieldLists.addAll(Arrays.asList(fields));
			} else {
				fieldLists.add("skuName");
				fieldLists.add("logo");
				fieldLists.add("jdPrice");
			}

			jsonBody.put("fields", fieldLists);

			// Base64 of the JSON text in the platform default charset; any exception leaves the
			// empty string.
			temp = new String(Base64Utils.encode(jsonBody.toString()
					.getBytes()));
		} catch (Exception e1) {
			LogUtils.d("JMWORKSTATION", e1.toString());
		}

		return temp;

	}

	@Override
	protected void parseResponseDetailData(Object data) {
		if (data != null) {
			LogUtils.d("JMWORKSTATION", "PromotionProductGetInfoDP-->result="
					+ data.toString());
			try {
				// The text must be a JSON array of objects matching PromotionProductInfo. r_code
				// becomes 0 only when parsing succeeds; otherwise infos keeps its previous value.
				infos = JSON.parseArray(data.toString(),
						PromotionProductInfo.class);
				r_code="0";
			} catch (Exception e) {
				LogUtils.e("JMWORKSTATION", e.toString());
			}
		}
	}

	public List<PromotionProductInfo> getResult() {
		return infos;
	}


	@Override
	public void parseDetailData(String data) {
	}
}
