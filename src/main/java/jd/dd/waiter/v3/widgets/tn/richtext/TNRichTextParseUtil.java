/*
 * Null-safe check that a map has at least one entry.
 */
package jd.dd.waiter.v3.widgets.tn.richtext;

import java.util.Map;

public class TNRichTextParseUtil {

    public static boolean nonEmpty(Map map) {
        return map != null && map.size() > 0;
    }
}
