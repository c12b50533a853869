package com.weltetia.manto.utils;

public class MantoUtils {

    /** A JS value counts as true when it is the boolean true or the text "true" (any case). */
    public static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && "true".equalsIgnoreCase((String) value);
    }
}
