/*
 * Converts between Android Bundle and org.json JSONObject in both directions, with string entry
 * points on each side. bundleToJsonObject walks the Bundle keys and maps each value by its runtime
 * type, recursing into nested Bundles, Bundle arrays and Bundles inside an ArrayList.
 * jsonObjectToBundle walks the JSON keys the same way and hands every JSONArray to
 * handleJsonArray, which picks one typed Bundle array from the first non-null element. The two
 * directions are not exact inverses: JSON nulls are dropped on the way into a Bundle, and arrays
 * led by any other element type come back as Bundles holding a single "value" string.
 */
package jd.dd.jdbimtaronativemodule.utils;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundle和JSONObject转换工具类
 */
public class TnBundleUtils {

    /**
     * 将Bundle转换为JSONObject
     * 支持嵌套结构、数组和基本数据类型
     *
     * @param bundle 要转换的Bundle对象
     * @return 转换后的JSONObject
     */
    public static JSONObject bundleToJsonObject(Bundle bundle) {
        // A fresh object is returned even for null input, so callers get an empty JSON object
        // rather than null.
        JSONObject jsonObject = new JSONObject();

        if (bundle == null) {
            return jsonObject;
        }

        // One try wraps the whole loop, so if any put throws, for example JSONObject rejecting a
        // NaN or infinite double, the remaining keys are skipped and the partly filled object is
        // returned.
        try {
            // 获取Bundle的所有key
            for (String key : bundle.keySet()) {
                // Bundle.get hands back boxed values, so the instanceof checks below see Integer,
                // Long and so on for primitive entries, and null for a key stored with a null
                // value.
                Object value = bundle.get(key);

                // 处理null值
                if (value == null) {
                    // A null entry is kept as JSONObject.NULL so the key still appears in the
                    // output, for example {"k":null}.
                    jsonObject.put(key, JSONObject.NULL);
                    continue;
                }

                // 处理不同类型的值
                if (value instanceof Bundle) {
                    // 递归处理嵌套的Bundle
                    jsonObject.put(key, bundleToJsonObject((Bundle) value));

                } else if (value instanceof String) {
                    // Strings and the boxed number and boolean types are stored unchanged, so
                    // JSONObject writes them as plain JSON literals.
                    jsonObject.put(key, value);

                } else if (value instanceof Integer) {
                    jsonObject.put(key, value);

                } else if (value instanceof Double) {
                    jsonObject.put(key, value);

                } else if (value instanceof Boolean) {
                    jsonObject.put(key, value);

                } else if (value instanceof Long) {
                    jsonObject.put(key, value);

                } else if (value instanceof Float) {
                    jsonObject.put(key, value);

                } else if (value instanceof Bundle[]) {
                    // 处理Bundle数组 - 转换为JSONArray
                    JSONArray jsonArray = new JSONArray();
                    // Each element becomes a nested JSON object and a null slot becomes JSON null,
                    // so indices line up with the source array.
                    for (Bundle b : (Bundle[]) value) {
                        if (b != null) {
                            jsonArray.put(bundleToJsonObject(b));
                        } else {
                            jsonArray.put(JSONObject.NULL);
                        }
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof String[]) {
                    // 处理String数组
                    JSONArray jsonArray = new JSONArray();
                    for (String str : (String[]) value) {
                        jsonArray.put(str);
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof int[]) {
                    // 处理int数组
                    JSONArray jsonArray = new JSONArray();
                    for (int num : (int[]) value) {
                        // Primitive ints go through JSONArray.put(int), so an int array {1, 2}
                        // comes out as the JSON array [1,2].
                        jsonArray.put(num);
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof ArrayList) {
                    // 处理ArrayList
                    JSONArray jsonArray = new JSONArray();
                    // Only ArrayList is matched here; any other List type falls through to the
                    // toString branch at the end.
                    ArrayList<?> list = (ArrayList<?>) value;
                    for (Object item : list) {
                        if (item == null) {
                            jsonArray.put(JSONObject.NULL);
                        } else if (item instanceof Bundle) {
                            jsonArray.put(bundleToJsonObject((Bundle) item));
                        } else {
                            // Items that are not Bundles, such as the Strings of a string
                            // ArrayList, are put as they are; only Bundles are converted
                            // recursively.
                            jsonArray.put(item);
                        }
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof long[]) {
                    // long, double and boolean arrays are copied element by element in order, in
                    // the same way as int arrays.
                    JSONArray jsonArray = new JSONArray();
                    for (long num : (long[]) value) {
                        jsonArray.put(num);
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof double[]) {
                    JSONArray jsonArray = new JSONArray();
                    for (double num : (double[]) value) {
                        // A NaN or infinite element makes JSONArray.put throw, which ends the
                        // whole conversion through the outer catch.
                        jsonArray.put(num);
                    }
                    jsonObject.put(key, jsonArray);

                } else if (value instanceof boolean[]) {
                    JSONArray jsonArray = new JSONArray();
                    for (boolean flag : (boolean[]) value) {
                        jsonArray.put(flag);
                    }
                    jsonObject.put(key, jsonArray);

                } else {
                    // 未知类型，尝试转换为字符串
                    jsonObject.put(key, value.toString());
                }
            }

        } catch (Exception e) {
            // Errors are printed and swallowed, so the method never throws and the caller receives
            // whatever keys were added before the failure.
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 将Bundle转换为格式化的JSON字符串
     *
     * @param bundle 要转换的Bundle对象
     * @return 格式化的JSON字符串
     */
    public static String bundleToString(Bundle bundle) {
        // Null input yields the four-character text null, whereas bundleToJsonObject would give an
        // empty object.
        if (bundle == null) {
            return "null";
        }

        try {
            JSONObject jsonObject = bundleToJsonObject(bundle);
            return jsonObject.toString(2); // 使用2个空格缩进
        } catch (JSONException e) {
            e.printStackTrace();
            // The catch is needed because toString(int) declares JSONException; on failure the
            // returned text is a fixed prefix followed by the exception message instead of JSON.
            return "转换失败: " + e.getMessage();
        }
    }

    /**
     * 将JSONArray转换为合适类型的数组并放入Bundle
     * 根据数组第一个非null元素的类型选择数组类型
     *
     * @param bundle Bundle对象
     * @param key 数组的key
     * @param jsonArray JSONArray
     * @throws JSONException JSON解析异常
     */
    private static void handleJsonArray(Bundle bundle, String key, JSONArray jsonArray)
            throws JSONException {
        int length = jsonArray.length();

        if (length == 0) {
            // An empty array carries no element type, so it is stored as an empty Bundle array;
            // reading that key back with getIntArray or getStringArray gives null.
            bundle.putParcelableArray(key, new Bundle[0]);
            return;
        }

        // 检查第一个非null元素的类型
        Object firstElement = null;
        // Leading JSON nulls are skipped; if every element is null, firstElement stays null, no
        // instanceof check matches and the final else branch is taken.
        for (int i = 0; i < length; i++) {
            Object element = jsonArray.get(i);
            if (element != JSONObject.NULL) {
                firstElement = element;
                break;
            }
        }

        // 根据第一个元素的类型决定数组类型
        if (firstElement instanceof JSONObject) {
            // The output keeps the input length and index positions, and JSON null slots stay null
            // in the Bundle array.
            Bundle[] bundArray = new Bundle[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                if (element instanceof JSONObject) {
                    bundArray[i] = jsonObjectToBundle((JSONObject) element);
                } else if (element != JSONObject.NULL) {
                    // 混合类型，转换为字符串Bundle
                    Bundle tempBundle = new Bundle();
                    // A non-object element in an object-led array is wrapped as a Bundle with one
                    // "value" string, so [{"a":1}, 5] gives a Bundle with a=1 followed by a Bundle
                    // with value="5".
                    tempBundle.putString("value", element.toString());
                    bundArray[i] = tempBundle;
                }
            }
            bundle.putParcelableArray(key, bundArray);
        } else if (firstElement instanceof String) {
            String[] strArray = new String[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                if (element != JSONObject.NULL) {
                    // Each non-null element is turned into text, so a later number is kept as a
                    // string: ["a", null, 3] gives {"a", null, "3"}.
                    strArray[i] = element.toString();
                }
            }
            bundle.putStringArray(key, strArray);
        } else if (firstElement instanceof Integer) {
            int[] intArray = new int[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                // Other Numbers are narrowed with intValue and non-numeric elements leave the
                // default 0, so [1, "x", 2.9] gives {1, 0, 2}.
                if (element instanceof Integer) {
                    intArray[i] = (Integer) element;
                } else if (element instanceof Number) {
                    intArray[i] = ((Number) element).intValue();
                }
            }
            bundle.putIntArray(key, intArray);
        } else if (firstElement instanceof Double || firstElement instanceof Float) {
            double[] doubleArray = new double[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                // Any Number fills its slot through doubleValue while other elements, including
                // nulls, leave 0.0, so [1.5, 2] gives {1.5, 2.0}.
                if (element instanceof Number) {
                    doubleArray[i] = ((Number) element).doubleValue();
                }
            }
            bundle.putDoubleArray(key, doubleArray);
        } else if (firstElement instanceof Boolean) {
            boolean[] boolArray = new boolean[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                // Only real Boolean elements are copied and anything else leaves false, so [true,
                // "yes"] gives {true, false}.
                if (element instanceof Boolean) {
                    boolArray[i] = (Boolean) element;
                }
            }
            bundle.putBooleanArray(key, boolArray);
        } else if (firstElement instanceof Long) {
            long[] longArray = new long[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                // For parsed JSON this branch means the first number lay outside the int range;
                // later Integer elements are widened with longValue, so [5000000000, 7] gives
                // {5000000000, 7}.
                if (element instanceof Long) {
                    longArray[i] = (Long) element;
                } else if (element instanceof Number) {
                    longArray[i] = ((Number) element).longValue();
                }
            }
            bundle.putLongArray(key, longArray);
        } else {
            // 其他类型或全部为null，转换为字符串Bundle数组
            Bundle[] bundArray = new Bundle[length];
            for (int i = 0; i < length; i++) {
                Object element = jsonArray.get(i);
                if (element != JSONObject.NULL) {
                    Bundle tempBundle = new Bundle();
                    tempBundle.putString("value", element.toString());
                    bundArray[i] = tempBundle;
                }
            }
            bundle.putParcelableArray(key, bundArray);
        }
    }

    /**
     * 将JSONObject转换为Bundle
     * 支持嵌套结构、数组和基本数据类型
     *
     * @param jsonObject 要转换的JSONObject对象
     * @return 转换后的Bundle
     */
    public static Bundle jsonObjectToBundle(JSONObject jsonObject) {
        // As in the other direction, null input gives an empty Bundle, never null.
        Bundle bundle = new Bundle();

        if (jsonObject == null) {
            return bundle;
        }

        // Errors are printed and swallowed, and keys handled before the failure remain in the
        // returned Bundle.
        try {
            // 获取JSONObject的所有key
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // Because JSON nulls are skipped below, a key that held null is absent from the
                // Bundle, and containsKey returns false for it.
                Object value = jsonObject.get(key);

                // 处理null值
                if (value == JSONObject.NULL) {
                    continue; // 跳过null值，不添加到Bundle中
                }

                // 处理不同类型的值
                if (value instanceof JSONObject) {
                    // 递归处理嵌套的JSONObject
                    bundle.putBundle(key, jsonObjectToBundle((JSONObject) value));

                } else if (value instanceof JSONArray) {
                    // 处理JSONArray - 根据数组元素类型决定转换方式
                    handleJsonArray(bundle, key, (JSONArray) value);

                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);

                } else if (value instanceof Integer) {
                    // Integer, Long and Double values map to putInt, putLong and putDouble, so 7
                    // reads back with getInt and 7.5 with getDouble.
                    bundle.putInt(key, (Integer) value);

                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);

                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);

                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);

                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);

                } else {
                    // 未知类型，尝试转换为字符串
                    bundle.putString(key, value.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * 将JSON字符串转换为Bundle
     *
     * @param jsonString JSON格式的字符串
     * @return 转换后的Bundle
     */
    public static Bundle jsonStringToBundle(String jsonString) {
        // Null, empty and whitespace-only input all give an empty Bundle without attempting a
        // parse.
        if (jsonString == null || jsonString.trim().isEmpty()) {
            return new Bundle();
        }

        try {
            // The text must be a JSON object; a top-level array such as [1,2] or malformed text
            // throws JSONException and yields an empty Bundle.
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObjectToBundle(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Bundle();
        }
    }
}
