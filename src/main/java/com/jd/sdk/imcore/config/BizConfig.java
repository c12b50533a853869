/*
 * A string-keyed map of business settings. getValue returns defaultValue when the key is missing
 * or maps to null, and otherwise returns the stored object as T.
 */
package com.jd.sdk.imcore.config;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class BizConfig extends HashMap<String, Object> {

    @NonNull
    @SuppressWarnings("unchecked")
    public <T> T getValue(String name, @NonNull T defaultValue) {
        T val = defaultValue;
        try {
            Object mapValue = this.get(name);
            if (mapValue != null) {
                val = (T) mapValue;
            }
        } catch (Exception ignore) { }
        return val;
    }
}
