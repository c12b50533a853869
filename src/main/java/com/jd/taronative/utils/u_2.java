package com.jd.taronative.utils;

/**
 * The view data readers under the short names the text input's property calls them by; each reads as
 * {@link JsonValueUtils} does (a value converted where it can be, else the default).
 */
public final class u_2 {
    private u_2() {
    }

    /** A boolean. */
    public static boolean e(Object value, boolean def) {
        return JsonValueUtils.getBoolean(value, def);
    }

    /** A float. */
    public static float i(Object value, float def) {
        return JsonValueUtils.getFloat(value, def);
    }

    /** An int. */
    public static int j(Object value, int def) {
        return JsonValueUtils.getInt(value, def);
    }

    /** A long (an event's id). */
    public static long n(Object value, long def) {
        return JsonValueUtils.getLong(value, def);
    }

    /** A text, or null. */
    public static String o(Object value) {
        return JsonValueUtils.getString(value);
    }

    /** A text, or the default. */
    public static String p(Object value, String def) {
        return JsonValueUtils.getString(value, def);
    }
}
