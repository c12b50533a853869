package com.weltetia.sdk.baseinfo.record;

import com.jd.android.sdk.coreinfo.util.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对各个隐私 api 的记录存储到内存中
 *
 */
public final class PrivacyRecorder {

    public static final HashMap<String, PrivacyRecord> records = new HashMap<>();

    /**
     * 新增隐私 api 的一次访问记录
     *
     * @param key 隐私 api 的键
     * @param name 隐私 api 的名字
     * @param value 隐私 api 返回的值
     */
    public static void addPrivacyInfo(String key, String name, String value, String pin, long timestamp) {
        PrivacyRecord record;
        // The lookup, insert and field updates must happen under one lock, otherwise two first
        // calls for the same key could each create a record and lose a count.
        synchronized (records) {
            record = records.get(key);
            if (record == null) {
                record = new PrivacyRecord(key, name);
                records.put(key, record);
            }
            // Value, pin and timestamp always reflect the most recent call; only count
            // accumulates.
            record.value = value;
            record.count++;
            record.pin = pin;
            record.timestamp = timestamp;
        }

        // Reads count outside the lock, so a concurrent call may already have raised it.
        if (Logger.D) Logger.d("BaseInfo.record", "addPrivacyInfo: " + key + ", " + name + ", count=" + record.count);
    }

    /**
     * 输出当前已经统计到的隐私 api 访问记录
     */
    public static JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            // Iterates while holding the records lock, so concurrent addPrivacyInfo calls cannot
            // modify the map or a record mid-export.
            synchronized (records) {
            for (PrivacyRecord record : records.values()) {
                JSONObject object = new JSONObject();
                object.put("key", record.key);
                object.put("name", record.name);
                object.put("value", record.value);
                object.put("count", record.count);
                object.put("pin", record.pin);
                object.put("timestamp", record.timestamp);
                jsonArray.put(object);
            }
            }
        } catch (JSONException ignored) {
        }
        return jsonArray;
    }
}
