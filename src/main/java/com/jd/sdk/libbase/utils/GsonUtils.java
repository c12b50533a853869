/*
 * A lazily created singleton that holds two shared Gson instances and picks between shared and
 * newly built ones per call. One instance reads and writes only @Expose-annotated fields and has
 * custom number handling; the other uses default settings. The toJson, from and get*Gson methods
 * each read a creation strategy from IMBaseConfig on every call and pass it to their WithStrategy
 * twin. That twin uses the shared instance for "0" or any unrecognised value, and builds a new one
 * for "1". It also offers org.json-based checks for whether a string holds a JSON object or array.
 */
package com.jd.sdk.libbase.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.jd.sdk.libbase.config.IMBaseConfig;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Reader;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 单例，封装gson
 */
public class GsonUtils {

    /**
     * Log tag used by this class's error logs and, through getTag, by LongDeserializer.
     */
    private static final String TAG = "f";
    // 设置：公用的gson
    private static final String STRATEGY_SHARED = "0";
    // 设置：每次都创建新的
    private static final String STRATEGY_FRESH = "1";
    /**
     * Declared volatile so the double-checked locking in getInstance does not hand another thread
     * a partly constructed instance.
     */
    private static volatile GsonUtils instance;
    // 设置：@Expose
    private static Gson exposeGson;
    /**
     * A Gson with no custom adapters and no Expose filter, so every non-transient field is
     * converted.
     */
    private static Gson plainGson;

    /**
     * 创建公用的gson
     */
    private GsonUtils() {
        // Both shared instances are static fields but are assigned here, once, when getInstance
        // first builds the singleton.
        exposeGson = createExposeGson();
        plainGson = createPlainGson();
    }

    /**
     * Writes whole-valued doubles as integers. 3.0 equals its long value 3 and is emitted as 3,
     * while 2.5 differs from 2 and stays 2.5. 1e20 clamps to Long.MAX_VALUE as a long, so it is
     * unequal and stays a double.
     */
    private static JsonElement toJsonDouble(Double src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == src.longValue()) {
            return new JsonPrimitive(src.longValue());
        }

