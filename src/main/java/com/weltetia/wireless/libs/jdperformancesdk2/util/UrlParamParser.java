package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 取出地址查询串中的参数(已解码); 没有查询串时为空表
 */
public class UrlParamParser {

    public static Map<String, String> parse(URL url) throws Exception {
        Map<String, String> params = new HashMap<>();
        String query = url == null ? null : url.getQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
