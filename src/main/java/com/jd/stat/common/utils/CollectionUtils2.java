package com.jd.stat.common.utils;

import java.util.ArrayList;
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
}
