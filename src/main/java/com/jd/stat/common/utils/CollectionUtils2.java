package com.jd.stat.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils2 {
    /** Splits on the separator; an empty or null string gives no parts. */
    public static String[] split(String str, String separator) {
        if (str == null || str.isEmpty()) return new String[0];
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = str.indexOf(separator, start)) >= 0) {
            parts.add(str.substring(start, index));
            start = index + separator.length();
        }
        parts.add(str.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String[] splitToArray(String str, String separator) {
        return split(str, separator);
    }

    public static List<String> splitToList(String str, String separator) {
        return new ArrayList<>(Arrays.asList(split(str, separator)));
    }

    /**
     * Maps each element into target (a new list when target is null) and returns it.
     */
    public static <T, V> Collection<V> map(Collection<T> source, Mapper<T, V> mapper, Collection<V> target) {
        Collection<V> result = target != null ? target : new ArrayList<V>();
        if (source != null) {
            for (T t : source) {
                result.add(mapper.map(t));
            }
        }
        return result;
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public interface Mapper<T, V> {
        V map(T t);
    }
}
