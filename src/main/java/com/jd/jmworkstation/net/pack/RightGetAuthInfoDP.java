/*
 * Requests the authority information for one assistant id through RightInfoDP's signing path. It
 * parses the response into a single SubPin with fastjson. setRequestParams must be called before
 * packParams for the id to be sent.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.SubPin;

import java.util.HashMap;
import java.util.Map;

public class RightGetAuthInfoDP extends RightInfoDP {
	private SubPin subPin;

	public RightGetAuthInfoDP(int requestFlag, String accessToken,
			String appKey, String appSecret) {
		super(requestFlag, accessToken, appKey, appSecret);
		method = "jm.authority.getAuthorityInfo";
	}
	
	public void setRequestParams(String aNewAssistantId) {
		assistantId = aNewAssistantId;
	}

	@Override
	protected String createParams() {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		// With org.json, putting a null value removes the key, so a missing assistant id sends
		// "{}".
		tempMap.put("assistantId", assistantId);
		String tempInfoStr = getParamJson(tempMap);
		// getBytes uses the platform default charset before Base64 encoding.
		return new String(Base64Util.encode(tempInfoStr.getBytes()));
	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("RightGetAuthInfoDP", "data=" + aDetailJson.toString());
			try {
				// The payload's text form is reparsed. On failure subPin keeps its earlier value.
				subPin = JSON.parseObject(aDetailJson.toString(), SubPin.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public SubPin getSubPin() {
		return subPin;
	}

}
