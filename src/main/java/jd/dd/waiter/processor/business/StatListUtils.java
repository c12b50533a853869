/*
 * Wraps a single object in an unmodifiable one-element list using the stat library's ListUtils.
 */
package jd.dd.waiter.processor.business;

import com.jd.stat.common.ListUtils;

import java.util.List;

public final class StatListUtils {
    public static List wrapAsList(Object item) {
        return ListUtils.unmodifiableListOf(new Object[]{item});
    }
}
