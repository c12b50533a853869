/*
 * Joins a collection into one comma-separated string. Each element is rendered through a pluggable
 * formatter, which defaults to String.valueOf.
 */
package com.weltetia.sdk.baseinfo.util;

import java.util.Collection;

public final class CollectionJoiner {

    public interface ElementFormatter<T> {
        String format(T element);
    }

    public static final class ToStringFormatter<T> implements ElementFormatter<T> {
        @Override
        public final String format(T element) {
            return String.valueOf(element);
        }
    }

    /**
     * 把一个集合用","分隔的形式转成字符串
     */
    public static String join(Collection collection, ElementFormatter formatter) {
        // A null or empty collection returns an empty string before any formatter is created.
        if (collection == null || collection.size() == 0) {
            return "";
        }

        if (formatter == null) {
            formatter = new ToStringFormatter<>();
        }

        StringBuilder builder = new StringBuilder();
        for (Object object : collection) {
            // Null elements are written as "null" without reaching the formatter, so formatters
            // never receive null.
            if (object == null) {
                builder.append("null").append(",");
            } else {
                builder.append(formatter.format(object)).append(",");
            }
        }
        // Removes the trailing comma. For example, [1, null, 3] builds "1,null,3," and returns
        // "1,null,3".
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }
}
