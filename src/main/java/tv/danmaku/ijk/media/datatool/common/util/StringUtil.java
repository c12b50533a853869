package tv.danmaku.ijk.media.datatool.common.util;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Text helpers of the data tool.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The map as a JSON object's text; "{}" for none. */
    public static String hashMapToString(HashMap<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
