/*
 * String helpers for event records: turning empty strings into empty, serializing a record map to
 * JSON, estimating its byte size and parsing numeric strings without throwing.
 */
package com.weltetia.jdma.config;

import android.text.TextUtils;

import com.weltetia.jdma.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StringUtil2 {

    public static String nullToEmpty(String input) {
        if (TextUtils.isEmpty(input)) return "";
        else return input;
    }

    /**
     * Entries with an empty key or an empty or null value are dropped, e.g. {a=1, b=} becomes
     * {"a":"1"}. A failing entry is skipped, and a failure of the whole map, such as a null map,
     * returns an empty string.
     */
    public static String toJson(HashMap<String, String> recordMap) {

        String result = "";
        try {
            if (LogUtil.isDebug()) {
                LogUtil.w("StringUtil", "recordMap->" + recordMap);
            }
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : recordMap.entrySet()) {
                try {
                    String key = entry.getKey();
                    String log = entry.getValue() != null ? String.valueOf(entry.getValue()) : "";
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(log)) {
                        continue;
                    }
                    jsonObject.put(key, log);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            result = jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    //计算recordMap占用的字节大小，这里用String占的存储乘以2近似算，不是特别准确
    public static long byteSize(HashMap<String, String> recordMap) {
        long result = 0;
        try {
            // When the size switch is on, the estimate covers every key and value; otherwise only
            // the json_param value is counted.
            if (SwitchConfig.getInstance().isSizeEnable()) {
                StringBuffer stringBuffer = new StringBuffer();
                for (Map.Entry<String, String> entry : recordMap.entrySet()) {
                    try {
                        String key = entry.getKey();
                        String log = entry.getValue();
                        stringBuffer.append(key);
                        // StringBuffer appends a null value as the four characters null, so such a
                        // value still adds 4 to the count.
                        stringBuffer.append(log);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each char counts as 2 bytes, e.g. key ab with value cde gives 5 chars and a size
                // of 10.
                result = stringBuffer.length() * 2L;
                if (LogUtil.isDebug()) {
                    LogUtil.w("StringUtil", "byteSize enable size:" + result);
                }
            } else {
                if (recordMap != null && recordMap.containsKey("json_param")) {
                    String json = recordMap.get("json_param");
                    if (json != null) {
                        result = json.length() * 2L;
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    //将string转为long数字，如传空串或非数字，则返回0
    public static long parseLongOrZero(String longString) {
        long result = 0;
        // isDigitsOnly rejects signs, so "-5" gives 0. "00042" gives 42, and a digit string beyond
        // Long.MAX_VALUE fails parsing and gives 0.
        if (!TextUtils.isEmpty(longString) && TextUtils.isDigitsOnly(longString)) {
            try {
                result = Long.parseLong(longString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
