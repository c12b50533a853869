package jd.dd.waiter.util;

import java.util.List;

/**
 * Stand-in for the chat runtime's list helper: the size of a list, 0 for none.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int count(List<?> list) {
        return size(list);
    }
}
