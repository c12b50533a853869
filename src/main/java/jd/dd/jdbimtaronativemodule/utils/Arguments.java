/*
 * Converts loosely typed maps and lists, such as parsed JSON, into Android Bundles. toBundle
 * passes each map entry to putValue, which chooses by runtime type: scalars go to typed Bundle
 * puts, nested maps recurse through toBundle, lists go to putArray, and anything else goes to
 * fallbackPut. putArray chooses one encoding for the whole list from its first element, so a mixed
 * list is coerced or wrapped rather than rejected.
 */
package jd.dd.jdbimtaronativemodule.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class Arguments {
    private Arguments() {
    }

    public static List<Object> createArray() {
        return new ArrayList<>();
    }

    public static Map<String, Object> createMap() {
        return new HashMap<>();
    }

    /**
     * 类型转换异常的回退：尝试按 Serializable 放入，失败再按字符串放入。
     *
     * @param bundle Bundle
     * @param key 键
     * @param value 值
     */
    private static void fallbackPut(Bundle bundle, String key, Object value) {
        try {
            bundle.putSerializable(key, (Serializable) value);
        } catch (ClassCastException e) {
            bundle.putString(key, value.toString());
        }
    }

    /**
     * 判断数值是否能无损表示成 int。
     *
     * @param x x
     * @return boolean
     */
    private static boolean isInteger(Number x) {
        // Example: 3.0 gives d=3.0 and i=3, so the result is true. 2.5 gives i=2, so it is false.
        // 5e9 saturates intValue to Integer.MAX_VALUE, which is not equal to d, so it is false.
        double d = x.doubleValue();
        int i = x.intValue();
        return ((d == (double) i) && (i >= Integer.MIN_VALUE && i <= Integer.MAX_VALUE));
    }

    /**
     * 判断是否为标量（null/Boolean/Number/String）。
     *
     * @param value 值
     * @return boolean
     */
    private static boolean isScalar(Object value) {
        return null == value
            || value instanceof Boolean
            || value instanceof Number
            || value instanceof String;
    }

    /**
     * Returns the same map instance when it is non-null; a null input gives a new empty HashMap.
     */
    public static Map<String, Object> makeNativeMap(Map<String, Object> map) {
        if (map == null) {
            return createMap();
        }
        return map;
    }

    /**
     * A null list writes nothing, so the key stays absent. An empty list becomes an empty Bundle
     * list, because there is no first element to take a type from.
     */
    private static void putArray(Bundle bundle, String key, List<Object> value) {
        if (null == value) {
            return;
        }

        if (value.isEmpty()) {
            bundle.putParcelableArrayList(key, new ArrayList<Bundle>());
            return;
        }

        // Only the first element is checked, and its type decides the layout for every element.
        Object first = value.get(0);
        // List of maps: each element becomes a Bundle, and any element that is not a map is
        // wrapped in a Bundle under the key "0".
        if (first instanceof Map) {
            ArrayList<Bundle> list = new ArrayList<>(value.size());
            for (Object v : value) {
                if (v instanceof Map) {
                    list.add(toBundle((Map) v));
                } else {
                    Bundle arrayBundle = new Bundle();
                    putValue(arrayBundle, "0", v);
                    list.add(arrayBundle);
                }
            }
            bundle.putParcelableArrayList(key, list);
        } else if (first instanceof List) {
            ArrayList<Bundle> list = new ArrayList<>(value.size());
            for (Object v : value) {
                Bundle arrayBundle = new Bundle();
                if (v instanceof List) {
                    putArray(arrayBundle, "list", ((List<Object>) v));
                } else {
                    putValue(arrayBundle, "0", v);
                }
                list.add(arrayBundle);
            }
            bundle.putParcelableArrayList(key, list);
        } else if (isScalar(first)) {
            putScalarArray(bundle, key, value);
        } else {
            // A first element of another type, such as a custom object, causes every element to be
            // wrapped under the key "v".
            ArrayList<Bundle> list = new ArrayList<>(value.size());
            for (Object element : value) {
                Bundle elementBundle = new Bundle();
                putValue(elementBundle, "v", element);
                list.add(elementBundle);
            }
            bundle.putParcelableArrayList(key, list);
        }
    }

    /**
     * Integer, Long and Float keep their type. Any other Number is narrowed: a whole value in int
     * range is stored as int, otherwise a whole value in long range as long, otherwise as double.
     * Example: 7.0 becomes int 7; 3e10 saturates intValue but equals its longValue, so it becomes
     * long 30000000000; 2.5 stays a double.
     */
    private static void putNumber(Bundle bundle, String key, Number value) {
        if (value instanceof Integer) {
            bundle.putInt(key, value.intValue());
        } else if (value instanceof Long) {
            bundle.putLong(key, value.longValue());
        } else if (value instanceof Float) {
            bundle.putFloat(key, value.floatValue());
        } else {
            double doubleValue = value.doubleValue();
            int intValue = value.intValue();
            long longValue = value.longValue();
            // 能无损表示为 int 的，按 int 存取
            if ((doubleValue == intValue)
                && (intValue >= Integer.MIN_VALUE && intValue <= Integer.MAX_VALUE)) {
                bundle.putInt(key, intValue);
            } else if (doubleValue == longValue) {
                bundle.putLong(key, longValue);
            } else {
                bundle.putDouble(key, doubleValue);
            }
        }
    }

    /**
     * Called only with a non-empty list whose first element is a scalar. Later elements of a
     * different type get the array's default (false, 0, 0L, 0.0f or 0.0), and numbers are
     * narrowed. Example: [1, "a", 2.7] becomes int[]{1, 0, 2}.
     */
    private static void putScalarArray(Bundle bundle, String key, List<Object> value) {
        int length = value.size();
        Object first = value.get(0);

        if (first instanceof Boolean) {
            boolean[] booleans = new boolean[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                booleans[i] = current instanceof Boolean && ((Boolean) current).booleanValue();
            }
            bundle.putBooleanArray(key, booleans);
        } else if (first instanceof Integer || (first instanceof Number && isInteger((Number) first))) {
            int[] ints = new int[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                ints[i] = current instanceof Number ? ((Number) current).intValue() : 0;
            }
            bundle.putIntArray(key, ints);
        } else if (first instanceof Long) {
            long[] longs = new long[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                longs[i] = current instanceof Number ? ((Number) current).longValue() : 0L;
            }
            bundle.putLongArray(key, longs);
        } else if (first instanceof Float) {
            float[] floats = new float[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                floats[i] = current instanceof Number ? ((Number) current).floatValue() : 0.0f;
            }
            bundle.putFloatArray(key, floats);
        } else if (first instanceof Double || first instanceof Number) {
            double[] doubles = new double[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                doubles[i] = current instanceof Number ? ((Number) current).doubleValue() : 0.0;
            }
            bundle.putDoubleArray(key, doubles);
        } else if (first instanceof String || first == null) {
            // Each non-null element is stored through toString, so [null, 5] becomes
            // String[]{null, "5"}.
            String[] strings = new String[length];
            for (int i = 0; i < length; i++) {
                Object current = value.get(i);
                strings[i] = current != null ? current.toString() : null;
            }
            bundle.putStringArray(key, strings);
        } else {
            ArrayList<Bundle> list = new ArrayList<>(length);
            for (Object element : value) {
                Bundle elementBundle = new Bundle();
                putValue(elementBundle, "v", element);
                list.add(elementBundle);
            }
            bundle.putParcelableArrayList(key, list);
        }
    }

    /**
     * 将单个键值放入 Bundle，按类型分派到对应 put 方法。
     *
     * @param bundle Bundle
     * @param key 键
     * @param value 值
     */
    private static void putValue(Bundle bundle, String key, Object value) {
        // A null value is stored as a null String, so the key is present in the Bundle but maps to
        // null.
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Number) {
            putNumber(bundle, key, (Number) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Map) {
            bundle.putBundle(key, toBundle((Map) value));
        } else if (value instanceof List) {
            putArray(bundle, key, (List<Object>) value);
        } else {
            fallbackPut(bundle, key, value);
        }
    }

    /**
     * A null map gives an empty Bundle. Otherwise the entries are written in the map's iteration
     * order.
     */
    public static Bundle toBundle(@Nullable Map<String, Object> value) {
        Bundle bundle = new Bundle();
        if (null == value) {
            return bundle;
        }

        Set<Entry<String, Object>> entries = value.entrySet();
        for (Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            putValue(bundle, key, entry.getValue());
        }
        return bundle;
    }
}
