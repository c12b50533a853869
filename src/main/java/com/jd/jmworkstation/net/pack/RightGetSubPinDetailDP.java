/*
 * Requests the detail of one sub-account pin for an assistant id and parses it into a SubPin. The
 * request values go into the inherited String field subPin. The parsed result is kept separately
 * in resultSubpin, which getSubPin returns.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.SubPin;

import java.util.HashMap;
import java.util.Map;

public class RightGetSubPinDetailDP extends RightInfoDP {
	private SubPin resultSubpin;

	public RightGetSubPinDetailDP(int requestFlag, String accessToken,
			String appKey, String appSecret) {
		super(requestFlag, accessToken, appKey, appSecret);
		method = "jm.authority.getSubpinDetail";
	}

	/**
	 * Call this before packParams. Both values are read by createParams when the request is
	 * packed.
	 */
	public void setRequestParams(String aPin, String aAssistantId) {
		subPin = aPin;
		assistantId = aAssistantId;
	}

	@Override
	protected String createParams() {
		// Key order in the JSON follows no fixed rule, but the signature is computed over the same
		// Base64 text that is sent.
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("subPin", subPin);
		tempMap.put("assistantId", assistantId);
		String tempInfoStr = getParamJson(tempMap);
		return new String(Base64Util.encode(tempInfoStr.getBytes()));
	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("RightGetSubPinDetailDP", "data=" + aDetailJson.toString());
			try {
				// A failed parse is logged and leaves resultSubpin unchanged, null on a fresh
				// instance.
				resultSubpin = JSON.parseObject(aDetailJson.toString(),
						SubPin.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the parsed response, not the inherited subPin string that was sent.
	 */
	public SubPin getSubPin() {
		return resultSubpin;
	}

}
