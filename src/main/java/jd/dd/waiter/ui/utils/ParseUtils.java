package jd.dd.waiter.ui.utils;

/**
 * Reads the values the chat's views keep in their tags: the value as a number or a text, or the
 * given default when the tag is absent or of another kind.
 */
public class ParseUtils {

    public static int getIntValueFromObj(Object obj, int defaultValue) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof String) {
            try {
                return Integer.parseInt(((String) obj).trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static String getStrValueFromObj(Object obj, String defaultValue) {
        return obj == null ? defaultValue : String.valueOf(obj);
    }
}
