/*
 * Request package for the jm.Distribution.getOrdershipInfo call, which fetches an order's waybill
 * and its tracking steps. packParams Base64-encodes a small JSON body holding the order id and
 * builds a query string whose sign comes from getSign. On reply, parseResponseDetailData turns the
 * map into JSON, parseWayBillPackage copies the first waybill into the r_ fields, and
 * parseListTrace fills traceList for the getters.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.LogisticsTrace;
import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.MapJsonConverter;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsTracksGetDP extends DataPackage {

	private static final long serialVersionUID = 1L;
	String method = "jm.Distribution.getOrdershipInfo";
    private long m_orderId;
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;

    /**
     * Response fields, filled only by parseWayBillPackage; a key missing from the reply leaves its
     * field at its earlier value, or at 0 or null.
     */
    private long r_createDate;
    private int r_flagOrderType;
    private String r_message;
    private String r_orderId;
    private String r_shipId;
    private int r_status;
    private int r_thirdId;
    private String r_thirdName;
    private long r_updateDate;
    private String r_wayBillCode;
    
    /**
     * Base64 text of the request JSON, kept because getSign signs this raw value while the query
     * string carries its URL-encoded form.
     */
    private String body;
    
    private ArrayList<LogisticsTrace> traceList;

    public LogisticsTracksGetDP(int reqType,String token,String appKey,String sec,long orderId) {
        super(reqType);
        mPluginToken = token;
        mPluginAppKey = appKey;
        mPluginSecret = sec;
        m_orderId = orderId;
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        // timestamp and body must be set before the sign line runs, since getSign reads both
        // fields. For orderId 123 the JSON before encoding is
        // {"platform":"android","orderId":"123"}.
        timestamp = getTimestamp();
        try {
        	StringBuffer str = new StringBuffer();
        	str.append("{\"platform\":\"")
               .append("android")
               .append("\",\"orderId\":\"")
               .append(m_orderId).append("\"}");
        	byte[] by = Base64Codec.encode(str.toString().getBytes());
        	body = new String(by);
        	sb = new StringBuffer();
        	// Parameters are appended in alphabetical order of their names. Only the body and the
        	// timestamp are URL-encoded here.
        	sb.append("360buy_param_json=").append(URLEncoder.encode(body, "utf-8"));
            sb.append("&access_token=").append(mPluginToken);
            sb.append("&app_key=").append(mPluginAppKey);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            LogUtils.error("LogisticsDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    public void parseDetailData(String originData) {
    }

	/**
	 * Reads the top-level code, message and orderId, then only the first entry of listWaybill. An
	 * empty or missing list leaves the waybill fields and traceList as they were, and a
	 * JSONException stops parsing there while keeping the fields already set.
	 */
	private void parseWayBillPackage(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject responseObject = new JSONObject(result);
				if (responseObject.has("code")) {
					r_wayBillCode = responseObject.getString("code");
				}
				if (responseObject.has("message")) {
					r_message = responseObject.getString("message");
				}
				if (responseObject.has("orderId")) {
					r_orderId = responseObject.getString("orderId");
				}
				if (responseObject.has("listWaybill")) {
					JSONArray arrayList = responseObject.getJSONArray("listWaybill");
					if (arrayList != null && arrayList.length() != 0) {
						JSONObject listWaybillObject = arrayList.getJSONObject(0);
						if (listWaybillObject.has("createDate")) {
							r_createDate = listWaybillObject.getLong("createDate");
						}
						if (listWaybillObject.has("flagOrderType")) {
							r_flagOrderType = listWaybillObject.getInt("flagOrderType");
						}
						if (listWaybillObject.has("shipId")) {
							r_shipId = listWaybillObject.getString("shipId");
						}
						if (listWaybillObject.has("status")) {
							r_status = listWaybillObject.getInt("status");
						}
						if (listWaybillObject.has("thirdId")) {
							r_thirdId = listWaybillObject.getInt("thirdId");
						}
						if (listWaybillObject.has("thirdName")) {
							r_thirdName = listWaybillObject.getString("thirdName");
						}
						if (listWaybillObject.has("updateDate")) {
							r_updateDate = listWaybillObject.getLong("updateDate");
						}
						if (listWaybillObject.has("listTrace")) {
							JSONArray traceArray = listWaybillObject.getJSONArray("listTrace");
							parseListTrace(traceArray);
						}
					}
				}
			} catch (JSONException e) {
				LogUtils.error("", e.toString());
			}
		}
	}

	/**
	 * Builds a new traceList for each non-null array and copies each present key into a
	 * LogisticsTrace. The list is then reversed, so input [a, b, c] ends as [c, b, a]; if an
	 * element throws, the steps added so far stay in their input order.
	 */
	private void parseListTrace(JSONArray traceArray) {
		if (traceArray != null) {
			traceList = new ArrayList<LogisticsTrace>();
			try {
				for (int i = 0; i < traceArray.length(); i++) {
					JSONObject traceObj = traceArray.getJSONObject(i);
					if (traceObj != null) {
						LogisticsTrace trace = new LogisticsTrace();
						if (traceObj.has("batid")) {
							trace.setBatid(traceObj.getString("batid"));
						}
						if (traceObj.has("lastitemflag")) {
							trace.setLastitemflag(traceObj.getInt("lastitemflag"));
						}
						if (traceObj.has("processDate")) {
							trace.setProcessDate(traceObj.getLong("processDate"));
						}
						if (traceObj.has("processInfo")) {
							trace.setProcessInfo(traceObj.getString("processInfo"));
						}
						if (traceObj.has("shipId")) {
							trace.setShipId(traceObj.getString("shipId"));
						}
						if (traceObj.has("thirdId")) {
							trace.setThirdId(traceObj.getInt("thirdId"));
						}
						if (traceObj.has("traceDate")) {
							trace.setTraceDate(traceObj.getLong("traceDate"));
						}
						traceList.add(trace);
					}

				}
				Collections.reverse(traceList);
			} catch (JSONException e) {
				LogUtils.error("", e.toString());
			}
		}
	}

    @Override
    public String getSign() {
        // TreeMap sorts the keys, so 360buy_param_json comes first because digits sort before
        // letters. The sign parameter itself is not part of the signed set.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json",body);
        params.put("access_token", mPluginToken);
        params.put("app_key", mPluginAppKey);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        // signParams returns a map, and only its sign_key entry is used as the request's sign.
        return (String) SignUtils.signParams(params, mPluginSecret).get("sign_key");
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void parseResponseDetailData(Object data) {
        // Only a Map payload is handled. Its wayBillPackageDto value is read as a string and
        // parsed again as an object by parseWayBillPackage.
        if (data != null && data instanceof Map) {
        	JSONObject jobj=MapJsonConverter.toJson((Map)data);
			LogUtils.debug("LogisticsTracksGetDP", "result="+jobj.toString());
			try {
				if (jobj.has("wayBillPackageDto")) {
					parseWayBillPackage(jobj.getString("wayBillPackageDto"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }

	public String getWayBillCode() {
		return r_wayBillCode;
	}

	public String getMessage() {
		return r_message;
	}

	public String getOrderId() {
		return r_orderId;
	}

	public long getCreateDate() {
		return r_createDate;
	}

	public int getFlagOrderType() {
		return r_flagOrderType;
	}

	public String getShipId() {
		return r_shipId;
	}

	public int getStatus() {
		return r_status;
	}

	public int getThirdId() {
		return r_thirdId;
	}

	public String getThirdName() {
		return r_thirdName;
	}

	public long getUpdateDate() {
		return r_updateDate;
	}

	/**
	 * Null until a reply carrying a listTrace array has been parsed.
	 */
	public ArrayList<LogisticsTrace> getTraceList() {
		return traceList;
	}
    
}
