/*
 * Builds the login request and reads its reply. packParams stores a fresh uuid and the JSON login
 * body in fields, URL-encodes the body into the query, then appends getSign's output, which signs
 * those same stored values. getSign therefore only gives a matching signature after packParams has
 * set them. Optional parallel verification arrays add a sec_comp list to the body. parseResponse
 * sets r_code, r_zh_desc, the verification list, subcode and pin from the reply, and later keys
 * can override the code set by earlier ones.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.AppConfig;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.data.entity.SecurityVerifyInfo;
import com.weltetia.app.Sign;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileLoginDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String m_username;
    private String m_password;
    /**
     * m_bsid, m_verifyCode and m_type are parallel: index i of each forms one sec_comp entry. They
     * are sent only when all three are non-null, non-empty and of equal length.
     */
    private String[] m_bsid;
    private String[] m_verifyCode;
    private String[] m_type;

    /**
     * Set by packParams and read by getSign, so the query and the signature use the same uuid and
     * body text.
     */
    String uuid;
    String body;

    // ********响应信息*************
    private String subcode;
    /**
     * Stays null until a reply carries a non-empty sec_comp array.
     */
    private List<SecurityVerifyInfo> r_secVerList;
    private String r_pin;
    /**
     * Message and code pairs used by setZhDescValue; any other code gets UNKNOW_ERROR.
     */
    private static final String PARAMETER_ERROR = "参数错误";
    private static final String PARAMETER_ERROR_CODE = "1";
    private static final String SYSTEM_ERROR = "系统错误";
    private static final String SYSTEM_ERROR_CODE = "-1";
    private static final String METHOD_NO_EXIST = "方法不存在";
    private static final String METHOD_NO_EXIST_CODE = "2";
    private static final String UNKNOW_ERROR = "未知错误";

    /**
     * 登陆信息构造函数
     */
    public MobileLoginDataPackage(int oprt, String account, String password) {
	super(oprt);
	m_username = account;
	m_password = password;
    }

    /**
     * The arrays are stored by reference, so later changes by the caller show up in the next
     * packParams.
     */
    public MobileLoginDataPackage(int oprt, String account, String password,
	    String[] verifyBsid, String[] verifyCode, String[] verifyType) {
	this(oprt, account, password);
	m_bsid = verifyBsid;
	m_verifyCode = verifyCode;
	m_type = verifyType;
    }

    @Override
    public String packParams() {
	StringBuffer params = new StringBuffer();
	try {
	    uuid = AppConfig.getUuid();
	    body = loginParams();
	    // Only the query copy of the body is URL-encoded; getSign signs the raw body text.
	    String param = URLEncoder.encode(body, "utf-8");
	    params.append("functionId=login").append("&");
	    params.append("body=").append(param).append("&");
	    params.append("uuid=").append(uuid).append("&");
	    params.append("clientVersion=").append(AppConfig.clientVersion).append("&");
	    params.append("client=").append("jmandroid");
	    // getSign's result already starts with "&", so no separator is added before it. Any
	    // exception leaves params holding only what was appended so far.
	    params.append(getSign());
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return params.toString();
    }

    /**
     * Left empty; the login reply is read in parseResponse instead.
     */
    @Override
    public void parseDetailData(String data) {

    }

    @Override
    public String getSign() {
	Map map = new HashMap<String, String>();
	map.put("functionId", "login");
	map.put("body", body);
	map.put("uuid", uuid);
	// Keys whose values are to be signed, passed with the map to Sign.getSignMap.
	List<String> li = new ArrayList<String>(5);
	li.add("functionId");
	li.add("body");
	li.add("uuid");
	String sign = Sign.getSignMap(map, li).toString();
	try {
	    // turns the "{k=v, k=v}" form into "&k=v&k=v"
	    sign = sign.replaceAll(", ", "&");
	    // Drops the closing brace, then the opening one: "{a=1&b=2}" becomes "a=1&b=2" and then
	    // "&a=1&b=2". If sign is empty, substring throws and the catch returns it unchanged.
	    sign = sign.substring(0, sign.length() - 1);
	    sign = sign.substring(1, sign.length());
	    sign = "&" + sign;
	} catch (Exception e) {
	}
	return sign;
    }

    private String loginParams() {
	StringBuffer params = new StringBuffer();
	// JSONObject.quote escapes and quotes the strings. For example, user u and password p give
	// {"loginname":"u","loginpwd":"p"} when no verification data is attached.
	params.append("{\"loginname\":").append(JSONObject.quote(m_username));
	params.append(",\"loginpwd\":").append(JSONObject.quote(m_password));
	if (m_verifyCode != null && m_bsid != null && m_type != null) {
	    // Mismatched lengths or an empty code array drop the whole sec_comp part rather than
	    // failing.
	    if (m_verifyCode.length > 0 && m_verifyCode.length == m_bsid.length && m_type.length == m_bsid.length) {
		params.append(secCompParams());
		params.append("}");
	    } else {
		params.append("}");
	    }
	} else {
	    params.append("}");
	}
	return params.toString();
    }

    private String secCompParams() {
	StringBuffer params = new StringBuffer();
	params.append(",\"sec_comp\":[");
	// For example, bsid {"a"}, code {"9"} and type {"t"} give
	// ,"sec_comp":[{"bsid":"a","code":"9","type":"t"}]. Values are inserted as they are, between
	// quotes.
	for (int i = 0; i < m_verifyCode.length; i++) {
	    if (i != 0) {
		params.append(",");
	    }
	    params.append("{");
	    params.append("\"bsid\":\"").append(m_bsid[i]).append("\"");
	    params.append(",\"code\":\"").append(m_verifyCode[i]).append("\"");
	    params.append(",\"type\":\"").append(m_type[i]).append("\"");
	    params.append("}");
	}
	params.append("]");
	return params.toString();
    }

    @Override
    public void parseResponse(String response) {
	if (!StringUtil.isEmpty(response)) {
	    try {
		JSONObject so = new JSONObject(response);
		// Any code other than "0" gets a readable message here. Later logInfo or sec_comp entries
		// may still reset r_code.
		if (so.has("code")) {
		    r_code = so.getString("code");
		    if (!"0".equals(r_code)) {
			setZhDescValue(r_code);
		    }
		}
		if (so.has("logInfo")) {
		    String logInfo = so.getString("logInfo");
		    if (!StringUtil.isEmpty(logInfo)) {
			parseLoginfo(logInfo);
		    }
		}
		if (so.has("sec_comp")) {
		    String sec_comp = so.getString("sec_comp");
		    if (!StringUtil.isEmpty(sec_comp)) {
			// A non-empty sec_comp overrides any earlier code with "0" while the verification list
			// is filled.
			r_code = "0";
			parseSec_comp(sec_comp);
		    }
		}
		if (so.has("subcode")) {
		    subcode = so.getString("subcode");
		}
		if(so.has("pin")){
		    r_pin = so.getString("pin");
		}
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
    }

    private void parseSec_comp(String data) {
	try {
	    JSONArray ja = new JSONArray(data);
	    // An empty array leaves r_secVerList as it was.
	    if (ja != null && ja.length() != 0) {
		r_secVerList = new ArrayList<SecurityVerifyInfo>();
		for (int i = 0; i < ja.length(); i++) {
		    SecurityVerifyInfo svi = new SecurityVerifyInfo();
		    // An item that fails part-way is still added, holding only the fields read before the
		    // error.
		    parseSec_compItem(ja.getString(i), svi);
		    r_secVerList.add(svi);
		}
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    private void parseSec_compItem(String data, SecurityVerifyInfo svi) {
	if (!StringUtil.isEmpty(data) && svi != null) {
	    try {
		JSONObject so = new JSONObject(data);
		if (so.has("bsid")) {
		    svi.setBsid(so.getString("bsid"));
		}
		if (so.has("expires")) {
		    svi.setExpires(so.getInt("expires"));
		}
		if (so.has("funcId")) {
		    svi.setFuncId(so.getString("funcId"));
		}
		if (so.has("gwfuncId")) {
		    svi.setGwfuncId(so.getString("gwfuncId"));
		}
		if (so.has("interval")) {
		    svi.setInterval(so.getInt("interval"));
		}
		if (so.has("type")) {
		    svi.setType(so.getString("type"));
		}
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
    }

    private void parseLoginfo(String data) {
	try {
	    JSONArray ja = new JSONArray(data);
	    if (ja != null && ja.length() != 0) {
		// Items are applied in order, so the last one with failure or success decides r_code.
		for (int i = 0; i < ja.length(); i++) {
		    parseLogInfoItem(ja.getString(i));
		}
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    private void parseLogInfoItem(String data) {
	try {
	    JSONObject so = new JSONObject(data);
	    // If an item has both keys, success is checked last and wins: r_code becomes "0" while
	    // r_zh_desc keeps the failure text.
	    if (so.has("failure")) {
		r_zh_desc = so.getString("failure");
		r_code = SYSTEM_ERROR_CODE;
	    }
	    if (so.has("success")) {
		r_code = "0";
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    /**
     * For example, "2" gives METHOD_NO_EXIST + "(2)", and "7" gives UNKNOW_ERROR + "(7)".
     */
    private void setZhDescValue(String code) {
	if (PARAMETER_ERROR_CODE.equals(code)) {
	    r_zh_desc = PARAMETER_ERROR;
	} else if (SYSTEM_ERROR_CODE.equals(code)) {
	    r_zh_desc = SYSTEM_ERROR;
	} else if (METHOD_NO_EXIST_CODE.equals(code)) {
	    r_zh_desc = METHOD_NO_EXIST;
	} else {
	    r_zh_desc = UNKNOW_ERROR;
	}
	r_zh_desc += "(" + code + ")";
    }

    public String getR_pin() {
	return r_pin;
    }

    public List<SecurityVerifyInfo> getR_secVerList() {
	return r_secVerList;
    }

    /**
     * Replaces the array used by the next packParams. It must still match m_bsid and m_type in
     * length for sec_comp to be sent.
     */
    public void setM_verifyCode(String[] verifyCode) {
	m_verifyCode = verifyCode;
    }

    public void setM_bsid(String[] bsid) {
	m_bsid = bsid;
    }

    /**
     * True for subcode 1, 2, 3, 5 or 6. False for 4, for any other value, or for null when the
     * reply had no subcode.
     */
    public boolean isNeedGetImg() {
	return "1".equals(subcode) || "2".equals(subcode) || "3".equals(subcode) || "5".equals(subcode)
		|| "6".equals(subcode);
    }

}
