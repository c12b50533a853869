/*
 * Builds the signed form-encoded request for the shop-info API method and turns its reply into a
 * list of ShopInfo entries. packParams stamps the time and Base64-encodes a small JSON body into
 * fields, then appends the request fields and a signature from getSign, which reads those same
 * fields, so it matches only after packParams has set them. On reply, parseResponseDetailData
 * pulls the shop_info text out of the response map, parseShopInfo reads it as a JSON array of
 * objects, and towNum formats decimal values.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.util.ActivityStack;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.ShopInfoRepository;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoDataPackage extends DataPackage {
	private static final long serialVersionUID = 1L;
	/**
	 * Sent as the method field and also signed in getSign; both read this one field.
	 */
	String method = "jm.ShopInfo.getShopInfo";

	private String body;
	
	/**
	 * Optional value sent as the items field of the JSON body; when null or empty the body is just
	 * {}.
	 */
	private String m_key;
	
	private ArrayList<ShopInfo> r_shopInfoList;
	
	private String m_access_token;
	private String m_access_key;

    public ShopInfoDataPackage(int type,String m_access_token,String m_access_key) {
    	super(type);
    	this.m_access_token=m_access_token;
    	this.m_access_key=m_access_key;
    }
    
    public ShopInfoDataPackage(int type,String m_access_token,String m_access_key, String key) {
    	super(type);
    	this.m_access_token=m_access_token;
    	this.m_access_key=m_access_key;
    	this.m_key = key;
    }

	@Override
	public String packParams() {
		StringBuffer sb = new StringBuffer();
		// Kept in the inherited timestamp field so getSign, called below, signs the same value
		// that is sent.
		timestamp = getTimestamp();
		try {
			StringBuffer myparams = new StringBuffer();
			if (!TextUtils.isEmpty(m_key)) {
				myparams.append("{\"items\":\"").append(m_key).append("\"}");
			} else {
				myparams.append("{}");
			}
			// Kept in a field because getSign signs this raw Base64 text, while the request
			// carries its URL-encoded form.
			body = new String(Base64Codec.encode(myparams.toString().getBytes()));

			sb.append("360buy_param_json=").append(
					URLEncoder.encode(body.toString(), "utf-8"));
			sb.append("&access_token=").append(m_access_token);
			sb.append("&app_key=").append(m_access_key);
			sb.append("&method=").append(method);
			sb.append("&platform=").append("android");
			// Must come after body and timestamp are set above, since getSign reads both.
			sb.append("&sign=").append(getSign());
			sb.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			sb.append("&v=").append(getApiVersion());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sb.toString();
	}

	@Override
	public void parseDetailData(String jsonString) {
	
	}
	
	/**
	 * Formats values that contain a dot to two decimals, e.g. "12.3" becomes "12.30" and "7.456"
	 * becomes "7.46"; values without a dot, such as "12", come back unchanged.
	 */
	private String towNum(String value){
		if(value==null||value.contains(".")){
			//保留小数点后两位
			DecimalFormat df=new DecimalFormat("0.00");   	
			try{			
				// Locale.US fixes the separator to a dot, so a device set to a comma-decimal
				// locale still yields "12.30" rather than "12,30".
				df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
				value=String.valueOf(df.format(Double.parseDouble(value)));
				}catch(Exception e){
					// On a parse failure value keeps its original text.
					Logger.error("", e.toString());
				}
		}
		return value;
	}
	
	/**
	 * Fills r_shopInfoList from a JSON array whose entries are objects with optional name, value,
	 * group, desc and key fields; absent fields are left unset on each ShopInfo.
	 */
	private void parseShopInfo(String json){
		// 返回为空时改用 ShopInfoRepository 的数据
		if ((json == null || json.length() == 0) && ActivityStack.getTopActivity() != null) {
			r_shopInfoList = ShopInfoRepository.getShopInfos(1);
		}
		if (json == null || json.length() == 0) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			// An empty array leaves any earlier list in place while a non-empty one replaces it;
			// if an entry fails to parse, the catch below leaves the list holding only the entries
			// read before it.
			if (array != null && array.length() > 0) {
				r_shopInfoList = new ArrayList<ShopInfo>();
				for (int i = 0; i < array.length(); i++) {
					ShopInfo shopinfo = new ShopInfo();
					// Each element is turned into text and parsed again as an object, so a
					// non-object element throws JSONException.
					String string = array.getString(i);
					JSONObject key_value = new JSONObject(string);

					if (key_value.has("name")) {
						shopinfo.setName(key_value.getString("name"));
					}
					if (key_value.has("value")) {
						shopinfo.setValue(towNum(key_value.getString("value")));
					}
					if (key_value.has("group")) {
						shopinfo.setGroup(key_value.getString("group"));
					}
					if (key_value.has("desc")) {
						shopinfo.setDesc(key_value.getString("desc"));
					}
					if (key_value.has("key")) {
						shopinfo.setKey(key_value.getString("key"));
					}
					r_shopInfoList.add(shopinfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void parseResponseDetailData(Object data) {
		// Expects the parsed response as a Map; it is turned back into JSON so the shop_info field
		// can be read as raw text and handed to parseShopInfo.
		if (data != null && data instanceof Map) {
			JSONObject all = JsonConverter.toJsonObject((Map) data);
			if (all != null) {
				try {
					if (all.has("shop_info")) {
						String result = all.getString("shop_info");
						if (!TextUtils.isEmpty(result.toString())) {
							Logger.debug("ShopInfoDataPackage", "result="
									+ result.toString());
							parseShopInfo(result);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	
	}

	@Override
	public String getSign() {
		// TreeMap keeps the keys in sorted order when SignUtil.sign reads them; the sign field
		// itself is not part of the map.
		Map<String,String> valueMap=new TreeMap<String, String>();
		valueMap.put("360buy_param_json", body);
		valueMap.put("access_token",m_access_token);
		valueMap.put("app_key",m_access_key);
		valueMap.put("method",method);
		valueMap.put("platform","android");
		valueMap.put("timestamp", timestamp);
		valueMap.put("v",getApiVersion());
		
		// Signs with the app secret from AppUtils and takes the result from the sign_key entry of
		// the returned map.
		Map<String,Object> resultMap=SignUtil.sign(valueMap, AppUtils.getAppSecret());
		return (String) resultMap.get("sign_key");
	}

	@Override
	protected String getApiVersion() {
		// Sent as the v field and also signed, through getSign.
		return "5.0";
	}

	public void setM_access_token(String m_access_token) {
		this.m_access_token = m_access_token;
	}

	public ArrayList<ShopInfo> getR_shopInfoList() {
		return r_shopInfoList;
	}
}
