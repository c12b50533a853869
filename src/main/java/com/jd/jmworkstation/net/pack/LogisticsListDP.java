/*
 * Requests the logistics company list for one vendor, using the plugin's token, app key and
 * secret, and keeps the returned list as JSON text. packParams builds a JSON body and passes it
 * through ParamEncoder into bodyvalue. It then appends getSign, which signs bodyvalue with the
 * same timestamp, so the signing step depends on packParams having run first.
 * parseResponseDetailData reads only bodies that arrive as a Map.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.crypto.ParamEncoder;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.LogUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsListDP extends DataPackage {
	private static final long serialVersionUID = 1L;
	private String mLogisticsListStr;

	private String mPluginToken;
	private String mPluginAppKey;
	private String mPluginSecret;

	private String venderId;

	String method = "jm.order.getCompanyCustomInfo";
	private String bodyvalue;

	
	public LogisticsListDP(int reqType,String pluginToken,String pluginAppKey, String pluginSecret, String venderId) {
		super(reqType);
		this.mPluginToken = pluginToken;
		this.mPluginAppKey = pluginAppKey;
		this.mPluginSecret = pluginSecret;
		this.venderId=venderId;
	}

	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		timestamp = getTimestamp();
		try {		
			// Example: venderId "123" gives {"venderId":123,"clientType":"0"}. An empty venderId
			// leaves the body as an empty string. A non-numeric venderId makes parseLong throw,
			// and the catch below logs it.
			if (!TextUtils.isEmpty(venderId)) {
				sb.append("{\"venderId\":").append(Long.parseLong(venderId)).append(",\"clientType\":\"")
						.append("0").append("\"}");
			}
			
			byte[] tmpbody = ParamEncoder.encode(sb.toString().getBytes());
			bodyvalue = new String(tmpbody);

			// The buffer is replaced here so the form string does not start with the raw JSON.
			sb = new StringBuffer();
			sb.append("360buy_param_json=").append(
					URLEncoder.encode(bodyvalue.toString(), "utf-8"));
			sb.append("&access_token=").append(mPluginToken).append(
					"&app_key=").append(mPluginAppKey).append("&method=").append(
					method).append("&platform=").append("android").append(
					"&sign=").append(getSign()).append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8")).append("&v=").append(
					getApiVersion());

		} catch (Exception e) {
			LogUtil.e("LogisticsDP", e.toString());
		}
		return sb.toString();
	}

	@Override
	public void parseDetailData(String body) {
	}

	@Override
	protected void parseResponseDetailData(Object bodyObj) {
		if(bodyObj == null){
			return;
		}
		LogUtil.d("LogisticsListDP" ,"data="+bodyObj.toString());
		JSONObject json = null;
		try {
			// Any body that is not a Map is ignored. mLogisticsListStr stays null if logisticsList
			// is absent.
			if (bodyObj instanceof Map) {
				json = JsonUtil.mapToJson((Map<String, Object>) bodyObj);
				if (json.has("logisticsList")) {
					JSONArray array = json.getJSONArray("logisticsList");
					mLogisticsListStr = array.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

    @Override
    public String getSign() {

        Map<String, String> paraFiltered = new TreeMap<String, String>();
        paraFiltered.put("360buy_param_json", bodyvalue);
        paraFiltered.put("access_token", mPluginToken);
        paraFiltered.put("app_key", mPluginAppKey);
        paraFiltered.put("method", method);
        paraFiltered.put("platform", "android");
        paraFiltered.put("timestamp", timestamp);
        paraFiltered.put("v", getApiVersion());
        // Signed with the plugin secret passed to the constructor.
        Map signmap = SignUtil.sign(paraFiltered, mPluginSecret);
        String sign=(String) signmap.get("sign_key");
		return sign;
    }
    
	public String getLogisticsListStr() {
		return mLogisticsListStr;
	}
}
