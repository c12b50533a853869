/*
 * Flattens JSONObjects, singly or in a list, into String-to-String HashMaps; null input gives an
 * empty map or list, never null.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapUtils {
    /**
     * JSONObject类型转成Map类型
     */
    public static HashMap<String, String> jsonToMap(JSONObject jsonObject) {
        HashMap<String, String> result = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();// 获得key

                try {
                    // getString hands back numbers, booleans and nested objects or arrays as text,
                    // so nesting survives only as a JSON string.
                    String value = jsonObject.getString(key);// 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可
                    result.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * 将jsonobject list  转成 ArrayList<HashMap>
     */
    public static ArrayList<HashMap<String,String>> jsonArrayToMaps(ArrayList<JSONObject> list) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        if(list != null && !list.isEmpty()){
            for (JSONObject jsonObject : list) {
                // A null element adds an empty map, so result indexes match the input list.
                result.add(jsonToMap(jsonObject));
            }
        }
        return result;
    }
}
