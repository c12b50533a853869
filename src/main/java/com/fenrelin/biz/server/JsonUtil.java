/*
 * Builds flat JSON text by hand in a caller-supplied StringBuilder: startJson opens the object,
 * each put method appends a key and a value followed by a comma, and endJson appends a final
 * "null":"null" pair before closing, so the last comma is always followed by a member. Every
 * method returns the same builder it was given.
 */
package com.fenrelin.biz.server;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    public static StringBuilder startJson(StringBuilder builder) {
        builder.append("{");
        return builder;
    }

    public static StringBuilder endJson(StringBuilder builder) {
        builder.append("\"").append("null").append("\"").append(":").append("\"").append("null").append("\"");
        builder.append("}");
        return builder;
    }


    public static StringBuilder putObjectString(StringBuilder builder, String key, String value) {
        builder.append("\"").append(key).append("\"").append(":");
        // A null value becomes an empty string; any other value is inserted as it is, so it must
        // already be valid JSON.
        if (value == null) {
            builder.append("\"\"");
        } else {
            builder.append("").append(value);
        }
        builder.append(",");
        return builder;
    }


    public static StringBuilder putString(StringBuilder builder, String key, Object value) {
        builder.append("\"").append(key).append("\"").append(":");

        // Only the listed scalar types are written, quoted as text, so 5 becomes "5"; null and any
        // other type, such as a list, become an empty string.
        if (value != null && (value instanceof String || value instanceof Integer ||
                value instanceof Float || value instanceof Boolean || value instanceof Short ||
                value instanceof Double || value instanceof Long || value instanceof BigDecimal ||
                value instanceof BigInteger || value instanceof Byte)) {
            builder.append("\"").append("" + value).append("\"");
        } else {
            builder.append("\"\"");
        }
        builder.append(",");
        return builder;
    }


    public static StringBuilder putStringList(StringBuilder builder, String key, List<String> list) {
        builder.append("\"").append(key).append("\"").append(":");
        if (list == null) {
            builder.append("\"\"");
        } else {
            builder.append("[");
            if (list.size() > 0) {
                for (String listStr : list) {
                    builder.append("\"").append(listStr).append("\"").append(",");
                }
                // Overwrites the last comma with the closing bracket, so ["a","b", becomes
                // ["a","b"].
                builder.setCharAt(builder.length() - 1, ']');
            } else {
                builder.append("]");
            }
        }
        builder.append(",");
        return builder;
    }


    public static StringBuilder putStringMap(StringBuilder builder, String key, Map<String, String> map) {
        builder.append("\"").append(key).append("\"").append(":");
        if (map == null) {
            builder.append("\"\"");
        } else {
            builder.append("{");
            if (map.size() > 0) {
                for (String mapKey : map.keySet()) {
                    builder.append("\"").append(mapKey).append("\"").append(":");

                    // A null map value is appended as the text null inside quotes; entries follow
                    // the map's own key order.
                    builder.append("\"").append(map.get(mapKey)).append("\"");

                    builder.append(",");
                }
                // Same step as for lists: the final comma becomes the closing brace.
                builder.setCharAt(builder.length() - 1, '}');
            } else {
                builder.append("}");
            }
        }
        builder.append(",");
        return builder;
    }
}
