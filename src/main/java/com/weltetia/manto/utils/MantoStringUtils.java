package com.weltetia.manto.utils;

public class MantoStringUtils {

    /** Null or no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
