package com.jd.sdk.imlogic.interf.utils;

/**
 * One key/value pair used to build a parameter map.
 */
public class MapParam {
    public String key;
    public Object value;

    // create map param
    public MapParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
