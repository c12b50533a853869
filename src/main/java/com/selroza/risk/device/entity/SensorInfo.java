package com.selroza.risk.device.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One motion-sensor reading: the sensor type, its values and when it was taken. Readings wait in
 * cache until a sensor report sends them.
 */
public class SensorInfo {

    public static final List<SensorInfo> cache = new CopyOnWriteArrayList<>();

    private final int type;
    private final float[] values;
    private final long timestamp;

    public SensorInfo(int type, float[] values, long timestamp) {
        this.type = type;
        this.values = values.clone();
        this.timestamp = timestamp;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (float value : values) {
                array.put((double) value);
            }
            json.put("type", type);
            json.put("values", array);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
