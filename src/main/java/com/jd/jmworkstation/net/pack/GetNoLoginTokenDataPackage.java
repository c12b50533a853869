/*
 * Obtains a token through workstation.nptoken.get using the caller's access token and app key.
 * packParams sets a fresh timestamp and then embeds the signature from getSign, which signs the
 * same fields sorted by key. parseDetailData unwraps the method's _response object. It stores the
 * code with its error description, and the nptoken that getR_nptoken returns.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.crypto.SignUtil;
import com.jd.jmworkstation.utils.Logger;
import com.jd.jmworkstation.utils.StringUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNoLoginTokenDataPackage extends DataPackage {

	private static final long serialVersionUID = 1L;

	private String m_access_token, m_app_key;
	private String r_nptoken;


	public GetNoLoginTokenDataPackage(int key, String access_token, String app_key) {
		super(key);
		m_access_token = access_token;
		m_app_key = app_key;
	}

	@Override
	public String packParams() {
		StringBuffer buffer = new StringBuffer();
		// Must come before getSign below, since both the signature and the sent value use this
		// timestamp.
		timestamp = getTimestamp();
		try {
			buffer.append("360buy_param_json=").append("{}");
			buffer.append("&access_token=").append(m_access_token);
			buffer.append("&app_key=").append(m_app_key);
			buffer.append("&method=").append("workstation.nptoken.get");
			buffer.append("&platform=").append("android");
			buffer.append("&sign=").append(getSign());
			buffer.append("&timestamp=").append(
					URLEncoder.encode(timestamp, "utf-8"));
			buffer.append("&v=").append("1.0");
		} catch (Exception e) {
			Logger.e("MessageCategoryDP", e.toString());
		}
		return buffer.toString();
	}

	@Override
	public void parseDetailData(String data) {

		// Empty or null data leaves r_nptoken as it was, which is null unless an earlier parse set
		// it.
		if (StringUtil.isEmpty(data)) {

		} else {
			String ss = null;

			try {
				JSONObject obj = new JSONObject(data);
				if(obj.has("workstation.nptoken.get_response")) {
					ss = obj.getString("workstation.nptoken.get_response");
				}
				if (!StringUtil.isEmpty(ss)) {
					obj = new JSONObject(ss);
					if (obj.has("code")) {
						r_code = obj.getString("code");
						// error_description is read only when code is present.
						if (obj.has("error_description")) {
							r_zh_desc = obj.getString("error_description");
						}
					}
					// A response that has both code and nptoken stores both.
					if (obj.has("nptoken")) {
						r_nptoken = obj.getString("nptoken");
					}
				}
			} catch (JSONException e) {
				Logger.e("MessageCategoryDP", e.toString());
			}

		}
	}

	@Override
	public String getSign() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("360buy_param_json", "{}");
		params.put("access_token", m_access_token);
		params.put("app_key", m_app_key);
		params.put("method", "workstation.nptoken.get");
		params.put("platform", "android");
		params.put("timestamp", timestamp);
		params.put("v", "1.0");
		params = SignUtil.sign(params, "YOUR_APP_SECRET");
		return params.get("sign_key");
	}

	public String getR_nptoken() {
		return r_nptoken;
	}

}
