/*
 * Request package for the jm.etms.trace.get call, which fetches the tracking steps of one waybill
 * code. packParams stores the Base64-encoded parameter JSON and the timestamp, then getSign signs
 * those same values, sorted by key, with the plugin secret. On reply, parseResponseDetailData
 * passes a List payload to parseTraceApiDtos, which turns each entry into a LogisticsTrace and
 * keeps them in reverse order in traceList.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.LogisticsTrace;
import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.StringUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsTracksOfJdGetDP extends DataPackage {

	private static final long serialVersionUID = 1L;
	String method = "jm.etms.trace.get";
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;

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
     * Set by packParams before getSign runs, because getSign signs this raw value while the query
     * string sends its URL-encoded form.
     */
    private String param_json;
    
    private ArrayList<LogisticsTrace> traceList;

    private String waybillCode; //运单号
    
    public LogisticsTracksOfJdGetDP(int reqType,String token,String appKey,String sec,String waybillCode) {
        super(reqType);
        mPluginToken = token;
        mPluginAppKey = appKey;
        mPluginSecret = sec;
        this.waybillCode= waybillCode;
    }

    @Override
    protected String getApiVersion() {
    	return "5.0";
    }
    
    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();
        param_json=getParamJson();
        try {
        	sb.append("360buy_param_json=").append(URLEncoder.encode(param_json.toString(), "utf-8"));
            sb.append("&access_token=").append(mPluginToken);
            sb.append("&app_key=").append(mPluginAppKey);
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            LogUtils.error("LogisticsTracksOfJdGetDP", e.toString());
        }
        return sb.toString();
    }

    /**
     * Returns the Base64Codec encoding of {"platform":"android","waybillCode":...}, and a null
     * waybillCode drops that key. A JSONException leaves an empty string, which is then both sent
     * and signed.
     */
    private String getParamJson() {
    	JSONObject jobj=new JSONObject();
    	String valuestr="";
    	try{
    		jobj.put("platform", "android");//操作系统
    		jobj.put("waybillCode", waybillCode);//运单号
        	byte[] value = Base64Codec.encode(jobj.toString().getBytes());
        	valuestr=new String(value);
		}catch (JSONException e) {
			LogUtils.error("OrderJDWaybillcodeSendDP", e.toString());
		}
		return valuestr;
	}
    
    @Override
    protected void parseResponseDetailData(Object data) {
    	if (data != null) {
    		LogUtils.debug("LogisticsTracksOfJdGetDP", "data="+data.toString());
			try {
				// Only a List payload is parsed, by reading its string form as a JSON array; any
				// other type is just logged.
				if(data instanceof List){
					try{
						parseTraceApiDtos(data.toString());
					}catch(JSONException e){
						   LogUtils.error("", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	
	@Override
    public void parseDetailData(String originData) {
    }
	
	/**
	 * An empty or null string leaves traceList unchanged; otherwise a new list is built. Each
	 * entry takes opeRemark as its process info, or an empty string when that key is absent, and
	 * takes opeTime parsed with the pattern yyyy/MM/dd HH:mm:ss as its trace date. The list is
	 * then reversed, so [a, b] ends as [b, a]. A non-object entry throws to the caller and leaves
	 * the list partly filled and unreversed.
	 */
	private void parseTraceApiDtos(String data) throws JSONException {
		if (!TextUtils.isEmpty(data)) {
			JSONArray listWaybillObject = new JSONArray(data);
				traceList = new ArrayList<LogisticsTrace>();
				if (listWaybillObject != null && listWaybillObject.length() > 0) {
					for (int i = 0; i < listWaybillObject.length(); i++) {
						JSONObject traceObj = listWaybillObject.getJSONObject(i);
						LogisticsTrace trace = new LogisticsTrace();
						String strcontent = "";
						if (traceObj.has("opeRemark")) {
							strcontent = traceObj.getString("opeRemark");
						}
						trace.setProcessInfo(strcontent);
						if (traceObj.has("opeTime")) {
							trace.setTraceDate(StringUtils.parseDate(traceObj.getString("opeTime"),"yyyy/MM/dd HH:mm:ss"));
						}
						traceList.add(trace);
					}
				}
				Collections.reverse(traceList);
		}
	}

    @Override
    public String getSign() {
        // Uses the same sorted set as the query string minus sign, so param_json and timestamp
        // must already be set.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json",param_json);
        params.put("access_token", mPluginToken);
        params.put("app_key", mPluginAppKey);
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());
        return (String) SignUtils.signParams(params, mPluginSecret).get("sign_key");
    }

	public String getMessage() {
		return r_message;
	}

	public String getOrderId() {
		return r_orderId;
	}
	public String getShipId() {
		return r_shipId;
	}

	public int getStatus() {
		return r_status;
	}

	public String getThirdName() {
		return r_thirdName;
	}

	public ArrayList<LogisticsTrace> getTraceList() {
		return traceList;
	}
    
}