        return new JsonPrimitive(src);
    }

    /**
     * The comparison unboxes and widens both sides, so 7 is compared as 7L and written through a
     * long JsonPrimitive as 7.
     */
    private static JsonElement toJsonInteger(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == src.longValue()) {
            return new JsonPrimitive(src.longValue());
        } else {
            return new JsonPrimitive(src);
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * 创建Expose Gson
     */
    private Gson createExposeGson() {
        // The long adapter is registered for long.class, so it covers primitive long fields only.
        // The Double serializer writes 3.0 as 3 where default Gson writes 3.0. Fields without
        // @Expose are skipped in both directions.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(long.class, new LongDeserializer())
                .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> toJsonDouble(src, typeOfSrc, context))
                .registerTypeAdapter(Integer.class, (JsonSerializer<Integer>) (src, typeOfSrc, context) -> toJsonInteger(src, typeOfSrc, context))
                // 设置：@Expose
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        return gson;
    }

    /**
     * 创建常规Gson
     */
    private Gson createPlainGson() {
        return new Gson();
    }

    /**
     * 获取转换策略
     */
    private String getCreateStrategy() {
        // Read from config on every call, so each conversion uses whatever value the config
        // returns at that moment. A null result falls back to the shared strategy.
        String strategy = IMBaseConfig.getInstance().getConfigValue("baseGson", "createStrategy", STRATEGY_SHARED);
        return (strategy == null ? STRATEGY_SHARED : strategy);
    }

    /**
     * 获取单例
     */
    public static GsonUtils getInstance() {
        // The first check skips locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from each constructing an instance and reassigning
        // the static Gson fields.
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }

        return instance;
    }

    /**
     * 转换为json字符串
     */
    public String toJson2(Object src) {
        String strategy = getCreateStrategy();
        return toJsonWithStrategy(src, strategy);
    }

    public String toJsonWithStrategy(Object src, String strategy) {
        // strategy must not be null, because a switch on a null String throws
        // NullPointerException. default sits above the shared case and falls into it, so any value
        // other than "1", such as "2", uses the shared instance.
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.toJson(src);
            case STRATEGY_FRESH:
                // Builds a new Expose Gson configured like the shared one, used for this call only
                // and then dropped.
                return createExposeGson().toJson(src);
        }
    }

    /**
     * 转换为json字符串
     */
    public String toJsonType(Object src, Type typeOfSrc) {
        String strategy = getCreateStrategy();
        return toJsonTypeWithStrategy(src, typeOfSrc, strategy);
    }

    public String toJsonTypeWithStrategy(Object src, Type typeOfSrc, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.toJson(src, typeOfSrc);
            case STRATEGY_FRESH:
                return createExposeGson().toJson(src, typeOfSrc);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        String strategy = getCreateStrategy();
        return fromJsonElementWithStrategy(json, classOfT, strategy);
    }

    public <T> T fromJsonElementWithStrategy(JsonElement json, Class<T> classOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.fromJson(json, classOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, classOfT);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromJsonElementType(JsonElement json, Type typeOfT) {
        String strategy = getCreateStrategy();
        return fromJsonElementTypeWithStrategy(json, typeOfT, strategy);
    }

    public <T> T fromJsonElementTypeWithStrategy(JsonElement json, Type typeOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.fromJson(json, typeOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, typeOfT);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromReader(Reader json, Class<T> classOfT) {
        String strategy = getCreateStrategy();
        return fromReaderWithStrategy(json, classOfT, strategy);
    }

    public <T> T fromReaderWithStrategy(Reader json, Class<T> classOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                // Gson reads from the Reader but does not close it, so the caller still owns and
                // closes it.
                return exposeGson.fromJson(json, classOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, classOfT);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromReaderType(Reader json, Type typeOfT) {
        String strategy = getCreateStrategy();
        return fromReaderTypeWithStrategy(json, typeOfT, strategy);
    }

    public <T> T fromReaderTypeWithStrategy(Reader json, Type typeOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.fromJson(json, typeOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, typeOfT);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromString(String json, Class<T> classOfT) {
        String strategy = getCreateStrategy();
        return fromStringWithStrategy(json, classOfT, strategy);
    }

    public <T> T fromStringWithStrategy(String json, Class<T> classOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                // Gson returns null for a null or empty json string instead of throwing.
                return exposeGson.fromJson(json, classOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, classOfT);
        }
    }

    /**
     * 转换为相应的对象或数据
     */
    public <T> T fromStringType(String json, Type typeOfT) {
        String strategy = getCreateStrategy();
        return fromStringTypeWithStrategy(json, typeOfT, strategy);
    }

    public <T> T fromStringTypeWithStrategy(String json, Type typeOfT, String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson.fromJson(json, typeOfT);
            case STRATEGY_FRESH:
                return createExposeGson().fromJson(json, typeOfT);
        }
    }

    /**
     * 转换为JsonObject
     */
    public JsonObject parseJsonObject(String json) {
        // parse throws JsonSyntaxException on malformed text, and getAsJsonObject throws
        // IllegalStateException when the root is an array or primitive. For example, "[1]" fails
        // here.
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(json);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    /**
     * 获取gson对象，可使用@Expose标注字段
     */
    public Gson getExposeGson() {
        String strategy = getCreateStrategy();
        return getExposeGsonWithStrategy(strategy);
    }

    public Gson getExposeGsonWithStrategy(String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return exposeGson;
            case STRATEGY_FRESH:
                return createExposeGson();
        }
    }

    /**
     * 获取普通的gson
     */
    public Gson getPlainGson() {
        String strategy = getCreateStrategy();
        return getPlainGsonWithStrategy(strategy);
    }

    public Gson getPlainGsonWithStrategy(String strategy) {
        switch (strategy) {
            default:
            case STRATEGY_SHARED:
                return plainGson;
            case STRATEGY_FRESH:
                // A new plain Gson carries no custom adapters, so a whole double such as 3.0
                // serializes as 3.0 here, unlike with the Expose instance.
                return createPlainGson();
        }
    }

    /**
     * 判断字符串是否是json
     */
    public boolean isValidJson(String json) {
        try {
            // Only a top-level object or array counts as valid. A top-level number, string,
            // boolean or null, such as "123", yields a non-JSON type and returns false. Parse
            // errors, empty input included, are logged and reported as false.
            Object obj = new JSONTokener(json).nextValue();
            if (obj instanceof JSONObject) {
                // JSONObject是json对象
                new JSONObject(json);
                return true;
            } else if (obj instanceof JSONArray) {
                // JSONArray是json数组
                new JSONArray(json);
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            LogUtils2.error(TAG, e.toString());
            return false;
        }
    }

    /**
     * 判断字符串是否是数组json
     */
    public boolean isJsonArray(String json) {
        try {
            // Tests only the first value read. For example, "[1,2]" returns true, while "{}"
            // returns false without logging anything.
            Object obj = new JSONTokener(json).nextValue();
            return obj instanceof JSONArray;
        } catch (JSONException e) {
            LogUtils2.error(TAG, e.toString());
            return false;
        }
    }

    /**
     * Registered for primitive long only. It turns input it cannot read as a whole number into 0
     * instead of failing the whole parse.
     */
    private static class LongDeserializer implements JsonDeserializer<Long> {

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String str = "";
            try {
                // When getAsString throws, for instance on a JSON object, the error is logged and
                // str stays empty, so the field ends up 0.
                str = json.getAsString();
            } catch (Exception e) {
                LogUtils2.error(GsonUtils.getTag(), e.toString());
            }

            long value = 0L;
            // An empty string skips parsing and yields 0. "12" yields 12. For "abc" or "12.5",
            // Long.parseLong inside getAsLong throws NumberFormatException, which is logged and
            // also yields 0. A numeric 12.5 truncates to 12.
            if (!TextUtils.isEmpty(str)) {
                try {
                    value = json.getAsLong();
                } catch (NumberFormatException e) {
                    LogUtils2.error(GsonUtils.getTag(), e.toString());
                }
            }
            return value;
        }
    }
}
