package com.meltatix.utils;

/**
 * File name helpers for picked media.
 */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /** The part of [path] after the last [separator] ("jpg" for "a/b.jpg" and "."), or "" when none. */
    public static String getSuffix(String separator, String path) {
        if (path == null || separator == null) {
            return "";
        }
        int i = path.lastIndexOf(separator);
        return i < 0 ? "" : path.substring(i + separator.length());
    }
}
