package util;

/**
 * Checks of strings that pages and callers hand over.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True for null, empty or blank text, and for the text "null". */
    public static boolean isInvalid(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }
}
