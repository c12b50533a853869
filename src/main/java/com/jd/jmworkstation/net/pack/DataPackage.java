/*
 * Base for request packages that build a signed query string and then turn the gateway's reply
 * into shared result fields. In the subclasses shown, packParams fills timestamp and the body
 * before calling getSign, and the caller later hands the raw reply to parseResponse. parseResponse
 * picks a path from getApiVersion: an empty version reads raw JSON and looks for an error_response
 * object, while any other version maps the reply onto BaseDataInfo and sends success results to
 * the parseResponseDetailData overloads and failures to parseErrorResponse. Both paths leave their
 * outcome in r_code, r_en_desc and r_zh_desc, which callers read through the getters.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.BaseDataInfo;
import com.jd.jmworkstation.data.entity.ErrorResponseInfo;
import com.jd.jmworkstation.data.store.AccountDataStore;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.exception.GateWayException;
import com.jd.jmworkstation.net.HttpRequest;
import com.jd.jmworkstation.net.gateway.GatewayErrorCodes;
import com.jd.jmworkstation.utils.crypto.AesCrypto;
import com.jd.jmworkstation.utils.crypto.PasswordHasher;
import com.jd.jmworkstation.utils.StringUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 接口返回数据解析。
 * 
 */
public abstract class DataPackage implements Serializable{
	private static final long serialVersionUID = 8742303619395198606L;

	public static final String RESULT = "result";

	public static final String SKUID_TAG = "skuId";

	public static final String VENDERID_TAG = "venderId";

	/**
	 * The code a new-style reply carries on success; parseResponseDataNew treats any other value,
	 * including an empty code, as an error.
	 */
	public static final String RSP_CODE_SUCCESS = "0";

	/**
	 * Compared case-insensitively with BaseDataInfo's type to choose which parseResponseDetailData
	 * overload gets the result; TYPE_NULL leads to no call at all.
	 */
	public static final String TYPE_STRING = "string";
	public static final String TYPE_JSON = "json";
	public static final String TYPE_NULL = "null";

	/**
	 * Defaults to true and is only stored here, for callers to read through isShowErrorTip.
	 */
	private boolean isShowErrorTip = true;
	
	private boolean isHttpPost = false;

	/** HTTP 响应回调 */
	private HttpRequest.HttpResponseListener mOnHttpRsp;

	/** 请求ID，用于标识是哪个请求 */
	protected int requestID;
	protected String responseStr;
	protected String r_code;
	protected String r_en_desc;
	protected String r_zh_desc;
	/**
	 * Set by subclasses in packParams and signed in getSign, so it must be filled before signing.
	 */
	protected String timestamp;
	/**
	 * Never assigned here, so unless a subclass overrides getApiVersion, parseResponse takes the
	 * old path.
	 */
	protected String apiVersion;
	private boolean isNeedRefresh;

	public DataPackage(int requestID) {
		this.requestID = requestID;
	}

	/**
	 * 返回请求ID，区分不同的HTTP请求
	 * 
	 * @return requestID
	 */
	public int getRequestID() {
		return requestID;
	}

	/**
	 * 解析返回的字符串数据
	 * 
	 * @param strData
	 *            返回的字符串
	 */
	protected void parseResponseDetailData(String strData) {
	}

	/**
	 * 解析返回POJO对象
	 *
	 * @param pojo
	 *            返回的POJO
	 */
	protected void parseResponseDetailData(Object pojo) {

	}

	/**
	 * 数据解析方法新模式：解析返回对象
	 * 
	 * @param info
	 */
	protected void parseResponseData(BaseDataInfo info) {
		// Runs only on the success path of parseResponseDataNew. When AES decryption is on and the
		// result is a String, the decrypted text is used; an empty decryption falls back to the
		// raw object, so an unencrypted reply still reaches the subclass.
		if (info.getResult() != null) {
			LogUtils.debug("DataPackage", "result=" + info.getResult().toString());
			if (info.getResult() != null) {
				Object object = info.getResult();
				if (object != null) {
					String decodeData = null;
					Object resultData = null;
					if (isNeedAesDecrypt() && object instanceof String) {
						decodeData = AesCrypto.decrypt(ViewUtils.getAesKey(), object.toString());
						resultData = decodeData;
					}
					if(TextUtils.isEmpty(decodeData)) {
						resultData = object;
					}
					// Example: type "JSON" matches TYPE_JSON, so the Object overload gets the
					// result as it is, while "string" passes its toString() to the String
					// overload.
					if (info.getType().equalsIgnoreCase(TYPE_STRING)) {
						parseResponseDetailData(resultData.toString());
					} else if (info.getType().equalsIgnoreCase(TYPE_JSON)) {
						parseResponseDetailData(resultData);
					} else if (info.getType().equalsIgnoreCase(TYPE_NULL)) {

					}
				}
			}
		}
	}

