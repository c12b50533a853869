/*
 * Sends the createRole authority request and parses the created role from the response. Signing
 * and query assembly come from RightInfoDP. This class only sets the method, supplies the Base64
 * parameter JSON built from the role name and authority list given to setRequestParams, and maps
 * the response to a Role with fastjson.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.Role;

import java.util.List;

public class RightCreateRoleDP extends RightInfoDP {
	private Role resultRole;

	public RightCreateRoleDP(int requestFlag, String accessToken, String appKey,
			String appSecret) {
		super(requestFlag, accessToken, appKey, appSecret);
		// Assigned after super() and read by packParams when the request is packed, so it takes
		// effect for every request.
		method = "jm.authority.createRole";
	}

	/**
	 * Must be called before packParams. Otherwise a null roleName is appended as the text "null".
	 */
	public void setRequestParams(String arole, List<String> aAuthorities) {
		roleName = arole;
		authority = aAuthorities;
	}

	@Override
	protected String createParams() {
		StringBuffer temp_buf = new StringBuffer();
		// Values are inserted as text without escaping. For example, "admin" with ["a","b"] gives
		// {"roleName":"admin","authority":["a","b"]}.
		temp_buf.append("{\"roleName\":\"").append(roleName).append("\",");
		temp_buf.append("\"authority\":").append("[");
		if(authority!=null){
			for(String temp_str:authority){
				temp_buf.append("\"").append(temp_str).append("\",");
			}
		}
		// Removes the comma after the last authority. With a null or empty list the buffer ends in
		// "[", nothing is removed, and the result is "authority":[].
		if (temp_buf.toString().endsWith(",")) {
			temp_buf.delete(temp_buf.length() - 1, temp_buf.length());
		}
		temp_buf.append("]}");
		return new String(Base64Util.encode(temp_buf.toString().getBytes()));
	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("RightCreateRoleDP", "data=" + aDetailJson.toString());
			try {
				// The response is turned back into text and reparsed. On failure resultRole keeps
				// its previous value.
				resultRole = JSON.parseObject(aDetailJson.toString(),
						Role.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Role getResultRole() {
		return resultRole;
	}
}
