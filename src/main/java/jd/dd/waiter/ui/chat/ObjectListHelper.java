/*
 * Wraps one object in a single-element array and returns ListUtils.unmodifiableListOf of that
 * array.
 */
package jd.dd.waiter.ui.chat;

import com.jd.stat.common.ListUtils;

import java.util.List;

public final class ObjectListHelper {
    public static List toList(Object obj) {
        return ListUtils.unmodifiableListOf(new Object[]{obj});
    }
}
