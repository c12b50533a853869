/*
 * Builds and signs a request that looks up SKU details for a list of ids under one vendor, and
 * parses the reply into PromotionProductInfo objects with fastjson. packParams sets the timestamp,
 * builds the encrypted body with bodyParams, then calls getSign, which reads the bodyvalue,
 * timestamp and method fields just set. A successful parse stores the list for getResult and sets
 * r_code to "0".
 */
package com.jd.jm.workbench.data.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.net.packet.DataPackage;
import com.jd.push.CryptoUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class PromotionProductGetInfoDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	String bodyvalue, method;
	private List<PromotionProductInfo> infos;
	private PromotionClientInfo promotionClientInfo;
	private PluginRequestInfo pluginRequestInfo;
	
	private String venderId;
	private List<Long> ids;
	/**
	 * The fields bodyParams asks for; without it, skuName, logo and jdPrice.
	 */
	private String[] fields;
	
	public PromotionProductGetInfoDP(int ttl, PluginRequestInfo pluginRequestInfo, PromotionClientInfo promotionClientInfo,
			String venderId, List<Long> ids, String[] fields) {
		super(ttl);
		// Unlike the list request, the method name is fixed and does not depend on any query type.
		method = "jm.SkuReadService.findSkusByIds";
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionClientInfo	= promotionClientInfo;
		
		this.venderId = venderId;
		this.ids = ids;
		this.fields = fields;
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String getSign() {
		// Sorted keys keep the signed parameter order fixed; the raw body and timestamp are
		// signed, while the form carries them URL-encoded.
		Map<String,String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", bodyvalue);
		params.put("access_token", pluginRequestInfo.getAccessToken());
		params.put("app_key", pluginRequestInfo.getAppKey());
		params.put("method", method);
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", getApiVersion());
		return (String)SignUtil.signParams(params, pluginRequestInfo.getAppSecret()).get("sign_key");
	}
	
	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		// Must come before bodyParams and getSign, because getSign reads the timestamp field.
		timestamp = getTimestamp();
		try {
			bodyvalue= bodyParams();
			sb.append("360buy_param_json=")
			.append(URLEncoder.encode(bodyvalue, "utf-8")).append("&")
			.append("access_token=")
			.append(pluginRequestInfo.getAccessToken()).append("&")
			.append("app_key=")
			.append(pluginRequestInfo.getAppKey()).append("&")
			.append("method=")
			.append(method).append("&")
			.append("platform=")
			.append("android").append("&")
			.append("sign=")
			.append(getSign()).append("&")
			.append("timestamp=")
			.append(URLEncoder.encode(timestamp, "utf-8")).append("&")
			.append("v=")
			.append(getApiVersion());
		} catch (Exception e) {
			// After an exception, the partly built form is still returned.
			AppLog.error("JMWORKSTATION", e.toString());
		}
		
		return sb.toString();
	}

	private String bodyParams() {
		try {
			JSONObject clientInfo = new JSONObject();
			// A new random UUID is put in on every call, so two calls with the same ids produce
			// different bodies and so different signatures.
			clientInfo.put("uuid", UUID.randomUUID());
			clientInfo.put("name", "jm-workstation");
			
			
			JSONObject params = new JSONObject();
			params.put("clientInfo", clientInfo);
			params.put("venderId", venderId);
			params.put("skuIds", ids);
			List<String> field = new ArrayList<String>();
			// A non-null array is sent exactly as given, so an empty array sends an empty field
			// list rather than the three defaults.
			if (fields != null) {
				field.addAll(Arrays.asList(fields));
			} else {
				field.add("skuName");//商品名称
				field.add("logo");//主图
				field.add("jdPrice");//jd价格
			}
			params.put("fields", field);//返回字段
			
			// Encrypts the JSON bytes and returns them as a String in the platform default
			// charset; after any exception the method returns "", which is still signed and sent.
			byte[] bdata = CryptoUtil.encrypt(params.toString().getBytes());
			return new String(bdata);
		} catch (Exception e) {
			AppLog.debug("JMWORKSTATION", e.toString());
		}
		return "";
	}

	@Override
	public void parseDetailData(String data) {
	}
	
	@Override
	protected void parseResponseDetailData(Object response) {
		if (response == null) {
			return;
		}
		AppLog.debug("JMWORKSTATION", "PromotionProductGetInfoDP-->result=" + response.toString());
		try {
			// If parsing throws, infos keeps its earlier value and r_code is not set.
			infos = JSON.parseArray(response.toString(), PromotionProductInfo.class);
			r_code = "0";
		} catch (Exception e) {
			AppLog.error("JMWORKSTATION", e.toString());
		}
		
		
	}
	/**
	 * Returns null until a reply has been parsed successfully.
	 */
	public List<PromotionProductInfo> getResult() {
		return infos;
	}

}
