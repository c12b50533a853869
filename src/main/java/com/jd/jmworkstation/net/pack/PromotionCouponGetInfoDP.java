/*
 * Builds the signed request for the coupon lookup method jm.CouponRetrieveService.get and leaves
 * parsing to DataPackage. packParams sets timestamp and builds the Base64 body before calling
 * getSign, which reads both, so signing depends on that order. Version "5.0" sends replies down
 * the new parse path, and because no detail hook here stores anything, only r_code and the error
 * descriptions come back.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionCouponQuery;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.utils.crypto.Base64Utils;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkInfo;

import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionCouponGetInfoDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    String bodyvalue;
    String method = "jm.CouponRetrieveService.get";
    String uuid;
    private PluginRequestInfo pluginRequestInfo;
    private PromotionCouponQuery promotionQuery;
    private PromotionClientInfo promotionClientInfo;

    public PromotionCouponGetInfoDP(int requestID, PluginRequestInfo pluginRequestInfo, PromotionCouponQuery promotionQuery, PromotionClientInfo promotionClientInfo) {
	super(requestID);
	this.pluginRequestInfo = pluginRequestInfo;
	this.promotionQuery = promotionQuery;
	this.promotionClientInfo = promotionClientInfo;
    }

    @Override
    protected String getApiVersion() {
	// Being non-empty, this makes parseResponse use parseResponseDataNew; it is also sent and
	// signed as "v".
	return "5.0";
    }

    @Override
    @SuppressWarnings("unchecked")
    public String getSign() {
	// TreeMap keeps keys sorted, so the signer sees the same seven parameters that packParams
	// sends, in key order; the values are signed before packParams URL-encodes the body and
	// timestamp.
	@SuppressWarnings("rawtypes")
	TreeMap map = new TreeMap();
	map.put("360buy_param_json", bodyvalue);
	map.put("access_token", pluginRequestInfo.getAccessToken());
	map.put("app_key", pluginRequestInfo.getAppKey());
	map.put("method", method);
	map.put("platform", "android");
	map.put("timestamp", timestamp);
	map.put("v", getApiVersion());
	;
	TreeMap newmap = PasswordHasher.sign(map, pluginRequestInfo.getAppSecret());
	return (String) newmap.get("sign_key");
    }

    @Override
    public String packParams() {
	StringBuffer sb = new StringBuffer();
	timestamp = getTimestamp();
	uuid = ViewUtils.generateUuid();
	// If any exception occurs, the text appended so far is returned, so a failure partway through
	// yields a partial query string.
	try {
	    bodyvalue = bodyParams();
	    sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
	    sb.append("&access_token=").append(pluginRequestInfo.getAccessToken());
	    sb.append("&app_key=").append(pluginRequestInfo.getAppKey());
	    sb.append("&method=").append(method);
	    sb.append("&platform=").append("android");
	    sb.append("&sign=").append(getSign());
	    sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
	    sb.append("&v=").append(getApiVersion());
	} catch (Exception e) {
	    LogUtils.error("", e.toString());
	}

	return sb.toString();
    }

		/**
		 * The body is JSON with clientSource (pin, local IP and port), plus verderId and couponId
		 * when a query was given, Base64-encoded from its default-charset bytes. Any exception is
		 * logged and "" is returned, which packParams still sends and signs.
		 */
		private String bodyParams() {
			String result= "";
			try {
			JSONObject client = new JSONObject();
			client.put("appName", "jm-workstation");
			client.put("pin", promotionClientInfo.getPin());
			client.put("ip", NetworkInfo.getIpAddress());
			client.put("port", NetworkInfo.getPort());
			JSONObject body = new JSONObject();
			body.put("clientSource", client);
			if(promotionQuery != null){
				body.put("verderId", promotionQuery.getVenderId());
				body.put("couponId", promotionQuery.getCouponId());
			}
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
    protected void parseResponseDetailData(Object pojo) {
    }

}
