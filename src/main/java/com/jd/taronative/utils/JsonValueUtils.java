package com.jd.taronative.utils;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * Reads the values of a template's view data. A value arrives as the JSON parser left it: a number, a string
 * holding a number, a boolean or a nested JSON value. Each reader converts what it can and falls back to its
 * default for anything else (null, JSONObject.NULL, text that is no number).
 */
public class JsonValueUtils {

    /** One [key, value] pair of a view's attributes or events. */
    public interface EntryConsumer {
        void accept(int key, Object value);
    }

    /**
     * Visits each [key, value] pair of an attribute or event array in order; items that are no pair of two are
     * skipped. A null array visits nothing.
     */
    public static void forEachEntry(JSONArray array, EntryConsumer consumer) {
        if (array == null || consumer == null) {
            return;
        }
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONArray pair = array.optJSONArray(i);
            if (pair != null && pair.length() == 2) {
                consumer.accept(pair.optInt(0), pair.opt(1));
            }
        }
    }

    public static void forEachAttribute(JSONArray attributes, EntryConsumer consumer) {
        forEachEntry(attributes, consumer);
    }

    /** The gradient colours of a background: the string parsed as a JSON array, or null when it is none. */
    public static JSONArray parseJsonArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String trimmed = value.trim();
        if (!trimmed.startsWith("[")) {
            return null;
        }
        try {
            return new JSONArray(trimmed);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Object value) {
        if (value == null || value == org.json.JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    public static String getString(Object value, String def) {
        String s = getString(value);
        return s == null ? def : s;
    }

    public static String asString(Object value) {
        return getString(value);
    }

    public static String asString(Object value, String def) {
        return getString(value, def);
    }

    public static String optString(Object value) {
        return getString(value);
    }

    public static String optStringOrDefault(Object value, String def) {
        String s = getString(value);
        return s == null ? def : s;
    }

    public static double getDouble(Object value, double def) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static int getInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                double d = getDouble(s, Double.NaN);
                return Double.isNaN(d) ? def : (int) d;
            }
        }
        return (int) getDouble(value, def);
    }

    public static long getLong(Object value, long def) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                double d = getDouble(s, Double.NaN);
                return Double.isNaN(d) ? def : (long) d;
            }
        }
        return (long) getDouble(value, def);
    }

    public static float getFloat(Object value, float def) {
        return (float) getDouble(value, def);
    }

    public static boolean getBoolean(Object value, boolean def) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return def;
    }

    public static int optInt(Object value, int def) {
        return getInt(value, def);
    }

    public static float optFloat(Object value, float def) {
        return getFloat(value, def);
    }

    public static boolean optBoolean(Object value, boolean def) {
        return getBoolean(value, def);
    }

    public static int asInt(Object value) {
        return getInt(value, 0);
    }

    public static float asFloat(Object value) {
        return getFloat(value, 0f);
    }

    public static float asFloat(Object value, float def) {
        return getFloat(value, def);
    }

    public static int asInt(Object value, int def) {
        return getInt(value, def);
    }

    public static long asLong(Object value) {
        return getLong(value, 0L);
    }

    public static long asLong(Object value, long def) {
        return getLong(value, def);
    }
}
