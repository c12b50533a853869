/*
 * Wraps experiment ids in a JSON object with one key; for example, "a,b" gives
 * {"touchstone_expids":"a,b"}. With fastjson's default settings a null value is left out, giving
 * {}.
 */
package com.jm.market;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class TouchstoneJsonBuilder {
    /**
     * 构建Touchstone需要的格式
     */
    public static String buildTouchstoneJson(String expIds) {
        Map<String, String> map = new HashMap<>();
        map.put("touchstone_expids", expIds);
        String jsonString = JSON.toJSONString(map);
        return jsonString;
    }
}