	/**
	 * 数据解析方法新模式：解析返回错误
	 * 
	 * @param obj
	 */
	protected void parseErrorResponse(Object obj) {
		LogUtils.debug("DataPackage", "errorObj=" + obj);
		// Only a fastjson JSONObject is handled; any other error shape is logged and leaves the
		// fields as they were.
		if (obj != null && obj instanceof JSONObject) {
			ErrorResponseInfo errorResponseInfo = JSON.parseObject(obj.toString(), ErrorResponseInfo.class);
			if (errorResponseInfo != null) {
				// A non-empty zh_desc from the gateway replaces any earlier text, and the gateway
				// code is then appended in brackets. For example, zh_desc "busy" with gw_code "G1"
				// gives "busy[G1]", and an empty description becomes the load_error string plus
				// "[G1]".
				if (!TextUtils.isEmpty(errorResponseInfo.getZh_desc())) {
					r_zh_desc = errorResponseInfo.getZh_desc();
				}
				if (TextUtils.isEmpty(r_zh_desc)) {
					r_zh_desc = App.getInstance().getString(R.string.load_error) + "[" + errorResponseInfo.getGw_code() + "]";
				} else {
					r_zh_desc += "[" + errorResponseInfo.getGw_code() + "]";
				}

				if (!StringUtils.isEmpty(errorResponseInfo.getGw_code())) {
					// 时间戳错误
					if(GatewayErrorCodes.TIMESTAMP_ERROR.equalsIgnoreCase(errorResponseInfo.getGw_code())) {
						r_code = "1002";
						ImageUploader.getInstance().onTimestampError();
					}	
				}
			}
		}
	}

	/**
	 * 是否需要AES解密
	 * 
	 * @return
	 */
	protected boolean isNeedAesDecrypt() {
		// A subclass returns true to have both parse paths run the reply through AES with
		// ViewUtils.getAesKey before parsing.
		return false;
	}

	/**
	 * API版本号
	 * 
	 * @return
	 */
	protected String getApiVersion() {
		return apiVersion;
	}
	/**
	 * 解析ResponseDetail数据
	 * 
	 * @param response
	 *            Http返回数据
	 * @throws GateWayException 
	 */
	public void parseResponse(String response) throws GateWayException {
		// A blank reply is ignored and leaves the result fields as they were.
		if (StringUtils2.isBlank(response)) {
			return;
		}
		if(TextUtils.isEmpty(getApiVersion())) {
			//旧版走这里
			parseResponseDataOld(response);
		}else {
			//新版api接口走这里
			parseResponseDataNew(response);
		}
	}
	
	/**
	 * 旧版数据解析
	 * @param strData
	 */
	private void parseResponseDataOld(String strData) {
		// The decrypted text replaces the reply only when decryption yields something; otherwise
		// the raw string is parsed.
		String decodeData = null;
		if (isNeedAesDecrypt()) {
			decodeData = AesCrypto.decrypt(ViewUtils.getAesKey(), strData);
		}
		if(TextUtils.isEmpty(decodeData)) {
			decodeData = strData;
		}
		// Cleared so that a code from a previous parse cannot carry over into this one.
		r_code = null;

		boolean bError = false;
		String gw_code = null;
		try {
			org.json.JSONObject data = new org.json.JSONObject(decodeData);
			if (data.has("error_response")) {
				String errResponseObj = data.getString("error_response");
				org.json.JSONObject error = new org.json.JSONObject(errResponseObj);
				if (error.has("code")) {
					r_code = error.getString("code");
				}
				if (error.has("en_desc")) {
					r_en_desc = error.getString("en_desc");
				}
				if (error.has("zh_desc")) {
					r_zh_desc = error.getString("zh_desc");
				}
				gw_code = error.optString("gw_code");
				bError = true;
			}
		} catch (JSONException e) {
			// Unparseable JSON is only logged; bError stays false, so the text still goes to
			// parseDetailData.
			LogUtils.error("DataPackage", "DataPackage parseResponse(), request id = " + requestID + ", Exception:" + e.toString());
		}
		// parseDetailData runs when there is no error_response, or when the error object has no
		// code, so an error without a code still reaches the subclass.
		if (!bError || r_code == null) {
			parseDetailData(decodeData);
		}
		// A timestamp gateway code overrides both the code and the Chinese description taken from
		// the error object.
		if (bError && !StringUtils.isEmpty(gw_code)) {
			// 时间戳错误
			if(GatewayErrorCodes.TIMESTAMP_ERROR.equalsIgnoreCase(gw_code)) {
				r_code = "1002";
				r_zh_desc = "与标准时间不一致，请重新尝试[A01002]";
				ImageUploader.getInstance().onTimestampError();
			}	
		}
	}
	
