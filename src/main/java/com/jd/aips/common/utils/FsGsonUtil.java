package com.jd.aips.common.utils;

import com.google.gson.Gson;

/** The identity SDK's JSON: a bean from its JSON (null for empty or unreadable text) and back. */
public final class FsGsonUtil {
    private static final Gson GSON = new Gson();

    private FsGsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return json == null ? null : GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
