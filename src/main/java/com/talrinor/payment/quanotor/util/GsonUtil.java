/*
 * Wraps one shared `Gson` instance for converting between JSON text and objects or trees. The
 * plain `fromJson` and `toJson` methods catch any `Throwable`, report it to `BuryManager` and
 * return null or an empty string. The `WithException` variants and the tree getters let errors
 * propagate to the caller.
 */
package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.talrinor.payment.quanotor.bury.BuryManager;

import java.lang.reflect.Type;

public class GsonUtil {
    /**
     * A single instance serves all calls, so every method uses the default Gson settings.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        // Empty or null input returns null without calling Gson.
        if(!TextUtils.isEmpty(json)){
            try{
                return GSON.fromJson(json, cls);
            } catch (Throwable t) {
                t.printStackTrace();
                // The full JSON text is included in the reported message.
                BuryManager.getEllaRia().onException("GsonUtil_fromJson_EXCEPTION", "GsonUtil fromJson 32 json="+json+" classOfT="+cls+" ", t);
            }
        }
        return null;
    }

    /**
     * No empty check or catch, so parse errors reach the caller.
     */
    public static <T> T fromJsonWithException(String json, Type type) throws Throwable {
        return GSON.fromJson(json, type);
    }

    /**
     * These getters throw on malformed text, or when the parsed element has the wrong JSON type.
     */
    public static JsonArray getJsonArray(String json) throws JsonSyntaxException {
        return GSON.fromJson(json, JsonArray.class);
    }

    public static JsonElement getJsonElement(String json) throws JsonSyntaxException {
        return GSON.fromJson(json, JsonElement.class);
    }

    public static JsonObject getJsonObject(String json) throws JsonSyntaxException {
        return GSON.fromJson(json, JsonObject.class);
    }

    /**
     * @param str str 传入的字符串
     * @return True 是json False 不是json
     */
    public static boolean isJson(String str) {
        // Only a JSON object counts. An array such as `[1]` fails the cast to `JsonObject`, the
        // error is swallowed, and the result stays false.
        boolean result = false;
        try {
            JsonObject jsonObject = GSON.fromJson(str, JsonObject.class);
            if (jsonObject != null) {
                result = true;
            }
        } catch (Throwable t) {
        }
        return result;
    }

    public static String toJson(Object object) {
        // On failure the caller gets an empty string rather than null.
        String jsonRet = "";
        try {
            jsonRet = GSON.toJson(object);
        } catch (Throwable t) {
            t.printStackTrace();
            BuryManager.getEllaRia().onException("GsonUtil_toJson_EXCEPTION", "GsonUtil toJson 65 ", t);
        }
        return jsonRet;
    }

    public static JsonElement toJsonTree(Object object) {
        return GSON.toJsonTree(object);
    }

    @NonNull
    public static String toJsonWithException(@NonNull Object object, Type type) throws Throwable {
        return GSON.toJson(object, type);
    }

    public static String toJson(Object object, Type type) {
        String jsonRet = "";
        // A null object skips serialization, and the result is an empty string.
        if(object != null){
            try{
                jsonRet = GSON.toJson(object, type);
            } catch (Throwable t) {
                t.printStackTrace();
                BuryManager.getEllaRia().onException("GsonUtil_toJson_EXCEPTION_1", "GsonUtil toJson 76 ", t);
            }
        }
        return jsonRet;
    }

    public static <T> T fromJson(String json, Type parameterType) throws JsonSyntaxException {
        if(!TextUtils.isEmpty(json)){
            try{
                // Any failure is logged and null is returned, despite the declared
                // `JsonSyntaxException`.
                return GSON.fromJson(json, parameterType);
            } catch (Throwable t) {
                t.printStackTrace();
                BuryManager.getEllaRia().onException("GsonUtil_fromJson_EXCEPTION_1", "GsonUtil fromJson 48 json="+json + " typeOfT="+parameterType+" ", t);
            }
        }
        return null;
    }
}
