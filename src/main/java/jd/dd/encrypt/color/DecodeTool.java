package jd.dd.encrypt.color;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解码工具类
 */
public class DecodeTool {

    /**
     * 解码对应的html关键字
     */
    public static String getDecodeContent(String result) {
        if (TextUtils.isEmpty(result)) {
            return result;
        }

        // Replacements run in insertion order with "&#x26;" last, so a decoded "&" never takes
        // part in a later match; for example "&#x26;#x3c;" ends up as "&#x3c;".
        for (Map.Entry<String, String> item : getDecodeMap().entrySet()) {
            if (result.contains(item.getKey())) {
                result = result.replace(item.getKey(), item.getValue());
            }
        }
        return result;
    }

    /**
     * 解码的html关键字
     */
    public static Map<String, String> getDecodeMap() {
        // A new map is built on every call, so a caller that changes it does not affect later
        // decodes.
        Map<String, String> decodeMap = new LinkedHashMap<>();
        decodeMap.put("&#x3c;", "<");
        decodeMap.put("&#x3e;", ">");
        decodeMap.put("&#x27;", "'");
        decodeMap.put("&#x22;", "\"");
        decodeMap.put("&#x26;", "&");
        return decodeMap;
    }
}