	/**
	 * 新版数据解析
	 * @param strData
	 */
	private void parseResponseDataNew(String strData) {
		BaseDataInfo info = JSON.parseObject(strData, BaseDataInfo.class);
		// A null mapping skips all parsing and leaves every field as it was.
		if (info!=null) {
			r_code = info.getCode();
			// A missing code, or any code other than "0", counts as failure; r_en_desc falls back
			// to the load_error string if it is still empty afterwards.
			if (TextUtils.isEmpty(r_code) || !r_code.equals(RSP_CODE_SUCCESS)) {
				parseErrorResponse(info.getError_response());
				if (TextUtils.isEmpty(r_en_desc)) {
					r_en_desc = App.getInstance().getString(R.string.load_error);
				}
			} else {
				parseResponseData(info);
			}
		}
	}

	/**
	 * 接收到返回的数据
	 *
	 */
	public String getResponseStr() {
		return responseStr;
	}

	/**
	 * 组装请求参数
	 * 
	 * @return 组装好的请求参数
	 */
	public abstract String packParams();

	public abstract String getSign();

	/** 需要解决响应数据结果 */
	public abstract void parseDetailData(String strData);

	/**
	 * 签名
	 * 
	 * @param params
	 *            参数
	 * @return sign_key
	 */
	public String getSign(Map<String, String> params, String privateKey) {
		// PasswordHasher.sign returns a TreeMap whose "sign_key" entry holds the signature; null
		// params give an empty string.
		if (params != null) {
			TreeMap<String, String> map = PasswordHasher.sign(params, privateKey);
			return map.get("sign_key");
		}
		return "";
	}

	public String generateUrlParamString(Map<String, String> params) {
		// Joins the entries as key=value with "&", in the map's iteration order and without
		// encoding. For example, a TreeMap {a=1, b=2} first gives "&a=1&b=2", and cutting the
		// leading "&" leaves "a=1&b=2"; a null or empty map yields "".
		StringBuilder sb = new StringBuilder("");
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
			}
		}
		String str = sb.toString();
		if (str.startsWith("&")) {
			str = str.substring(1, str.length());
		}
		return str;
	}

	/** 得到时间戳 */
	protected String getTimestamp() {
		// Device time plus the offset stored by AccountDataStore, which is read as milliseconds
		// because it is added to getTime(). For example, an offset of 5000 moves the stamp five
		// seconds ahead; the output uses the default time zone.
		Date date = new Date();
		long add = AccountDataStore.getTimeOffset(App.getInstance().getApplicationContext());
		Date newdate = new Date(add + date.getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(newdate);
	}

	// UrlEncode 字符串
	protected String urlEncode(String str) {
		// UTF-8 is a charset every Java platform must support, so the catch is not expected to
		// run; if it did, "" would be returned.
		String strExe = "";
		try {
			strExe = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strExe;
	}

	public String getR_code() {
		return r_code;
	}

	public String getR_en_desc() {
		return r_en_desc;
	}

	public String getR_zh_desc() {
		return r_zh_desc;
	}

	public void setR_zh_desc(String r_zh_desc) {
		this.r_zh_desc = r_zh_desc;
	}

	
	public boolean isShowErrorTip() {
		return isShowErrorTip;
	}

	public void setShowErrorTip(boolean isShowErrorTip) {
		this.isShowErrorTip = isShowErrorTip;
	}

	
	public boolean isHttpPost() {
		return isHttpPost;
	}

	
	public void setHpptPost(boolean isHttpPost) {
		this.isHttpPost = isHttpPost;
	}

	
	public HttpRequest.HttpResponseListener getOnHttpRsp() {
		return mOnHttpRsp;
	}

	
	public void setOnHttpRsp(HttpRequest.HttpResponseListener mOnHttpRsp) {
		this.mOnHttpRsp = mOnHttpRsp;
	}

}
