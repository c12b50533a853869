/*
 * Request package for the jm.serviceNo.countImageTextVisit call, sent for an image-text message id
 * and a type id. packParams builds a JSON body from those two values, Base64-encodes it into
 * bodyValue and assembles the query string. getSign computes the query's sign from the same
 * values, sorted by key, with the app secret. The reply is only logged.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.Base64Codec;
import com.jd.jmworkstation.utils.crypto.SignUtils;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class MsgVisitCountDP extends DataPackage {

	private static final long serialVersionUID = 1L;
	String uuid;
	private String  method ="jm.serviceNo.countImageTextVisit"; //接口名称
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    /**
     * Holds the encoded body between packParams and getSign, so both use the same value.
     */
    private String bodyValue;
    private String m_id; //图文消息的ID
    private int typeId;
    
    public MsgVisitCountDP(int reqType,String accessToken,String appKey,String appSecret,String id,int typeId) {
        super(reqType);
        m_access_token=accessToken;
        m_app_key=appKey;
        m_app_secret=appSecret;
        m_id=id;
        this.typeId=typeId;
    }
    
    @Override
    protected String getApiVersion() {
    	return "5.0";
    }

	@Override
	public String packParams() {
        StringBuffer strStringbuffer = new StringBuffer();
        timestamp = getTimestamp();
        try {
        	// A new uuid is stored in the field on each packParams call.
        	uuid=AccountUtils.generateUuid();
            strStringbuffer.append("{");
            strStringbuffer.append("\"image_text_id\":\"").append(m_id).append("\",");
            // typeId is written as a quoted string, so id 42 with typeId 1 gives
            // {"image_text_id":"42","type_id":"1"}.
            strStringbuffer.append("\"type_id\":\"").append(typeId).append("\"");
            strStringbuffer.append("}");
            byte[] value = Base64Codec.encode(strStringbuffer.toString().getBytes());
            bodyValue=new String(value);
            strStringbuffer = new StringBuffer();
            strStringbuffer.append("360buy_param_json=").append(URLEncoder.encode(bodyValue, "utf-8"));
            strStringbuffer.append("&access_token=").append(m_access_token);
            strStringbuffer.append("&app_key=").append(m_app_key);
            strStringbuffer.append("&method=").append(method);
            strStringbuffer.append("&platform=").append("android");
            // getSign must come after bodyValue and timestamp are set above, since it reads both
            // fields.
            strStringbuffer.append("&sign=").append(getSign());
            strStringbuffer.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            strStringbuffer.append("&v=");//参数名称
            strStringbuffer.append(getApiVersion());
        } catch (Exception e) {
            LogUtils.error("MsgVisitCountDP", e.toString());
        }
        return strStringbuffer.toString();
	}

	@Override
	protected void parseResponseDetailData(Object data) {
		// Only logs the payload; nothing is parsed or stored from the reply.
		if (data != null) {
			LogUtils.debug("MsgVisitCountDP", "data=" + data.toString());
		}
	}

	@Override
	public void parseDetailData(String originData) {
	}

	@Override
    public String getSign() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json",bodyValue);
        params.put("access_token",m_access_token);
        params.put("app_key",m_app_key);
        params.put("method",method);
        params.put("platform", "android");
        params.put("timestamp",timestamp);
        params.put("v", getApiVersion());
        return (String) SignUtils.signParams(params,m_app_secret).get("sign_key");
    }

	
}
