package com.branorio.json;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * The payment SDK's JSON helper: objects to and from JSON text, answering null instead of throwing
 * on text that is not the type's JSON.
 */
public final class JsonAdapter {

    private static final Gson GSON = new Gson();

    private JsonAdapter() {
    }

    @Nullable
    public static <T> T objectSafety(@Nullable String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    public static String stringSafety(@Nullable Object value) {
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
