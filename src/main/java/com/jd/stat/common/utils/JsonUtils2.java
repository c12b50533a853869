/*
 * JSON helpers on org.json. formatJson pretty-prints a JSON string with tabs by walking it one
 * character at a time. mapToJson and the two pairsToJson variants build objects from maps or
 * alternating key/value arguments. mergeInto copies keys from several objects into one.
 * toStringList and toStringArray turn a JSONArray into Java strings. Most methods catch failures
 * and log them or return an empty result, but pairsToJson and the toString methods let a
 * JSONException reach the caller.
 */
package com.jd.stat.common.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
    /**
     * Example: {"a":[1,2]} becomes "{", newline, one tab and "\"a\":[", newline, two tabs and
     * "1,", newline, two tabs and "2", newline, one tab and "]", newline, "}". Brackets and commas
     * inside quoted strings are copied without line breaks.
     */
    public static String formatJson(String str) {
        try {
            if (str != null && !"".equals(str)) {
                StringBuilder result = new StringBuilder();
                char findStart = 0;
                boolean quoteFlag = false;
                int indent = 0;
                int index = 0;

                while (index < str.length()) {
                    char current = str.charAt(index);
                    // The character 34 is the double quote; it toggles the inside-string state
                    // unless the character just before it (findStart) is a backslash (92).
                    if (current == 34) {
                        if (findStart != 92) {
                            quoteFlag = !quoteFlag;
                        }

                        result.append(current);
                    } else if (current != 91 && current != 123) {
                        if (current != 93 && current != 125) {
                            // A comma (44) outside a string starts a new line at the current
                            // indent.
                            if (current == 44) {
                                result.append(current);
                                if (findStart != 92 && !quoteFlag) {
                                    result.append('\n');
                                    appendIndent(result, indent);
                                }
                            } else {
                                result.append(current);
                            }
                        } else {
                            if (!quoteFlag) {
                                result.append('\n');
                                --indent;
                                appendIndent(result, indent);
                            }

                            result.append(current);
                        }
                    } else {
                        result.append(current);
                        if (!quoteFlag) {
                            result.append('\n');
                            ++indent;
                            appendIndent(result, indent);
                        }
                    }

                    // Remembers this character so the next step can tell whether it is preceded by
                    // a backslash.
                    findStart = current;
                    ++index;
                }

                return result.toString();
            }
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.JSON", e.getMessage());
        }

        // A null or empty input, or any exception, gives an empty string.
        return "";
    }

    /**
     * Any failure, such as a non-String key causing a ClassCastException, discards the partly
     * built object and returns an empty one.
     */
    public static JSONObject mapToJson(Map<String, ?> map) {
        try {
            JSONObject json = new JSONObject();
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                json.put((String) entry.getKey(), entry.getValue());
            }

            return json;
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    /**
     * Arguments alternate key, value. With an odd count the last key is put with null, which
     * org.json treats as removing the key, so ("a", 1, "b") gives {"a":1}. A null key throws
     * NullPointerException from toString.
     */
    public static JSONObject pairsToJson(Object... keyValues) throws JSONException {
        JSONObject json = new JSONObject();

        for (int i2 = 0; i2 < keyValues.length; i2 += 2) {
            json.put(keyValues[i2].toString(), keyValues.length > i2 + 1 ? keyValues[i2 + 1] : null);
        }

        return json;
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        try {
            for (int i = 0; i < indent; ++i) {
                sb.append('\t');
            }

        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.JSON", e.getMessage());
        }
    }

    /**
     * Sources are applied in order, so for a key present in several places the last source wins,
     * overwriting the target's own value. Null sources are skipped. A null target or source array
     * does nothing.
     */
    public static void mergeInto(JSONObject target, JSONObject... sources) {
        if (sources != null && target != null) {
            try {
                JSONObject[] all = sources;
                int i = sources.length;

                for (int i2 = 0; i2 < i; ++i2) {
                    JSONObject source = all[i2];
                    if (source != null) {
                        Iterator keys = source.keys();

                        while (keys.hasNext()) {
                            String key = keys.next().toString();

                            try {
                                // A failing key is logged and skipped, and the remaining keys are
                                // still copied.
                                target.put(key, source.opt(key));
                            } catch (JSONException e) {
                                JLogUtils.logTaggedMessageVerbose("JDMob.Security.JSON", e.getMessage());
                            }
                        }
                    }
                }

            } catch (Throwable t) {
            }
        }
    }

    /**
     * A null array gives an empty array instead of throwing.
     */
    public static String[] toStringArray(JSONArray jsonArray) throws JSONException {
        return jsonArray == null ? new String[0] : toStringList(jsonArray).toArray(new String[0]);
    }

    public static List<String> toStringList(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        } else {
            ArrayList strings = new ArrayList(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element goes through JSONArray.getString, and any JSONException it throws
                // reaches the caller.
                strings.add(jsonArray.getString(i));
            }

            return strings;
        }
    }

    /**
     * Same pairing rules as pairsToJson, but any error is logged and the object is returned with
     * the pairs added before the failure.
     */
    public static JSONObject pairsToJsonLogged(Object... object) {
        JSONObject json = new JSONObject();

        try {
            for (int i = 0; i < object.length; i += 2) {
                json.put(object[i].toString(), object.length > i + 1 ? object[i + 1] : null);
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.JSON", t);
        }

        return json;
    }
}
