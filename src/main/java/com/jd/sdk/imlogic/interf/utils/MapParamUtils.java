/*
 * Builds untyped HashMaps from key and value pairs and reads values back out of such maps, either
 * from any object or from the param field of a Command. Each reader returns null, or the given
 * default, instead of throwing when the input is not a Map, is empty or lacks the key.
 */
package com.jd.sdk.imlogic.interf.utils;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class MapParamUtils {

    /**
     * A null or empty argument yields an empty map, and a repeated key keeps the last value.
     */
    public static HashMap create(MapParam... mapParams) {
        HashMap result = new HashMap();
        if(mapParams != null && mapParams.length > 0) {
            for(MapParam mp : mapParams) {
                result.put(mp.key, mp.value);
            }
        }
        return result;
    }


    @SuppressWarnings("unchecked")
    static public <T> T getValue(Command command, String key) {
        if (command == null) {
            return null;
        } else {
            return (T) getValue(command.param, key);
        }
    }
    @SuppressWarnings("unchecked")
    static public <T> T getValue(Command command, String key, T defaultValue) {
        if (command == null) {
            return defaultValue;
        } else {
            return (T) getValue(command.param, key, defaultValue);
        }
    }

    @SuppressWarnings("unchecked")
    static public <T> T getValue(Object data, String key) {
        if(!(data instanceof Map)) { return null; }

        Map map = (Map) data;
        if(map.size() == 0) { return null; }
        if(!map.containsKey(key)) { return null; }
        try {
            // The cast to T is unchecked under erasure, so a wrong type surfaces as a
            // ClassCastException in the caller, not in this catch.
            return (T) map.get(key);
        } catch (Exception e) {
            LogUtils2.error("e", "", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static public <T> T getValue(Object data, String key, T defaultValue) {
        if(!(data instanceof Map)) { return defaultValue; }

        Map map = (Map) data;
        if(map.size() == 0) { return defaultValue; }
        // A key present with a null value returns null here, not the default.
        if(!map.containsKey(key)) { return defaultValue; }
        try {
            return (T) map.get(key);
        } catch (Exception e) {
            LogUtils2.error("e", "", e);
            return defaultValue;
        }
    }
}
