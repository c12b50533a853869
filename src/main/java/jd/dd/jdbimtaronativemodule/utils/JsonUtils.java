/*
 * Holds one shared Gson configured for this module and converts org.json trees into plain HashMaps
 * and Lists. The constructor sets the static gson field, and the only way to call toJson or
 * fromJson is on the instance from getInstance, so gson is always set before those methods run.
 * Serialization writes whole-number Doubles as integers and does not escape HTML characters.
 * Deserialization into String fields accepts objects and arrays and keeps them as JSON text. The
 * parse and serialize methods catch errors and return null or an empty map instead of throwing.
 */
package jd.dd.jdbimtaronativemodule.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    private static final String TAG = "JsonUtils";
    /**
     * gson is static but assigned only in the constructor, which getInstance runs once through
     * double-checked locking on the volatile instance.
     */
    private static Gson gson;
    private static volatile JsonUtils instance;

    /**
     * 私有构造，通过 getInstance 获取单例
     */
    private JsonUtils() {
        gson = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {//double数字显示小数点问题
                @Override
                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                    // Example: 3.0 is written as 3 and 2.5 as 2.5. 1e20 saturates longValue, so
                    // the two are not equal and it stays a double.
                    if (src != null && src == src.longValue()) {
                        return new JsonPrimitive(src.longValue());
                    }
                    return new JsonPrimitive(src);
                }
            })
            .registerTypeHierarchyAdapter(
                String.class,
                new JsonDeserializer<String>() {
                    @Override
                    public String deserialize(
                        JsonElement json, Type typeOfT, JsonDeserializationContext context
                    ) throws JsonParseException {
                        String result = "";
                        try {
                            // A primitive gives its text, so 42 becomes "42" and true becomes
                            // "true". An object or array gives its compact JSON text. If the
                            // conversion throws, the result is "".
                            if (json.isJsonPrimitive()) {
                                result = json.getAsString();
                            } else if (json.isJsonObject()) {
                                result = json.getAsJsonObject().toString();
                            } else if (json.isJsonArray()) {
                                result = json.getAsJsonArray().toString();
                            } else if (json.isJsonNull()) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                }
            )
            .create();
    }

    /**
     * convert a JSON value to a HashMap, a List or the plain value
     */
    private Object convertJsonValue(Object json) {
        // The JSONObject.NULL sentinel becomes Java null. Numbers, strings and booleans are
        // returned as org.json gave them.
        if (json instanceof JSONObject) {
            return jsonObjectToHashMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return jsonArrayToList((JSONArray) json);
        } else {
            return json == JSONObject.NULL ? null : json;
        }
    }

    public static JsonUtils getInstance() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance == null) {
                    instance = new JsonUtils();
                }
            }
        }
        return instance;
    }

    private List<Object> jsonArrayToList(JSONArray array) {
        List<Object> result = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                result.add(convertJsonValue(value));
            }
        } catch (Exception e) {
            // Checked org.json exceptions are wrapped in RuntimeException; jsonStringToHashMap
            // catches these and returns an empty map.
            throw new RuntimeException(e);
        }

        return result;
    }

    private HashMap<String, Object> jsonObjectToHashMap(JSONObject object) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                result.put(key, convertJsonValue(value));

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * 解析json字符串。返回解析好的实体
     *
     * @param jsonStr json字符串
     * @param cls 实体类型
     * @param <T> 实体类型
     * @return 实体对象
     */
    public <T> T fromJson(String jsonStr, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch returns null, just as an input of JSON "null"
            // does.
            return gson.fromJson(jsonStr, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}. Malformed text, non-object text
     * such as "[1]", and null all return a new empty map.
     */
    public HashMap<String, Object> jsonStringToHashMap(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObjectToHashMap(jsonObject);

        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * 将对象序列化为json字符串
     *
     * @param obj 对象
     * @return json字符串
     */
    public String toJson(Object obj) {
        try {
            // Returns null when serialization throws, while a null object serializes to the text
            // "null".
            return gson.toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析json字符串。返回Type类型的实体对象
     *
     * @param jsonStr json字符串
     * @param type 实体类型
     * @param <T> 实体类型
     * @return 实体对象
     */
    public <T> T fromJson(String jsonStr, Type type) {
        try {
            // Use this overload for generic targets whose Type carries type arguments, such as a
            // list of a given element type.
            return gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            return null;
        }
    }
}
