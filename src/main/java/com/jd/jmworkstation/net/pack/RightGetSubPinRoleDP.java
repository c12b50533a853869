/*
 * Requests the roles of every sub-account pin under an assistant id through the shared RightInfoDP
 * signing path. It parses the response text as a JSON array of SubPin objects with fastjson.
 * setRequestParams supplies the id and must be called before packParams.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.SubPin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightGetSubPinRoleDP extends RightInfoDP {
	private List<SubPin> subPins;

	public RightGetSubPinRoleDP(int requestFlag, String accessToken,
			String appKey, String appSecret) {
		super(requestFlag, accessToken, appKey, appSecret);
		method = "jm.authority.getSubpinRole";
	}
	
	public void setRequestParams(String aNewAssistantId) {
		assistantId = aNewAssistantId;
	}

	@Override
	protected String createParams() {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		// A null id makes org.json drop the key, giving the parameter "{}".
		tempMap.put("assistantId", assistantId);
		String tempInfoStr = getParamJson(tempMap);
		return new String(Base64Util.encode(tempInfoStr.getBytes()));
	}

	@Override
	protected void parseResponseDetailData(Object aDetailJson) {
		if (aDetailJson != null) {
			Logger.d("RightGetSubPinRoleDP", "data=" + aDetailJson.toString());
			try {
				// The response text must be a JSON array. An object or other text throws, which is
				// caught, and subPins keeps its previous value.
				subPins = JSON.parseArray(aDetailJson.toString(),
						SubPin.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Null until a parse succeeds.
	 */
	public List<SubPin> getSubPins() {
		return subPins;
	}

}
