/*
 * Returns the value only when it is exactly the matching boxed type, otherwise the default. There
 * is no numeric widening: optLong(Integer 5, -1) returns -1.
 */
package com.meltatix.utils;

public class SafeCastUtils {
    public static boolean optBoolean(Object obj, boolean defVal){
        return obj instanceof Boolean ? ((boolean)obj) : defVal;
    }

    public static int optInt(Object obj, int defVal){
        return obj instanceof Integer ? ((int)obj) : defVal;
    }

    public static long optLong(Object obj, long defVal){
        return obj instanceof Long ? ((long)obj) : defVal;
    }

    public static String optString(Object obj, String defVal){
        return obj instanceof String ? ((String)obj) : defVal;
    }
}
