package com.talrinor.payment.quanotor.util;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Null-safe list tests.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(@Nullable Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable Collection<?> list) {
        return !isEmpty(list);
    }

    public static int size(@Nullable Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
