package com.meltatix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils3 {

    /**
     * @param array must be an array, such as {@code int[]}
     * @return a new mutable JSON array whose values are the values of the array,
     * encoded as described on {@link #toJsonValue(Object)}.
     */
    public static JSONArray toJsonArrayFromArray(Object array) throws JSONException {
        // A null argument throws NullPointerException here rather than JSONException.
        if(!array.getClass().isArray()){
            throw new JSONException("Not a primitive data: " + array.getClass());
        }
        int length = Array.getLength(array);
        JSONArray result = new JSONArray();
        for (int i = 0; i < length; i++) {
            // Elements are encoded one by one, so nested arrays become nested JSON arrays.
            result.put(toJsonValue(Array.get(array, i)));
        }
        return result;
    }

    /**
     * @param collection a collection of values
     * @return a new mutable JSON array whose values are the values of the collection,
     * encoded as described on {@link #toJsonValue(Object)}. The collection or its elements may be null.
     */
    public static JSONArray toJsonArrayFromCollection(Collection collection) {
        JSONArray result = new JSONArray();
        if (collection != null) {
            for (Object o : collection) {
                result.put(toJsonValue(o));
            }
        }
        return result;
    }

    public static org.json.JSONObject mapToJsonObject(Map<?, ?> data){
        org.json.JSONObject result = new org.json.JSONObject();
        // A null map throws NullPointerException.
        for(Map.Entry<?, ?> entry : data.entrySet()){
            // Non-String keys throw ClassCastException; only String keys are supported.
            String key = (String) entry.getKey();
            if(key == null){
                throw new NullPointerException("key == null");
            }
            try {
                // A failing put is logged and that entry skipped; the remaining entries are still
                // written.
                result.put(key, toJsonValue(entry.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean getBooleanOrDefault(JSONObject obj, String key, boolean fallback){
        boolean val = fallback;
        if(obj != null){
            try{
                // A missing or non-boolean value throws and leaves the fallback in place.
                val = obj.getBoolean(key);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return val;
    }

    public static boolean parseBooleanOrDefault(String contents, String key, boolean fallback){
        return getBooleanOrDefault(JSON.parseObject(contents), key, fallback);
    }

    public static JSONArray listToJsonArray(List<Map<?, ?>> data){
        // Null or empty input yields null, not an empty array, so callers must check for null.
        if(data == null || data.isEmpty()) return null;
        JSONArray array = new JSONArray();
        for(int i = 0; i < data.size(); i++){
            Map<?, ?> item = data.get(i);
            // Null maps are skipped, so the result can be shorter than the input list.
            if(item == null){
                continue;
            }
            array.put(mapToJsonObject(item));
        }
        return array;
    }

    /**
     * Recursively encodes values to JSON. Collections and arrays are encoded as {@link JSONArray JSONArrays} and
     * maps are encoded as {@link org.json.JSONObject}s. JSON arrays and objects, boxed primitives and strings are
     * returned unchanged; other objects from {@code java.*} packages are converted to a String by calling
     * {@link Object#toString()}. Anything else, or a failure while encoding, yields null.
     */
    private static Object toJsonValue(Object value) {
        // Existing JSON values pass through untouched, which also stops them being re-wrapped as
        // collections or maps.
        if (value == null || value instanceof JSONArray || value instanceof org.json.JSONObject) {
            return value;
        }

        // Any exception in the nested encoders turns this value into null rather than failing the
        // whole structure.
        try {
            if (value instanceof Collection) {
                return JsonUtils3.toJsonArrayFromCollection((Collection) value);
            } else if (value.getClass().isArray()) {
                return JsonUtils3.toJsonArrayFromArray(value);
            } else if(value instanceof Map){
                return mapToJsonObject((Map)value);
            } else if (value instanceof Boolean
                    || value instanceof Byte
                    || value instanceof Character
                    || value instanceof Double
                    || value instanceof Float
                    || value instanceof Integer
                    || value instanceof Long
                    || value instanceof Short
                    || value instanceof String) {
                return value;
            } else if (value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
