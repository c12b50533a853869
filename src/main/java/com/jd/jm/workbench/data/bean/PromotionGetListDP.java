/*
 * Builds, signs and sends the form for a paged promotion-list request, and keeps the reply as a
 * JSON array string. The constructor picks the remote method name from the query type. packParams
 * then sets the timestamp and uuid, builds the encrypted body with bodyParams, and assembles the
 * form string. Partway through, it calls getSign, which reads the bodyvalue, timestamp and method
 * fields that packParams has just filled, so getSign gives a matching signature only after
 * packParams has set them. parseResponseDetailData turns a List reply into listStr and sets r_code
 * to "0".
 */
package com.jd.jm.workbench.data.bean;

import android.text.TextUtils;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.net.packet.DataPackage;
import com.jd.push.CryptoUtil;
import com.jd.push.EmptyViewFactory;
import com.jd.push.JsonListUtil;
import com.jd.push.NetUtils2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionGetListDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	/**
	 * Per-request state: method is set once by judgeType, while bodyvalue (the encrypted body that
	 * getSign signs) and uuid are overwritten on every packParams call.
	 */
	String bodyvalue, method, uuid;
	private PromotionClientInfo promotionClientInfo;
	private PromotionQuery promotionQuery;
	private PluginRequestInfo pluginRequestInfo;
	
	/**
	 * Stays null until a non-empty List reply has been parsed.
	 */
	private String listStr;
	
	public PromotionGetListDP(int ttl, PluginRequestInfo pluginRequestInfo, PromotionQuery promotionQuery, PromotionClientInfo promotionClientInfo){
		super(ttl);
		this.pluginRequestInfo = pluginRequestInfo;
		this.promotionQuery = promotionQuery;
		this.promotionClientInfo	= promotionClientInfo;
		
		// Runs only here, so promotionQuery must be non-null when the object is built, and a later
		// change to the query type does not change method.
		judgeType();
	}
	private void judgeType(){
		// Example: type 4 selects the gift service and type 10 the order service; any type other
		// than 1, 4, 6 or 10 leaves method null.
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
		// TreeMap sorts the keys, so the signed parameters always go in the same alphabetical
		// order; the map holds the raw body and timestamp, while the form string carries their
		// URL-encoded forms.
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
		// timestamp and bodyvalue must be set before getSign runs further down the chain, because
		// signing reads these fields rather than taking them as arguments.
		timestamp = getTimestamp();
		uuid = EmptyViewFactory.getUuid();
		try {
			bodyvalue= bodyParams();
			// Only the body and timestamp are URL-encoded; access_token, app_key and method are
			// appended as they are.
			sb.append("360buy_param_json=")
			.append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).append("&")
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
			// After an exception, whatever part of the form was already appended is still
			// returned.
			AppLog.error("PromotionGetListDP", e.toString());
		}
		
		return sb.toString();
	}

	/**
	 * Nests clientInfo and promotionQuery in one JSON object, encrypts its bytes with CryptoUtil
	 * and returns them as a String in the platform default charset; on any exception it returns
	 * "", and that empty body is still signed and sent.
	 */
	private String bodyParams() {
		try {
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("appName", "jm-workstation");
			clientInfo.put("pin", promotionClientInfo.getPin());
			clientInfo.put("ip", NetUtils2.getIp());
			clientInfo.put("port", NetUtils2.getPort());

			JSONObject promotionQueryJson = new JSONObject();

			// favorMode is only sent for order promotions (type 10)
			if (promotionQuery.getType()==10){
				promotionQueryJson.put("favorMode", promotionQuery.getFavorMode());
			}
			promotionQueryJson.put("venderId", promotionQuery.getVenderId());

			// A promoStatus of 0 counts as "no status filter", so the key is left out of the
			// query.
			if (promotionQuery.getPromoStatus()!=0){
				promotionQueryJson.put("promoStatus", promotionQuery.getPromoStatus());
			}
			promotionQueryJson.put("page", promotionQuery.getPage());
			promotionQueryJson.put("pageSize", promotionQuery.getPageSize());
			
			JSONObject params = new JSONObject();
			params.put("clientInfo", clientInfo);
			params.put("promotionQuery", promotionQueryJson);

			byte[] bdata = CryptoUtil.encrypt(params.toString().getBytes());
			return new String(bdata);
		} catch (Exception e) {
			AppLog.debug("", e.toString());
		}
		return "";
	}

	@Override
	public void parseDetailData(String data) {
	}
	

	
	@Override
	protected void parseResponseDetailData(Object response) {
		// A null or empty-text reply leaves listStr and r_code unchanged.
		if (response == null) {
			return;
		}
		AppLog.info("PromotionGetListDP", response.toString());
		
		if(TextUtils.isEmpty(response.toString())) return;
		// A reply that is not a List is logged but leaves listStr and r_code unchanged.
		if(response instanceof List){
			
			JSONArray jsonArray =JsonListUtil.toJsonArray((List<?>) response);
			// If the conversion yields null, listStr becomes "" rather than null, and r_code is
			// still set to "0".
			if(jsonArray!=null){
				listStr = jsonArray.toString();
			}else{
				listStr = "";
			}
			
			r_code = "0";
		}
	
		
	}
	
	public String getListStr() {
		return listStr;
	}

}
