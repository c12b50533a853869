package jd.dd.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jd.dd.waiter.util.CommonCallBack;

/**
 * Null-safe list helpers of the chat SDK.
 */
public class CollectionUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isListMoreEqualSzie(Collection<?> list, int size) {
        return size(list) >= size;
    }

    public static <T> T objectAtIndex(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** The items of the list that are of the type, cast to it. */
    public static <T> List<T> asListOfType(List<?> list, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                if (type.isInstance(o)) {
                    result.add(type.cast(o));
                }
            }
        }
        return result;
    }

    /** Calls the callback for each item of the list, in order, with its index. */
    public static <T> void apply(List<T> list, CommonCallBack<T> callBack) {
        if (list == null || callBack == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            callBack.apply(list.get(i), i);
        }
    }
}
