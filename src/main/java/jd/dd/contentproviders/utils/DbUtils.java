package jd.dd.contentproviders.utils;

/**
 * Helpers of the chat database's SQL.
 */
public class DbUtils {

    /**
     * Escapes a keyword for a LIKE pattern written with ESCAPE '/': the escape character itself and
     * the wildcards % and _ then match literally.
     */
    public static String sqliteEscape(String keyword) {
        if (keyword == null) {
            return null;
        }
        return keyword.replace("/", "//")
                .replace("%", "/%")
                .replace("_", "/_");
    }
}
