/*
 * Requests the account's full authority information with an empty parameter object. It parses the
 * response into lists of authorities and roles. The lists are static, so each successful parse
 * replaces them for every caller in the process.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.Authority;
import com.jd.jmworkstation.data.entity.Role;

import java.util.HashMap;
import java.util.List;

public class RightGetAccountAuthInfoDP extends RightInfoDP {
	/**
	 * Static and public: any instance's parse overwrites these lists, and they stay null until the
	 * first success.
	 */
	public static List<Authority> allAuthorities;// authorities
	public static List<Role> allRoles; // roles

	public RightGetAccountAuthInfoDP(int requestFlag, String accessToken,
			String appKey, String appSecret) {
		super(requestFlag, accessToken, appKey, appSecret);
		method = "jm.authority.getAccountAuthorityInfo";
	}

	@Override
	protected String createParams() {
		// An empty map produces "{}", which is Base64-encoded as the request parameter.
		String tempInfoStr = getParamJson(new HashMap<String, Object>());
		return new String(Base64Util.encode(tempInfoStr.getBytes()));
	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("RightGetAccountAuthInfoDP",
					"data=" + aDetailJson.toString());
			try {
				// Only a fastjson JSONObject payload is handled; other types leave both lists
				// unchanged.
				if (aDetailJson instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) aDetailJson;
					// Authorities are assigned before roles, so an exception while reading "role"
					// leaves allAuthorities updated and allRoles as before.
					allAuthorities = JSON.parseArray(jsonObj.getJSONArray(
							"authorities").toJSONString(), Authority.class);
					allRoles = JSON.parseArray(jsonObj.getJSONArray("role")
							.toJSONString(), Role.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
