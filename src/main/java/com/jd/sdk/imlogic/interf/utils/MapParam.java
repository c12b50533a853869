/*
 * Holds one key and value pair for MapParamUtils.create to put into a map.
 */
package com.jd.sdk.imlogic.interf.utils;

public class MapParam<T> {
    public String key;
    public T value;

    // create map param
    public MapParam(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
