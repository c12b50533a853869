package com.selroza.risk.jdcn.common.utils;

import com.google.gson.Gson;

/**
 * JSON text to a bean, and a bean to JSON text.
 */
public class FsGsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
