package com.jd.stat.rules;

import android.content.ContentValues;

import java.util.Arrays;

/**
 *
 * <title>ContentValues 构建工具类，使用示例如下</title>
 *
 * <pre>
 * ContentValuesBuilder.fromPairs(
 *     "name", "zhangsan",
 *     "age", 18,
 *     "isStudent", true
 * );
 * </pre>
 *
 */
public class ContentValuesBuilder {
    /**
     * 根据 key-value 参数列表构造 ContentValues
     *
     * @param pairs key1, value1, key2, value2, ...
     * @return ContentValues
     */
    public static ContentValues fromPairs(Object... pairs) {
        // 参数个数如果是奇数，便在后面补齐一个null
        if (pairs.length % 2 != 0) {
            pairs = Arrays.copyOf(pairs, pairs.length + 1);
            pairs[pairs.length - 1] = null;
        }
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // A null key throws a NullPointerException from key.toString().
            putPair(values, pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * 往 ContentValues 添加数据
     *
     * @param key   键
     * @param value 值必须为非Array、非Byte[]、非byte[]、非Collection的类型
     */
    private static void putPair(ContentValues values, Object key, Object value) {
        String keyStr = key.toString();
        if (value == null) {
            values.putNull(keyStr);
        } else if (value instanceof CharSequence) {
            values.put(keyStr, value.toString());
        } else if (value instanceof Integer) {
            values.put(keyStr, (Integer) value);
        } else if (value instanceof Long) {
            values.put(keyStr, (Long) value);
        } else {
            // Boolean, Double and other types are stored as their string form, for example true
            // becomes "true".
            values.put(keyStr, value.toString()); // 其他类型统一转 string
        }
    }
}
